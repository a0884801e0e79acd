package com.torrono.tv.lib.utils.js;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * @className JSExecutor
 * @packageName com.torrono.tv.lib.utils.js
 * @description 加载js
 */
public class JSExecutor {

    /**
     * 向网页发送js命令
     *
     * @param webView 网页加载控件
     * @param js      js方法，可以直接写js，如js方法:jsMethodA，则命令为“javascript:jsMethodA”
     * @return 返回是否发送成功
     */
    public static boolean execute(WebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return false;
        }

        // loadUrl runs the text as script only with the "javascript:" prefix. A command that
        // already has the prefix is passed unchanged.
        if (!js.startsWith("javascript:")) {
            js = "javascript:" + js;
        }

        webView.loadUrl(js);
        return true;
    }

}
