/*
 * Page callback for the activity's ViewPager2. When the pager settles on page 0 again, it shows a
 * first-episode hint or clears the selectedFromList flag instead. When a page is selected, it
 * posts a PagePostTask of kind 1 so the activity calls preparePlay for that page.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TeenModePlayActivity activity;
    /**
     * Holds the positionOffsetPixels of the previous onPageScrolled call, not a page index;
     * starting at -1 means the very first callback cannot show the hint.
     */
    public int lastPosition = -1;

    public PageChangeListener(TeenModePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            this.activity.mViewPager.getCurrentItem();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // resting on the first page again: show a hint unless the flag asks to skip it once
        if (positionOffsetPixels == 0 && Math.abs(this.lastPosition - positionOffsetPixels) == 0 && position == 0) {
            if (!this.activity.selectedFromList) {
                ToastUtil.getInstance().show(ResourcesUtils.getString(R.string.teen_first_episode_tip));
            } else {
                this.activity.selectedFromList = false;
            }
        }
        this.lastPosition = positionOffsetPixels;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        Log.d("PkgPlayActivityTag", "onPageSelected() called with: position = [" + position + "]");
        // Selecting the page that equals currentIndex while the video is playing posts nothing, so
        // playback is not restarted; posting defers preparePlay until the pager's message queue
        // runs the task.
        if (position != this.activity.currentIndex.get() || !this.activity.videoView.isPlaying()) {
            this.activity.mViewPager.post(new PagePostTask(position, 1, this));
        }
    }
}
