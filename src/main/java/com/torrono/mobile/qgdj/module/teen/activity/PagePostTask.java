/*
 * Runnable posted on the teen play activity's pager; its kind picks between calling preparePlay
 * for a page and moving the pager to the item before it.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

public final class PagePostTask implements Runnable {
    public final int kind;

    public final Object target;

    public final int position;

    public PagePostTask(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        // kind 0 targets TeenUnlockRefreshCallback, any other kind a PageChangeListener
        switch (this.kind) {
            default:
                // A target whose class does not match the kind makes this cast throw a
                // ClassCastException.
                PageChangeListener listener = (PageChangeListener) this.target;
                listener.activity.preparePlay(this.position);
                break;
            case 0:
                TeenUnlockRefreshCallback callback = (TeenUnlockRefreshCallback) this.target;
                // Selects the item before position: a task built with position 3 moves the pager
                // to item 2.
                callback.activity.mViewPager.setCurrentItem(this.position - 1);
        }
    }
}
