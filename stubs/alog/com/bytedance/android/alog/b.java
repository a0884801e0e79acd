// Stand-in for ALog's static writer (com.bytedance.android.alog, not served by any registry): hands each
// record on to android.util.Log. ALog levels are android.util.Log priorities less 2.
package com.bytedance.android.alog;

import android.util.Log;

public class b {

    /** Flush: nothing is buffered here. */
    public static void a() {
    }

    public static void a(int priority, String tag, String msg, long threadId, long timestamp) {
        Log.println(priority + 2, tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
