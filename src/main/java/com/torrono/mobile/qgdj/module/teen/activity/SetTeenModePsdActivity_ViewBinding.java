/*
 * Binds SetTeenModePsdActivity's back icon, code input and next button from a root view, and
 * forwards clicks on back and next to the activity's onClick. The one-argument constructor uses
 * the window's decor view as that root. A missing id or a wrong view type throws during binding,
 * and a second unbind throws too.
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

public class SetTeenModePsdActivity_ViewBinding implements Unbinder {
  private SetTeenModePsdActivity target;

  /**
   * These fields keep the two clickable views so their listeners can be detached in unbind.
   */
  private View view7f09014c;

  private View view7f09009d;

  @UiThread
  public SetTeenModePsdActivity_ViewBinding(SetTeenModePsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTeenModePsdActivity_ViewBinding(final SetTeenModePsdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'onClick'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    view7f09014c = view;
    // Debounced, so taps in quick succession reach onClick once. The view is passed through, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code input is only assigned; the activity attaches its own input listener later.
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
    SetTeenModePsdActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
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
