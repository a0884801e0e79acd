/*
 * Gathers four callbacks of the teen play and content screens in one object that holds a
 * BaseActivity. The episode and visibility callbacks cast it to TeenModePlayActivity and the
 * refresh callback casts it to TeenContentActivity. Each callback must therefore be registered
 * only with an activity of the type it casts to, or a ClassCastException follows.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;
import android.view.animation.Animation;

import com.torrono.mobile.qgdj.net.response.ContentBean;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.widget.controller.VideoControllerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import callback.DataCallback;
import player.PlayListener;

public final class TeenModePlayListener implements DataCallback, VideoControllerView.OnVisibilityChangeListener, PlayListener, OnRefreshListener {
    public final BaseActivity activity;

    public TeenModePlayListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentEpisode() {
        return ((TeenModePlayActivity) this.activity).currentIndex.get() + 1;
    }

    @Override
    public void onIndexChanged(int page) {
        TeenModePlayActivity playActivity = (TeenModePlayActivity) this.activity;
        // Page picks are ignored while allowClick returns false.
        if (playActivity.allowClick()) {
            // pages are numbered from 1, list positions from 0
            int index = page - 1;
            ArrayList contentList = playActivity.contentList;
            // A page past the end of contentList is ignored.
            if (index < contentList.size()) {
                ContentBean bean = (ContentBean) contentList.get(index);
                if (playActivity.isDialogShowing(playActivity.subSetDialog)) {
                    playActivity.subSetDialog.dismissAllowingStateLoss();
                }
                // Only picking the current episode while it is locked opens the unlock dialog:
                // page 3 with currentIndex 2 and a locked bean shows the dialog for episode 3, and
                // in every other case the pager moves to item 2.
                if (index == playActivity.currentIndex.get() && bean.isLocked()) {
                    playActivity.showSeriesUnLockDialog(page);
                } else {
                    playActivity.selectedFromList = true;
                    // Mode 1 jumps to the item without animation; posting it makes the switch run
                    // after this callback returns.
                    playActivity.mViewPager.post(new TeenModePlayPageRunnable(playActivity, index, 1));
                }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((TeenContentActivity) this.activity).requestPageDetails();
    }

    @Override
    public void onVisibilityChanged(boolean isShowing, Animation animation) {
        TeenModePlayActivity playActivity = (TeenModePlayActivity) this.activity;
        // The title bar and record number show and hide together with the video controller.
        playActivity.mConsTitle.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        playActivity.mTVRecordNumber.setVisibility(isShowing ? View.VISIBLE : View.GONE);
    }
}
