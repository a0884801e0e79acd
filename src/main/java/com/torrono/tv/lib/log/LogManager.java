/*
 * A static logging facade that prints v/d/i/w/e messages to the console through LogUtil, or, when
 * console printing is off, appends them to a local file while a capture is running.
 * uploadBufferLog, startRecordCompleteLog and uploadCustomLog go through saveLog2Local. It opens
 * logFile with the shared writer pair on LogHelper's pool and fills it from a logcat command or
 * from given text. zipLocalLog then zips that file and uploadLog posts it with device parameters
 * and a token. Progress is kept in the integer mLogStatus and reported to an OnLogStatusListener.
 * Uploads end by resetting the status to 1, the only state in which a buffer dump or a full
 * recording may start. initLogConfig must run first, because every log method and upload reads
 * mLogConfig.
 */
package com.torrono.tv.lib.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.libnetwork.response.Callback;
import com.torrono.tv.lib.log.enums.ExceptionTypeEnum;
import com.torrono.tv.lib.log.helper.LogHelper;
import com.torrono.tv.lib.log.listener.OnLogStatusListener;
import com.torrono.tv.lib.utils.command.CommandUtil;
import com.torrono.tv.lib.utils.log.LogUtil;
import com.torrono.tv.lib.utils.network.HttpUtil;
import com.torrono.tv.lib.utils.parse.JsonUtil;
import com.torrono.tv.lib.utils.zip.ZipUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具类
 */
public class LogManager {
    public static final String TAG = "LogManager";

    /**
     * 当前日志状态，通过{@link OnLogStatusListener}回调
     */
    private static int mLogStatus;

    /**
     * 本地日志文件
     */
    private static File logFile;
    /**
     * 文件写入器
     */
    private static FileWriter mFileWriter;
    private static BufferedWriter mBufWriter;
    /**
     * 日志配置
     */
    private static LogConfig mLogConfig;
    /**
     * 上下文
     */
    private static Context mContext;

