/*
 * Text watcher on the phone field that, after each edit, refreshes the phone input state and then
 * the login button state; the before and during callbacks do nothing.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.text.Editable;
import android.text.TextWatcher;

public final class LoginTextWatcher implements TextWatcher {
  public final LoginActivity activity;

  public LoginTextWatcher(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    LoginActivity activity = this.activity;
    activity.refreshPhoneInputState();
    activity.refreshLoginButtonState();
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
