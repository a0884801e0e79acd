/*
 * On each scroll callback, posts a ScrollState event through EventBus when HomeFragment's list is
 * near its end and is not being dragged.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.torrono.mobile.qgdj.event.ScrollState;
import com.torrono.tv.lib.utils.view.RecyclerViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 滚动到底的滚动事件监听.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final HomeFragment fragment;

    public LoadMoreScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int scrollState = recyclerView.getScrollState();

        // Tests fragment.mRvData rather than the recyclerView argument; 200dp is converted to
        // pixels for the screen density.
        if (RecyclerViewUtil.isSlideToBottom(fragment.mRvData, SizeUtils.dp2px(200))) {
            // 距底部200dp以内且不在拖动状态时触发
            if (scrollState != 1) {
                // Posting on the list defers the event to a later turn of the main loop; it can
                // fire on every scroll step while the list stays near the bottom.
                fragment.mRvData.post(() -> EventBus.getDefault().post(new ScrollState()));
            }
        }
    }
}
