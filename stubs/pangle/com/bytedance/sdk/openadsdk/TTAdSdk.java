// Stand-in for the Pangle (CSJ) ad SDK entry class com.bytedance.sdk.openadsdk.TTAdSdk: no ad network here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    /** Test switch: false (default) = every reward-video load answers "no ad"; true = load, show and reward. */
    public static volatile boolean rewardForTest = false;

    private static TTAdManager sManager;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context) {
        if (sManager == null) {
            sManager = new TTAdManager();
        }
    }

    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sManager == null) {
                    callback.fail(4000, "sdk not init");
                } else {
                    callback.success();
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
