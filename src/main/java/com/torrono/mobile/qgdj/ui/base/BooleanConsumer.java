/*
 * Adapts a Boolean callback from the utilcode Consumer interface to one of two base-class methods,
 * chosen by the kind code given at construction. The target must match the kind: kind 0 needs a
 * BaseActivity and any other kind needs a BaseFragment.
 */
package com.torrono.mobile.qgdj.ui.base;

import com.blankj.utilcode.util.Utils;

/**
 * <p>for BaseActivity.handleNetworkResult
 * <p>for BaseFragment.applyVisibleToUser
 *
 * @see BaseActivity#handleNetworkResult
 * @see BaseFragment#applyVisibleToUser
 */
public final class BooleanConsumer implements Utils.Consumer {

    /**
     * 0 routes to BaseActivity.handleNetworkResult; any other value routes to
     * BaseFragment.applyVisibleToUser.
     */
    public final int kind;
    public final Object target;

    public BooleanConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void accept(Object arg) {
        // The cast is made on every call, so a target of the wrong type fails here with
        // ClassCastException, not in the constructor.
        switch (kind) {
            case 0:
                ((BaseActivity) target).handleNetworkResult((Boolean) arg);
                break;
            default:
                ((BaseFragment) target).applyVisibleToUser((Boolean) arg);
                break;
        }
    }
}
