/*
 * Each lookup by id fills one of the activity's fields and throws if the view is absent or of the
 * wrong class; unbind empties the fields again. The one-argument constructor takes the window's
 * decor view as the root.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the exit text, the list and the refresh layout for TeenContentActivity. Only tv_exit_teen has a
 * click handler.
 */
public class TeenContentActivity_ViewBinding implements Unbinder {
  private TeenContentActivity target;

  private View view7f090320;

  @UiThread
  public TeenContentActivity_ViewBinding(TeenContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenContentActivity_ViewBinding(final TeenContentActivity target, View source) {
    this.target = target;

    View view;
    // tv_exit_teen is both a field and a click target, so its view is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_exit_teen, "field 'mTvExit' and method 'onClick'");
    target.mTvExit = Utils.castView(view, R.id.tv_exit_teen, "field 'mTvExit'", TextView.class);
    view7f090320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both are assigned with typed lookups, which fail when the view at rv_list or refresh is of
    // another class.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenContentActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws rather than calling
    // setOnClickListener on the already nulled view7f090320.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExit = null;
    target.mRvList = null;
    target.mRefresh = null;

    view7f090320.setOnClickListener(null);
    view7f090320 = null;
  }
}
