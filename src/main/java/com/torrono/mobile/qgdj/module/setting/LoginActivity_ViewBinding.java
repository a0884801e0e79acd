/*
 * Binds the login screen's views to LoginActivity fields and wires its four clickable views to
 * debounced LoginClickListener instances, indexes 0 to 3. Construction looks up every view at
 * once, and unbind reverses it by nulling the activity's fields and detaching the listeners. The
 * stored target doubles as a bound flag: unbind clears it first, so a second call throws instead
 * of running twice.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.widget.PhoneEditText;
import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to reject a repeat call.
   */
  private LoginActivity target;

  /**
   * Clickable views are held here as well as on the activity because unbind must reach them again
   * to remove their listeners after the activity fields are nulled.
   */
  private View view7f09016c;

  private View view7f090097;

  private View view7f09009c;

  private View view7f0901a0;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the window's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, so a layout change that
    // drops one of these views fails here at bind time.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'mEtPhoneNumber'", PhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'mIvClearInput' and method 'onClick'");
    target.mIvClearInput = Utils.castView(view, R.id.iv_clear_input, "field 'mIvClearInput'", ImageView.class);
    view7f09016c = view;
    // The index varies per view, but LoginClickListener gives every index the same onClick(view)
    // call.
    view.setOnClickListener(new LoginClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.btn_login_get_verification_code, "field 'mBtnGetVerificationCode' and method 'onClick'");
    target.mBtnGetVerificationCode = Utils.castView(view, R.id.btn_login_get_verification_code, "field 'mBtnGetVerificationCode'", Button.class);
    view7f090097 = view;
    view.setOnClickListener(new LoginClickListener(target, 1));
    target.mCbLicence = Utils.findRequiredViewAsType(source, R.id.cb_login_agree_licence, "field 'mCbLicence'", CheckBox.class);
    target.mTvRequestValidationCode = Utils.findRequiredViewAsType(source, R.id.tv_request_validation_code, "field 'mTvRequestValidationCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view7f09009c = view;
    view.setOnClickListener(new LoginClickListener(target, 2));
    target.mTvVerificationCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_tip, "field 'mTvVerificationCodeTip'", TextView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_dynamic_content, "field 'mViewFlipper'", ViewFlipper.class);
    target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.vciv_code, "field 'mVcivCode'", VerificationCodeInputView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_request_validation_code, "field 'mLlRequestValidationCode' and method 'onClick'");
    target.mLlRequestValidationCode = Utils.castView(view, R.id.ll_request_validation_code, "field 'mLlRequestValidationCode'", ConstraintLayout.class);
    view7f0901a0 = view;
    view.setOnClickListener(new LoginClickListener(target, 3));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any field work, marking the binding as spent.
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mIvClearInput = null;
    target.mBtnGetVerificationCode = null;
    target.mCbLicence = null;
    target.mTvRequestValidationCode = null;
    target.mBtnLogin = null;
    target.mTvVerificationCodeTip = null;
    target.mViewFlipper = null;
    target.mVcivCode = null;
    target.mTvTime = null;
    target.mLlRequestValidationCode = null;

    // Listeners are detached so the views stop referencing the activity through
    // LoginClickListener.
    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
  }
}
