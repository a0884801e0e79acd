// Stand-in for ALog's logger instance (com.bytedance.android.alog, not served by any registry): hands on
// to android.util.Log.
package com.bytedance.android.alog;

import android.util.Log;

public class Alog {

    public void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void d(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
