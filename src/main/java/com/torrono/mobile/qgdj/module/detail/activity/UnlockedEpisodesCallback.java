/*
 * Receives the unlocked episode list and only then requests the package details, passing the list
 * along so PkgDetailCallback can give it to bindPkgDetail for the lock flags.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.util.Log;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.PkgDetailBean;

import java.util.List;

class UnlockedEpisodesCallback extends ApiCallback<ApiResponse<List<String>>, List<String>> {
    final PkgDetailActivity pkgActivity;

    public UnlockedEpisodesCallback(PkgDetailActivity pkgActivity) {
        this.pkgActivity = pkgActivity;
    }

    @Override
    public void onApiSuccess(List<String> data) {
        Log.d("PkgDetailActivityTag", "请求剧集解锁子集成功 data = [" + data + "]");
        // pkgCode is read when this reply arrives, so a package switched by onNewIntent in between
        // is the one requested; a null list is passed on as is.
        pkgActivity.mRequestTags.add(ApiService.<PkgDetailBean>post("xydj/content/contentpkg-details")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("code", pkgActivity.pkgCode)
                .enqueue(new PkgDetailCallback(pkgActivity, data)));
    }

}
