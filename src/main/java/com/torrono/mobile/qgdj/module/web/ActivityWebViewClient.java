/*
 * Bridges page-load events from the WebView back to its WebActivity. After every finished page it
 * asks the page whether it wants the back key, and BackButtonCallback stores the answer on the
 * activity. Only http and https links are left for the WebView to load itself.
 */
package com.torrono.mobile.qgdj.module.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ActivityWebViewClient extends WebViewClient {
    public final WebActivity activity;

    public ActivityWebViewClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The page's needListenBackButton() result arrives asynchronously in BackButtonCallback.
        // Because it is re-run on each finished page, every navigation resets the activity's
        // back-button mode.
        view.evaluateJavascript("javascript:needListenBackButton()",
                new BackButtonCallback(this));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load http/https links itself. Returning true for any
        // other scheme (tel:, intent:, etc.) swallows the click with no navigation.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // the thread is created but never started
            new Thread(() -> view.loadUrl(url));
            return false;

        } else {
            return true;

        }

    }
}
