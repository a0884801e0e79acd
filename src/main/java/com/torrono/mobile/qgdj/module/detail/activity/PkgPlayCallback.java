/*
 * Handles like, collect and episode-selection results for the play screen. onResult updates the
 * activity's contentInfo counts and flags according to kind, then calls updateLikeAndCollect to
 * refresh the buttons. Collect changes are also posted as a PkgEvent. onIndexChanged takes a
 * one-based episode number and either moves the pager to it or, for the locked current episode,
 * starts payment.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.view.animation.Animation;

import com.torrono.mobile.qgdj.event.PkgEvent;
import com.torrono.mobile.qgdj.net.response.ContentBean;
import com.torrono.mobile.qgdj.net.response.ContentInfoResponse;
import com.torrono.mobile.qgdj.net.response.LikeResponse;
import com.torrono.mobile.qgdj.util.ResultCallback;
import com.torrono.mobile.qgdj.widget.controller.VideoControllerView;

import java.util.ArrayList;

import callback.DataCallback;
import player.PlayListener;
import org.greenrobot.eventbus.EventBus;

public final class PkgPlayCallback implements ResultCallback, DataCallback, VideoControllerView.OnVisibilityChangeListener, PlayListener {
    // 0: unCollect
    // 2: like
    // 3: collect
    // other: unLike
    public final int kind;

    public final PkgPlayActivity activity;

    public PkgPlayCallback(PkgPlayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(Object suc) {
        // The collect branches adjust the count locally by one rather than reading it from the
        // response; the like branches take the server's total from the LikeResponse.
        PkgPlayActivity ref = this.activity;
        switch (kind) {
            case 0: // unCollect
                if (ref.contentInfo == null) return;
                if (ref.mTvCollect == null) return;
                ContentInfoResponse info = ref.contentInfo;
                info.setCollectedCount(info.getCollectedCount() - 1);
                ref.contentInfo.setCollected(false);
                ref.updateLikeAndCollect();
                PkgEvent pkgEvent = new PkgEvent();
                pkgEvent.setCode(ref.pkgCode);
                // The event carries the flag just stored, false here and true in the collect
                // branch.
                pkgEvent.setCollect(ref.contentInfo.isCollected());
                EventBus.getDefault().post(pkgEvent);
                return;
            case 3: // collect
                if (ref.contentInfo == null) return;
                if (ref.mTvCollect == null) return;
                info = ref.contentInfo;
                info.setCollectedCount(info.getCollectedCount() + 1);
                ref.contentInfo.setCollected(true);
                ref.updateLikeAndCollect();
                pkgEvent = new PkgEvent();
                pkgEvent.setCode(ref.pkgCode);
                pkgEvent.setCollect(ref.contentInfo.isCollected());
                EventBus.getDefault().post(pkgEvent);
                return;
            case 2: // like
                LikeResponse likeResponse = (LikeResponse) suc;
                if (likeResponse == null) return;
                if (ref.contentInfo == null) return;
                if (ref.mTvLike == null) return;
                ref.contentInfo.setLikeCount(likeResponse.getTotal());
                ref.contentInfo.setLiked(true);
                ref.updateLikeAndCollect();
                return;
            default: // unLike
                LikeResponse unlikeResponse = (LikeResponse) suc;
                ref.contentInfo.setLikeCount(unlikeResponse.getTotal());
                ref.contentInfo.setLiked(false);
                ref.updateLikeAndCollect();
        }
    }

    @Override
    public int getCurrentEpisode() {
        // currentIndex is zero-based, so index 4 reports episode 5.
        return activity.currentIndex.get() + 1;
    }

    @Override
    public void onIndexChanged(int i) {
        PkgPlayActivity trampoline = this.activity;
        // allowClick gates the whole selection, so rejected calls change nothing.
        if (!trampoline.allowClick()) return;
        // Converts to zero-based: episode 3 becomes index 2.
        i -= 1;
        ArrayList<ContentBean> contents = trampoline.contents;
        if (i >= contents.size()) return;

        ContentBean bean = contents.get(i);
        if (trampoline.isDialogShowing(trampoline.subSetDialog))
            trampoline.subSetDialog.dismissAllowingStateLoss();

        // Picking another episode, or the current one when it is unlocked, posts a PlayPageTask in
        // mode 1, which sets the pager to index i without animation.
        if (i != trampoline.currentIndex.get() || !bean.isLocked()) {
            activity.isNewIntent = true;
            activity.mViewPager.post(new PlayPageTask(activity, i, 1));
            return;
        }

        // Only the current locked episode reaches here, and goToPay gets the one-based number
        // again: with currentIndex 2 and episode 3 chosen, this calls goToPay(3).
        trampoline.goToPay(i + 1);
    }

    @Override
    public void onVisibilityChanged(boolean visible, Animation animation) {
        activity.setInfoVisible(visible);
    }
}
