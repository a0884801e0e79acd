/*
 * Acts as the process-wide uncaught-exception handler. The constructor installs it and keeps the
 * previous handler, which every path ends by calling. On a crash it shows a toast, collects the
 * stack trace and the cause chain, and starts a crash-log upload when the LogConfig allows it. It
 * then waits in 200 ms steps until the upload listener ends the wait or the timeout runs out. init
 * must supply a context before the toast can use one.
 */
package com.torrono.tv.lib.log;

import android.content.Context;
import android.util.Log;

import com.torrono.tv.lib.log.enums.ExceptionTypeEnum;
import com.torrono.tv.lib.log.helper.LogHelper;
import com.torrono.tv.lib.log.listener.OnLogStatusListener;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final String TAG = "CrashHandler";

    private Context mContext;
    /**
     * Volatile because the upload listener may clear it from another thread while the crashing
     * thread polls it.
     */
    private volatile int mLeftTime = LogConstants.LOG_CRASH_UPLOAD_TIMEOUT;
    private final Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

    public CrashHandler() {
        // Read before installing this handler, so the previous one is kept for delegation.
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaughtException() called with: thread = [" + thread + "]", throwable);

        LogHelper.showToast(mContext, "哎哟喂,应用出小差了...");

        if (throwable == null) {
            // A null throwable gets a fixed 500 ms pause and no upload.
            sleep(500);
            mDefaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
            return;
        }

        // With uploads off, it delegates at once and does not wait.
        if (!LogManager.getLogConfig().isCanUploadLog() || !LogManager.getLogConfig().isAutoUploadCrashLog()) {
            mDefaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
            return;
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter); // 打印堆栈信息
        Throwable cause = throwable.getCause();

        // 有些是用 caused by 来追查的
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        String crashIno = stringWriter.toString();
        printWriter.close();

        // Reset so that an earlier cancel cannot shorten this wait.
        mLeftTime = LogConstants.LOG_CRASH_UPLOAD_TIMEOUT;
        LogManager.uploadMonitorRecord(ExceptionTypeEnum.APP_CRASH, "", "");
        LogManager.uploadCustomLog(LogConstants.LogType.LOG_TYPE_CRASH, crashIno, new OnLogStatusListener() {
            @Override
            public void onLogStatus(int logStatus) {
                // Init, upload success and upload failure each end the wait early; other statuses
                // let the countdown continue.
                if (logStatus == LogConstants.UploadStatus.LOG_STATUS_INIT
                        || logStatus == LogConstants.UploadStatus.LOG_STATUS_UPLOAD_SUCCESS
                        || logStatus == LogConstants.UploadStatus.LOG_STATUS_UPLOAD_FAILURE) {
                    cancelCountdown(CrashHandler.this);
                }
            }
        });

        // 等日志上传结束或超时后再交给默认处理器
        while (mLeftTime > 0) {
            // With a 3000 ms timeout the loop runs at most 15 times.
            mLeftTime -= 200;
            sleep(200);
        }

        mDefaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
    }

    /**
     * Setting the counter to zero makes the wait loop exit at its next check.
     */
    public static void cancelCountdown(CrashHandler crashHandler) {
        crashHandler.mLeftTime = 0;
    }

    private void sleep(long ms) {
        try {
            // Interruption is swallowed, so the pause simply ends early.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }
}
