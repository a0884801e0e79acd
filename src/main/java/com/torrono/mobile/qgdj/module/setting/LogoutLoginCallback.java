/*
 * Closes the logout-account screen once the login step reports back: success and failure are
 * handled alike, finishing the activity and then posting a new AccountEvent on the default
 * EventBus.
 */
package com.torrono.mobile.qgdj.module.setting;

import com.torrono.mobile.qgdj.event.AccountEvent;
import com.torrono.mobile.qgdj.helper.LoginCallback;

import org.greenrobot.eventbus.EventBus;

public final class LogoutLoginCallback implements LoginCallback {

    public final LogoutAccountActivity activity;

    public LogoutLoginCallback(LogoutAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed() {
        activity.finish();
        EventBus.getDefault().post(new AccountEvent());
    }

    @Override
    public final void onSuccess() {
        activity.finish();
        EventBus.getDefault().post(new AccountEvent());
    }
}
