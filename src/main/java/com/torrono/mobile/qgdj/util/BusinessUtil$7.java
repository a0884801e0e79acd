package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.response.Callback;

/**
 * Completion for queryOrderAuth. It passes the unparsed response body to the caller as a String
 * and never touches requesting.
 */
class BusinessUtil$7 extends Callback {
    final ResultCallback val$callback;

    public BusinessUtil$7(ResultCallback resultCallback) {
        this.val$callback = resultCallback;
    }

    @Override
    public void onRawResponse(String rawResponse) {
        super.onRawResponse(rawResponse);
        if (this.val$callback != null) {
            this.val$callback.onResult(rawResponse);
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        super.onError(apiResponse);
    }
}
