/*
 * Self-reposting one-second tick for the login code countdown, reading and writing the activity's
 * counter and views through its handler.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.view.View;

public final class CodeCountdownRunnable implements Runnable {
  public final LoginActivity activity;

  public CodeCountdownRunnable(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    LoginActivity activity = this.activity;
    // Starting from 60, successive runs show 59 down to 0; the next run finds 0, resets the
    // counter to 60 and re-enables the request control.
    if (activity.mCountdownSeconds > 0) {
      activity.mLlRequestValidationCode.setEnabled(false);
      int seconds = --activity.mCountdownSeconds;
      activity.mTvTime.setText(String.valueOf(seconds));
      activity.mHandler.postDelayed(this, 1000L);
    } else {
      activity.mCountdownSeconds = 60;
      activity.mTvTime.setText("重新获取");
      activity.mTvRequestValidationCode.setVisibility(View.GONE);
      activity.mLlRequestValidationCode.setEnabled(true);
    }
  }
}
