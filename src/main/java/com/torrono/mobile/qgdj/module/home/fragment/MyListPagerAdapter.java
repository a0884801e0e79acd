/*
 * Supplies MyListFragment's pages to ViewPager2 straight from its fragments list, so the page
 * order and count follow that list.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * 我的列表分页适配器
 */
public final class MyListPagerAdapter extends FragmentStateAdapter {
    private final MyListFragment fragment;

    public MyListPagerAdapter(MyListFragment fragment, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragment = fragment;
    }

    public final Fragment createFragment(int i) {
        // Returns the instance already in the list at index i rather than building a new one; i
        // must be below the list size.
        return (Fragment) fragment.fragments.get(i);
    }

    public final int getItemCount() {
        return fragment.fragments.size();
    }
}
