/*
 * Connects a FollowListFragment to its inflated layout. The constructor looks up six required
 * views by id and stores them in the fragment's fields. It also wires the tv_to_index view so that
 * a tap calls the fragment's no-argument onClick. unbind reverses this by clearing every field and
 * detaching the listener, and it may run only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FollowListFragment_ViewBinding implements Unbinder {
  private FollowListFragment target;

  /**
   * Holds the tv_to_index view so that unbind can detach its click listener after the fragment's
   * fields are cleared.
   */
  private View view2131297076;

  @UiThread
  public FollowListFragment_ViewBinding(final FollowListFragment target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScroll'", NestedScrollView.class);
    // The description string goes into the error thrown when the id is missing from source, so a
    // layout without tv_to_index fails here rather than on a tap.
    view = Utils.findRequiredView(source, R.id.tv_to_index, "method 'onClick'");
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowListFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mIvEmpty = null;
    target.mTvRecommend = null;
    target.mRvRecommend = null;
    target.mRefresh = null;
    target.mNestedScroll = null;

    view2131297076.setOnClickListener(null);
    view2131297076 = null;
  }
}
