/*
 * Keeps the tab bar in step with the pager: when page i becomes selected, tab i of
 * MyListFragment's TabLayout is selected.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * 页面改变Listener.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final MyListFragment fragment;

    public PageChangeListener(MyListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        TabLayout mayListFragment = this.fragment.mTbPlaylist;
        // Selecting the tab that is already selected goes to onTabReselected, which
        // TabSelectedListener leaves empty.
        mayListFragment.selectTab(mayListFragment.getTabAt(i));
    }
}
