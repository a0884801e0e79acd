/*
 * Handles the result of a payment started from the teen play screen: a code of 0 sends a request
 * for the unlocked content list of the activity's package. The response goes to
 * TeenUnlockRefreshCallback, together with the content index given at construction.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.pay.PayCallback;

public final class TeenModePayCallback implements PayCallback {
    public final TeenModePlayActivity activity;
    public final int contentIndex;

    public TeenModePayCallback(TeenModePlayActivity activity, int contentIndex) {
        this.activity = activity;
        this.contentIndex = contentIndex;
    }

    @Override
    public final void onFinish(int code) {
        TeenModePlayActivity activity = this.activity;
        // Any code other than 0 is ignored, so no refresh request is made.
        if (code == 0) {
            TeenUnlockRefreshCallback callback = new TeenUnlockRefreshCallback(activity, this.contentIndex);
            // The returned request tag joins the activity's other tags in mRequestTags.
            activity.mRequestTags.add(ApiService.post("xydj/content/list-unlocked")
                    .addParam("appCode", BaseConfig.APP_CODE).addParam("userId", Config.getUserId())
                    .addParam("contentPkgCode", activity.pkgCode).addParam("productId", BaseConfig.BOSS_PRODUCT_ID)
                    .enqueue(callback));
        }
    }
}
