/*
 * Binds MyListFragment's tab layout and pager from an inflated view and clears them again in
 * unbind.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torrono.mobile.qgdj.R;

public class MyListFragment_ViewBinding implements Unbinder {
  private MyListFragment target;

  @UiThread
  public MyListFragment_ViewBinding(MyListFragment target, View source) {
    this.target = target;

    // Throws when a view is absent or of another type, so a layout without these ids fails at bind
    // time.
    target.mTbPlaylist = Utils.findRequiredViewAsType(source, R.id.mTbPlaylist, "field 'mTbPlaylist'", TabLayout.class);
    target.mVgPlaylist = Utils.findRequiredViewAsType(source, R.id.mVgPlaylist, "field 'mVgPlaylist'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbPlaylist = null;
    target.mVgPlaylist = null;
  }
}
