package com.torrono.mobile.qgdj.module.detail.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.module.detail.dialog.ShowAdDialog;

/**
 * @desc 显示广告
 */

public final class ShowAdDismissListener implements DialogInterface.OnDismissListener {
    public final PkgPlayActivity activity;

    public ShowAdDismissListener(PkgPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * On dismiss it always closes the episode dialog. It offers the ad only when ad unlock is on,
     * the current content is locked and no payment has finished with 0.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        PkgPlayActivity activity = this.activity;
        if (activity.isDialogShowing(activity.subSetDialog))
            activity.subSetDialog.dismissAllowingStateLoss();
        if (!Config.AD_UNLOCK) return;

        if (!activity.getCurrentContent().isLocked() || activity.pendingUnlockPosition == 0) return;

        Log.d("PkgPlayActivityTag", "showAdDialog() called");
        // Playback is blocked from here on, even when the branch below closes the ad dialog
        // instead of showing it.
        activity.playable = false;
        // If an ad dialog is already showing, it is closed and dropped rather than shown twice.
        // The next dismissal then builds a fresh one.
        if (activity.isDialogShowing(activity.adDialog)) {
            activity.adDialog.dismissAllowingStateLoss();
            activity.adDialog = null;
            return;
        }

        // The dialog is created lazily and reused while it is not showing. It offers the first
        // unlock count (1 until the ad strategy has loaded) and reports back through
        // PkgPlayDialogCallback kind 0.
        if (activity.adDialog == null) {
            activity.adDialog = new ShowAdDialog();
            activity.adDialog.adListener = new PkgPlayDialogCallback(activity, 0);
        }
        activity.adDialog.episode = Math.max(Config.FIRST_UNLOCK, 1);

        activity.adDialog.showAllowingStateLoss(activity.getSupportFragmentManager(), "ShowAdDialog");
    }
}
