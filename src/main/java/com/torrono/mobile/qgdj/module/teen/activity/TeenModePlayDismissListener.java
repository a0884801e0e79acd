/*
 * When the dialog this listener is attached to is dismissed, subSetDialog is also closed if it is
 * showing; dismissAllowingStateLoss lets that happen even after the activity has saved its state.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.content.DialogInterface;

public final class TeenModePlayDismissListener implements DialogInterface.OnDismissListener {
    public final TeenModePlayActivity activity;

    public TeenModePlayDismissListener(TeenModePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.activity.isDialogShowing(this.activity.subSetDialog)) {
            this.activity.subSetDialog.dismissAllowingStateLoss();
        }

    }
}
