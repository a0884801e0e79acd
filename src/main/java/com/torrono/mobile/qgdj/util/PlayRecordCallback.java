package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;

/**
 * Completion for addPlayRecord, which passes a null callback, so onResult is never reached from
 * there. addPlayRecord never sets the shared requesting flag, so this leaves it alone.
 */
class PlayRecordCallback extends ApiCallback<ApiResponse<Object>, Object> {
    final ResultCallback callback;

    public PlayRecordCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onApiSuccess(Object data) {
        if (this.callback != null) {
            this.callback.onResult(data);
        }
    }

    @Override
    public void onApiFailed(ApiResponse<Object> apiResponse) {
        super.onApiFailed(apiResponse);
    }

    @Override
    public void onError(int code, String text) {
        super.onError(code, text);
    }
}
