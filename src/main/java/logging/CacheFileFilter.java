/*
 * Filename filter for Logger.clearOldLogs. Mode 0 matches names starting with ".logCache_". Any
 * other mode matches names ending in ".hoting" or ".hot" but not ".alog.hot", so "x.hot" matches
 * and "x.alog.hot" does not.
 */
package logging;

import java.io.File;
import java.io.FilenameFilter;

public final class CacheFileFilter implements FilenameFilter {
    public final int mode;

    public CacheFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (this.mode) {
            case 0:
                return str.startsWith(".logCache_");
            default:
                return str.endsWith(".hoting") || (str.endsWith(".hot") && !str.endsWith(".alog.hot"));
        }
    }
}
