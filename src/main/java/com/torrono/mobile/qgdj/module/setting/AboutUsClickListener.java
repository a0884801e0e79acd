/*
 * Forwards clicks to an about-page activity; the debouncing base class drops quick repeat clicks
 * before doClick runs.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AboutUsClickListener extends DebouncingOnClickListener {
  public final int index;

  public final AboutUsActivity activity;

  public AboutUsClickListener(AboutUsActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    // Every index, matched or not, leads to the same onClick(view) call, so only the view passed
    // in differs between bindings.
    switch (this.index) {
      case 0:
        this.activity.onClick(view);
        break;
      case 1:
        this.activity.onClick(view);
        break;
      default:
        this.activity.onClick(view);
        break;
    }
  }
}
