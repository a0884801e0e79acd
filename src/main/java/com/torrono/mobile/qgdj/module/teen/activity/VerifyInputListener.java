/*
 * Keeps the verify activity's next button in step with the code input: a completed code is saved
 * to password and enables the button, and any further input disables it until the code completes
 * again.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

public final class VerifyInputListener implements VerificationCodeInputView.OnInputListener {

    public final TeenModeVerifyActivity activity;

    public VerifyInputListener(TeenModeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String code) {
        this.activity.password = code;
        this.activity.mBtnNext.setEnabled(true);
    }

    @Override
    public final void onInput() {
        this.activity.mBtnNext.setEnabled(false);
    }
}
