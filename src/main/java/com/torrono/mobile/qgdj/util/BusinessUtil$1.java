package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;

/**
 * Completion for addPlayRecord, which passes a null callback, so onResult is never reached from
 * there. addPlayRecord never sets the shared requesting flag, so this leaves it alone.
 */
class BusinessUtil$1 extends ApiCallback<ApiResponse<Object>, Object> {
    final ResultCallback val$callback;

    public BusinessUtil$1(ResultCallback resultCallback) {
        this.val$callback = resultCallback;
    }

    @Override
    public void onApiSuccess(Object data) {
        if (this.val$callback != null) {
            this.val$callback.onResult(data);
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
