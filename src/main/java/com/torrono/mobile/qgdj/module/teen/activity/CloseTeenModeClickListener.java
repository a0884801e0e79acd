/*
 * Routes clicks on CloseTeenModeActivity's bound views to its onClick, with butterknife's
 * DebouncingOnClickListener dropping rapid repeat clicks before doClick runs.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseTeenModeClickListener extends DebouncingOnClickListener {
    public final int index;
    public final CloseTeenModeActivity activity;

    public CloseTeenModeClickListener(CloseTeenModeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // Indices 0, 1 and any other value all make the same call, so the buttons differ only by
        // the view argument.
        switch (this.index) {
            case 0:
                this.activity.onClick(view);
                break;
            case 1:
                this.activity.onClick(view);
                break;
            default:
                this.activity.onClick(view);
        }

    }
}
