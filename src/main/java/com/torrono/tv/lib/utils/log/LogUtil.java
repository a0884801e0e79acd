/*
 * Wraps android.util.Log with a global DEBUG switch and one ALLOW_ switch per level; DEBUG
 * defaults to false, so nothing is logged until it is set. Long messages are split into
 * 500-character chunks, and each chunk's tag gets its chunk index appended. The one-argument
 * overloads build a tag from the calling class, method and line by reading a fixed depth of the
 * current stack trace, then hand off to the two-argument method of the same level.
 */
package com.torrono.tv.lib.utils.log;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    private static final int LOG_MAX_LENGTH = 500;//宏定义，日志打印最大长度
    /**
     * Together with LOG_MAX_LENGTH this caps output at 200 × 500 = 100000 characters per call, and
     * any text past that is silently dropped.
     */
    private static final int LOG_LINES = 200;    //宏定义，日志打印行数

    //DEBUG标识，用于关闭或开启调试信息
    public static boolean DEBUG;        //用于控制是否打印log

    /**
     * Each flag mutes one level on its own, but none has any effect unless DEBUG is also true.
     */
    public static boolean ALLOW_D = true;
    public static boolean ALLOW_E = true;
    public static boolean ALLOW_I = true;
    public static boolean ALLOW_V = true;
    public static boolean ALLOW_W = true;

    //输出调试信息，等级：v
    public static void v(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (DEBUG && ALLOW_V) {
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAX_LENGTH;

            // For a 1200-character message, i=0 logs [0,500) as tag+"0", and i=1 logs [500,1000)
            // as tag+"1". At i=2, end is 1500, which is not below 1200, so [1000,1200) is logged
            // as tag+"2" and the loop stops. A message of exactly 500 characters is logged as a
            // single chunk.
            for (int i = 0; i < LOG_LINES; i++) {
                if (strLength > end) {
                    Log.v(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAX_LENGTH;
                } else {
                    Log.v(tag + i, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    //输出调试信息，等级：i
    public static void i(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (DEBUG && ALLOW_I) {
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAX_LENGTH;

            // Same chunking and tag-suffix scheme as v, at info level.
            for (int i = 0; i < LOG_LINES; i++) {
                if (strLength > end) {
                    Log.i(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAX_LENGTH;
                } else {
                    Log.i(tag + i, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    //输出调试信息，等级：d
    public static void d(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (DEBUG && ALLOW_D) {
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAX_LENGTH;

            // Same chunking and tag-suffix scheme as v, at debug level.
            for (int i = 0; i < LOG_LINES; i++) {
                if (strLength > end) {
                    Log.d(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAX_LENGTH;
                } else {
                    Log.d(tag + i, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    //输出调试信息，等级：e
    public static void e(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (DEBUG && ALLOW_E) {
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAX_LENGTH;

            // Same chunking and tag-suffix scheme as v, at error level.
            for (int i = 0; i < LOG_LINES; i++) {
                if (strLength > end) {
                    Log.e(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAX_LENGTH;
                } else {
                    Log.e(tag + i, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    //输出调试信息，等级：w
    public static void w(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (DEBUG && ALLOW_W) {
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAX_LENGTH;

            // Same chunking and tag-suffix scheme as v, at warn level.
            for (int i = 0; i < LOG_LINES; i++) {
                if (strLength > end) {
                    Log.w(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAX_LENGTH;
                } else {
                    Log.w(tag + i, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static String generateTag() {
        StackTraceElement caller = getCallerStackTraceElement();
        String callerClazzName = caller.getClassName();
        String tag = String.format("%s.%s(Line:%d)",
                callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1), caller.getMethodName(),
                caller.getLineNumber());
        return tag;
    }

    private static StackTraceElement getCallerStackTraceElement() {
        // The fixed index 5 is correct only when the call chain is one-argument level method, then
        // generateTag, then this method. Calling generateTag directly, or adding a wrapper in
        // between, shifts which frame is reported.
        return Thread.currentThread().getStackTrace()[5];
    }

    //输出调试信息，等级：v
    public static void v(String msg) {
        // DEBUG and the flag are checked first so the stack walk in generateTag is skipped when
        // logging is off; the two-argument method checks them again.
        if (DEBUG && ALLOW_V) {
            v(generateTag(), msg);
        }
    }

    //输出调试信息，等级：i
    public static void i(String msg) {
        if (DEBUG && ALLOW_I) {
            i(generateTag(), msg);
        }
    }

    //输出调试信息，等级：d
    public static void d(String msg) {
        if (DEBUG && ALLOW_D) {
            d(generateTag(), msg);
        }
    }

    //输出调试信息，等级：e
    public static void e(String msg) {
        if (DEBUG && ALLOW_E) {
            e(generateTag(), msg);
        }
    }

    //输出调试信息，等级：w
    public static void w(String msg) {
        // Like the other one-argument overloads, this must call generateTag directly so the stack
        // depth in getCallerStackTraceElement stays valid.
        if (DEBUG && ALLOW_W) {
            w(generateTag(), msg);
        }
    }
}
