/*
 * Kinds of log payload, each selecting how LogHandler formats a record into text.
 */
package formatting;

public enum LogType {
    MSG,
    JSON,
    BUNDLE,
    INTENT,
    THROWABLE,
    BORDER,
    STACKTRACE,
    THREAD,
    STACKTRACE_STR
}
