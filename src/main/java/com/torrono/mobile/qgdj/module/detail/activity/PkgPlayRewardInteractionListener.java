/*
 * Drives the unlock flow from reward video events. onRewardArrived counts each arrived reward,
 * stores its validity in adLoading and closes the ad prompt. onAdClose then requests the server
 * unlock, shows or hides the ad-complete dialog offering another ad, or, when adLoading is false,
 * only re-enables playback. The other callbacks only log.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.module.detail.dialog.AdCompleteDialog;

// 它负责响应广告播放过程中的交互事件，比如关闭广告、跳过广告、广告播放结束等。
public final class PkgPlayRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final PkgPlayActivity activity;

    public PkgPlayRewardInteractionListener(PkgPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShow() {
        Log.i("PkgPlayActivityTag", "reward show");
    }

    @Override
    public final void onAdVideoBarClick() {
        Log.i("PkgPlayActivityTag", "reward click");
    }

    @Override
    public final void onAdClose() {
        // adLoading holds the last rewardValid value from onRewardArrived, so closing an ad
        // without a valid reward only makes the video playable again.
        if (activity.adLoading) {
            // If MAX_ADS were 3, the close after the third arrived reward (adCount 3) would unlock
            // directly; while the last entry is current, the close after any valid reward unlocks.
            if (activity.adCount >= Config.MAX_ADS || activity.currentIndex.get() == activity.contents.size() - 1)
                activity.requestAdUnlock();
            else {
                // A dialog that is already showing is dismissed instead of shown again, so this
                // branch toggles the dialog.
                if (activity.isDialogShowing(activity.adCompleteDialog)) {
                    activity.adCompleteDialog.dismissAllowingStateLoss();
                    activity.adCompleteDialog = null;
                } else {
                    if (activity.adCompleteDialog == null) {
                        activity.adCompleteDialog = new AdCompleteDialog();
                        // The shown count grows linearly: if FIRST_UNLOCK were 2 and UNLOCK_ADD 3,
                        // adCount 1 would give 5 and adCount 2 would give 8.
                        activity.adCompleteDialog.episode = Config.FIRST_UNLOCK + activity.adCount * Config.UNLOCK_ADD;
                        // Mode 1 makes the dialog's actions dismiss it and then either request the
                        // unlock or load another reward video.
                        activity.adCompleteDialog.adListener = new PkgPlayDialogCallback(activity, 1);
                    }
                    // A dialog that exists but is not showing is reused as is, keeping the episode
                    // value computed when it was created.
                    activity.adCompleteDialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "AdCompleteDialog");
                }
            }
        } else activity.playable = true;
        Log.i("PkgPlayActivityTag", "reward close");
    }

    @Override
    public final void onVideoComplete() {
        Log.i("PkgPlayActivityTag", "reward onVideoComplete");
    }

    @Override
    public final void onVideoError() {
        Log.i("PkgPlayActivityTag", "reward onVideoError");
    }

    @Override
    public final void onRewardArrived(boolean rewardValid, int rewardAmout, Bundle rewardBundle) {
        // onAdClose reads both fields. adCount increments even when rewardValid is false, so
        // invalid rewards still count toward MAX_ADS.
        activity.adLoading = rewardValid;
        activity.adCount++;
        if (activity.isDialogShowing(activity.adDialog)) {
            activity.adDialog.dismissAllowingStateLoss();
            activity.adDialog = null;
        }
        Log.d("PkgPlayActivityTag", "onRewardArrived() called with: isRewardValid = [" + rewardValid + "], rewardType = [" + rewardAmout + "], extraInfo = [" + rewardBundle + "]");
    }

    @Override
    public final void onSkippedVideo() {
        Log.i("PkgPlayActivityTag", "reward onSkippedVideo");
    }

    @Override
    public final void onRewardVerify(boolean rewardVerify, int rewardVerifyAmount, String rewardName, int errorCode, String errorMsg) {
        Log.i("PkgPlayActivityTag", "onRewardVerify() called with: b = [" + rewardVerify + "], i = [" + rewardVerifyAmount + "], s = [" + rewardName + "], i1 = [" + errorCode + "], s1 = [" + errorMsg + "]");
    }
}
