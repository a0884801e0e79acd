/*
 * Sends analytics records to the backend: device startup, on-demand playback, the last-playback
 * update, page access and button clicks. Page and button logs both end in the six-argument
 * addPageLog. It skips the send when the target equals the source, the context is null or there is
 * no user id, and it picks the button or access endpoint from pageType. The singleton holds
 * curSource, which is the previous code used by the one-argument addButtonLog, and curSourceType,
 * which is sent as sourceType with every page and button log; callers keep both current through
 * the setters. All requests are fire-and-forget, and their handlers only write to the debug log.
 */
package com.torrono.mobile.qgdj.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.ApiUrls;

public class PageLogHelper {

    private static final String TAG = "PageLogHelper";

    /**
     * KEY_START is the sourceCode sent when there is no previous code, KEY_COLUMN is the default
     * page and source type, and KEY_BUTTON makes addPageLog use the button endpoint instead of the
     * access endpoint.
     */
    public static final String KEY_START = "ltstart";
    public static final String KEY_COLUMN = "column";
    public static final String KEY_POPBOX = "popbox";
    public static final String KEY_BUTTON = "button";

    /**
     * Previous code used by addButtonLog(context, buttonCode); it starts as KEY_START and changes
     * only through setCurSource.
     */
    private String curSource = KEY_START;
    /**
     * Sent as sourceType with every page and button log; an empty value falls back to KEY_COLUMN
     * when the request is built.
     */
    private String curSourceType = KEY_COLUMN;
    private static PageLogHelper instance;

    private PageLogHelper() {
    }

    /**
     * Synchronized, so concurrent first calls cannot create two instances and split curSource and
     * curSourceType between them.
     */
    public static synchronized PageLogHelper getInstance() {
        if (instance == null) {
            instance = new PageLogHelper();
        }
        return instance;
    }

    /**
     * Returns the text after the last underscore: "home_column" gives "column", "home" gives
     * defaultType, and null or "" gives "". Because split drops trailing empty strings, "home_"
     * splits to a single element and gives defaultType.
     */
    private String getTypeByCode(String code, String defaultType) {
        String type = "";
        if (TextUtils.isEmpty(code)) {
            return "";
        } else {
            if (code.contains("_")) {
                String[] s = code.split("_");
                if (s != null && s.length > 1) {
                    type = s[s.length - 1];
                    return type;
                } else {
                    return defaultType;
                }
            } else {
                return defaultType;
            }
        }
    }

