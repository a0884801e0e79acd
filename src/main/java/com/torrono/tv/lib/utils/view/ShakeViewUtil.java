/*
 * Plays a short back-and-forth shake on one view at a time, held in static state shared by every
 * caller. startShakeAnim drops repeat calls for the same view, direction and swing while the shake
 * is still running; otherwise it ends the current shake and builds a new seven-keyframe
 * translation animator. endShakeAnim lets any caller stop the shake early.
 */
package com.torrono.tv.lib.utils.view;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * 抖动View工具类
 */
public class ShakeViewUtil {

    private ShakeViewUtil() { }

    /** 抖动动画 */
    private static ObjectAnimator sShakeAnimator;

    /** 抖动方向 */
    public enum ShakeDirection {
        TOP, BOTTOM, LEFT, RIGHT
    }

    /** 抖动View的弱引用，防止抖动动画无法释放造成内存泄漏 */
    private static WeakReference<View> sShakeViewWeakReference;

    /** 抖动偏移值，单位为px */
    private static float sSwing;

    /** 抖动方向 */
    private static ShakeDirection sDirection;

    private static final int DURATION = 500;

    /**
     * 结束抖动动画
     */
    public static void endShakeAnim() {
        if (sShakeAnimator != null && sShakeAnimator.isRunning()) {
            //结束抖动动画
            sShakeAnimator.end();
        }
    }

    /**
     * 开始抖动动画
     * @param shakeView 抖动的View，不能为空，否则不会开启抖动
     * @param swing 抖动的偏移值，单位为px，正数和负数效果相同，但不能等于0
     * @param direction 抖动方向，不能为空，否则不会开启抖动
     */
    public static void startShakeAnim(View shakeView, float swing, ShakeDirection direction) {
        if (shakeView == null || direction == null || swing == 0) {
            return;
        }
        // Folded to its absolute value so that swings of -5 and 5 count as the same request in the
        // repeat check below.
        swing = Math.abs(swing);
        if (sShakeAnimator != null && sShakeAnimator.isRunning()
                && sDirection.equals(direction)
                && BigDecimal.valueOf(sSwing).compareTo(BigDecimal.valueOf(swing)) == 0
                && sShakeViewWeakReference.get() == shakeView) {
            //如果抖动动画已在播放，且抖动参数没有变更，则不需要继续
            return;
        }

        endShakeAnim();

        sShakeViewWeakReference = new WeakReference<>(shakeView);
        sSwing = swing;
        sDirection = direction;

        if (direction == ShakeDirection.TOP) {
            // Keyframes go 0, -s, 0, s, 0, -s, 0, so the view swings three times and ends where it
            // started; for TOP and LEFT the first swing is negative, and for BOTTOM and RIGHT it
            // is positive.
            sShakeAnimator = ObjectAnimator.ofFloat(shakeView, "translationY",
                    0, -sSwing, 0, sSwing, 0, -sSwing, 0);
        } else if (direction == ShakeDirection.BOTTOM) {
            sShakeAnimator = ObjectAnimator.ofFloat(shakeView, "translationY",
                    0, sSwing, 0, -sSwing, 0, sSwing, 0);
        } else if (direction == ShakeDirection.LEFT) {
            sShakeAnimator = ObjectAnimator.ofFloat(shakeView, "translationX",
                    0, -sSwing, 0, sSwing, 0, -sSwing, 0);
        } else if (direction == ShakeDirection.RIGHT) {
            sShakeAnimator = ObjectAnimator.ofFloat(shakeView, "translationX",
                    0, sSwing, 0, -sSwing, 0, sSwing, 0);
        }

        // With a linear interpolator all six segments move at the same speed, about 83 ms each
        // over the 500 ms duration.
        sShakeAnimator.setInterpolator(new LinearInterpolator());
        sShakeAnimator.setDuration(DURATION);
        sShakeAnimator.start();



    }


}
