package com.torrono.mobile.qgdj.module.setting;

import com.torrono.mobile.qgdj.event.AccountEvent;
import com.torrono.mobile.qgdj.helper.LoginCallback;

import events.EventHub;

/**
 * Success and failure are handled the same way: the activity finishes first, then an AccountEvent
 * is published, so subscribers hear of it whatever the login result.
 */
public final class LogoutLoginCallback implements LoginCallback {

    public final LogoutAccountActivity$2 host;

    public LogoutLoginCallback(LogoutAccountActivity$2 host) {
        this.host = host;
    }

    @Override
    public final void onFailed() {
        host.activity.finish();
        EventHub.instance().publish(new AccountEvent());
    }

    @Override
    public final void onSuccess() {
        host.activity.finish();
        EventHub.instance().publish(new AccountEvent());
    }
}
