/*
 * Exposes native data and actions to page JavaScript once WebActivity registers it under the name
 * "Android". Results go back as plain strings, network type as a small JSON text. Closing the page
 * works only when the context is an Activity.
 */
package com.torrono.mobile.qgdj.module.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.AppUtils;
import com.torrono.tv.lib.utils.network.NetUtil;

public final class AndroidJsBridge {
    public final Context context;

    public AndroidJsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String getNetworkType() {
        String network = "none";
        // NetUtil state 0 maps to "cellular", 1 to "wifi", and any other value to "none". For
        // example, state 1 returns {"networkType":"wifi"}.
        switch (NetUtil.getNetworkState(this.context)) {
            case 0:
                network = "cellular";
                break;
            default:
                network = "none";
                break;
            case 1:
                network = "wifi";
                break;
        }
        return "{\"networkType\":\"" + network + "\"}";
    }

    @JavascriptInterface
    public String getApkVersion() {
        return AppUtils.getAppVersionName();
    }

    @JavascriptInterface
    public void finishActivity() {
        // With a non-Activity context this call does nothing. closePopViewAction relies on this
        // path.
        if(this.context instanceof Activity){
            ((Activity)this.context).finish();
        }

    }

    @JavascriptInterface
    public void closePopViewAction() {
        finishActivity();
    }
}
