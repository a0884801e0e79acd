/*
 * Keeps one shared formatter per LogType in a static concurrent map, filled once when the class
 * loads. LogHandler looks formatters up by type to turn a queued record into text. STACKTRACE_STR
 * has no entry, so a lookup for it returns null.
 */
package formatting;

import com.elvishew.xlog.formatter.Formatter;
import com.elvishew.xlog.formatter.border.DefaultBorderFormatter;
import com.elvishew.xlog.formatter.message.json.DefaultJsonFormatter;
import com.elvishew.xlog.formatter.message.object.BundleFormatter;
import com.elvishew.xlog.formatter.message.object.IntentFormatter;
import com.elvishew.xlog.formatter.message.throwable.DefaultThrowableFormatter;
import com.elvishew.xlog.formatter.stacktrace.DefaultStackTraceFormatter;
import com.elvishew.xlog.formatter.thread.DefaultThreadFormatter;

import java.util.concurrent.ConcurrentHashMap;

public abstract class FormatterRegistry {
    /**
     * The map is raw, so callers cast each lookup to the formatter type they expect for that key.
     */
    public static final ConcurrentHashMap formatters;
    static {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        formatters = concurrentHashMap;
        // MSG maps to an identity formatter that returns the message unchanged.
        concurrentHashMap.put(LogType.MSG, (Formatter<String>) message -> message);
        concurrentHashMap.put(LogType.JSON, new DefaultJsonFormatter());
        concurrentHashMap.put(LogType.BUNDLE, new BundleFormatter());
        concurrentHashMap.put(LogType.INTENT, new IntentFormatter());
        concurrentHashMap.put(LogType.BORDER, new DefaultBorderFormatter());
        concurrentHashMap.put(LogType.STACKTRACE, new DefaultStackTraceFormatter());
        concurrentHashMap.put(LogType.THREAD, new DefaultThreadFormatter());
        concurrentHashMap.put(LogType.THROWABLE, new DefaultThrowableFormatter());
    }
}
