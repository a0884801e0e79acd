/*
 * Routes debounced clicks on SetTeenModePsdActivityV2's bound views to its onClick, with
 * DebouncingOnClickListener dropping rapid repeats before doClick runs.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SetTeenModePsdV2ClickListener extends DebouncingOnClickListener {
    public final int index;
    public final SetTeenModePsdActivityV2 activity;

    public SetTeenModePsdV2ClickListener(SetTeenModePsdActivityV2 activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // Index 0 and any other index make the same call, so only the view argument tells the
        // buttons apart.
        switch (this.index) {
            case 0:
                this.activity.onClick(view);
                break;
            default:
                this.activity.onClick(view);
        }

    }
}
