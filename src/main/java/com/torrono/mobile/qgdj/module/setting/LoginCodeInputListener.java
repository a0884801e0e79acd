/*
 * Receives events from the verification-code input view; only completion does anything.
 */
package com.torrono.mobile.qgdj.module.setting;

import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

public final class LoginCodeInputListener implements VerificationCodeInputView.OnInputListener {
  public final LoginActivity activity;

  public LoginCodeInputListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onInput() {
  }

  @Override
  public final void onComplete(String code) {
    LoginActivity activity = this.activity;
    // Stored before the refresh call so the activity already holds the new code when its button
    // state is recomputed.
    activity.mVerificationCode = code;
    activity.refreshLoginButtonState();
  }
}
