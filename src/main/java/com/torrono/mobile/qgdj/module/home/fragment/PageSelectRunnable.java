/*
 * Carries a selected page position from the page-change callback. When run on the pager's queue,
 * it calls the fragment's batchDecryptPlayUrl with that position.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

public final class PageSelectRunnable implements java.lang.Runnable {
    public final PageChangeCallback host;
    public final int position;

    public PageSelectRunnable(PageChangeCallback pageChangeCallback, int position) {
        this.host = pageChangeCallback;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.host.fragment.batchDecryptPlayUrl(this.position);
    }
}
