/*
 * Runnable that turns a tab index into one of SubSetDialog's range tab views and passes that view
 * to switchTab, with 0 for the 1–30 tab up to 5 for 151–180.
 */
package com.torrono.mobile.qgdj.module.detail.dialog;

public final class SubSetTabClickTask implements Runnable {
    public final int tabIndex;
    public final SubSetDialog dialog;

    public SubSetTabClickTask(SubSetDialog dialog, int tabIndex) {
        this.tabIndex = tabIndex;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The view is read from the dialog's field when run executes, not when the task is built,
        // so it is whatever the binding has stored at that moment.
        switch (this.tabIndex) {
            case 0: {
                SubSetDialog subSetDialog = this.dialog;
                subSetDialog.switchTab(subSetDialog.mTvList_1_30);
                return;
            }
            case 1: {
                SubSetDialog subSetDialog = this.dialog;
                subSetDialog.switchTab(subSetDialog.mTvList_31_60);
                return;
            }
            case 2: {
                SubSetDialog subSetDialog = this.dialog;
                subSetDialog.switchTab(subSetDialog.mTvList_61_90);
                return;
            }
            case 3: {
                SubSetDialog subSetDialog = this.dialog;
                subSetDialog.switchTab(subSetDialog.mTvList_91_120);
                return;
            }
            case 4: {
                SubSetDialog subSetDialog = this.dialog;
                subSetDialog.switchTab(subSetDialog.mTvList_121_150);
                return;
            }
            // Index 5 lands here, and so does any value outside 0–4, such as -1 or 6, which all
            // select the 151–180 tab.
            default: {
                SubSetDialog subSetDialog = this.dialog;
                subSetDialog.switchTab(subSetDialog.mTvList_151_180);
                return;
            }
        }
    }
}
