/*
 * Timer task that, when run, passes both directories to Logger.clearOldLogs, which deletes stale
 * cache files and leftover hot files.
 */
package logging;

import java.util.TimerTask;

public final class CacheCleanTask extends TimerTask {
    public final String logCacheDir;
    public final String hotDir;

    public CacheCleanTask(String logCacheDir, String hotDir) {
        this.logCacheDir = logCacheDir;
        this.hotDir = hotDir;
    }

    @Override
    public final void run() {
        Logger.clearOldLogs(this.logCacheDir, this.hotDir);
    }
}
