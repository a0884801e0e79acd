/*
 * Receives the result of needListenBackButton() and stores it as the activity's backButtonMode.
 */
package com.torrono.mobile.qgdj.module.web;

import android.webkit.ValueCallback;

public final class BackButtonCallback
        implements ValueCallback {

    public final ActivityWebViewClient client;

    public BackButtonCallback(ActivityWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // WebView hands back a JSON-encoded value. A page returning the number 1 gives "1", a
        // string gives it with quotes, and a missing function gives "null".
        String backButtonMode = (String) value;
        WebActivity webActivity = client.activity;

        webActivity.backButtonMode = backButtonMode;
    }

}
