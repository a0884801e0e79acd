package formatting;

import com.logformat.library.formatter.core.border.BorderFormatter;
import com.logformat.library.formatter.core.message.MessageFormatter;
import com.logformat.library.formatter.core.message.android.BundleFormatter;
import com.logformat.library.formatter.core.message.android.IntentFormatter;
import com.logformat.library.formatter.core.message.json.JsonFormatter;
import com.logformat.library.formatter.core.message.throwable.ThrowableFormatter;
import com.logformat.library.formatter.core.stacktrace.StackTraceFormatter;
import com.logformat.library.formatter.core.thread.ThreadFormatter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps each LogType to one shared formatter instance, filled once when the class loads.
 * STACKTRACE_STR has no entry, so a lookup for it returns null. The concurrent map allows reads
 * from the handler thread.
 */
public abstract class FormatterRegistry {
    /**
     * Raw map type. Callers cast each value to the formatter class they expect.
     */
    public static final ConcurrentHashMap formatters;
    static {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        formatters = concurrentHashMap;
        concurrentHashMap.put(LogType.MSG, new MessageFormatter());
        concurrentHashMap.put(LogType.JSON, new JsonFormatter());
        concurrentHashMap.put(LogType.BUNDLE, new BundleFormatter());
        concurrentHashMap.put(LogType.INTENT, new IntentFormatter());
        concurrentHashMap.put(LogType.BORDER, new BorderFormatter());
        concurrentHashMap.put(LogType.STACKTRACE, new StackTraceFormatter());
        concurrentHashMap.put(LogType.THREAD, new ThreadFormatter());
        concurrentHashMap.put(LogType.THROWABLE, new ThrowableFormatter());
    }
}
