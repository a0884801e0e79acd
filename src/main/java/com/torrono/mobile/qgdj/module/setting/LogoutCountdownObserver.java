package com.torrono.mobile.qgdj.module.setting;

import android.widget.TextView;

import com.torrono.tv.lib.utils.resource.ResourcesUtils;

import java.util.concurrent.atomic.AtomicReference;

import failure.DuplicateSubscribeException;
import subscription.Handle;
import subscription.HandleGroup;
import subscriptionstate.HandleState;
import support.ImageLoader;
import support.ValueObserver;
import validation.Checks;

/**
 * Shows each received value as a seconds countdown on the activity's logout button, and re-enables
 * that button in enableLogoutButton.
 */
final public class LogoutCountdownObserver implements ValueObserver, Handle {

    public final AtomicReference upstream;
    public final HandleGroup timer;
    public final LogoutAccountActivity activity;

    public LogoutCountdownObserver(LogoutAccountActivity activity) {
        this.activity = activity;
        this.upstream = new AtomicReference();
        this.timer = new HandleGroup(1);
    }

    @Override
    public final void enableLogoutButton() {
        TextView logoutBtn = activity.mTvLogoutAccount;
        // The button reference on the activity can be null, so the update is skipped rather than
        // throwing.
        if (logoutBtn != null) {
            logoutBtn.setEnabled(true);
            logoutBtn.setText(ResourcesUtils.getString(2131820637));
        }
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == HandleState.DISPOSED;
    }

    @Override
    public final void onSubscribe(Handle d) {
        AtomicReference current = this.upstream;
        Checks.requireNonNull(d, "next is null");
        // retry while another subscription was cleared in between
        while (!current.compareAndSet(null, d)) {
            // A non-null slot means this observer already holds a handle or was disposed. The new
            // handle is dropped either way, but only a live occupant is reported as a duplicate
            // subscription.
            if (current.get() != null) {
                d.dispose();
                if (current.get() != HandleState.DISPOSED) {
                    String name = LogoutCountdownObserver.class.getName();
                    ImageLoader.reportError(new DuplicateSubscribeException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
                }
                break;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void dispose() {
        // The timer group is disposed only when HandleState.dispose returns true.
        if (HandleState.dispose(this.upstream)) {
            timer.dispose();
        }
    }

    @Override
    public final void showCountdown(Object t) {
        // Every value must be a Long or the cast throws; 5L shows as "5s".
        Long seconds = (Long) t;
        TextView logoutBtn = activity.mTvLogoutAccount;
        if (logoutBtn != null) {
            logoutBtn.setText(String.format("%ds", seconds));
        }
    }
}
