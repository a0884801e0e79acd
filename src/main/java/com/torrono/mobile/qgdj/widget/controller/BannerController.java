/*
 * A bare video controller that supplies no layout of its own and turns off the mobile network
 * warning.
 */
package com.torrono.mobile.qgdj.widget.controller;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class BannerController extends BaseVideoController {

    public BannerController(Context context) {
        super(context);
    }

    public BannerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Returning 0 tells the base controller there is no layout to inflate.
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }


}
