/*
 * Debounced click listener for the teen verify activity that hands clicks to the activity's
 * onClick.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class VerifyClickListener extends DebouncingOnClickListener {

    public final int kind;
    public final TeenModeVerifyActivity activity;

    public VerifyClickListener(TeenModeVerifyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // Kind 0 and every other kind make the same call, so kind does not change the outcome.
        switch (this.kind) {
            default:
                this.activity.onClick(view);
                break;
            case 0:
                this.activity.onClick(view);
                break;
        }
    }
}
