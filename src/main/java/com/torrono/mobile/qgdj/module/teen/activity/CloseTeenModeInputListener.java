/*
 * Ties CloseTeenModeActivity's confirm button to the code input: a finished code is copied into
 * the activity's password and enables the button, and any later keystroke disables it until the
 * code is complete again.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

public final class CloseTeenModeInputListener implements VerificationCodeInputView.OnInputListener {
    public final CloseTeenModeActivity activity;

    public CloseTeenModeInputListener(CloseTeenModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String content) {
        this.activity.password = content;
        this.activity.mBtnConfirm.setEnabled(true);
    }

    @Override
    public final void onInput() {
        this.activity.mBtnConfirm.setEnabled(false);
    }
}
