/*
 * Debounced click listener for the logout-account screen that forwards every click to the
 * activity's onClick(View); the index only picks a switch branch, and both branches make the same
 * call.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final public class LogoutClickListener extends DebouncingOnClickListener {

    public final int index;
    public final LogoutAccountActivity activity;

    public LogoutClickListener(LogoutAccountActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        switch (index) {
            case 0:
                activity.onClick(v);
                break;
            default:
                activity.onClick(v);
                break;
        }
    }
}
