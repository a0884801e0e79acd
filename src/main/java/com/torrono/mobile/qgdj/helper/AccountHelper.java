/*
 * Keeps one device code and one UUID per install in the private KEY_ACCOUNT preferences and
 * exposes them to WebView JavaScript through the @JavascriptInterface methods. Reading the device
 * code checks local preferences first, then falls back to the content providers of the listed
 * sibling packages, caching any code found there so later reads stay local. setDeviceCode only
 * stores a value when neither source already has one, so it never replaces an existing code. One
 * shared instance comes from getInstance and is built with the first Context it is given.
 */
package com.torrono.mobile.qgdj.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息，使用deviceCode判断设备唯一性
 */
public class AccountHelper {

    public static final String KEY_DEVICECODE = "DEVICECODE";
    public static final String KEY_UUID = "UUID";
    /**
     * Name of the preferences file that holds both keys; every read and write in this class uses
     * it.
     */
    public static final String KEY_ACCOUNT = "ACOUNT";

    private static AccountHelper mInstance = null;
    private final Context mContext;

    // 通过ContentProvider共享deviceCode的应用
    private final String[] packageNames = {
            "com.torrono.kalaok2",
            "com.torrono.ott.health",
            "com.torrono.ott.ggly",
            "com.torrono.ott.mxly",
            "com.torrono.ott.ysj",
            "com.torrono.ott.erge",
            "com.torrono.ott.lama",
            "com.torrono.ott.mcsj",
            "com.torrono.ott.qzly",
            "com.torrono.ott.affiche",
            "com.torrono.ott.ahdj",
            "com.torrono.ott.sxdj"
    };

    private AccountHelper(Context context) {
        mContext = context;
    }

    private String getDeviceCodeFromOtherApps() {
        for (String packageName : packageNames) {
            Uri uri = Uri.parse("content://" + packageName + "/deviceCode");
            Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String deviceCode = cursor.getString(0);
                        if (!TextUtils.isEmpty(deviceCode)) {
                            return deviceCode;
                        }
                    }
                } finally {
                    // Also runs on the early return above, so each opened cursor is closed.
                    cursor.close();
                }
            }
        }
        return "";
    }

    /**
     * The first caller's Context is kept, and Contexts passed in later calls are ignored.
     */
    public static AccountHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AccountHelper.class) {
                if (mInstance == null) {
                    mInstance = new AccountHelper(context);
                }
            }
        }
        return mInstance;
    }

    private String getPackageName(Context context) {
        return context.getPackageName();
    }

    @JavascriptInterface
    public String getDeviceCode() {
        // The local value wins, and other apps are asked only when it is empty.
        String deviceCode = getDeviceCodeFromLocal();
        if (TextUtils.isEmpty(deviceCode)) {
            deviceCode = getDeviceCodeFromOtherApps();
            if (!TextUtils.isEmpty(deviceCode)) {
                SharedPreferences sp = mContext.getSharedPreferences(KEY_ACCOUNT, Context.MODE_PRIVATE);
                SharedPreferences.Editor localEditor = sp.edit();
                localEditor.putString(KEY_DEVICECODE, deviceCode);
                // commit writes synchronously, so the borrowed code is stored before it is
                // returned and later calls find it locally.
                localEditor.commit();
                String uuid = sp.getString(KEY_UUID, "");

                JSONObject obj = new JSONObject();
                try {
                    obj.put("UUID", uuid);
                    obj.put("DEVICECODE", deviceCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return deviceCode;
    }

    public String getDeviceCodeFromLocal() {
        SharedPreferences sp = mContext.getSharedPreferences(KEY_ACCOUNT, Context.MODE_PRIVATE);
        String deviceCode = sp.getString(KEY_DEVICECODE, "");
        if (!TextUtils.isEmpty(deviceCode)) {
            return deviceCode;
        }
        return "";
    }

    @JavascriptInterface
    public String getUUID() {
        SharedPreferences sp = mContext.getSharedPreferences(KEY_ACCOUNT, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, "");
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        return "";
    }

    @JavascriptInterface
    public int setDeviceCode(String deviceCode) {
        // Checks local storage and the other apps first. It returns 0 without writing if either
        // already has a code; otherwise it stores the given value and returns 1.
        String dev = getDeviceCode();
        if (!TextUtils.isEmpty(dev)) {
            return 0;
        }
        SharedPreferences sp = mContext.getSharedPreferences(KEY_ACCOUNT, Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        localEditor.putString(KEY_DEVICECODE, deviceCode);
        localEditor.commit();
        String uuid = sp.getString(KEY_UUID, "");
        JSONObject obj = new JSONObject();
        try {
            obj.put("UUID", uuid);
            obj.put("DEVICECODE", deviceCode);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @JavascriptInterface
    public void setUUID(String uuid) {
        SharedPreferences sp = mContext.getSharedPreferences(KEY_ACCOUNT, Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // Overwrites any stored UUID without a check, unlike setDeviceCode.
        localEditor.putString(KEY_UUID, uuid);
        localEditor.commit();
        String deviceCode = sp.getString(KEY_DEVICECODE, "");
        JSONObject obj = new JSONObject();
        try {
            obj.put("UUID", uuid);
            obj.put("DEVICECODE", deviceCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
