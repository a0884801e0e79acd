/*
 * Writes long strings to logcat in 500-character pieces, but only when BaseConfig reports a test
 * environment.
 */
package com.torrono.mobile.qgdj.util;

import android.text.TextUtils;
import android.util.Log;

import com.torrono.mobile.qgdj.common.BaseConfig;

public abstract class LongLogUtil {
    public static final boolean debug = BaseConfig.isTestEnvironment();
    public static final boolean enabled = true;

    /**
     * Piece i is logged under tag + i, so 1200 characters log as tag0 (0-500), tag1 (500-1000) and
     * tag2 (1000-1200). At most 200 pieces, or 100,000 characters, are written, and text past that
     * is not logged. Null or empty input logs nothing.
     */
    public static void logLong(String tag, String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        if (debug && enabled) {
            int len = log.length();
            int start = 0;
            int end = 500;
            int i = 0;
            while (i < 200) {
                if (len <= end) {
                    Log.d(tag + i, log.substring(start, len));
                    return;
                }
                Log.d(tag + i, log.substring(start, end));
                i++;
                start = end;
                end += 500;
            }
        }
    }
}