    public static void logDeviceStartup(String packageName) {
        final DisplayMetrics displayMetrics = MyApplication.appContext.getResources().getDisplayMetrics();
        // Formats the screen size as width*height in pixels, for example 1080*2400.
        String resolution = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
        ApiService.post("isg/log/device-startup").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", UserInfoHelper.getUserId()).addParam("mac", "02:00:00:00:00:00").addParam("platform", BaseConfig.PLATFORM).addParam("brand", Build.BRAND).addParam("model", Build.MODEL).addParam("manufacturer", Build.MANUFACTURER).addParam("entry", BaseConfig.ENTRY).addParam("packageName", packageName).addParam("resolution", resolution).addParam("sdkVersionCode", android.os.Build.VERSION.SDK_INT).addParam("sdkVersionName", android.os.Build.VERSION.RELEASE).enqueue(new ApiCallback<ApiResponse<Object>, Object>() {
            @Override
            public void onApiSuccess(Object object) {
                Log.d(TAG, "onApiSuccess() called with: " + "启动设备日志记录成功！");
            }

            @Override
            public void onApiFailed(ApiResponse<Object> response) {
                super.onApiFailed(response);
                Log.d(TAG, "onApiFailed() called with: response = [" + response + "]");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.d(TAG, "onError() called with: code = [" + code + "], text = [" + msg + "]");
            }
        });
    }

    /**
     * Posts only the app code and the user id; the outcomes are written to the debug log.
     */
    public static void updateLastVodLog() {
        ApiService.post("isg/log/vod/update-last").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", UserInfoHelper.getUserId()).enqueue(new ApiCallback<ApiResponse<Object>, Object>() {
            @Override
            public void onApiSuccess(Object object) {
                Log.d(TAG, "onApiSuccess() called with: " + "更新最后一次点播日志成功！");
            }

            @Override
            public void onApiFailed(ApiResponse<Object> response) {
                super.onApiFailed(response);
                Log.d(TAG, "onApiFailed() called with: response = [" + response + "]");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.d(TAG, "onError() called with: code = [" + code + "], text = [" + msg + "]");
            }
        });
    }

    /**
     * Records a page visit from lastCode to accessCode as a column-type access.
     */
    public void addAccessLog(Context context, String lastCode, String accessCode) {
        addPageLog(context, lastCode, accessCode, KEY_COLUMN);
    }

    /**
     * Uses the stored curSource as the previous code, so the caller must keep setCurSource up to
     * date for the source to be correct.
     */
    public void addButtonLog(Context context, String buttonCode) {
        addButtonLog(context, curSource, buttonCode);
    }

    /**
     * Sends empty element type and code.
     */
    public void addPageLog(Context context, String lastCode, String pageCode, String pageType) {
        addPageLog(context, lastCode, pageCode, pageType, "", "");
    }

    /**
     * Routes through addPageLog with KEY_BUTTON, which selects the button endpoint.
     */
    public void addButtonLog(Context context, String lastCode, String buttonCode) {
        addPageLog(context, lastCode, buttonCode, KEY_BUTTON);
    }

    public String getCurSource() {
        return curSource;
    }

    public String getCurSourceType() {
        return curSourceType;
    }

    public void setCurSource(String curSource) {
        this.curSource = curSource;
    }

    public void setCurSourceType(String curSourceType) {
        this.curSourceType = curSourceType;
    }

    public void addPageLog(Context context, String lastCode, String pageCode, String pageType, String elementType, String elementCode) {
        // Skips a transition from a code to itself, such as re-entering the same page.
        // TextUtils.equals also treats two nulls as equal, so that case is skipped too.
        if (TextUtils.equals(lastCode, pageCode)) {
            return;
        }
        if (context == null) {
            return;
        }
        String userId = UserInfoHelper.getUserId();
        // Without a user id nothing is sent. Note that getUserId falls back to the device UUID, so
        // this is empty only when that fallback is empty as well.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Stays "" when the package lookup fails, and the log is still sent with an empty
        // apkVersion.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reads the singleton's curSourceType, which is this same instance.
        String sourceType = TextUtils.isEmpty(PageLogHelper.getInstance().curSourceType) ? KEY_COLUMN : PageLogHelper.getInstance().curSourceType;
        // A null or empty previous code is sent as "ltstart", for example on the first page after
        // launch.
        String sourceCode = TextUtils.isEmpty(lastCode) ? KEY_START : lastCode;
        // pageType must not be null here, because equals is called on it.
        if (pageType.equals(KEY_BUTTON)) {
            // Button log: pageCode is sent as buttonCode, buttonType is fixed to "button", and
            // only a success is written to the log.
            ApiService.post(ApiUrls.ISG_LOG_BUTTON).addParam("appCode", BaseConfig.APP_CODE).addParam("userId", userId).addParam("orderType", UserInfoHelper.getOrderType()).addParam("entry", BaseConfig.ENTRY).addParam("apkVersion", versionName).addParam("role", BaseConfig.USER_ROLE).addParam("platform", BaseConfig.PLATFORM).addParam("sourceCode", sourceCode).addParam("sourceType", sourceType).addParam("buttonCode", pageCode).addParam("buttonType", "button").addParam("elementType", elementType).addParam("elementCode", elementCode).enqueue(new ApiCallback<ApiResponse<Object>, Object>() {
                @Override
                public void onApiSuccess(Object object) {
                    Log.d(TAG, "onApiSuccess() called with: buttonCode = " + pageCode + ", sourceCode = " + sourceCode + ", sourceType = " + sourceType);
                }
            });
        } else {
            // Access log: pageType is sent as accessType, together with a cachable flag of false.
            ApiService.post(ApiUrls.ISG_LOG_ACCESS).addParam("appCode", BaseConfig.APP_CODE).addParam("userId", userId).addParam("orderType", UserInfoHelper.getOrderType()).addParam("entry", BaseConfig.ENTRY).addParam("apkVersion", versionName).addParam("role", BaseConfig.USER_ROLE).addParam("platform", BaseConfig.PLATFORM).addParam("sourceCode", sourceCode).addParam("sourceType", sourceType).addParam("accessCode", pageCode).addParam("accessType", pageType).addParam("elementType", elementType).addParam("elementCode", elementCode).addParam("cachable", false).enqueue(new ApiCallback<ApiResponse<Object>, Object>() {
                @Override
                public void onApiSuccess(Object object) {
                    Log.d(TAG, "onApiSuccess() called with: accessCode = " + pageCode + ", accessType = " + pageType + ", sourceCode = " + sourceCode + ", sourceType = " + sourceType);
                }
            });
        }
    }

    /**
     * Sends an empty jsonData.
     */
    public static void addVodLog(String sourceCode, String sourceType, String contentCode, String contentType, String metadataType, boolean isAuth) {
        addVodLog(sourceCode, sourceType, contentCode, contentType, metadataType, isAuth, "");
    }

    /**
     * Wraps the duration in a one-key JSON object; for example 1500 becomes
     * {"videoDuration":1500}.
     */
    private static void addVodLog(String sourceCode, String sourceType, String contentCode, String contentType, String metadataType, boolean isAuth, long videoDuration) {
        addVodLog(sourceCode, sourceType, contentCode, contentType, metadataType, isAuth, "{\"videoDuration\":" + videoDuration + "}");
    }

    /**
     * vodType is "active" when isAuth is true and "passive" otherwise. The apkVersion comes from
     * AppUtils here, whereas addPageLog reads it from PackageManager.
     */
    public static void addVodLog(String sourceCode, String sourceType, String contentCode, String contentType, String metadataType, boolean isAuth, String jsonExtra) {
        ApiService.post("isg/log/vod").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", UserInfoHelper.getUserId()).addParam("sourceCode", sourceCode).addParam("sourceType", sourceType).addParam("metadataType", metadataType).addParam("contentCode", contentCode).addParam("contentType", contentType).addParam("vodType", isAuth ? "active" : "passive").addParam("orderType", UserInfoHelper.getOrderType()).addParam("entry", BaseConfig.ENTRY).addParam("platform", BaseConfig.PLATFORM).addParam("apkVersion", AppUtils.getAppVersionName()).addParam("role", BaseConfig.USER_ROLE).addParam("jsonData", jsonExtra).enqueue(new ApiCallback<ApiResponse<Object>, Object>() {
            @Override
            public void onApiSuccess(Object object) {
                Log.d(TAG, "onApiSuccess() called with: " + "添加点播日志成功！");
            }

            @Override
            public void onApiFailed(ApiResponse<Object> response) {
                super.onApiFailed(response);
                Log.d(TAG, "onApiFailed() called with: response = [" + response + "]");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.d(TAG, "onError() called with: code = [" + code + "], text = [" + msg + "]");
            }
        });
    }
}
