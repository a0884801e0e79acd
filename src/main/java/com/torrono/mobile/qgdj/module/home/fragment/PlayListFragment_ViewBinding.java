/*
 * Binds PlayListFragment's six view fields from an inflated view. It also makes the tv_to_index
 * view call the fragment's onClick through ClickDispatchListener. unbind undoes both.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PlayListFragment_ViewBinding implements Unbinder {
  private PlayListFragment target;

  /**
   * Kept only so unbind can detach the listener set on tv_to_index.
   */
  private View view7f090334;

  @UiThread
  public PlayListFragment_ViewBinding(final PlayListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is of another type, so binding stops at
    // the first mismatch.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_index, "method 'onClick'");
    view7f090334 = view;
    // Index 1 makes ClickDispatchListener cast the target to PlayListFragment and call its
    // no-argument onClick.
    view.setOnClickListener(new ClickDispatchListener(target, 1));
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListFragment target = this.target;
    // Throws on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mIvEmpty = null;
    target.mTvRecommend = null;
    target.mRvRecommend = null;
    target.mRefresh = null;
    target.mNestedScroll = null;

    // Clearing the listener drops the ClickDispatchListener that holds the fragment.
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
  }
}
