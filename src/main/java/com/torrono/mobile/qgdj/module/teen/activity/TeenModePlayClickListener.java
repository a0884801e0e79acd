/*
 * Serves three click targets of TeenModePlayActivity, chosen by the index given at construction.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;

public final class TeenModePlayClickListener implements View.OnClickListener {
    public final int index;
    public final TeenModePlayActivity activity;

    public TeenModePlayClickListener(TeenModePlayActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TeenModePlayActivity activity = this.activity;
        switch (this.index) {
            case 0:
                // currentIndex is 0-based and the dialog takes a 1-based episode number, so a
                // currentIndex of 2 opens the dialog for episode 3, the current one; index 1 does
                // the same.
                activity.showSeriesUnLockDialog(activity.currentIndex.get() + 1);
                break;
            case 1:
                activity.showSeriesUnLockDialog(activity.currentIndex.get() + 1);
                break;
            default:
                // Play state 4 sets skipNextResume; in any other state this click does nothing.
                if (activity.videoView.getCurrentPlayState() == 4) {
                    activity.skipNextResume = true;
                }
        }

    }
}
