/*
 * Loads the native alog library through Librarian with the logger's context, and through
 * System.loadLibrary if that throws.
 */
package logging;

import com.bytedance.librarian.Librarian;

public final class AlogLibraryLoader implements com.bytedance.android.alog.a {
    @Override
    public final void a(String str) {
        try {
            Librarian.loadLibraryForModule("alog", Logger.config.getContext());
        } catch (Throwable unused) {
            System.loadLibrary("alog");
        }
    }
}
