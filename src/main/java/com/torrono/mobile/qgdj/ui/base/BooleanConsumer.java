package com.torrono.mobile.qgdj.ui.base;

import com.blankj.utilcode.util.Utils;

/**
 * <p>for BaseActivity.handleNetworkResult
 * <p>for BaseFragment.handleVisibleToUser
 *
 * @see BaseActivity#handleNetworkResult
 * @see BaseFragment#handleVisibleToUser
 */
public final class BooleanConsumer implements Utils.Consumer {

    /**
     * 0 routes to BaseActivity.handleNetworkResult; any other value routes to
     * BaseFragment.handleVisibleToUser.
     */
    public final int kind;
    public final Object target;

    public BooleanConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * target must match kind and arg must be a Boolean; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0:
                BaseActivity.handleNetworkResult((BaseActivity) target, ((Boolean) arg));
                break;
            default:
                BaseFragment.handleVisibleToUser((BaseFragment) target, ((Boolean) arg));
                break;
        }
    }
}
