/*
 * Forwards each click that the debouncing base class lets through to MineFragment.onClick with the
 * clicked view. Every branch of the switch makes that same call.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 我的页面 Click.
 */
public final class MineClickListener extends DebouncingOnClickListener {

    /**
     * Stored per instance and read only by the switch in doClick.
     */
    private final int type;
    private final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int type) {
        super();
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        switch (type) {
            case 0:
                this.fragment.onClick(v);
                break;
            case 1:
                this.fragment.onClick(v);
                break;
            case 2:
                this.fragment.onClick(v);
                break;
            case 3:
                this.fragment.onClick(v);
                break;
            case 4:
                this.fragment.onClick(v);
                break;
            case 5:
                this.fragment.onClick(v);
                break;
            default:
                this.fragment.onClick(v);
                break;
        }
    }
}
