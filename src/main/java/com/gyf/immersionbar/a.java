package com.gyf.immersionbar;

import android.view.WindowInsetsController;

/**
 * Callers must run on API 30 or later, where WindowInsetsController exists.
 */
public abstract class a {
    /**
     * Lets hidden system bars reappear temporarily when the user swipes from the screen edge.
     */
    public static void b(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

}
