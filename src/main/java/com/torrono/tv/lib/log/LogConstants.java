/*
 * Shared constants for the logging library: the buffer directory name, the crash upload wait, API
 * paths, upload status codes and log type names.
 */
package com.torrono.tv.lib.log;

public interface LogConstants {
    String LOG_BUFFER_DIR_NAME = "lutong_log";
    /**
     * Milliseconds; CrashHandler counts this down in 200 ms steps.
     */
    int LOG_CRASH_UPLOAD_TIMEOUT = 3000;

    interface Api {
        String TOKEN_URL = "isg/token";
        String EXCEPTION_OUTPUT_URL = "isg/log/exception-output";
        String SAVE_EXCEPTION = "isg/log/save-exception";
    }

    /**
     * CrashHandler treats INIT, UPLOAD_SUCCESS and UPLOAD_FAILURE as the signal that a crash
     * upload has finished.
     */
    interface UploadStatus {
        int LOG_STATUS_UN_INIT = 0;
        int LOG_STATUS_INIT = 1;
        int LOG_STATUS_RECORD_BUFFER = 2;
        int LOG_STATUS_RECORD_CRASH = 3;
        int LOG_STATUS_RECORD_CUSTOM = 4;
        int LOG_STATUS_RECORD_COMPLETE_START = 5;
        int LOG_STATUS_RECORD_COMPLETE_END = 6;
        int LOG_STATUS_ZIP_START = 7;
        int LOG_STATUS_ZIP_SUCCESS = 8;
        int LOG_STATUS_ZIP_FAILURE = 9;
        int LOG_STATUS_UPLOAD_START = 10;
        int LOG_STATUS_UPLOAD_SUCCESS = 11;
        int LOG_STATUS_UPLOAD_FAILURE = 12;
        int LOG_STATUS_UPLOAD_LOG_SWITCH_FALSE = 13;
    }

    interface LogType {
        /**
         * CrashHandler uploads crash traces under this type.
         */
        String LOG_TYPE_CRASH = "crash";
        String LOG_TYPE_OTHER = "other";
        String LOG_TYPE_CUSTOM = "custom";
    }
}