    /**
     * 初始化日志配置,LogManager的使用必须要调用此方法
     *
     * @param logConfig 日志打印的配置对象 {@link LogConfig}
     */
    public static void initLogConfig(Context context, LogConfig logConfig) {
        // A null config only installs a config with uploads disabled and returns, so mContext
        // stays null, no crash handler is set and mLogStatus keeps its default 0; uploadBufferLog
        // and startRecordCompleteLog then return at once because they need status 1.
        if (logConfig == null) {
            mLogConfig = new LogConfig().setCanUploadLog(false);
            return;
        }
        // The application context is kept, so the static field does not hold on to the caller's
        // context object.
        mContext = context.getApplicationContext();
        mLogConfig = logConfig;
        // LogUtil's own switch follows the config, so console output agrees with the branch taken
        // in the v/d/i/w/e methods below.
        LogUtil.DEBUG = logConfig.isCanPrintLog();
        LogHelper.AppendInfoHelper.generateAppendInfo();
        new CrashHandler().init(context);
        // Status 1 is set here, which lets the capture entry points start, and any earlier writer
        // and file reference are dropped.
        resetLogStatus();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Verbose日志
     */
    public static void v(String msg) {
        // Throws NullPointerException if initLogConfig was never called. With printing on, a
        // message reaches only the console and never the capture file; with printing off, it
        // reaches the file only during statuses 2, 3 or 5.
        if (mLogConfig.isCanPrintLog()) {
            LogUtil.v(msg);
        } else {
            // The overloads without a tag write the class TAG into the file line.
            addLog2FileWhileRecording(TAG, msg);
        }
    }

    /**
     * Verbose日志
     */
    public static void v(String tag, String msg) {
        if (mLogConfig.isCanPrintLog()) {
            LogUtil.v(tag, msg);
        } else {
            addLog2FileWhileRecording(tag, msg);
        }
    }

    /**
     * Warn日志
     */
    public static void w(String msg) {
        if (mLogConfig.isCanPrintLog()) {
            LogUtil.w(msg);
        } else {
            addLog2FileWhileRecording(TAG, msg);
        }
    }

    /**
     * Warn日志
     */
    public static void w(String tag, String msg) {
        if (mLogConfig.isCanPrintLog()) {
            LogUtil.w(tag, msg);
        } else {
            addLog2FileWhileRecording(tag, msg);
        }
    }

    /**
     * Debug日志
     */
    public static void d(String msg) {
        if (mLogConfig.isCanPrintLog()) {
            LogUtil.d(msg);
        } else {
            addLog2FileWhileRecording(TAG, msg);
        }
    }

    /**
     * Debug日志
     */
    public static void d(String tag, String msg) {
        if (mLogConfig.isCanPrintLog()) {
            LogUtil.d(tag, msg);
        } else {
            addLog2FileWhileRecording(tag, msg);
        }
    }

    /**
     * Error日志
     */
    public static void e(String msg) {
        if (mLogConfig.isCanPrintLog()) {
            LogUtil.e(msg);
        } else {
            addLog2FileWhileRecording(TAG, msg);
        }
    }

    /**
     * Error日志
     */
    public static void e(String tag, String msg) {
        if (mLogConfig.isCanPrintLog()) {
            LogUtil.e(tag, msg);
        } else {
            addLog2FileWhileRecording(tag, msg);
        }
    }

    /**
     * Info日志
     */
    public static void i(String msg) {
        if (mLogConfig.isCanPrintLog()) {
            LogUtil.i(msg);
        } else {
            addLog2FileWhileRecording(TAG, msg);
        }
    }

    /**
     * Info日志
     */
    public static void i(String tag, String msg) {
        if (mLogConfig.isCanPrintLog()) {
            LogUtil.i(tag, msg);
        } else {
            addLog2FileWhileRecording(tag, msg);
        }
    }

    /**
     * 开始缓冲区日志
     */
    public static void uploadBufferLog(OnLogStatusListener listener) {
        // 仅在初始状态(1)下开始
        if (mLogStatus != 1)
            return;
        // LogHelper's pool is torn down before a new capture; saveLog2Local then schedules its
        // work through LogHelper.getThreadPool().
        LogHelper.destroyThreadPool();
        // The status must be 2 before saveLog2Local runs, because its finally block zips and
        // uploads only for statuses 2, 3 and 4.
        callBackLogStatus(2, listener);
        // The -d flag makes logcat dump the current buffer and exit, so the command finishes and
        // the upload follows on its own.
        saveLog2Local("other", "logcat -v time -d", listener);
    }

    /**
     * 开始记录完整日志
     */
    public static void startRecordCompleteLog(OnLogStatusListener listener) {
        if (mLogStatus != 1)
            return;
        LogHelper.destroyThreadPool();
        callBackLogStatus(5, listener);
        // Without -d logcat keeps streaming. Status 5 is not in saveLog2Local's upload set, so
        // this recording is uploaded only through stopRecordAndUploadCompleteLog.
        saveLog2Local("other", "logcat -v time ", listener);
    }

    /**
     * 停止记录完整日志并上传
     */
    public static void stopRecordAndUploadCompleteLog(OnLogStatusListener listener) {
        // 仅在正在记录完整日志(5)时生效
        if (mLogStatus != 5)
            return;
        // Closing and nulling the writers after status 6 is set makes addLog2FileWhileRecording
        // and the logcat callback stop writing, since both return on a null writer.
        callBackLogStatus(6, listener);
        destroyFileWriter();
        LogHelper.destroyThreadPool();
        zipLocalLog(logFile, listener);
    }

    /**
     * 自定义日志获取和上传
     *
     * @param type 日志文件类型
     * @param cmd  类型为"other"时为要执行的指令，否则为直接写入的日志内容
     */
    @Deprecated
    public static void uploadCustomLog(String type, String cmd, OnLogStatusListener listener) {
        // Unlike the other entry points this has no status guard. "crash" sets 3 and any other
        // type sets 4, both in the set that triggers an upload once writing ends.
        if ("crash".equals(type)) {
            callBackLogStatus(3, listener);
        } else {
            callBackLogStatus(4, listener);
        }
        saveLog2Local(type, cmd, listener);
    }

    /**
     * 压缩本地日志并上传至服务器
     */
    private static void zipLocalLog(final File logFile, final OnLogStatusListener listener) {
        LogHelper.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // A missing file reports 9 and returns the system to status 1, so a new capture
                // can start.
                if (logFile == null || !logFile.exists()) {
                    callBackLogStatus(9, listener);
                    clearLogState();
                    return;
                }
                callBackLogStatus(7, listener);
                List<File> fileList = new ArrayList<>();
                fileList.add(logFile);
                // The zip sits beside the log, e.g. other.txt becomes other.zip. replace changes
                // every ".txt" in the whole path, not only the extension.
                String zipPath = logFile.getPath().replace(".txt", ".zip");
                File zipFile = new File(zipPath);
                try {
                    ZipUtil.zipFiles(fileList, zipFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    callBackLogStatus(9, listener);
                    clearLogState();
                    return;
                }
                // Status 8 is reported before the upload task is queued on the same pool.
                callBackLogStatus(8, listener);
                uploadLogFile(zipFile, listener);
            }
        });
    }

    /**
     * 上传文件
     */
    public static void uploadLogFile(File zipFile, OnLogStatusListener logStatusListener) {
        uploadLog(zipFile, logStatusListener);
    }

    private static void uploadLog(final File zipFile, final OnLogStatusListener logStatusListener) {
        LogHelper.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                // A missing zip reports 12 and resets, the same as a failed upload.
                if (zipFile == null || !zipFile.exists()) {
                    notifyLogStatus(12, logStatusListener);
                    clearLogState();
                    return;
                }
                notifyLogStatus(10, logStatusListener);
                // The token is requested synchronously on the pool thread before each upload.
                String token = HttpUtil.requestToken(LogManager.getConfig().getBaseApiPath() + "isg/token");

                Map params = getOtherParams();
                // The match is on the full path, directories included. "crash" is tested first, so
                // a path containing both "crash" and "custom" is sent as crash, and one with
                // neither as other.
                if (zipFile.getPath().contains("crash")) {
                    params.put("logPath", "crash");
                } else if (zipFile.getPath().contains("custom")) {
                    params.put("logPath", "custom");
                } else {
                    params.put("logPath", "other");
                }

                params.put("type", "diagnosis");
                Map fileMap = new HashMap();
                // When isUploadEmptyLog is true, the zip is left out and only the parameters are
                // posted.
                if (!getConfig().isUploadEmptyLog()) {
                    fileMap.put("file", zipFile);
                }
                String response = HttpUtil.zipFileUpload(LogManager.getConfig().getBaseApiPath() + "isg/log/exception-output", params, fileMap, token);
                LogUtil.d("uploadResult--> " + response);
                // Only code 0 counts as success (11); any other code gives 12. Either way the
                // state returns to 1.
                int code = JsonUtil.getIntegerFromJsonObject(response, "code");
                if (code == 0) {
                    notifyLogStatus(11, logStatusListener);
                } else {
                    notifyLogStatus(12, logStatusListener);
                }
                clearLogState();
            }
        });
    }

    /**
     * 上传异常监测记录，以当前时间戳作为请求id
     *
     * @param exceptionTypeEnum 异常类型{@link ExceptionTypeEnum}
     * @param reason            异常发生原因
     * @param transId           附加信息
     */
    public static void uploadMonitorRecord(ExceptionTypeEnum exceptionTypeEnum, String reason, String transId) {
        // The current time in milliseconds, as a string, serves as the request id.
        uploadMonitorRecord(String.valueOf(System.currentTimeMillis()), exceptionTypeEnum, reason, transId);
    }

    /**
     * 上传异常监测记录
     *
     * @param liveId            请求id
     * @param exceptionTypeEnum 异常类型{@link ExceptionTypeEnum}
     * @param reason            异常发生原因
     * @param transId           附加信息
     */
    public static void uploadMonitorRecord(String liveId, ExceptionTypeEnum exceptionTypeEnum, String reason, String transId) {
        // The request is enqueued asynchronously, and only a response with code 0 is logged; other
        // codes and failures produce no output here.
        ApiService.post("isg/log/save-exception")
                .addParam("requestId", liveId)
                .addParam("tagCode", exceptionTypeEnum.getTagCode())
                .addParam("tagName", exceptionTypeEnum.getTagName())
                .addParam("userId", mLogConfig.getUserId())
                .addParam("appCode", mLogConfig.getAppCode())
                .addParam("details", generateDetailJson(reason, transId))
                .enqueue(new Callback<ApiResponse<String>>() {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        if (response.getCode() == 0) {
                            Log.d(TAG, "异常监测日志上传成功");
                        }
                    }
                });
    }

    /**
     * 组装详情
     *
     * @param reason  异常发生原因
     * @param transId 附加信息
     */
    private static String generateDetailJson(String reason, String transId) {
        // A JSONException is only printed, so the JSON built up to that point is still returned. A
        // null or empty reason or transId becomes "".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apkVersion", LogHelper.AppendInfoHelper.getApkVersion());
            jsonObject.put("networkType", LogHelper.AppendInfoHelper.getNetworkType());
            jsonObject.put("brand", LogHelper.AppendInfoHelper.getBrand());
            jsonObject.put("manufacturer", LogHelper.AppendInfoHelper.getManufacturer());
            jsonObject.put("timestamp", System.currentTimeMillis());
            jsonObject.put("osVersion", LogHelper.AppendInfoHelper.getOsVersion());
            jsonObject.put("systemMemory", LogHelper.AppendInfoHelper.getSystemMemory());
            jsonObject.put("availableMemory", LogHelper.AppendInfoHelper.getAvailableMemory());
            jsonObject.put("sdAvailableMemory", LogHelper.AppendInfoHelper.getSdAvailableMemory());
            jsonObject.put("deviceSerialNumber", LogHelper.AppendInfoHelper.getDeviceSerialNumber());
            jsonObject.put("apkVersion", LogHelper.AppendInfoHelper.getApkVersion());
            jsonObject.put("mac", LogHelper.AppendInfoHelper.getMacAddress());
            jsonObject.put("reason", TextUtils.isEmpty(reason) ? "" : reason);
            jsonObject.put("extra", TextUtils.isEmpty(transId) ? "" : transId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 设置文件写入器
     */
    public static void setFileWriter(FileWriter cacheFileWriter) {
        // Writers set from outside are closed and cleared by destroyFileWriter like those created
        // in saveLog2Local.
        LogManager.mFileWriter = cacheFileWriter;
    }

    /**
     * 返回文件写入器
     */
    public static FileWriter getFileWriter() {
        return mFileWriter;
    }

    /**
     * 设置输入缓冲
     */
    public static void setBufWriter(BufferedWriter mBufWriter) {
        LogManager.mBufWriter = mBufWriter;
    }

    /**
     * 获取输入缓冲
     */
    public static BufferedWriter getBufWriter() {
        return mBufWriter;
    }

    /**
     * 销毁文件写入器资源
     */
    private static void destroyFileWriter() {
        try {
            // Both writers are closed only when mBufWriter is non-null. Closing the BufferedWriter
            // also closes the FileWriter it wraps, so the second close has no further effect. An
            // exception from flush or close leaves the remaining fields as they were.
            if (mBufWriter != null) {
                mBufWriter.flush();
                mBufWriter.close();
                mBufWriter = null;
                mFileWriter.close();
                mFileWriter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手动清除日志系统状态，恢复初始状态
     */
    public static void clearLogState() {
        // The status returns to 1, the writers are closed and logFile is forgotten; the file on
        // disk is not deleted here.
        resetLogStatus();
    }

    /**
     * 返回日志文件
     */
    public static File getLogFile() {
        return logFile;
    }

    /**
     * 返回日志状态
     */
    public static int getLogStatus() {
        return mLogStatus;
    }

    /**
     * 返回配置
     */
    public static LogConfig getConfig() {
        return mLogConfig;
    }

    /**
     * 返回日志配置
     */
    public static LogConfig getLogConfig() {
        return mLogConfig;
    }

    /**
     * 获取参数
     */
    public static Map getOtherParams() {
        return generateOtherParams();
    }

    /**
     * 生成上传参数
     */
    private static Map<String, String> generateOtherParams() {
        // areaCode and ip are always sent empty; brand and model come straight from
        // android.os.Build.
        Map<String, String> params = new HashMap<>();
        params.put("apkVersion", LogHelper.AppendInfoHelper.getApkVersion());
        params.put("appCode", mLogConfig.getAppCode());
        params.put("areaCode", "");
        params.put("brand", android.os.Build.BRAND);
        params.put("entry", mLogConfig.getEntry());
        params.put("ip", "");
        params.put("mac", LogHelper.AppendInfoHelper.getMacAddress());
        params.put("manufacturer", LogHelper.AppendInfoHelper.getManufacturer());
        params.put("model", android.os.Build.MODEL);
        params.put("orderType", mLogConfig.getOrderType());
        params.put("packageName", LogHelper.AppendInfoHelper.getPackageName());
        params.put("platform", mLogConfig.getPlatform());
        params.put("resolution", LogHelper.AppendInfoHelper.getResolution());
        params.put("role", mLogConfig.getRole());
        params.put("userId", mLogConfig.getUserId());
        return params;
    }

    /**
     * 通过控制台获取log日志,保存到本地
     */
    private static void saveLog2Local(final String type, final String cmd, final OnLogStatusListener logStatusListener) {
        // Listeners see 13, but the status is reset to 1 immediately after, so getLogStatus never
        // returns 13 once this returns.
        if (mLogConfig == null || !mLogConfig.isCanUploadLog()) {
            callBackLogStatus(13, logStatusListener);
            resetLogStatus();
            return;
        }

        // A crash log with auto-upload turned off resets the status without any listener callback.
        if ("crash".equals(type) && !mLogConfig.isAutoUploadCrashLog()) {
            resetLogStatus();
            return;
        }
        // logFile is assigned on the calling thread before the task runs, so getLogFile() refers
        // to the new file before writing starts.
        LogHelper.CacheHelper.clearCacheLog(mContext);
        logFile = LogHelper.CacheHelper.createNewLogFile(mContext, type);
        LogUtil.d("cacheFilePath:  " + logFile.getPath());
        LogHelper.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file is opened in append mode, and the header from LogHelper goes in
                    // before any log content.
                    mFileWriter = new FileWriter(logFile, true);
                    mBufWriter = new BufferedWriter(mFileWriter);
                    mBufWriter.write(LogHelper.AppendInfoHelper.getLogAppendInfo());
                    mBufWriter.flush();
                    mBufWriter.newLine();
                    mBufWriter.flush();

                    // "other"类型执行指令并写入输出，其余类型直接写入日志内容
                    if ("other".equals(type)) {
                        // "other" runs cmd as a command and writes each result chunk passed to
                        // onResult into the file.
                        CommandUtil.execCmd(cmd, new CommandUtil.ResultCallback() {
                            @Override
                            public void onResult(String callBackLog) {
                                // The writer is copied to a local first, because another thread
                                // may null mBufWriter through destroyFileWriter. A writer closed
                                // in between makes write throw an IOException, which is caught.
                                BufferedWriter writer = mBufWriter;
                                if (writer == null) {
                                    return;
                                }
                                try {
                                    writer.write(callBackLog);
                                    writer.flush();
                                    writer.newLine();
                                    writer.flush();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onExecCmdEnd() {
                            }
                        });
                    } else {
                        try {
                            // For any other type, cmd is the log text itself and is written once.
                            mBufWriter.write(cmd);
                            mBufWriter.flush();
                            mBufWriter.newLine();
                            mBufWriter.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    //保存到服务器
                    releaseWriters();
                    // The status is read again here, so a capture whose status changed in the
                    // meantime, or a recording in status 5, is not uploaded from this task.
                    if (getLogStatus() == 2
                            || getLogStatus() == 3
                            || getLogStatus() == 4) {
                        // The static logFile is used, not the captured one. If the state was reset
                        // in between, it is null and zipLocalLog reports 9.
                        zipLogFile(getLogFile(), logStatusListener);
                    }
                }
            }
        });
    }

    /**
     * 释放文件写入器资源
     */
    public static void releaseWriters() {
        destroyFileWriter();
    }

    /**
     * 压缩日志文件并上传
     */
    public static void zipLogFile(File logFile, OnLogStatusListener listener) {
        zipLocalLog(logFile, listener);
    }

    /**
     * 追加日志记录到记录流中
     */
    private static void addLog2FileWhileRecording(String tag, String msg) {
        // Only statuses 2, 5 and 3 are recorded, not 4. Each entry starts on a new line as "MM-dd
        // HH:mm:ss tag: msg" and is not flushed, so it reaches disk on the next flush or close.
        if (mLogStatus == 2 || mLogStatus == 5 || mLogStatus == 3) {
            BufferedWriter writer = mBufWriter;
            if (writer == null) {
                return;
            }
            // A new SimpleDateFormat is built on each call, since one instance must not be shared
            // between threads.
            String dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date());
            String msg1 = dateFormat + " " + tag + ": " + msg;
            try {
                writer.newLine();
                writer.write(msg1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置当前状态
     */
    public static void notifyLogStatus(int logStatus, OnLogStatusListener listener) {
        callBackLogStatus(logStatus, listener);
    }

    private static void callBackLogStatus(int logStatus, OnLogStatusListener listener) {
        // The status is stored before the listener runs, so a listener calling getLogStatus sees
        // the new value. For statuses 7 to 12 the listener is called on a pool thread.
        mLogStatus = logStatus;
        if (null != listener) {
            listener.onLogStatus(logStatus);
        }
    }

    private static void resetLogStatus() {
        // The status is set before the writers are closed, so addLog2FileWhileRecording stops
        // accepting lines before the writers are cleared.
        mLogStatus = 1;
        destroyFileWriter();
        logFile = null;
    }

    /**
     * 释放资源
     */
    public static void release() {
        // mLogStatus is left unchanged, so a capture interrupted here keeps its status until
        // clearLogState or initLogConfig resets it.
        destroyFileWriter();
        LogHelper.destroyThreadPool();
    }
}
