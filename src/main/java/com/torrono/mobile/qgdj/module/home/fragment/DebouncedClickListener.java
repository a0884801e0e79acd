/*
 * Passes debounced clicks from the recommend screen's views to the fragment's onClick. The Butter
 * Knife base class filters repeated taps before doClick runs.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DebouncedClickListener extends DebouncingOnClickListener {
    /**
     * Selector fixed at construction. Each case of doClick, default included, makes the same
     * forwarding call.
     */
    public final int mode;
    public final RecommendFragment fragment;

    public DebouncedClickListener(RecommendFragment recommendFragment, int mode) {
        this.mode = mode;
        this.fragment = recommendFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        // Every branch hands the clicked view unchanged to RecommendFragment.onClick, which tells
        // the views apart itself.
        switch (this.mode) {
            case 0:
                this.fragment.onClick(view);
                return;
            case 1:
                this.fragment.onClick(view);
                return;
            case 2:
                this.fragment.onClick(view);
                return;
            case 3:
                this.fragment.onClick(view);
                return;
            case 4:
                this.fragment.onClick(view);
                return;
            default:
                this.fragment.onClick(view);
                return;
        }
    }
}
