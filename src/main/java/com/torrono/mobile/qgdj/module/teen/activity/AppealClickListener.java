/*
 * Routes clicks on AppealActivity's bound views to its onClick; butterknife's
 * DebouncingOnClickListener calls doClick only for clicks it lets through and drops rapid repeats.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AppealClickListener extends DebouncingOnClickListener {
    public final int index;
    public final AppealActivity activity;

    public AppealClickListener(AppealActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // Every index, including any value outside 0 to 2, reaches the same onClick, so only the
        // view passed in tells the buttons apart.
        switch (this.index) {
            case 0:
                this.activity.onClick(view);
                break;
            case 1:
                this.activity.onClick(view);
                break;
            case 2:
                this.activity.onClick(view);
                break;
            default:
                this.activity.onClick(view);
        }

    }
}
