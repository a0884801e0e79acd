// Stand-in for ALog's state helper (obfuscated as util.ImageLoader; not served by any registry): the native
// ALog is never initialised here, so Logger writes straight through android.util.Log.
package util;

import android.util.Log;

public class ImageLoader {

    public static boolean isInitialized() {
        return false;
    }

    public static String getStackTraceString(Throwable th) {
        return Log.getStackTraceString(th);
    }
}
