/*
 * Click listener for the teen play activity that forwards clicks to its onClick; the debouncing
 * base class drops rapid repeat clicks before doClick runs.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PlayActivityClickListener extends DebouncingOnClickListener {

    public final int kind;
    public final TeenModePlayActivity activity;

    public PlayActivityClickListener(TeenModePlayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // Kind 0, kind 1 and any other kind all make the same call, so kind does not change the
        // outcome.
        switch (this.kind) {
            default:
                this.activity.onClick(view);
                break;
            case 1:
                this.activity.onClick(view);
                break;
            case 0:
                this.activity.onClick(view);
                break;
        }
    }
}
