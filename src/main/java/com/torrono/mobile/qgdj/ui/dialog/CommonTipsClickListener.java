/*
 * Routes a click on one of the dialog's two buttons to the matching static handler on
 * CommonTipsDialog, passing the dialog and the clicked view along.
 */
package com.torrono.mobile.qgdj.ui.dialog;

import android.view.View;

/**
 * CommonTipsDialog's button listener: 0 is the negative button, 1 the positive one.
 */
public final class CommonTipsClickListener implements View.OnClickListener {

    private final CommonTipsDialog dialog;
    private final int which;

    public CommonTipsClickListener(CommonTipsDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // Only 0 selects the negative handler; any other value, such as 2, falls through to the
        // positive one.
        if (which == 0) {
            CommonTipsDialog.handleNegativeClick(dialog, view);
        } else {
            CommonTipsDialog.handlePositiveClick(dialog, view);
        }
    }
}
