/*
 * Routes debounced clicks on SetTeenModePsdActivity's bound views to its onClick, with
 * DebouncingOnClickListener dropping rapid repeats before doClick is reached.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SetTeenModePsdClickListener extends DebouncingOnClickListener {
    public final int index;
    public final SetTeenModePsdActivity activity;

    public SetTeenModePsdClickListener(SetTeenModePsdActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // Index 0 and every other index make the same call, so the buttons differ only by the view
        // passed in.
        switch (this.index) {
            case 0:
                this.activity.onClick(view);
                break;
            default:
                this.activity.onClick(view);
        }

    }
}
