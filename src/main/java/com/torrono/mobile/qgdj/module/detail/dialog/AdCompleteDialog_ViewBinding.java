/*
 * Connects AdCompleteDialog's button and close-icon fields to views found under a given root, and
 * clears them on unbind. findRequiredViewAsType throws when an id is missing or the view has the
 * wrong type, so the dialog layout must contain both views.
 */
package com.torrono.mobile.qgdj.module.detail.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

public class AdCompleteDialog_ViewBinding implements Unbinder {
  private AdCompleteDialog target;

  @UiThread
  public AdCompleteDialog_ViewBinding(AdCompleteDialog target, View source) {
    this.target = target;

    target.mBtnAdJump = Utils.findRequiredViewAsType(source, R.id.btn_ad_jump, "field 'mBtnAdJump'", Button.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdCompleteDialog target = this.target;
    // Unbind works only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAdJump = null;
    target.mIvClose = null;
  }
}
