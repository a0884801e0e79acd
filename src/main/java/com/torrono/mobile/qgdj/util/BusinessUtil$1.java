package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;

/**
 * Completion for addPlayRecord, which passes a null callback, so onResult is never reached from
 * there. Every outcome clears the shared requesting flag.
 */
class BusinessUtil$1 extends ApiCallback<ApiResponse<Object>, Object> {
    final ResultCallback val$callback;

    public BusinessUtil$1(ResultCallback resultCallback) {
        this.val$callback = resultCallback;
    }

    @Override
    public void onApiSuccess(Object data) {
        // Cleared before the callback runs, so a like or favorite call made from inside onResult
        // is accepted.
        BusinessUtil.requesting = false;
        if (this.val$callback != null) {
            this.val$callback.onResult(data);
        }
    }

    @Override
    public void onApiFailed(ApiResponse<Object> apiResponse) {
        super.onApiFailed(apiResponse);
        BusinessUtil.requesting = false;
    }

    @Override
    public void onError(int code, String text) {
        super.onError(code, text);
        BusinessUtil.requesting = false;
    }
}
