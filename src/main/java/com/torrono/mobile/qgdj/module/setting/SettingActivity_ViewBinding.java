/*
 * Binds SettingActivity's switch, cache-size text and cancel entry, and attaches debounced
 * SettingClickListener instances to five clickable views with indexes 0 to 4. Only the cancel
 * entry is both a field and clickable; the other four clickable views are kept solely in this
 * binding. unbind nulls the three fields, detaches all five listeners and throws if called a
 * second time.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there turns a repeat call into an IllegalStateException.
   */
  private SettingActivity target;

  private View view7f09032f;

  private View view7f09014c;

  private View view7f09019d;

  private View view7f09030b;

  private View view7f09033a;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mSwitchOnOff = Utils.findRequiredViewAsType(source, R.id.switch_on_off, "field 'mSwitchOnOff'", Switch.class);
    target.mTvCacheHistory = Utils.findRequiredViewAsType(source, R.id.tv_cache_history, "field 'mTvCacheHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout_account, "field 'mTvLogoutAccount' and method 'onClick'");
    target.mTvLogoutAccount = Utils.castView(view, R.id.tv_logout_account, "field 'mTvLogoutAccount'", TextView.class);
    view7f09032f = view;
    // Indexes follow the order views are bound here, not the order in the activity's @OnClick
    // list.
    view.setOnClickListener(new SettingClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f09014c = view;
    view.setOnClickListener(new SettingClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onClick'");
    view7f09019d = view;
    view.setOnClickListener(new SettingClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    view7f09030b = view;
    view.setOnClickListener(new SettingClickListener(target, 3));
    view = Utils.findRequiredView(source, R.id.ll_teen_rule, "method 'onClick'");
    view7f09033a = view;
    view.setOnClickListener(new SettingClickListener(target, 4));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared up front so the state check above stops any second pass.
    this.target = null;

    target.mSwitchOnOff = null;
    target.mTvCacheHistory = null;
    target.mTvLogoutAccount = null;

    // Detaching listeners drops each view's link back to the activity.
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
  }
}
