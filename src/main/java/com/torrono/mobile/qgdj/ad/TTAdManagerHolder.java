package com.torrono.mobile.qgdj.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

// 穿山甲广告 SDK 的初始化与启动
public class TTAdManagerHolder {

    private static boolean sInit;
    private static boolean sStart;

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context.getApplicationContext());
            sInit = true;
        }
    }

    // 已启动时直接回调 success，否则启动 SDK，回调里再 setStart(true)
    public static void start(TTAdSdk.Callback callback) {
        if (sStart) {
            callback.success();
            return;
        }
        TTAdSdk.start(callback);
    }

    public static void setStart(boolean start) {
        sStart = start;
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
