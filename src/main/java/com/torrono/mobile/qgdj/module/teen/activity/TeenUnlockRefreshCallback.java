/*
 * Reapplies server unlock state after a refresh: each episode is locked unless its position is in
 * the returned list. It then dismisses the unlock dialog and either prepares the current episode
 * again or moves the pager to the unlocked one, using the one-based position.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.ContentBean;

import java.util.List;

class TeenUnlockRefreshCallback extends ApiCallback<ApiResponse<List<String>>, List<String>> {
    final TeenModePlayActivity activity;
    final int position;

    public TeenUnlockRefreshCallback(TeenModePlayActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onApiSuccess(List<String> result) {
        // Does nothing before any episodes are loaded.
        if (activity.contentList == null || activity.contentList.size() <= 0) {
            return;
        }
        for (int i = 0, size = activity.contentList.size(); i < size; i++) {
            ContentBean contentBean = activity.contentList.get(i);
            // 解锁排序在这个列表中才是解锁的，否则是锁住的
            boolean locked = !result.contains(contentBean.getPosition());
            contentBean.setLocked(locked);
        }
        if (activity.isDialogShowing(activity.unlockDialog)) {
            activity.unlockDialog.dismissAllowingStateLoss();
        }
        // 当前正在播放的是解锁的剧集
        if (activity.currentIndex.get() == position - 1) {
            activity.preparePlay(position - 1);
        } else {
            // Position 5 selects pager index 4. The change is posted rather than applied inside
            // the callback.
            activity.mViewPager.post(() -> activity.mViewPager.setCurrentItem(position - 1));
        }
    }
}
