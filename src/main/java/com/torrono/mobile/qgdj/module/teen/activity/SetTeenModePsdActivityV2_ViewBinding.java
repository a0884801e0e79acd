/*
 * Binds SetTeenModePsdActivityV2's back icon, code input and next button, and sends clicks on back
 * and next to the activity's onClick; unbind reverses this. A lookup throws when ic_back,
 * vciv_code or btn_next is missing or of another view type. unbind can run once; the second call
 * throws.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

public class SetTeenModePsdActivityV2_ViewBinding implements Unbinder {
  private SetTeenModePsdActivityV2 target;

  /**
   * view7f09014c and view7f09009d hold the two clickable views so unbind can clear their
   * listeners.
   */
  private View view7f09014c;

  private View view7f09009d;

  @UiThread
  public SetTeenModePsdActivityV2_ViewBinding(SetTeenModePsdActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTeenModePsdActivityV2_ViewBinding(final SetTeenModePsdActivityV2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'onClick'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    view7f09014c = view;
    // Both listeners are debounced and pass the clicked view, so onClick tells them apart by id.
    // The activity's own allowClick check applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vciv_code gets no click handler here; its input goes through the listener the activity
    // attaches.
    target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.vciv_code, "field 'mVcivCode'", VerificationCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTeenModePsdActivityV2 target = this.target;
    // The check comes before this.target is nulled, which makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcBack = null;
    target.mVcivCode = null;
    target.mBtnNext = null;

    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
  }
}
