/*
 * Clickable text span that draws its range in a fixed colour and forwards taps to an optional
 * ClickCallback.
 */
package com.torrono.mobile.qgdj.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ColorClickableSpan extends ClickableSpan {
    public final ClickCallback callback;
    public final int color;

    public ColorClickableSpan(int color, ClickCallback callback) {
        this.color = color;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // A null callback makes taps a no-op.
        if (this.callback != null) {
            this.callback.onClick();
        }
    }

    /**
     * Replaces ClickableSpan's default link styling with the fixed colour, no underline and no
     * shadow.
     */
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(this.color);
        textPaint.setUnderlineText(false);
        textPaint.clearShadowLayer();
    }
}
