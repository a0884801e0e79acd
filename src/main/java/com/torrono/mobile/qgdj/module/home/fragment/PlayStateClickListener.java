/*
 * Click listener that sets the fragment's skipResume flag when the video view reports play state 4
 * at click time; in any other state the click does nothing.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.View;

public final class PlayStateClickListener implements View.OnClickListener {
    public final RecommendFragment fragment;

    public PlayStateClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecommendFragment recommendFragment = this.fragment;
        if (recommendFragment.videoView.getCurrentPlayState() == 4) {
            recommendFragment.skipResume = true;
        }
    }
}
