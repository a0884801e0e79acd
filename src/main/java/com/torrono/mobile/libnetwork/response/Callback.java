/*
 * Callback with no-op raw-text, success and error hooks; subclasses override only what they need.
 */
package com.torrono.mobile.libnetwork.response;

import com.torrono.mobile.libnetwork.ApiResponse;

public abstract class Callback<T> {

    public void onRawResponse(String responseString) {}

    public void onSuccess(T response) {}

    public void onError(ApiResponse error) {}
}
