package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.animation.Animation;

import com.torrono.mobile.qgdj.net.response.LikeResponse;
import com.torrono.mobile.qgdj.util.ResultCallback;
import com.torrono.mobile.qgdj.widget.controller.VideoControllerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * One class serves three roles: like-result callback, controller visibility listener and
 * pull-to-refresh listener. Only onResult looks at mode.
 */
public final class LikeRefreshListener implements ResultCallback, VideoControllerView.OnVisibilityChangeListener, OnRefreshListener {
    public final int mode;
    public final RecommendFragment fragment;

    public LikeRefreshListener(RecommendFragment recommendFragment, int mode) {
        this.mode = mode;
        this.fragment = recommendFragment;
    }

    @Override // com.torrono.mobile.qgdj.util.ResultCallback
    public void onResult(Object result) {
        // Mode 0 handles a successful like, and any other mode handles an unlike. Both take the
        // count from the response total instead of adjusting it locally.
        switch (this.mode) {
            case 0:
                RecommendFragment recommendFragment = this.fragment;
                final LikeResponse likeResponse = (LikeResponse) result;
                // Nothing is updated when there is no response, no current content or no like
                // view.
                if (likeResponse != null && recommendFragment.contentInfo != null && recommendFragment.mTvLike != null) {
                    recommendFragment.contentInfo.setLikeCount(likeResponse.getTotal());
                    recommendFragment.contentInfo.setLiked(true);
                    recommendFragment.updateLikeCollect();
                    return;
                }
                return;
            default:
                RecommendFragment recommendFragment2 = this.fragment;
                final LikeResponse likeResponse2 = (LikeResponse) result;
                if (likeResponse2 != null && recommendFragment2.contentInfo != null && recommendFragment2.mTvLike != null) {
                    recommendFragment2.contentInfo.setLikeCount(likeResponse2.getTotal());
                    recommendFragment2.contentInfo.setLiked(false);
                    recommendFragment2.updateLikeCollect();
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
        RecommendFragment recommendFragment = this.fragment;
        // Reset before loading so that loadRecommendList sees page 0 and refetches from the start.
        recommendFragment.pageNum = 0;
        recommendFragment.loadRecommendList();
    }
}
