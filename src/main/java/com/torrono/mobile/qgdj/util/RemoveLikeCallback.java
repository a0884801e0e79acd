/*
 * Finishes a remove-like request: success forwards a non-null count to the caller, clears
 * BusinessUtil.requesting and shows the cancel-like toast, while failure and error run the base
 * handling first and then clear the flag without notifying the caller.
 */
package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.LikeResponse;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

/**
 * Completion for removeLike. A null response body skips the callback, but the flag is still
 * cleared and the success toast still shows.
 */
class RemoveLikeCallback extends ApiCallback<ApiResponse<LikeResponse>, LikeResponse> {
    final ResultCallback callback;

    public RemoveLikeCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onApiSuccess(LikeResponse likeResponse) {
        if (likeResponse != null && this.callback != null) {
            this.callback.onResult(likeResponse);
        }
        // Cleared after the callback, so a like or favorite call started inside onResult still
        // sees requesting set.
        BusinessUtil.requesting = false;
        ToastUtil.getInstance().show(ResourcesUtils.getString(R.string.toast_text_cancel_content_like_success));
    }

    @Override
    public void onApiFailed(ApiResponse<LikeResponse> apiResponse) {
        super.onApiFailed(apiResponse);
        BusinessUtil.requesting = false;
    }

    @Override
    public void onError(int code, String text) {
        super.onError(code, text);
        BusinessUtil.requesting = false;
    }
}
