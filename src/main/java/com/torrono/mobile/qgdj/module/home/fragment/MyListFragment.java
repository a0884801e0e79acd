/*
 * Hosts a FollowListFragment page and a PlayListFragment page in a ViewPager2 under a TabLayout
 * and keeps the pager and the tabs in step. Setup fills the shared page list, sets the adapter,
 * and then registers two listeners: one moves the pager when a tab is selected, the other moves
 * the tab when a page is selected. The page callback is kept in a field so onDestroy can remove
 * that same instance.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.os.Build;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.ui.base.BaseLazyFragment;

import java.util.ArrayList;

public class MyListFragment extends BaseLazyFragment {

    @BindView(R.id.mTbPlaylist)
    TabLayout mTbPlaylist;
    @BindView(R.id.mVgPlaylist)
    ViewPager2 mVgPlaylist;

    /**
     * MyListPagerAdapter reads the page count and the page instances from this list; it is created
     * once and reused when the view is rebuilt.
     */
    public ArrayList fragments;
    public PageChangeListener pageChangeListener;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_my_list;
    }

    @Override
    public final void initViewAndData() {
        mPageTag = "oversea_mylist_column";

        if (fragments == null) {
            fragments = new ArrayList(2);
        }

        int tabCount = mTbPlaylist.getTabCount();

        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = mTbPlaylist.getTabAt(i);
            // Turns off long-press on every tab, and clears each tab's tooltip only on SDK levels
            // above O.
            tabAt.view.setLongClickable(false);

            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O) {
                tabAt.view.setTooltipText(null);
            }
        }

        // The order fixes the pages: index 0 is FollowListFragment and index 1 is
        // PlayListFragment. The list must be filled before setAdapter, because the adapter reads
        // its size. A recreated view keeps the pages it already has.
        if (fragments.isEmpty()) {
            fragments.add(new FollowListFragment());
            fragments.add(new PlayListFragment());
        }

        mVgPlaylist.setAdapter(new MyListPagerAdapter(this, getChildFragmentManager(), getLifecycle()));
        // A limit of 2 keeps both pages alive next to the current one.
        mVgPlaylist.setOffscreenPageLimit(2);

        pageChangeListener = new PageChangeListener(this);

        mTbPlaylist.addOnTabSelectedListener(new TabSelectedListener(this));
        mVgPlaylist.registerOnPageChangeCallback(pageChangeListener);

    }
    @Override
    public final void onDestroy() {
        // Skips the unregister when the view binding was never made or has already been cleared.
        if (mVgPlaylist != null) {
            mVgPlaylist.unregisterOnPageChangeCallback(pageChangeListener);
        }
        super.onDestroy();
    }
}
