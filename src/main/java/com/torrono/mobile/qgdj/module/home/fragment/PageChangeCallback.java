/*
 * Watches the recommend ViewPager2. On each page selection it asks for more items when the last
 * loaded item is reached. For a page other than the fragment's current index, it posts the
 * play-URL work for that position onto the pager's queue.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final RecommendFragment fragment;

    public PageChangeCallback(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == 1) {
            this.fragment.mViewPager.getCurrentItem();
        }
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        RecommendFragment recommendFragment = this.fragment;
        if (!recommendFragment.recommendList.isEmpty()) {
            // For example, selecting position 9 of a 10-item list requests the next batch; an
            // empty list skips this check.
            if (position == this.fragment.recommendList.size() - 1) {
                this.fragment.loadRecommendList();
            }
        }
        if (position == this.fragment.currentIndex.get()) {
            return;
        }
        // Posting runs the work later on the UI thread, after the selection callback has returned.
        recommendFragment.mViewPager.post(new PageSelectRunnable(this, position));
    }
}
