/*
 * Checked-change listener that routes by index: 0 re-evaluates the login button on a
 * LoginActivity, and any other index saves the new state as the settings page's autoplay
 * preference.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.widget.CompoundButton;

import com.torrono.mobile.qgdj.ui.base.BaseActivity;

public final class ActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final int index;

  public final BaseActivity activity;

  public ActivityCheckedListener(BaseActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    switch (this.index) {
      case 0:
        ((LoginActivity)this.activity).refreshLoginButtonState();
        break;
      default:
        // isChecked is stored as is, so a checked switch means autoplay is disabled.
        SettingActivity.saveDisableAutoplay((SettingActivity)this.activity, isChecked);
        break;
    }
  }
}
