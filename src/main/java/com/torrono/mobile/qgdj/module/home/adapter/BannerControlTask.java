/*
 * Runnable that carries a Banner and an action code; running it applies one carousel command to
 * that banner. PlayStateListener posts it onto the banner with codes 0, 2 and 3.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import com.youth.banner.Banner;

public final class BannerControlTask implements Runnable {

    public final Banner banner;
    public final int action;

    public BannerControlTask(Banner banner, int action) {
        this.action = action;
        this.banner = banner;
    }

    @Override
    public void run() {
        // 0 stops, 1 and 2 start the carousel. Any other value turns the page at once and starts it.
        switch (this.action) {
            case 0:
                this.banner.stop();
                return;
            case 1:
                this.banner.start();
                return;
            case 2:
                this.banner.start();
                return;
            default:
                // The page advances by one from the current index before start is called.
                this.banner.setCurrentItem(this.banner.getCurrentItem() + 1);
                this.banner.start();
        }
    }
}
