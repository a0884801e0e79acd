/*
 * Runs on a looper thread and drains log records posted by Logger. A message with what 1 carries a
 * pooled LogMessage: it is formatted according to its type, written through alog with its tag,
 * thread id and timestamp, then cleared and returned to the shared pool. A message with what 2
 * triggers a separate alog call with no payload, and any other what is ignored. The pool is shared
 * with Logger.postLog under LogMessage.poolLock, so a record must not be touched after it is
 * recycled here.
 */
package logging;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elvishew.xlog.formatter.Formatter;
import com.elvishew.xlog.formatter.message.object.BundleFormatter;
import com.elvishew.xlog.formatter.message.object.IntentFormatter;

import formatting.FormatterRegistry;
import formatting.LogType;

import util.ImageLoader;

public final class LogHandler extends Handler {
    public LogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        // Starts empty, so a type with no branch below, such as MSG or STACKTRACE_STR, writes an
        // empty string rather than null.
        String string = "";
        int i = message.what;
        if (i != 1) {
            if (i == 2) {
                // Takes no record; message code 2 only triggers this call.
                com.bytedance.android.alog.b.a();
                return;
            }
            return;
        }
        Object obj = message.obj;
        // A message whose obj is not a LogMessage is dropped without writing anything.
        if (obj != null && (obj instanceof LogMessage)) {
            LogMessage logMessage = (LogMessage) obj;
            // Shifts the level down by 2, so debug 3 is written as 1, warn 5 as 3 and error 6 as
            // 4.
            int priority = logMessage.level - 2;
            LogType logType = logMessage.type;
            // A null type is the plain-text path; Logger.postLog always sets type to null.
            if (logType == null) {
                if (logMessage.throwable == null) {
                    string = logMessage.message;
                } else {
                    // The text is the message plus a newline, then the stack trace. A null message
                    // becomes an empty prefix with no newline.
                    StringBuilder builder = new StringBuilder(logMessage.message == null ? "" : logMessage.message + "\n");
                    builder.append(ImageLoader.getStackTraceString(logMessage.throwable));
                    string = builder.toString();
                }
            } else {
                LogType borderType = LogType.BORDER;
                if (logType == borderType) {
                    string = logMessage.message;
                    // The border formatter receives the message wrapped in a one-element array; if
                    // none is registered, the raw message is kept.
                    Formatter borderFormatter = (Formatter) FormatterRegistry.formatters.get(borderType);
                    if (borderFormatter != null) {
                        string = borderFormatter.format(new String[]{string});
                    }
                } else {
                    LogType jsonType = LogType.JSON;
                    if (logType == jsonType) {
                        string = logMessage.message;
                        Formatter jsonFormatter = (Formatter) FormatterRegistry.formatters.get(jsonType);
                        if (jsonFormatter != null) {
                            string = jsonFormatter.format(string);
                        }
                    } else {
                        LogType bundleType = LogType.BUNDLE;
                        if (logType == bundleType) {
                            // From here on the object comes from the payload field, not from
                            // message, and is cast to the class that matches the type, for example
                            // a Bundle for BUNDLE.
                            Bundle bundle = (Bundle) logMessage.payload;
                            BundleFormatter bundleFormatter = (BundleFormatter) FormatterRegistry.formatters.get(bundleType);
                            string = bundleFormatter.format(bundle);
                        } else {
                            LogType intentType = LogType.INTENT;
                            if (logType == intentType) {
                                Intent intent = (Intent) logMessage.payload;
                                IntentFormatter intentFormatter = (IntentFormatter) FormatterRegistry.formatters.get(intentType);
                                string = intentFormatter.format(intent);
                            } else {
                                LogType throwableType = LogType.THROWABLE;
                                if (logType == throwableType) {
                                    Throwable th = (Throwable) logMessage.payload;
                                    Formatter throwableFormatter = (Formatter) FormatterRegistry.formatters.get(throwableType);
                                    string = throwableFormatter.format(th);
                                } else {
                                    LogType threadType = LogType.THREAD;
                                    if (logType == threadType) {
                                        Thread thread = (Thread) logMessage.payload;
                                        Formatter threadFormatter = (Formatter) FormatterRegistry.formatters.get(threadType);
                                        string = threadFormatter.format(thread);
                                    } else {
                                        LogType stackTraceType = LogType.STACKTRACE;
                                        if (logType == stackTraceType) {
                                            StackTraceElement[] stackTraceElementArr = (StackTraceElement[]) logMessage.payload;
                                            Formatter stackTraceFormatter = (Formatter) FormatterRegistry.formatters.get(stackTraceType);
                                            string = stackTraceFormatter.format(stackTraceElementArr);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // After writing, every field is reset so that the pooled instance holds no tag, text,
            // throwable or payload while it waits for reuse.
            com.bytedance.android.alog.b.a(priority, logMessage.tag, string, logMessage.threadId, logMessage.timestamp);
            logMessage.tag = null;
            logMessage.message = null;
            logMessage.throwable = null;
            logMessage.type = null;
            logMessage.payload = null;
            logMessage.threadId = -1L;
            logMessage.timestamp = 0L;
            logMessage.next = null;
            // Return the message to the pool, keeping at most 50 of them
            synchronized (LogMessage.poolLock) {
                int size = LogMessage.poolSize;
                if (size < 50) {
                    // Pushes the record onto the head of the linked free list that postLog pops
                    // from; when 50 are already pooled, the record is left for garbage collection.
                    logMessage.next = LogMessage.pool;
                    LogMessage.pool = logMessage;
                    LogMessage.poolSize = size + 1;
                }
            }
        }
    }
}
