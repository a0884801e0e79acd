package com.torrono.mobile.qgdj.module.home.fragment;

import com.torrono.mobile.qgdj.event.PkgEvent;
import com.torrono.mobile.qgdj.net.response.RecommendBean;
import com.torrono.mobile.qgdj.util.ResultCallback;
import org.greenrobot.eventbus.EventBus;

/**
 * Result callback for collect (mode 0) and uncollect (any other mode) on the current recommend
 * item.
 */
public final class RecommendCollectCallback implements ResultCallback {
    public final int mode;
    public final RecommendFragment fragment;
    public final RecommendBean bean;

    public RecommendCollectCallback(RecommendFragment recommendFragment, RecommendBean recommendBean, int mode) {
        this.mode = mode;
        this.fragment = recommendFragment;
        this.bean = recommendBean;
    }

    @Override // com.torrono.mobile.qgdj.util.ResultCallback
    public final void onResult(Object result) {
        switch (this.mode) {
            case 0:
                RecommendFragment recommendFragment = this.fragment;
                RecommendBean recommendBean = this.bean;
                String str = (String) result;
                // Unlike the like callback, the count is adjusted locally by one, because the
                // result carries no total. The count, flag and event are all skipped when there is
                // no content or collect view.
                if (recommendFragment.contentInfo != null && recommendFragment.mTvCollect != null) {
                    recommendFragment.contentInfo.setCollectedCount(recommendFragment.contentInfo.getCollectedCount() + 1);
                    recommendFragment.contentInfo.setCollected(true);
                    recommendFragment.updateLikeCollect();
                    // This announces the change for the bean's code. The fragment has already
                    // updated its own views, so needRefresh is false.
                    PkgEvent pkgEvent = new PkgEvent();
                    pkgEvent.setCode(recommendBean.getCode());
                    pkgEvent.setCollect(true);
                    pkgEvent.setNeedRefresh(false);
                    EventBus.getDefault().post(pkgEvent);
                    return;
                }
                return;
            default:
                RecommendFragment recommendFragment2 = this.fragment;
                RecommendBean recommendBean2 = this.bean;
                String str2 = (String) result;
                if (recommendFragment2.contentInfo != null && recommendFragment2.mTvCollect != null) {
                    // This can go below zero if the local count was already 0.
                    recommendFragment2.contentInfo.setCollectedCount(recommendFragment2.contentInfo.getCollectedCount() - 1);
                    recommendFragment2.contentInfo.setCollected(false);
                    recommendFragment2.updateLikeCollect();
                    PkgEvent pkgEvent2 = new PkgEvent();
                    pkgEvent2.setCode(recommendBean2.getCode());
                    pkgEvent2.setCollect(false);
                    pkgEvent2.setNeedRefresh(false);
                    EventBus.getDefault().post(pkgEvent2);
                    return;
                }
                return;
        }
    }
}
