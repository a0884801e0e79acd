/*
 * Bridges ad SDK start-up to the playback screen: on success it marks the ad manager as started
 * and asks the activity to load a reward video, while failures are ignored.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.torrono.mobile.qgdj.ad.TTAdManagerHolder;

// 广告初始化完成后的回调，在他里面要加载广告视频
public final class PkgPlayAdSdkCallback implements TTAdSdk.Callback {

    public final AdUnlockCallback adRequest;

    public PkgPlayAdSdkCallback(AdUnlockCallback adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public void success() {
        TTAdManagerHolder.setStart(true);
        adRequest.activity.loadRewardVideoAd();
    }

    @Override
    public void fail(int code, String message) {}
}
