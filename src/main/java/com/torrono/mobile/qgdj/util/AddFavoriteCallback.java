/*
 * Completion handler for BusinessUtil.addFavorite. On success it clears the shared requesting
 * flag, hands the server's string to the optional ResultCallback and shows the add-favorite toast.
 * On API failure or transport error it only clears the flag after the base handling, so the caller
 * hears nothing.
 */
package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

class AddFavoriteCallback extends ApiCallback<ApiResponse<String>, String> {
    final ResultCallback callback;

    public AddFavoriteCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onApiSuccess(String result) {
        // Cleared before onResult, so a guarded BusinessUtil request started from inside the
        // callback is not dropped.
        BusinessUtil.requesting = false;
        if (this.callback != null) {
            this.callback.onResult(result);
        }
        ToastUtil.getInstance().show(ResourcesUtils.getString(R.string.toast_text_add_page_favorite_success));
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
