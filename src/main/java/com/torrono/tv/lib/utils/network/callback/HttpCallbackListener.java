package com.torrono.tv.lib.utils.network.callback;

/**
 * Http请求回调Listener
 */
public interface HttpCallbackListener {

    /**
     * 请求成功回调
     *
     * @param response 回调数据
     */
    void onFinish(String response);

    /**
     * 请求失败回调
     *
     * @param e 失败原因
     */
    void onError(Exception e);

}
