/*
 * Binds SeriesUnLockDialog's view fields to views in the inflated layout by id, and sends clicks
 * on the unlock container to the dialog through ClickDispatchListener with code 7. The constructor
 * does all the lookups in one pass. unbind clears every field, detaches the click listener and may
 * run only once per binding.
 */
package com.torrono.mobile.qgdj.module.topup.dailog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.home.fragment.ClickDispatchListener;

public class SeriesUnLockDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null afterwards marks the binding as cleared.
   */
  private SeriesUnLockDialog target;

  /**
   * Kept so unbind can still detach the click listener after the dialog's own field is nulled.
   */
  private View viewConsUnlock;

  @UiThread
  public SeriesUnLockDialog_ViewBinding(SeriesUnLockDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that error.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.view_balance, "field 'mTvBalance'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.topup_text_balance, "field 'mTvMoney'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'mTvPrice'", TextView.class);
    // A single lookup serves both the mConsUnlock field and its click listener, which is why the
    // description names both.
    View view = Utils.findRequiredView(source, R.id.cons_unlock, "field 'mConsUnlock' and method 'onClick'");
    target.mConsUnlock = Utils.castView(view, R.id.cons_unlock, "field 'mConsUnlock'", ConstraintLayout.class);
    viewConsUnlock = view;
    view.setOnClickListener(new ClickDispatchListener(target, 7));
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.topup_recycler_coin_list, "field 'mRvList'", RecyclerView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.view_desc, "field 'mTvDesc'", TextView.class);
    target.mTvUnlockCharge = Utils.findRequiredViewAsType(source, R.id.view_unlock_charge, "field 'mTvUnlockCharge'", TextView.class);
    target.mCbLicence = Utils.findRequiredViewAsType(source, R.id.cb_licence, "field 'mCbLicence'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesUnLockDialog target = this.target;
    // A second call to unbind fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mTvMoney = null;
    target.mTvPrice = null;
    target.mConsUnlock = null;
    target.mRvList = null;
    target.mTvDesc = null;
    target.mTvUnlockCharge = null;
    target.mCbLicence = null;

    // Removing the listener drops the view's reference to the dialog through
    // ClickDispatchListener.
    viewConsUnlock.setOnClickListener(null);
    viewConsUnlock = null;
  }
}
