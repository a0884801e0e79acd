/*
 * Debounced click listener for the login screen's views, holding the activity and the index its
 * binding gave it.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginClickListener extends DebouncingOnClickListener {
  public final int index;

  public final LoginActivity activity;

  public LoginClickListener(LoginActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    // All four cases, default included, make the same onClick(view) call, so the index does not
    // change behaviour.
    switch (this.index) {
      case 0:
        this.activity.onClick(view);
        break;
      case 1:
        this.activity.onClick(view);
        break;
      case 2:
        this.activity.onClick(view);
        break;
      default:
        this.activity.onClick(view);
        break;
    }
  }
}
