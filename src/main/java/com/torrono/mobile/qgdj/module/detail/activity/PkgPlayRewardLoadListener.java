/*
 * Receives reward video load results for the playback screen. A failure hides the loading
 * indicator and adds a daily-limit toast for one specific error. The load-success callback only
 * stores the ad. The cached callback stores the ad again, attaches the activity's interaction
 * listener and shows the ad at once, so display waits for caching.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.torrono.mobile.qgdj.util.ToastUtil;

// 它的作用是监听广告加载的结果（错误 / 成功），然后根据不同情况显示 Toast 或者展示激励视频。
public final class PkgPlayRewardLoadListener implements TTAdNative.RewardVideoAdListener {

    public final PkgPlayActivity activity;

    public PkgPlayRewardLoadListener(PkgPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * 当广告请求失败时触发
     */
    @Override
    public final void onError(int code, String message) {
        Log.i("PkgPlayActivityTag", "reward load fail: errCode: " + code + ", errMsg: " + message);
        // Only error 20001 with "112" in its message shows the daily-limit toast. Loading is
        // hidden on every failure.
        if (code == 20001 && !TextUtils.isEmpty(message) && message.contains("112")) {
            ToastUtil.getInstance().show("今日广告免费解锁次数已用完，如需继续观看，您可付费解锁继续观看。");
        }
        activity.hideLoading();
    }

    /**
     * 当广告素材加载成功时触发
     */
    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        Log.i("PkgPlayActivityTag", "reward load success");
        // Storing the ad here does not show it; display happens only in
        // onRewardVideoCached(TTRewardVideoAd).
        activity.rewardVideoAd = ad;
    }

    @Override
    public final void onRewardVideoCached() {}

    /**
     * 当视频缓存完成时触发
     */
    @Override
    public final void onRewardVideoCached(TTRewardVideoAd ad) {
        Log.i("PkgPlayActivityTag", "reward cached success 2");
        activity.rewardVideoAd = ad;
        Log.d("PkgPlayActivityTag", "showRewardVideoAd() called");
        // The check follows the assignment, so it tests the ad parameter: a null ad only logs a
        // hint and leaves the loading indicator visible.
        if (activity.rewardVideoAd == null) {
            Log.i("PkgPlayActivityTag", "请先加载广告或等待广告加载完毕后再调用show方法");
        } else {
            activity.hideLoading();
            // The listener is attached before showRewardVideoAd so events from the start of the
            // show reach it.
            activity.rewardVideoAd.setRewardAdInteractionListener(activity.rewardAdListener);
            activity.rewardVideoAd.showRewardVideoAd(activity);
        }
    }
}
