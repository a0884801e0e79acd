/*
 * Single-method callback reporting a yes/no outcome, as OrderTemplateListCallback does.
 */
package com.torrono.mobile.qgdj.util;

public interface BooleanCallback {
    void onResult(boolean success);
}
