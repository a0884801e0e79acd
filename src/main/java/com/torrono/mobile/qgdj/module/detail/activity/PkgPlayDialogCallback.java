/*
 * Handles the two button actions of the ad dialogs on the playback screen, with mode picking the
 * dialog: mode 0 serves the ad prompt held in adDialog, and any other mode serves the ad-complete
 * dialog. Dialog-closing paths dismiss the dialog and null the activity's field before starting
 * the next step, which is a server unlock request or another reward video load.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;

import xyz.doikki.videoplayer.player.BaseVideoView;

// 广告相关弹窗的回调，mode 区分是哪一个弹窗
public final class PkgPlayDialogCallback {

    public final int mode;
    public final PkgPlayActivity activity;

    public PkgPlayDialogCallback(PkgPlayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // mode 0: 允许播放，并在试看时长内恢复暂停的视频；其他: 关闭广告完成弹窗并请求广告解锁
    public final void resumeAfterAd() {
        switch (mode) {
            case 0:
                activity.playable = true;
                if (activity.videoView != null && activity.videoView.getCurrentPlayState() == BaseVideoView.STATE_PAUSED) {
                    // The position is in milliseconds and the preview time is scaled by 1000, so
                    // if UNLOCK_PREVIEW_TIME were 10, a video paused at 9500 ms would resume but
                    // one paused at 10000 ms would stay paused.
                    if (activity.videoView.getCurrentPosition() < ((long) Config.UNLOCK_PREVIEW_TIME) * 1000) {
                        activity.videoView.resume();
                    }
                }
                break;
            default:
                activity.adCompleteDialog.dismissAllowingStateLoss();
                // Nulling the field matters because PkgPlayRewardInteractionListener builds a new
                // AdCompleteDialog only when the field is null.
                activity.adCompleteDialog = null;
                activity.requestAdUnlock();
        }
    }

    // mode 0: 关闭广告弹窗并向服务端请求广告解锁；其他: 关闭广告完成弹窗并加载激励视频
    public final void requestRewardAd() {
        switch (mode) {
            case 0:
                activity.adDialog.dismissAllowingStateLoss();
                activity.adDialog = null;
                activity.showLoading();
                // The request tag is kept in mRequestTags, and AdUnlockCallback receives the
                // response together with the activity.
                activity.mRequestTags.add(ApiService.post("xydj/ad/iaa")
                        .addParam("appCode", BaseConfig.APP_CODE)
                        .addParam("userId", Config.getUserId())
                        .enqueue(new AdUnlockCallback(activity)));
                break;
            default:
                activity.adCompleteDialog.dismissAllowingStateLoss();
                activity.adCompleteDialog = null;
                // The loaded ad is shown later by PkgPlayRewardLoadListener once its video is
                // cached.
                activity.loadRewardVideoAd();
        }
    }
}
