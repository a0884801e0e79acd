/*
 * The constructor assigns the dialog's amount text and channel group from source, and routes
 * pay-button clicks through ClickDispatchListener. unbind clears those fields and the listener,
 * then nulls target, so a second call throws.
 */
package com.torrono.mobile.qgdj.module.topup.dailog;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.home.fragment.ClickDispatchListener;

/**
 * Binds the pay-channel dialog's views by id and wires the pay button's click.
 */
public class ChoosePayDialog_ViewBinding implements Unbinder {
  private ChoosePayDialog target;

  private View viewPayConfirm;

  @UiThread
  public ChoosePayDialog_ViewBinding(ChoosePayDialog target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type, so layout edits
    // must keep these ids.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvAmount'", TextView.class);
    target.mRgChannel = Utils.findRequiredViewAsType(source, R.id.rg_pay_channel, "field 'mRgChannel'", RadioGroup.class);
    View view = Utils.findRequiredView(source, R.id.tv_pay_confirm, "method 'onClick'");
    viewPayConfirm = view;
    view.setOnClickListener(new ClickDispatchListener(target, 6));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's view fields so it holds no references to them after unbinding.
    target.mTvAmount = null;
    target.mRgChannel = null;

    viewPayConfirm.setOnClickListener(null);
    viewPayConfirm = null;
  }
}
