/*
 * Binds TopUpDialog's five view fields to their views in the dialog layout by id. No listeners are
 * attached here, so unbind only nulls the fields. unbind throws if it is called a second time.
 */
package com.torrono.mobile.qgdj.module.topup.dailog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;
import com.youth.banner.Banner;

public class TopUpDialog_ViewBinding implements Unbinder {
  private TopUpDialog target;

  @UiThread
  public TopUpDialog_ViewBinding(TopUpDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all five views.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.view_balance, "field 'mTvBalance'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.topup_text_balance, "field 'mTvMoney'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.topup_banner, "field 'mBanner'", Banner.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.topup_recycler_coin_list, "field 'mRvList'", RecyclerView.class);
    target.mCbLicence = Utils.findRequiredViewAsType(source, R.id.cb_licence, "field 'mCbLicence'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpDialog target = this.target;
    // Guards against a repeated unbind; this.target is cleared before the fields, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, TopUpBannerCallback's null check on mBanner makes a late template result a
    // no-op.
    target.mTvBalance = null;
    target.mTvMoney = null;
    target.mBanner = null;
    target.mRvList = null;
    target.mCbLicence = null;
  }
}
