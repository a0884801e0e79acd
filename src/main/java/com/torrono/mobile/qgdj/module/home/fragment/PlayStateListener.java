/*
 * Reacts to play-state changes of the recommend fragment's video. Completion and pause close the
 * last vod log, and completion also opens the full player. An error uploads a monitor record with
 * the content code and real URL. Playing hides the cover and play button and opens a new vod log.
 * Every handled state except pause reads the fragment's current bean, so that bean must be set
 * whenever the player reports those states. Player-level state changes get no handling.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.module.detail.activity.PkgPlayActivity;
import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.log.enums.ExceptionTypeEnum;

import xyz.doikki.videoplayer.player.BaseVideoView;

public final class PlayStateListener implements BaseVideoView.OnStateChangeListener {
    public final RecommendFragment fragment;

    public PlayStateListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override // xyz.doikki.videoplayer.player.BaseVideoView.OnStateChangeListener
    public final void onPlayStateChanged(int playState) {
        Log.d("RecommendFragmentTag", "onPlayStateChanged() called with: playState = [" + playState + "]");
        RecommendFragment recommendFragment = this.fragment;
        // On completion, the last vod log is closed and the full player opens one past the bean's
        // position. The position must parse as an integer, or parseInt throws.
        if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            PageLogHelper.updateLastVodLog();
            PkgPlayActivity.start(RecommendFragment.getHostActivity(recommendFragment), recommendFragment.getCurrentBean().getCode(), Integer.parseInt(recommendFragment.getCurrentBean().getPosition()) + 1);
        } else if (playState == BaseVideoView.STATE_ERROR) {
            // The detail string is a two-field JSON object built by concatenation: code X and url
            // Y give {"contentpkgCode": "X","url": "Y"}.
            LogManager.uploadMonitorRecord(ExceptionTypeEnum.PLAY_FAILED, "播放失败", "{\"contentpkgCode\": \"" + recommendFragment.getCurrentBean().getCode() + "\",\"url\": \"" + recommendFragment.getCurrentBean().getPlayRealUrl() + "\"}");
        } else if (playState == BaseVideoView.STATE_PLAYING) {
            // The cover view may be absent, hence the null check. The play button is hidden
            // without a check.
            ImageView imageView = recommendFragment.coverView;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            recommendFragment.mBtnPlay.setVisibility(View.GONE);
            // Each start of playback opens a new vod log tagged with the helper's current source
            // and source type. A later pause or completion closes it via updateLastVodLog.
            PageLogHelper.addVodLog(PageLogHelper.getInstance().getCurSource(), PageLogHelper.getInstance().getCurSourceType(), recommendFragment.getCurrentBean().getContentCode(), "edu", "content", true);
        } else if (playState == BaseVideoView.STATE_PAUSED) {
            PageLogHelper.updateLastVodLog();
        }
    }

    @Override // xyz.doikki.videoplayer.player.BaseVideoView.OnStateChangeListener
    public final void onPlayerStateChanged(int playerState) {
    }
}
