// Stand-in for ByteDance's Librarian native-library loader (not served by any registry). The ALog stand-in
// writes through android.util.Log and needs no native library, so there is nothing to load.
package com.bytedance.librarian;

import android.content.Context;

public class Librarian {

    public static void loadLibraryForModule(String module, Context context) {
    }
}
