package com.torrono.mobile.qgdj.module.detail.activity;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.ad.TTAdManagerHolder;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.AdIaaResponseBean;
import com.torrono.mobile.qgdj.util.ToastUtil;

public final class AdUnlockCallback extends ApiCallback<ApiResponse<AdIaaResponseBean>, AdIaaResponseBean> {
    public final PkgPlayActivity activity;

    public AdUnlockCallback(PkgPlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onApiFailed(ApiResponse<AdIaaResponseBean> response) {
        super.onApiFailed(response);
        ToastUtil.getInstance().show("广告策略加载失败");
    }

    @Override
    public void onApiSuccess(AdIaaResponseBean response) {
        if (response == null) {
            ToastUtil.getInstance().show("广告策略加载失败");
            return;
        }
        Config.FIRST_UNLOCK = response.getFirstUnlock();
        Config.MAX_ADS = response.getMaxAds();
        Config.UNLOCK_ADD = response.getUnlockAdd();
        TTAdManagerHolder.start(new PkgPlayAdSdkCallback(this));
    }
}
