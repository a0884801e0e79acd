/*
 * Activity that WeChat opens with its replies: it hands each intent to WXApiManager with itself as
 * the event handler, forwards onReq and onResp to the manager, and closes itself as soon as it
 * resumes.
 */
package com.torrono.mobile.qgdj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Exceptions thrown while handling are only printed, so a bad intent does not crash
            // the activity.
            WXApiManager.getInstance().handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the new one.
        setIntent(intent);
        WXApiManager.getInstance().handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        WXApiManager.getInstance().onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(TAG, "onResp: " + baseResp.errCode);
        WXApiManager.getInstance().onResp(baseResp);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only relays, so it finishes on each resume.
        finish();
    }
}
