/*
 * Static entry point for debug, warn and error logging. A call below minLevel is dropped. When
 * ImageLoader reports that it is initialized and a handler exists, the record is queued to the
 * handler thread through postLog. Otherwise it is written at once, through the alog instance or
 * the static alog writer. clearOldLogs removes leftover cache and hot files and is run by
 * CacheCleanTask.
 */
package logging;

import android.os.HandlerThread;
import android.os.Message;

import com.bytedance.android.alog.Alog;

import util.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public abstract class Logger {
    public static BannerPlayerHolder config = null;
    public static long myTid = -1;
    public static boolean ready = false;
    public static HandlerThread handlerThread = null;
    public static LogHandler handler = null;
    public static final Object lock = new Object();
    public static volatile ArrayList pendingLogs = new ArrayList();
    public static Alog alog = null;
    /**
     * Lowest level isLoggable accepts; with the default 3, debug (3), warn (5) and error (6) all
     * pass.
     */
    public static int minLevel = 3;

    static {
        new ArrayList();
    }

    /**
     * Deletes files in logCacheDir whose names start with ".logCache_", then ".hot" and ".hoting"
     * files in hotDir other than ".alog.hot". A missing directory or a null listing is skipped,
     * and delete results are ignored.
     */
    public static void clearOldLogs(String logCacheDir, String hotDir) {
        File cacheDir = new File(logCacheDir);
        if (cacheDir.exists()) {
            File[] listFiles = cacheDir.listFiles(new CacheFileFilter(0));
            if (listFiles != null) {
                for (File cacheFile : listFiles) {
                    cacheFile.delete();
                }
            }
        }
        File hotDirFile = new File(hotDir);
        if (hotDirFile.exists()) {
            File[] hotFiles = hotDirFile.listFiles(new CacheFileFilter(1));
            if (hotFiles != null) {
                for (File hotFile : hotFiles) {
                    hotFile.delete();
                }
            }
        }
    }

    public static void debug(String tag, String msg) {
        if (isLoggable(3)) {
            boolean initialized = ImageLoader.isInitialized();
            // Writes directly when not initialized or when there is no handler. The alog instance
            // is used only when it is set and initialization is done; otherwise the static writer
            // is used.
            if (!initialized || handler == null) {
                if (alog == null || !initialized) {
                    com.bytedance.android.alog.b.b(tag, msg);
                } else {
                    alog.b(tag, msg);
                }
            } else {
                postLog(tag, 3, msg, null);
            }
        }
    }

    public static void error(String tag, String msg, Throwable th) {
        if (isLoggable(6)) {
            boolean initialized = ImageLoader.isInitialized();
            if (!initialized || handler == null) {
                // On the direct path the stack trace is appended here; on the queued path
                // LogHandler appends it.
                String text = new StringBuilder().append(msg).append("\n").append(ImageLoader.getStackTraceString(th)).toString();
                if (alog == null || !initialized) {
                    com.bytedance.android.alog.b.e(tag, text);
                } else {
                    alog.e(tag, text);
                }
            } else {
                postLog(tag, 6, msg, th);
            }
        }
    }

    public static boolean isLoggable(int i) {
        return i >= minLevel;
    }

    /**
     * The caller must ensure handler is non-null; debug, warn and error call this only after
     * checking it.
     */
    public static void postLog(String tag, int i, String msg, Throwable th) {
        LogMessage logMessage;
        Message message;
        // The thread id of the first post is kept in myTid; each record carries the id of the
        // thread that posts it.
        if (myTid == -1) {
            myTid = android.os.Process.myTid();
        }
        Object obj = LogMessage.poolLock;
        // Reuse a pooled message when one is available
        synchronized (obj) {
            // Pops the head of the free list that LogHandler pushes to, or allocates a new record
            // when the list is empty.
            logMessage = LogMessage.pool;
            if (logMessage != null) {
                LogMessage.pool = logMessage.next;
                logMessage.next = null;
                LogMessage.poolSize--;
            } else {
                logMessage = new LogMessage();
            }
        }
        logMessage.level = i;
        logMessage.tag = tag;
        logMessage.message = msg;
        logMessage.throwable = th;
        // Type and payload are cleared so that LogHandler takes its plain-text path: the message,
        // plus the stack trace when th is non-null.
        logMessage.type = null;
        logMessage.payload = null;
        logMessage.threadId = android.os.Process.myTid();
        logMessage.timestamp = System.currentTimeMillis();
        message = Message.obtain();
        // LogHandler treats what 1 as a log record.
        message.what = 1;
        message.obj = logMessage;
        handler.sendMessage(message);
    }

    public static void warn(String tag, String msg, Throwable th) {
        if (isLoggable(5)) {
            boolean initialized = ImageLoader.isInitialized();
            if (!initialized || handler == null) {
                String text = new StringBuilder().append(msg).append("\n").append(ImageLoader.getStackTraceString(th)).toString();
                if (alog == null || !initialized) {
                    com.bytedance.android.alog.b.d(tag, text);
                } else {
                    alog.d(tag, text);
                }
            } else {
                postLog(tag, 5, msg, th);
            }
        }
    }
}
