/*
 * Connects CloseTeenModeActivity's views by id and routes their clicks to the activity's onClick,
 * and unbind later undoes this. Each lookup throws if the id is missing or the view has another
 * type, so the layout must hold ic_back, vciv_code, btn_confirm and tv_appeal. unbind may run only
 * once: it nulls the activity's fields and detaches the listeners held in the view fields.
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

public class CloseTeenModeActivity_ViewBinding implements Unbinder {
  private CloseTeenModeActivity target;

  /**
   * view7f09014c, view7f090094 and view7f090312 keep the clickable views so unbind can remove
   * their listeners. tv_appeal's view is referenced nowhere else.
   */
  private View view7f09014c;

  private View view7f090094;

  private View view7f090312;

  @UiThread
  public CloseTeenModeActivity_ViewBinding(CloseTeenModeActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseTeenModeActivity_ViewBinding(final CloseTeenModeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'onClick'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    view7f09014c = view;
    // DebouncingOnClickListener passes on only the first of clicks that arrive in quick
    // succession. All three listeners hand the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.vciv_code, "field 'mVcivCode'", VerificationCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_appeal has no field in the activity, so only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_appeal, "method 'onClick'");
    view7f090312 = view;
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
    CloseTeenModeActivity target = this.target;
    // target is cleared before anything else, so a second call lands here instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcBack = null;
    target.mVcivCode = null;
    target.mBtnConfirm = null;

    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
  }
}
