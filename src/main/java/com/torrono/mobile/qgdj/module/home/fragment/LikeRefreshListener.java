/*
 * One object serves three fragment hooks. It applies like or unlike results to the fragment's
 * content info, copies controller visibility onto the title, and restarts the recommend list on
 * pull-to-refresh. For results, both branches take the like count from the server's total rather
 * than adjusting it locally, then ask the fragment to redraw the like and collect views.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.animation.Animation;

import com.torrono.mobile.qgdj.net.response.LikeResponse;
import com.torrono.mobile.qgdj.util.ResultCallback;
import com.torrono.mobile.qgdj.widget.controller.VideoControllerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class LikeRefreshListener implements ResultCallback, VideoControllerView.OnVisibilityChangeListener, OnRefreshListener {
    /**
     * 0 means a like result; any other value is handled as an unlike result.
     */
    public final int mode;
    public final RecommendFragment fragment;

    public LikeRefreshListener(RecommendFragment recommendFragment, int mode) {
        this.mode = mode;
        this.fragment = recommendFragment;
    }

    @Override // com.torrono.mobile.qgdj.util.ResultCallback
    public void onResult(Object result) {
        switch (this.mode) {
            case 0:
                final LikeResponse likeResponse = (LikeResponse) result;
                // A null response, a missing content info or a null like view ends the callback
                // with no change, so a result that arrives after the views are gone is dropped.
                if (likeResponse != null && fragment.contentInfo != null && fragment.mTvLike != null) {
                    fragment.contentInfo.setLikeCount(likeResponse.getTotal());
                    fragment.contentInfo.setLiked(true);
                    fragment.updateLikeCollect();
                    return;
                }
                return;
            default:
                final LikeResponse unlikeResponse = (LikeResponse) result;
                if (unlikeResponse != null && fragment.contentInfo != null && fragment.mTvLike != null) {
                    fragment.contentInfo.setLikeCount(unlikeResponse.getTotal());
                    fragment.contentInfo.setLiked(false);
                    fragment.updateLikeCollect();
                    return;
                }
                return;
        }
    }

    @Override // com.torrono.mobile.qgdj.widget.controller.VideoControllerView.OnVisibilityChangeListener
    public final void onVisibilityChanged(boolean visible, Animation animation) {
        this.fragment.setTitleVisible(visible);
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Setting the page counter to 0 before loading makes the next load start again from the
        // first page.
        fragment.pageNum = 0;
        fragment.loadRecommendList();
    }
}
