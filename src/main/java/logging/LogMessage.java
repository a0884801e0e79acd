/*
 * Mutable log record passed from Logger.postLog to LogHandler. Instances are recycled through a
 * static singly linked free list (pool and poolSize, guarded by poolLock), and next links the
 * pooled instances.
 */
package logging;

import formatting.LogType;

public final class LogMessage {
    public static final Object poolLock = new Object();
    public static LogMessage pool;
    public static int poolSize;
    public int level;
    public LogMessage next;
    public Object payload;
    public String tag;
    public long threadId;
    public String message = null;
    public Throwable throwable = null;
    public LogType type = null;
    public long timestamp = 0;

    public LogMessage() {
    }
}
