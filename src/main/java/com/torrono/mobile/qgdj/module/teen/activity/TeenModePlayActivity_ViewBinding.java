/*
 * Binds TeenModePlayActivity's pager, subset index and name texts, play button, title layout and
 * record number text. It routes clicks on image_back, image_subset and image_setting to onClick.
 * mBtnPlay is bound as a field but gets no listener here. unbind clears the six fields and the
 * listeners on the three kept views, and a second unbind throws.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

public class TeenModePlayActivity_ViewBinding implements Unbinder {
  private TeenModePlayActivity target;

  /**
   * view7f09014b, view7f09016a and view7f090381 hold the three click-only views. The activity has
   * no fields for them, so these are the only references unbind can use.
   */
  private View view7f09014b;

  private View view7f09016a;

  private View view7f090381;

  @UiThread
  public TeenModePlayActivity_ViewBinding(TeenModePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenModePlayActivity_ViewBinding(final TeenModePlayActivity target, View source) {
    this.target = target;

    View view;
    // These six views are bound as fields only. Each lookup throws if its id is missing or the
    // view has another type, for example a view at tv_name that is not a TextView.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mTvSubsetIndex = Utils.findRequiredViewAsType(source, R.id.tv_subset_index, "field 'mTvSubsetIndex'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mBtnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mBtnPlay'", ImageView.class);
    target.mConsTitle = Utils.findRequiredViewAsType(source, R.id.cons_title, "field 'mConsTitle'", ConstraintLayout.class);
    target.mTVRecordNumber = Utils.findRequiredViewAsType(source, R.id.tv_record_number, "field 'mTVRecordNumber'", TextView.class);
    // Back, subset and setting all share onClick, which must tell them apart by view id. Each
    // listener is debounced against rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_subset, "method 'onClick'");
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_setting, "method 'onClick'");
    view7f090381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenModePlayActivity target = this.target;
    // The null check uses the local copy taken just above, so a repeated unbind throws before any
    // view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvSubsetIndex = null;
    target.mTvName = null;
    target.mBtnPlay = null;
    target.mConsTitle = null;
    target.mTVRecordNumber = null;

    // The three views get their listeners removed one by one, since no activity field points to
    // them.
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
  }
}
