/*
 * Drives SetTeenModePsdActivityV2's next button from the code input; it writes the finished code
 * to confirmPassword rather than password, and any new keystroke disables the button until the
 * code is complete again.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

public final class SetTeenModePsdV2InputListener implements VerificationCodeInputView.OnInputListener {
    public final SetTeenModePsdActivityV2 activity;

    public SetTeenModePsdV2InputListener(SetTeenModePsdActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String psd) {
        this.activity.confirmPassword = psd;
        this.activity.mBtnNext.setEnabled(true);
    }

    @Override
    public final void onInput() {
        this.activity.mBtnNext.setEnabled(false);
    }
}
