/*
 * Implements an RxJava Observer that is also its own Disposable, keeping the one upstream
 * subscription in an AtomicReference whose DISPOSED marker serves as the disposed flag.
 * onSubscribe must run once per instance before values arrive, and dispose swaps in the marker and
 * then disposes the timer group. Every UI write goes through the activity's logout TextView and is
 * skipped when that view is null.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.widget.TextView;

import com.torrono.tv.lib.utils.resource.ResourcesUtils;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import com.torrono.mobile.qgdj.R;

/**
 * Shows each received value as a seconds countdown on the activity's logout button, and re-enables
 * that button in onComplete.
 */
final public class LogoutCountdownObserver implements Observer<Long>, Disposable {

    /**
     * Holds null until onSubscribe, then the upstream Disposable, and DisposableHelper.DISPOSED
     * after dispose.
     */
    public final AtomicReference<Disposable> upstream;
    public final ListCompositeDisposable timer;
    public final LogoutAccountActivity activity;

    public LogoutCountdownObserver(LogoutAccountActivity activity) {
        this.activity = activity;
        this.upstream = new AtomicReference<>();
        this.timer = new ListCompositeDisposable();
    }

    @Override
    public final void onComplete() {
        // When the button field is null, completion changes nothing on screen.
        TextView logoutBtn = activity.mTvLogoutAccount;
        if (logoutBtn != null) {
            logoutBtn.setEnabled(true);
            logoutBtn.setText(ResourcesUtils.getString(R.string.text_logout_account));
        }
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        AtomicReference<Disposable> current = this.upstream;
        // A null subscription fails here, before the reference is touched.
        ObjectHelper.requireNonNull(d, "next is null");
        // retry while another subscription was cleared in between
        while (!current.compareAndSet(null, d)) {
            // A non-null value means a subscription or the disposed marker is already stored, so
            // the new subscription is disposed at once.
            if (current.get() != null) {
                d.dispose();
                // Only a real earlier subscription is reported to the global RxJava error handler;
                // if this observer was already disposed, the late subscription is just cancelled.
                if (current.get() != DisposableHelper.DISPOSED) {
                    String name = LogoutCountdownObserver.class.getName();
                    RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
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
        // The timer group is disposed only when DisposableHelper.dispose returns true.
        if (DisposableHelper.dispose(this.upstream)) {
            timer.dispose();
        }
    }

    @Override
    public final void onNext(Long t) {
        // 5L shows as "5s".
        Long seconds = t;
        TextView logoutBtn = activity.mTvLogoutAccount;
        if (logoutBtn != null) {
            logoutBtn.setText(String.format("%ds", seconds));
        }
    }
}
