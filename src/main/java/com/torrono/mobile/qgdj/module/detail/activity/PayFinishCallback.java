/*
 * Receives a payment result for the play screen and saves it in pendingUnlockPosition; only a
 * result of 0 goes on to refresh the unlocked-episode list, handing it a PkgPlayPageTask for the
 * stored index.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import com.torrono.mobile.qgdj.pay.PayCallback;

public final class PayFinishCallback implements PayCallback {
    public final PkgPlayActivity activity;
    public final int index;

    public PayFinishCallback(PkgPlayActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override
    public void onFinish(int result) {
        PkgPlayActivity activity = this.activity;
        activity.pendingUnlockPosition = result;
        if (result != 0) return;
        activity.requestUnlockedList(new PkgPlayPageTask(activity, this.index));
    }
}
