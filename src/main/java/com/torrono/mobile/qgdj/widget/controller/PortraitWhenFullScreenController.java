/*
 * A gesture controller with no layout and no network warning, which keeps its padding in line with
 * the display cutout. On every player state change, adjustView reads the activity's requested
 * orientation and pads the controller away from the cutout. A confirmed single tap toggles
 * playback first and then hands the tap to the gesture base class.
 */
package com.torrono.mobile.qgdj.widget.controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;

import xyz.doikki.videoplayer.controller.GestureVideoController;

public class PortraitWhenFullScreenController extends GestureVideoController {
    public PortraitWhenFullScreenController(Context context) {
        this(context, null);
    }

    public PortraitWhenFullScreenController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitWhenFullScreenController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }

    /**
     * 根据刘海高度调整ControllerView的padding
     * 调整Padding后让其可以利用刘海部分
     */
    private void adjustView() {
        // With no activity there is no requested orientation to read, so the padding is left as it
        // is.
        if (mActivity == null) {
            return;
        }
        if (hasCutout()) {
            int rotation = mActivity.getRequestedOrientation();
            int cutoutHeight = getCutoutHeight();
            // In portrait the cutout height is padded at the top, and in landscape it is padded on
            // the left. Any other requested orientation, such as reverse landscape or unspecified,
            // keeps the current padding.
            if (rotation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setPadding(0, cutoutHeight, 0, 0);
            } else if (rotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setPadding(cutoutHeight, 0, 0, 0);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // This runs after the base handling on every player state change, so the padding follows
        // an orientation change made as part of that state.
        adjustView();
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The toggle happens before the base class sees the tap, and the base class result is
        // returned unchanged.
        mControlWrapper.togglePlay();
        return super.onSingleTapConfirmed(e);
    }


}
