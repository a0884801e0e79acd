/*
 * Moves MyListFragment's pager to the page at the selected tab's position, the reverse of
 * PageChangeListener. Unselect and reselect do nothing.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab选择事件
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final MyListFragment fragment;

    public TabSelectedListener(MyListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onTabSelected(TabLayout.Tab tab) {
        fragment.mVgPlaylist.setCurrentItem(tab.getPosition());
    }

    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
