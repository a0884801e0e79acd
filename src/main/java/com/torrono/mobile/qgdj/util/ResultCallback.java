/*
 * Untyped result callback; each caller must cast obj to the type its request returns.
 */
package com.torrono.mobile.qgdj.util;

public interface ResultCallback {
    void onResult(Object obj);
}
