package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

/**
 * Completion for removeFavorite. Failure and error clear requesting without notifying the caller.
 */
class BusinessUtil$3 extends ApiCallback<ApiResponse<String>, String> {
    final ResultCallback val$callback;

    public BusinessUtil$3(ResultCallback resultCallback) {
        this.val$callback = resultCallback;
    }

    @Override
    public void onApiSuccess(String result) {
        if (this.val$callback != null) {
            this.val$callback.onResult(result);
        }
        // Cleared after the callback here, so an add or remove call made from inside onResult is
        // still dropped.
        BusinessUtil.requesting = false;
        ToastUtil.getInstance().show2(ResourcesUtils.getString(R.string.toast_text_cancel_page_favorite_success));
    }

    @Override
    public void onApiFailed(ApiResponse<String> apiResponse) {
        super.onApiFailed(apiResponse);
        BusinessUtil.requesting = false;
    }

    @Override
    public void onError(int code, String text) {
        super.onError(code, text);
        BusinessUtil.requesting = false;
    }
}
