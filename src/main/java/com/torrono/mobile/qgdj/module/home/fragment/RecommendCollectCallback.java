/*
 * Applies a collect or uncollect result to the fragment and broadcasts it. Mode 0 adds one to the
 * local collected count and marks the content collected; any other mode subtracts one and unmarks
 * it. After the like and collect views are redrawn, it posts a PkgEvent on the default EventBus.
 * The event carries the bean's code, the new collect flag and needRefresh set to false.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import com.torrono.mobile.qgdj.event.PkgEvent;
import com.torrono.mobile.qgdj.net.response.RecommendBean;
import com.torrono.mobile.qgdj.util.ResultCallback;
import org.greenrobot.eventbus.EventBus;

public final class RecommendCollectCallback implements ResultCallback {
    public final int mode;
    public final RecommendFragment fragment;
    /**
     * Supplies only the code for the broadcast event; the counts change on the fragment's
     * contentInfo, not on this bean.
     */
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
                if (fragment.contentInfo != null && fragment.mTvCollect != null) {
                    // The result object is not read here. The count moves by one locally, e.g. 12
                    // becomes 13, unlike the like callback, which takes the server total.
                    fragment.contentInfo.setCollectedCount(fragment.contentInfo.getCollectedCount() + 1);
                    fragment.contentInfo.setCollected(true);
                    fragment.updateLikeCollect();
                    PkgEvent pkgEvent = new PkgEvent();
                    pkgEvent.setCode(bean.getCode());
                    pkgEvent.setCollect(true);
                    pkgEvent.setNeedRefresh(false);
                    EventBus.getDefault().post(pkgEvent);
                    return;
                }
                return;
            default:
                if (fragment.contentInfo != null && fragment.mTvCollect != null) {
                    // Mirror of the collect branch: 13 becomes 12, and the event carries collect
                    // false.
                    fragment.contentInfo.setCollectedCount(fragment.contentInfo.getCollectedCount() - 1);
                    fragment.contentInfo.setCollected(false);
                    fragment.updateLikeCollect();
                    PkgEvent pkgEvent = new PkgEvent();
                    pkgEvent.setCode(bean.getCode());
                    pkgEvent.setCollect(false);
                    pkgEvent.setNeedRefresh(false);
                    EventBus.getDefault().post(pkgEvent);
                    return;
                }
                return;
        }
    }
}
