/*
 * No-argument click listener that ColorClickableSpan invokes when its text is tapped.
 */
package com.torrono.mobile.qgdj.util;

public interface ClickCallback {
    void onClick();
}
