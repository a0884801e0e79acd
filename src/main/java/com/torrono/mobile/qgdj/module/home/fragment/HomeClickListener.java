/*
 * Forwards each click that the debouncing base class lets through to HomeFragment.onClick and
 * hands over the clicked view.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Home页面 点击.
 */
public final class HomeClickListener extends DebouncingOnClickListener {

    private final int type;
    private final HomeFragment fragment;

    /**
     * The fragment stays referenced for as long as a view holds this listener.
     */
    public HomeClickListener(HomeFragment fragment, int type) {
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
            default:
                this.fragment.onClick(v);
                break;
        }
    }
}
