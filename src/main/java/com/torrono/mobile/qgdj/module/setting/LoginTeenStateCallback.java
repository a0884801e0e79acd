/*
 * Handles the reply to the teen-mode state request made after login. The login activity closes on
 * every outcome: success, API failure or transport error.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.content.Intent;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.common.ActivityManager;
import com.torrono.mobile.qgdj.module.teen.activity.TeenContentActivity;
import com.torrono.mobile.qgdj.net.ApiCallback;

/**
 * Teen state after login: "open" clears the stack and shows the teen home; the login screen closes
 * either way.
 */
public final class LoginTeenStateCallback extends ApiCallback<ApiResponse<String>, String> {
    public final LoginActivity activity;

    public LoginTeenStateCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(String state) {
        // The match ignores case, so "OPEN" also counts. Any other value, including null, skips
        // the teen home and only closes the login screen.
        if ("open".equalsIgnoreCase(state)) {
            ActivityManager.getInstance().clear();
            activity.startActivity(new Intent(activity, TeenContentActivity.class));
        }
        // finish runs after startActivity, so the teen screen has already been launched when the
        // login screen closes.
        activity.finish();
    }

    @Override
    public void onApiFailed(ApiResponse<String> response) {
        super.onApiFailed(response);
        activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        activity.finish();
    }
}
