/*
 * Binds the top-up history screen's views in Butter Knife style. The constructor looks up the
 * refresh layout, the list and the empty-state text in the given root, assigns them to the
 * activity's fields and wires the back button. unbind removes the click wiring.
 */
package com.torrono.mobile.qgdj.module.topup.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.home.fragment.ClickDispatchListener;

public class TopUpHistoryActivity_ViewBinding implements Unbinder {
  private TopUpHistoryActivity target;

  private View viewBack;

  @UiThread
  public TopUpHistoryActivity_ViewBinding(TopUpHistoryActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpHistoryActivity_ViewBinding(TopUpHistoryActivity target, View source) {
    this.target = target;

    // Each required lookup throws at bind time if the id is missing or the view has another type,
    // so layout edits must keep these ids.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new ClickDispatchListener(target, 4));
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpHistoryActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
