/*
 * Completion for BusinessUtil.getIntegral. It copies the map's "count" entry into Config's gold
 * coin count, then passes the whole map to the optional ResultCallback. Failure and error go only
 * to the base ApiCallback handling. The shared requesting flag is left alone, since getIntegral
 * never sets it.
 */
package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.net.ApiCallback;

import java.util.Map;

class IntegralCallback extends ApiCallback<ApiResponse<Map<String, Integer>>, Map<String, Integer>> {
    final ResultCallback callback;

    public IntegralCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onApiSuccess(Map<String, Integer> countMap) {
        // A null map or a missing "count" key throws here, before the callback runs.
        Config.setGoldCoinCount(countMap.get("count").intValue());
        if (this.callback != null) {
            this.callback.onResult(countMap);
        }
    }

    @Override
    public void onApiFailed(ApiResponse<Map<String, Integer>> apiResponse) {
        super.onApiFailed(apiResponse);
    }

    @Override
    public void onError(int code, String text) {
        super.onError(code, text);
    }
}
