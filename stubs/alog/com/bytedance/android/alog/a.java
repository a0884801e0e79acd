// Stand-in for ALog's native-library loader interface (com.bytedance.android.alog, not served by any registry).
package com.bytedance.android.alog;

public interface a {
    void a(String libName);
}
