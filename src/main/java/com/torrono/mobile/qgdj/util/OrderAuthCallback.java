/*
 * Completion for BusinessUtil.queryOrderAuth that passes the unparsed response body to the
 * optional ResultCallback. Errors go only to the base Callback, so the caller hears nothing in
 * that case.
 */
package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.response.Callback;

class OrderAuthCallback extends Callback {
    final ResultCallback callback;

    public OrderAuthCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onRawResponse(String rawResponse) {
        super.onRawResponse(rawResponse);
        if (this.callback != null) {
            this.callback.onResult(rawResponse);
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        super.onError(apiResponse);
    }
}
