/*
 * Fades the detail logo as the page scrolls: alpha is 1 minus half of scrollY divided by the
 * title's top, so scrollY 200 with top 400 gives 0.75.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.view.View;

public final class ScrollAlphaListener implements View.OnScrollChangeListener {
    public final PkgDetailActivity activity;

    public ScrollAlphaListener(PkgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int lastScrollX, int lastScrollY) {
        PkgDetailActivity activity = this.activity;
        int top = activity.mTvTitle.getTop();
        if (top > 0) activity.mIvLogo.setAlpha(1f - (0.5f * scrollY) / top);
    }
}
