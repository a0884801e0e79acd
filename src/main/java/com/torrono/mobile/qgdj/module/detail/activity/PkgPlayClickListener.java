/*
 * Routes taps on the playback screen by a fixed mode: modes 0 and 1 open payment for the entry
 * after the current index, and any other mode only flags a paused video so it is not resumed.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.view.View;

import xyz.doikki.videoplayer.player.BaseVideoView;

// 一个点击监听类，在 switch-case 里用 mode 来区分不同的点击事件
public final class PkgPlayClickListener implements View.OnClickListener {

    public final PkgPlayActivity activity;
    public final int mode;

    public PkgPlayClickListener(PkgPlayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // currentIndex is zero-based, so passing index + 1 turns index 4 into 5.
                activity.goToPay(activity.currentIndex.get() + 1);
                break;
            case 1:
                activity.goToPay(activity.currentIndex.get() + 1);
                break;
            default:
                // Only a paused player sets skipResume; a playing or stopped player leaves the
                // flag untouched.
                if (activity.videoView.getCurrentPlayState() == BaseVideoView.STATE_PAUSED) activity.skipResume = true;
        }
    }
}
