/*
 * Enables SetTeenModePsdActivity's next button only while a full code is entered: onComplete first
 * stores the code in the activity's password, and any new input turns the button off again.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

public final class SetTeenModePsdInputListener implements VerificationCodeInputView.OnInputListener {
    public final SetTeenModePsdActivity activity;

    public SetTeenModePsdInputListener(SetTeenModePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String content) {
        this.activity.password = content;

        this.activity.mBtnNext.setEnabled(true);
    }

    @Override
    public final void onInput() {
        this.activity.mBtnNext.setEnabled(false);
    }
}
