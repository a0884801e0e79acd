/*
 * Defers one of three actions on TeenModePlayActivity, chosen by mode: 0 moves the pager to the
 * item before position, 1 jumps to position without animation, and any other mode starts playback
 * at position.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

public final class TeenModePlayPageRunnable implements Runnable {
    public final int mode;
    public final TeenModePlayActivity activity;
    public final int position;

    public TeenModePlayPageRunnable(TeenModePlayActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        TeenModePlayActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // In mode 0, a position of 5 selects item 4.
                activity.mViewPager.setCurrentItem(position - 1);
                break;
            case 1:
                activity.mViewPager.setCurrentItem(position, false);
                break;
            default:
                activity.startPlay(position);
        }

    }
}
