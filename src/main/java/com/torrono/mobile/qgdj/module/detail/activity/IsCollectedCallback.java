/*
 * Handles the reply to the favorite-state query sent by PkgDetailActivity.requestCollectState and
 * mirrors it onto the collect button's selected state and label.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.text.TextUtils;
import android.util.Log;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

class IsCollectedCallback extends ApiCallback<ApiResponse<Object>, Object> {
    final PkgDetailActivity pkgActivity;

    public IsCollectedCallback(PkgDetailActivity pkgActivity) {
        this.pkgActivity = pkgActivity;
    }

    @Override
    public void onApiSuccess(Object data) {
        Log.d("PkgDetailActivityTag", "请求已收藏剧集成功 data = [" + data + "]");
        // Returns without touching the views when they are not bound or the reply is null or
        // empty, so the button keeps its previous state.
        if (pkgActivity.mTvCollect == null) return;
        if (data == null || TextUtils.isEmpty(data.toString())) {
            return;
        }
        // Any reply whose text contains "true" counts as collected; e.g. a reply printing as
        // [true] selects both views and shows the yes label, anything else shows the not-collected
        // label.
        boolean collect = data.toString().contains("true");
        pkgActivity.mFrCollect.setSelected(collect);
        pkgActivity.mTvCollect.setSelected(collect);
        pkgActivity.mTvCollect.setText(ResourcesUtils.getString(collect ? R.string.detail_collect_yes : R.string.detail_collect_not));
    }
}
