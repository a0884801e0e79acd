package com.torrono.mobile.qgdj.module.detail.activity;

/**
 * mode 0 smooth-scrolls to position-1, so it takes a one-based number, and mode 1 jumps to
 * position without animation. Any other mode calls startPlay(position, false).
 */
public final class PlayPageTask implements Runnable {
    public final int mode;
    public final PkgPlayActivity activity;
    public final int position;

    public PlayPageTask(PkgPlayActivity self, int i, int i2) {
        mode = i2;
        activity = self;
        position = i;
    }

    @Override
    public void run() {
        int position = this.position;
        PkgPlayActivity activity = this.activity;
        switch (mode) {
            case 0:
                // For example, position 3 selects page 2.
                activity.mViewPager.setCurrentItem(position - 1);
                return;
            case 1:
                activity.mViewPager.setCurrentItem(position, false);
                return;
            default:
                activity.startPlay(position, false);
        }
    }
}
