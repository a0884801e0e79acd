/*
 * Watches paging of the activity's ViewPager2: it shows a toast when the user drags down past the
 * first page and, on page selection, posts a task that plays the selected page. lastPage carries
 * the previous pixel offset between onPageScrolled calls, and the activity's isNewIntent flag
 * suppresses one top-of-list toast.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

// 播放页 ViewPager2 的翻页监听：页面滑动状态改变、页面滚动、页面选择
public final class PkgPlayPageListener extends ViewPager2.OnPageChangeCallback {

    public final PkgPlayActivity activity;
    /**
     * Holds the pixel offset from the previous onPageScrolled call, not a page index; the initial
     * -1 means the very first callback cannot match the zero-offset test.
     */
    public int lastPage = -1;

    public PkgPlayPageListener(PkgPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        switch (state) {
            /**
             * SCROLL_STATE_DRAGGING: 表示用户正在拖动 ViewPager2，例如手指滑动屏幕
             */
            case ViewPager2.SCROLL_STATE_DRAGGING:
                activity.mViewPager.getCurrentItem();
                break;
            default:
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // The toast needs two consecutive callbacks that both report offset 0 at position 0: with
        // lastPage 0 and a new offset of 0, abs(0 - 0) is 0 and the toast shows.
        if (positionOffsetPixels == 0 && Math.abs(lastPage - positionOffsetPixels) == 0 && position == 0) {
            // 说明已经滑动到了最上面了
            if (activity.isNewIntent) {
                activity.isNewIntent = false;
                // Returning here skips the update of lastPage, which stays 0, so the next
                // zero-offset callback at the top shows the toast because isNewIntent is now
                // false.
                return;
            }
            ToastUtil.getInstance().show(ResourcesUtils.getString(R.string.detail_not_to_the_top));
        }
        lastPage = positionOffsetPixels;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Tapping or swiping back to a page that is already playing is ignored below; any other
        // selection plays the page only when the posted task runs.
        Log.d("PkgPlayActivityTag", "onPageSelected() called with: position = [" + position + "]");

        // 选中的是当前页且正在播放时直接返回
        if (position == activity.currentIndex.get() && activity.videoView.isPlaying()) return;

        // 投递到 ViewPager2 的消息队列中再播放所选页
        activity.mViewPager.post(new PkgPlayPageRunnable(position, 1, this));
    }
}
