package com.torrono.mobile.qgdj.module.teen.activity;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.ContentBean;

/**
 * Callback for URL resolution. The real URL is stored on the bean. On error, startPlay runs
 * anyway with whatever URL the bean already holds.
 */
class TeenPlayUrlCallback extends ApiCallback<ApiResponse<String>, String> {
    final TeenModePlayActivity activity;
    final ContentBean bean;
    final int position;

    public TeenPlayUrlCallback(TeenModePlayActivity activity, ContentBean bean, int position) {
        super();
        this.activity = activity;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onApiSuccess(String data) {
        bean.setPlayRealUrl(data);
        activity.startPlay(position);
    }

    @Override
    public void onError(ApiResponse response) {
        super.onError(response);
        activity.startPlay(position);
    }
}
