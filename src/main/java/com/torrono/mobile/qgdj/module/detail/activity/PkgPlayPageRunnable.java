/*
 * Defers a page selection to a later turn of the message queue it is posted to: kind 0 passes the
 * position to PkgPlayPageTask.selectPage, and any other kind treats target as a
 * PkgPlayPageListener and plays that position in its activity.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

// 延后执行的选页任务，kind 区分调用方
public final class PkgPlayPageRunnable implements Runnable {

    public final Object target;
    public final int position;
    public final int kind;

    public PkgPlayPageRunnable(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        // target must match kind, otherwise the cast throws ClassCastException.
        switch (kind) {
            case 0:
                PkgPlayPageTask.selectPage((PkgPlayPageTask) target, this.position);
                break;
            default:
                ((PkgPlayPageListener) target).activity.playContent(this.position);
        }
    }
}
