/*
 * Passes page titles reported by the WebView to the activity's window title when no title extra
 * was supplied.
 */
package com.torrono.mobile.qgdj.module.web;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebChromeTitleClient extends WebChromeClient {
    public final WebActivity activity;

    public WebChromeTitleClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A page without its own title reports its URL, or part of it, as the title; the contains
        // check skips that case. The check also runs only while the activity's title extra is
        // empty.
        if (title != null && !view.getUrl().contains(title)) {
            WebActivity webActivity = this.activity;
            if (TextUtils.isEmpty(webActivity.title)) {
                this.activity.setTitle(title);
            }
        }
    }
}
