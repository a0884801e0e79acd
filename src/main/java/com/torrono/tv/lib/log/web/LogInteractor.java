/*
 * Bridges a WebView page to the native logging library: the page calls the annotated methods to
 * write log lines, start, stop and upload log recordings, change LogManager config flags, run ping
 * and traceroute diagnostics and report monitor events. Results flow back the other way as
 * JavaScript call strings on a LogCallback object, run in the same WebView through
 * callback2H5Page, which hops onto the UI thread. The record and upload calls share one status
 * listener, so each status code LogManager reports is echoed to the page together with a text
 * label from getStatusDescription. Both the Activity and the WebView given at construction must be
 * non-null for any callback to reach the page.
 */
package com.torrono.tv.lib.log.web;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.log.enums.ExceptionTypeEnum;
import com.torrono.tv.lib.log.listener.OnLogStatusListener;
import com.torrono.tv.lib.utils.command.CommandUtil;
import com.torrono.tv.lib.utils.js.JSExecutor;
import com.torrono.tv.lib.utils.traceroute.TracerouteContainer;
import com.torrono.tv.lib.utils.traceroute.TracerouteWithPingUtil;

public class LogInteractor {
    /**
     * Used both to post page callbacks onto the UI thread and as the first argument handed to
     * TracerouteWithPingUtil.
     */
    private final Activity mActivity;
    private final WebView mWebView;

    /**
     * Shared by startRecordCompleteLog, stopRecordAndUploadCompleteLog, uploadBufferLog and
     * uploadCustomLog; each int status becomes one page call carrying the code and its label, e.g.
     * status 11 yields LogCallback.onLogStatus('11', '<label for 11>'), and an unknown code sends
     * an empty label.
     */
    private final OnLogStatusListener mOnLogStatusListener = statusJ2H ->
            callback2H5Page("LogCallback.onLogStatus('" + statusJ2H + "', '" + getStatusDescription(statusJ2H) + "');");

