/*
 * Ties the banner carousel to the video player: every play-state change posts a BannerControlTask
 * onto the banner. Playback error and completion resume the carousel, and every other state stops
 * it. An error also uploads a monitor record with the play URL of the owner's current material.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.log.enums.ExceptionTypeEnum;
import com.youth.banner.Banner;

import xyz.doikki.videoplayer.player.BaseVideoView;

// 根据播放状态控制轮播
public final class PlayStateListener implements BaseVideoView.OnStateChangeListener {

    public final BannerItemProvider owner;
    public final Banner banner;

    public PlayStateListener(BannerItemProvider owner, Banner banner) {
        this.owner = owner;
        this.banner = banner;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == BaseVideoView.STATE_ERROR) {
            // owner.currentPosition must be a valid index into owner.materials here, or get
            // throws.
            LogManager.uploadMonitorRecord(ExceptionTypeEnum.PLAY_FAILED, "播放失败", ((MaterialBean) owner.materials.get(owner.currentPosition)).getPlayUrl());
            // Action 2 restarts autoplay from the current page without turning it.
            this.banner.post(new BannerControlTask(this.banner, 2));
        } else if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            // Completion posts action 3, which turns to the next page at once.
            this.banner.post(new BannerControlTask(this.banner, 3));
        } else {
            this.banner.post(new BannerControlTask(this.banner, 0));
        }
    }
}
