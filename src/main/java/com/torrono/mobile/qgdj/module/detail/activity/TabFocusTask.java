/*
 * Selects one of the six episode-range tabs on the detail screen by handing it to
 * selectEpisodeTab, and runs as a posted task.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

public final class TabFocusTask implements Runnable {
    public final int index;
    public final PkgDetailActivity activity;

    public TabFocusTask(PkgDetailActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Index 1 to 4 pick the tabs from 1-30 through 91-120, 0 picks 151-180, and 5 or any other
        // value picks 121-150.
        switch (index) {
            case 0:
                this.activity.selectEpisodeTab(this.activity.mTvList_151_180);
                break;
            case 1:
                this.activity.selectEpisodeTab(this.activity.mTvList_1_30);
                break;
            case 2:
                this.activity.selectEpisodeTab(this.activity.mTvList_31_60);
                break;
            case 3:
                this.activity.selectEpisodeTab(this.activity.mTvList_61_90);
                break;
            case 4:
                this.activity.selectEpisodeTab(this.activity.mTvList_91_120);
                break;
            default:
                this.activity.selectEpisodeTab(this.activity.mTvList_121_150);
                break;
        }
    }
}
