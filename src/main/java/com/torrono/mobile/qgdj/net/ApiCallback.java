/*
 * Base callback that splits a libnetwork response into success with data, API-level failure, or
 * transport error. Subclasses implement onApiSuccess and may override the other hooks.
 */
package com.torrono.mobile.qgdj.net;

import android.util.Log;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.response.Callback;
import com.torrono.tv.lib.utils.log.LogUtil;

public abstract class ApiCallback<T extends ApiResponse<G>, G> extends Callback<T> {

    protected static final int SUCCESS_CODE = 0;
    private static final String TAG = "ApiCallback";

    @Override
    public void onSuccess(T response) {
        if(response == null){
            onError(-1, "response == null");
            return;
        }
        // Only code 0 counts as success. onSuccessText runs before onApiSuccess, and onApiSuccess
        // may receive null data. Any other code goes to onApiFailed, which only logs by default.
        if (response.getCode() == SUCCESS_CODE) {
            onSuccessText(response.getText());
            onApiSuccess(response.getData());
        } else {
            onApiFailed(response);
        }
    }

    public void onSuccessText(String msg) {
    }

    public abstract void onApiSuccess(G data);

    public void onApiFailed(T response) {
        Log.d(TAG, "onApiFailed() called: "+response.getCode() + " " + response.getText());
    }

    public void onError(int code,String msg){
        LogUtil.e(TAG, "onError() called with: code = [" + code + "], text = [" + msg + "]");
    }

    @Override
    public void onError(ApiResponse response) {
        // A response whose text is exactly "Canceled" is dropped silently. Every other error is
        // forwarded to onError(int, String) with the response's code and text.
        if("Canceled".equals(response.getText())){
            LogUtil.d(TAG, "Canceled ");
            return;
        }
        onError(response.getCode(),response.getText());
    }

}
