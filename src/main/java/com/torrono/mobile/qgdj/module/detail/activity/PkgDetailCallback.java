/*
 * Handles the package-details reply and hands it, together with the unlocked episode list carried
 * over from the previous request, to PkgDetailActivity.bindPkgDetail.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.util.Log;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.PkgDetailBean;

import java.util.List;

class PkgDetailCallback extends ApiCallback<ApiResponse<PkgDetailBean>, PkgDetailBean> {
    final PkgDetailActivity pkgActivity;
    /**
     * Reply of the unlocked-episodes request; may be null, which bindPkgDetail treats as nothing
     * unlocked.
     */
    final List unlockSubset;

    public PkgDetailCallback(PkgDetailActivity pkgActivity, List unlockSubset) {
        this.pkgActivity = pkgActivity;
        this.unlockSubset = unlockSubset;
    }

    @Override
    public void onApiSuccess(PkgDetailBean data) {
        Log.d("PkgDetailActivityTag", "请求剧集详情成功 data = [" + data + "]");
        PkgDetailActivity.bindPkgDetail(pkgActivity, data, unlockSubset);
    }
}
