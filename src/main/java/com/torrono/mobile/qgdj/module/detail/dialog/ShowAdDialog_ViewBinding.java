/*
 * Binds ShowAdDialog's button field and attaches click listeners to the button and the close icon
 * found under a given root, then detaches them on unbind. Each view gets a ShowAdClickListener
 * built with the dialog and an index, 0 for the button and 1 for the close icon. Both views are
 * kept in fields so unbind can reach them again.
 */
package com.torrono.mobile.qgdj.module.detail.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

import listener.ShowAdClickListener;

public class ShowAdDialog_ViewBinding implements Unbinder {
  private ShowAdDialog target;

  private View view7f090092;

  private View view7f09016d;

  @UiThread
  public ShowAdDialog_ViewBinding(final ShowAdDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ad_jump, "field 'mBtnAdJump' and method 'onClick'");
    target.mBtnAdJump = Utils.castView(view, R.id.btn_ad_jump, "field 'mBtnAdJump'", Button.class);
    view7f090092 = view;
    view.setOnClickListener(new ShowAdClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view7f09016d = view;
    view.setOnClickListener(new ShowAdClickListener(target, 1));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAdDialog target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAdJump = null;

    // Listeners are cleared so the views no longer hold listeners that reference the dialog.
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
  }
}
