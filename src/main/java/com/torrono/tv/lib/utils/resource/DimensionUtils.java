/*
 * Scales sizes designed for a 1280×720 layout to the current display. Each value is multiplied by
 * the ratio of the real pixel width or height to that reference.
 */
package com.torrono.tv.lib.utils.resource;

import com.torrono.tv.lib.utils.AppContext;

public class DimensionUtils {
    private final static float SCREEN_WIDTH = 1280.0F;
    private final static float SCREEN_HEIGHT = 720.0F;

    public static float getWidthRatio() {
        return (float) AppContext.getContext().getResources().getDisplayMetrics().widthPixels / SCREEN_WIDTH;
    }

    public static float getHeightRatio() {
        return (float) AppContext.getContext().getResources().getDisplayMetrics().heightPixels / SCREEN_HEIGHT;
    }

    /**
     * 获取适配宽度px
     *
     * @param value
     * @return
     */
    public static float getPxByWidth(float value) {
        // For example, on a 1920-pixel-wide screen the ratio is 1.5, so a value of 100 becomes 150
        // px; the height variant divides by 720 instead.
        float valuePx = AppContext.getContext().getResources().getDisplayMetrics().widthPixels / SCREEN_WIDTH * value;
        return valuePx;
    }

    /**
     * 获取适配高度px
     *
     * @param value
     * @return
     */
    public static float getPxByHeight(float value) {
        float valuePx = AppContext.getContext().getResources().getDisplayMetrics().heightPixels / SCREEN_HEIGHT * value;
        return valuePx;
    }
}
