/*
 * Binds the checkbox and cancel button fields of LogoutAccountActivity and attaches debounced
 * LogoutClickListener instances, index 0 to the cancel button and 1 to the back arrow; unbind
 * nulls those fields, detaches both listeners and throws if run twice.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

public class LogoutAccountActivity_ViewBinding implements Unbinder {
  private LogoutAccountActivity target;

  private View view7f09032f;

  private View view7f09014c;

  @UiThread
  public LogoutAccountActivity_ViewBinding(LogoutAccountActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutAccountActivity_ViewBinding(final LogoutAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mCbLogoutInstructions = Utils.findRequiredViewAsType(source, R.id.cb_logout_instructions, "field 'mCbLogoutInstructions'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_logout_account, "field 'mTvLogoutAccount' and method 'onClick'");
    target.mTvLogoutAccount = Utils.castView(view, R.id.tv_logout_account, "field 'mTvLogoutAccount'", TextView.class);
    view7f09032f = view;
    view.setOnClickListener(new LogoutClickListener(target, 0));
    // The back arrow has only a click handler and no field, so only this binding keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f09014c = view;
    view.setOnClickListener(new LogoutClickListener(target, 1));
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutAccountActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first, so a repeat unbind hits the check above rather than reaching the nulled view
    // fields.
    this.target = null;

    target.mCbLogoutInstructions = null;
    target.mTvLogoutAccount = null;

    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
  }
}
