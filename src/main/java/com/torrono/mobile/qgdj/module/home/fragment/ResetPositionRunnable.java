/*
 * Runnable that calls the fragment's batchDecryptPlayUrl with position 0 when run, instead of a
 * position taken from a page selection.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

public final class ResetPositionRunnable implements Runnable {

    public final RecommendFragment fragment;

    public ResetPositionRunnable(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.batchDecryptPlayUrl(0);
    }
}