    public LogInteractor(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * The static overloads pass page log text straight to LogManager at the matching level, with
     * or without a tag, and touch no instance state.
     */
    @JavascriptInterface
    public static void v(String str) {
        LogManager.v(str);
    }

    @JavascriptInterface
    public static void v(String tag, String msg) {
        LogManager.v(tag, msg);
    }

    @JavascriptInterface
    public static void d(String str) {
        LogManager.d(str);
    }

    @JavascriptInterface
    public static void d(String tag, String msg) {
        LogManager.d(tag, msg);
    }

    @JavascriptInterface
    public static void i(String str) {
        LogManager.i(str);
    }

    @JavascriptInterface
    public static void i(String tag, String msg) {
        LogManager.i(tag, msg);
    }

    @JavascriptInterface
    public static void w(String str) {
        LogManager.w(str);
    }

    @JavascriptInterface
    public static void w(String tag, String msg) {
        LogManager.w(tag, msg);
    }

    @JavascriptInterface
    public static void e(String str) {
        LogManager.e(str);
    }

    @JavascriptInterface
    public static void e(String tag, String msg) {
        LogManager.e(tag, msg);
    }

    @JavascriptInterface
    public void startRecordCompleteLog() {
        // Progress is reported to the page through mOnLogStatusListener, not returned to the
        // JavaScript caller.
        LogManager.startRecordCompleteLog(mOnLogStatusListener);
    }

    @JavascriptInterface
    public void stopRecordAndUploadCompleteLog() {
        // Uses the same listener as startRecordCompleteLog, so its status codes reach the page
        // through the same LogCallback.onLogStatus call.
        LogManager.stopRecordAndUploadCompleteLog(mOnLogStatusListener);
    }

    @JavascriptInterface
    public void uploadBufferLog() {
        LogManager.uploadBufferLog(mOnLogStatusListener);
    }

    @JavascriptInterface
    public void uploadCustomLog(String content) {
        // Page-supplied text is uploaded under the fixed name "custom".
        LogManager.uploadCustomLog("custom", content, mOnLogStatusListener);
    }

    @JavascriptInterface
    public void release() {
        LogManager.release();
    }

    @JavascriptInterface
    public void setCanUploadLog(boolean canUploadLog) {
        // Each setter writes one flag on the object from LogManager.getLogConfig() and sends
        // nothing back to the page.
        LogManager.getLogConfig().setCanUploadLog(canUploadLog);
    }

    @JavascriptInterface
    public void setAutoUploadCrashLog(boolean autoUploadCrashLog) {
        LogManager.getLogConfig().setAutoUploadCrashLog(autoUploadCrashLog);
    }

    @JavascriptInterface
    public void setUploadEmptyLog(boolean uploadEmptyLog) {
        LogManager.getLogConfig().setUploadEmptyLog(uploadEmptyLog);
    }

    @JavascriptInterface
    public void setCanPrintLog(boolean canPrintLog) {
        LogManager.getLogConfig().setCanPrintLog(canPrintLog);
    }

    @JavascriptInterface
    public void execPing(String pingUrl) {
        // Input must be non-empty and match Patterns.DOMAIN_NAME, e.g. a bare host such as
        // example.com; otherwise the page only gets a prompt through onPingCallback and no command
        // runs.
        if (TextUtils.isEmpty(pingUrl) || !Patterns.DOMAIN_NAME.matcher(pingUrl).matches()) {
            callback2H5Page("LogCallback.onPingCallback('清输入测试链接地址');");
            return;
        }

        // The page receives a running marker first, then each result from CommandUtil, then an end
        // marker, all through onPingCallback.
        callback2H5Page("LogCallback.onPingCallback('&nbsp;&nbsp;【ping命令执行中...】');");
        // -c 1 sends a single echo request and -i 0.2 sets the interval between requests in
        // seconds.
        CommandUtil.execCmd("ping -c 1 -i 0.2 " + pingUrl, new CommandUtil.ResultCallback() {
            @Override
            public void onResult(String result) {
                // Results are padded with HTML non-breaking spaces because the page renders these
                // strings as HTML.
                callback2H5Page("LogCallback.onPingCallback('&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + result + "');");
            }

            @Override
            public void onExecCmdEnd() {
                callback2H5Page("LogCallback.onPingCallback('&nbsp;&nbsp;【ping命令执行结束】');");
            }
        });
    }

    @JavascriptInterface
    public void execTraceroute(String tracerouteUrl) {
        // Only emptiness is checked here, so any non-empty text is passed on to the traceroute
        // utility.
        if (TextUtils.isEmpty(tracerouteUrl)) {
            callback2H5Page("LogCallback.onTracerouteCallback('【清输入测试链接地址】');");
            return;
        }

        callback2H5Page("LogCallback.onTracerouteCallback('&nbsp;&nbsp;【路由信息解析中...】');");
        // The column header is sent before any hop arrives so that later onTraceRoute rows line up
        // under it.
        callback2H5Page("LogCallback.onTracerouteCallback('&nbsp;&nbsp;【请求结果】&nbsp;&nbsp;&nbsp;&nbsp;【主机名】&nbsp;&nbsp;&nbsp;&nbsp;【ip地址】&nbsp;&nbsp;&nbsp;&nbsp;【耗时】<br>');");
        TracerouteWithPingUtil.OnPingResultCallback resultCallback = new TracerouteWithPingUtil.OnPingResultCallback() {
            @Override
            public void onPingInfo(String info) {
                // Info lines begin with <br> so each starts on a new line below the header and
                // earlier rows.
                callback2H5Page("LogCallback.onTracerouteCallback('<br>&nbsp;&nbsp;【" + info + "】');");
            }

            @Override
            public void onTraceRoute(TracerouteContainer traceroute) {
                // Each hop becomes one row: a success or failure word, then hostname, IP and time
                // with an ms suffix, separated by runs of non-breaking spaces.
                StringBuilder resultInfo = new StringBuilder();
                if (traceroute.isSuccessful()) {
                    resultInfo.append("&nbsp;&nbsp;成功");
                } else {
                    resultInfo.append("&nbsp;&nbsp;失败");
                }
                resultInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
                        .append(traceroute.getHostname())
                        .append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
                        .append(traceroute.getIp())
                        .append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
                        .append(traceroute.getMs())
                        .append("ms");
                callback2H5Page("LogCallback.onTracerouteCallback('" + resultInfo + "');");
            }
        };

        // A new utility is built for each request with this request's callback.
        new TracerouteWithPingUtil(mActivity, resultCallback)
                .executeTraceroute(tracerouteUrl, 40);
    }

    @JavascriptInterface
    public void uploadMonitorRecord(String statusCode, String paramsJson, String moduleName) {
        // Fills the service argument with the current epoch time in milliseconds as a string, then
        // delegates to the four-argument overload.
        uploadMonitorRecord(String.valueOf(System.currentTimeMillis()), statusCode, paramsJson, moduleName);
    }

    @JavascriptInterface
    public void uploadMonitorRecord(String service, String statusCode, String paramsJson, String moduleName) {
        // Returning on null or empty also keeps a null out of the string switch, which would throw
        // NullPointerException.
        if (TextUtils.isEmpty(statusCode)) {
            return;
        }
        // Maps the page's hyphenated code to an ExceptionTypeEnum constant, e.g. "play-failed"
        // becomes PLAY_FAILED; a string matching no case falls through and nothing is uploaded.
        switch (statusCode) {
            case "app-crash":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.APP_CRASH, paramsJson, moduleName);
                break;
            case "app-launch-time":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.APP_LAUNCH_TIME, paramsJson, moduleName);
                break;
            case "app-launch-failed":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.APP_LAUNCH_FAILED, paramsJson, moduleName);
                break;
            case "auth-failed":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.AUTH_FAILED, paramsJson, moduleName);
                break;
            case "play-failed":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.PLAY_FAILED, paramsJson, moduleName);
                break;
            case "play-not-smooth":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.PLAY_NOT_SMOOTH, paramsJson, moduleName);
                break;
            case "play-url-wrong":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.PLAY_URL_WRONG, paramsJson, moduleName);
                break;
            case "pay-cancelled":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.PAY_CANCELLED, paramsJson, moduleName);
                break;
            case "pay-failed":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.PAY_FAILED, paramsJson, moduleName);
                break;
            case "plugin-install-failed":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.PLUGIN_INSTALL_FAILED, paramsJson, moduleName);
                break;
            case "plugin-api-timeout":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.PLUGIN_API_TIMEOUT, paramsJson, moduleName);
                break;
            case "plugin-launch-failed":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.PLUGIN_LAUNCH_FAILED, paramsJson, moduleName);
                break;
            case "plugin-download-failed":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.PLUGIN_DOWNLOAD_FAILED, paramsJson, moduleName);
                break;
            case "page-timeout":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.PAGE_TIMEOUT, paramsJson, moduleName);
                break;
            case "page-404":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.PAGE_404, paramsJson, moduleName);
                break;
            case "network-exception":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.NETWORK_EXCEPTION, paramsJson, moduleName);
                break;
            case "app-upgrade-failed":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.APP_UPGRADE_FAILED, paramsJson, moduleName);
                break;
            case "memory-warning":
                LogManager.uploadMonitorRecord(service, ExceptionTypeEnum.MEMORY_WARNING, paramsJson, moduleName);
                break;
        }
    }

    /**
     * The string is JavaScript source run in mWebView by JSExecutor; when either reference is null
     * the message is dropped silently.
     */
    private void callback2H5Page(String result) {
        if (mActivity == null || mWebView == null) {
            return;
        }

        // JavascriptInterface methods are invoked on a WebView background thread while WebView
        // must be used from the UI thread, so execution is posted through runOnUiThread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSExecutor.execute(mWebView, result);
            }
        });
    }

    private String getStatusDescription(int statusJ2H) {
        // Codes 1 to 13 map to fixed labels for the initialisation, recording, compression and
        // upload stages, with 13 meaning the master upload switch is off; any other code,
        // including 0, falls through to the empty string.
        switch (statusJ2H) {
            case 1:
                return "日志初始化...";
            case 2:
                return "记录缓存区日志...";
            case 3:
                return "记录崩溃日志...";
            case 4:
                return "记录自定义日志...";

            case 5:
                return "记录完整日志开始...";
            case 6:
                return "记录完整日志结束";

            case 7:
                return "压缩日志文件开始...";
            case 8:
                return "压缩日志文件成功";
            case 9:
                return "压缩日志文件失败";

            case 10:
                return "日志文件上传开始...";
            case 11:
                return "日志文件上传成功";
            case 12:
                return "日志文件上传失败";
            case 13:
                return "日志总开关关闭，不允许上传日志";
            default:
                break;
        }
        return "";
    }
}
