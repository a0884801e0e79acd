/*
 * Packs a loading-indicator call (flag plus message) into a Runnable so it can run later, for
 * example on a posted queue. Kind 0 calls runShowLoading on a BaseActivity target, and any other
 * kind calls doShowLoading on a BaseFragment target.
 */
package com.torrono.mobile.qgdj.ui.base;

/**
 * <p>for BaseActivity.runShowLoading
 * <p>for BaseFragment.doShowLoading
 *
 * @see BaseActivity#runShowLoading
 * @see BaseFragment#doShowLoading
 */
public final class DeferredAction implements Runnable {

    /**
     * 0 routes to BaseActivity.runShowLoading; any other value routes to
     * BaseFragment.doShowLoading.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final String message;

    public DeferredAction(Object target, String message, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public final void run() {
        // The target is cast at run time, so a target that doesn't match its kind throws
        // ClassCastException only when the action runs.
        switch (kind) {
            case 0:
                ((BaseActivity)target).runShowLoading(flag, message);
                break;
            default:
                ((BaseFragment)target).doShowLoading(flag, message);
        }
    }

}
