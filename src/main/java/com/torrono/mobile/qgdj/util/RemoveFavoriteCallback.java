/*
 * Completion for BusinessUtil.removeFavorite. On success it passes the server string to the
 * optional ResultCallback, clears the shared requesting flag and shows the cancel-favorite toast.
 * On failure or error it clears the flag after the base handling.
 */
package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

class RemoveFavoriteCallback extends ApiCallback<ApiResponse<String>, String> {
    final ResultCallback callback;

    public RemoveFavoriteCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onApiSuccess(String result) {
        if (this.callback != null) {
            this.callback.onResult(result);
        }
        // Cleared after onResult, so a guarded BusinessUtil call made from inside the callback
        // returns early.
        BusinessUtil.requesting = false;
        ToastUtil.getInstance().show(ResourcesUtils.getString(R.string.toast_text_cancel_page_favorite_success));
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
