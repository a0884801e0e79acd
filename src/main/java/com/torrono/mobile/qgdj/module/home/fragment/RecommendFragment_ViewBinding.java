/*
 * Binds RecommendFragment's views from an inflated layout and sends clicks from six of them to the
 * fragment through DebouncedClickListener, each with its own index: 0 tv_switch_like, 1
 * tv_switch_collect, 2 tv_drama_viewall, 3 cls_title, 4 tv_switch_share, 5 iv_info_icon. Each
 * clickable view is also kept in a private field, because unbind clears its listener after the
 * fragment's fields have been set to null.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * These six view fields hold only the click sources; within this class they are read back only
   * in unbind.
   */
  private View view7f090324;

  private View view7f090315;

  private View view7f090367;

  private View view7f0900d9;

  private View view7f090350;

  private View view7f090173;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'mViewPager'", ViewPager2.class);
    // A view that is both a field and a click source is found once, cast into the field, saved for
    // unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_switch_like, "field 'mTvLike' and method 'onClick'");
    target.mTvLike = Utils.castView(view, R.id.tv_switch_like, "field 'mTvLike'", TextView.class);
    view7f090324 = view;
    // Every listener gets the same target and a distinct index from 0 to 5, so the index is the
    // only thing that tells the listeners apart.
    view.setOnClickListener(new DebouncedClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.tv_switch_collect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = Utils.castView(view, R.id.tv_switch_collect, "field 'mTvCollect'", TextView.class);
    view7f090315 = view;
    view.setOnClickListener(new DebouncedClickListener(target, 1));
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_drama_title, "field 'mTvName'", TextView.class);
    target.mTvRecordNumber = Utils.findRequiredViewAsType(source, R.id.tv_record_number, "field 'mTvRecordNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drama_viewall, "field 'mTvViewAll' and method 'onClick'");
    target.mTvViewAll = Utils.castView(view, R.id.tv_drama_viewall, "field 'mTvViewAll'", TextView.class);
    view7f090367 = view;
    view.setOnClickListener(new DebouncedClickListener(target, 2));
    target.mBtnPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mBtnPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cls_title, "field 'mConsTitle' and method 'onClick'");
    target.mConsTitle = Utils.castView(view, R.id.cls_title, "field 'mConsTitle'", ConstraintLayout.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncedClickListener(target, 3));
    // mSeekBar, like mSmartRefreshLayout, mViewPager, mTvName, mTvRecordNumber and mBtnPlay, is
    // bound without a click listener.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_bottom_bar, "field 'mSeekBar'", SeekBar.class);
    // tv_switch_share and iv_info_icon have no field. They are bound for their click only.
    view = Utils.findRequiredView(source, R.id.tv_switch_share, "method 'onClick'");
    view7f090350 = view;
    view.setOnClickListener(new DebouncedClickListener(target, 4));
    view = Utils.findRequiredView(source, R.id.iv_info_icon, "method 'onClick'");
    view7f090173 = view;
    view.setOnClickListener(new DebouncedClickListener(target, 5));
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These writes go through the local copy, because the target field has already been set to
    // null.
    target.mSmartRefreshLayout = null;
    target.mViewPager = null;
    target.mTvLike = null;
    target.mTvCollect = null;
    target.mTvName = null;
    target.mTvRecordNumber = null;
    target.mTvViewAll = null;
    target.mBtnPlay = null;
    target.mConsTitle = null;
    target.mSeekBar = null;

    // Removing each listener drops the DebouncedClickListener that was built with the fragment,
    // and then the saved view is released.
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
    view7f090315.setOnClickListener(null);
    view7f090315 = null;
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f090173.setOnClickListener(null);
    view7f090173 = null;
  }
}
