/*
 * Static store of the current user's identity and profile. Each value is cached in a static field
 * and backed by the SharedPreferenceHelper keys "userId", "user_info" and "phone_number". Getters
 * load lazily from preferences on first use, and setters update both the field and the stored
 * value. The profile is a UserInfoBean saved as Gson JSON; its extra string is a JSON object that
 * holds intro and the other keys read by the extra-info getters. The logged-in flag lives only in
 * memory and starts false in each new process.
 */
package com.torrono.mobile.qgdj.helper;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.net.response.UserInfoBean;
import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.utils.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoHelper {

    /**
     * Not persisted: it is set only through setLogined and resets to false when the process
     * restarts.
     */
    private static boolean hasLogined;
    private static String sBindingPhoneNumber;
    private static final String TAG = "UserInfoHelper";
    /**
     * An empty value means not loaded yet; getUserId fills it from preferences or from the device
     * UUID.
     */
    private static String USER_ID = "";
    /**
     * Null until getMyInfo first loads or creates it; afterwards it is replaced only by setMyInfo
     * or logout.
     */
    private static UserInfoBean myInfo;

    /**
     * Concatenates the parts without separators around URL_RESOURCE; for example categoryId "a"
     * and userId "7" give URL_RESOURCE + "a/7.jpg".
     */
    public static String createAvatarUrl(String categoryId, String userId) {
        return BaseConfig.URL_RESOURCE + categoryId + "/" + userId + ".jpg";
    }

    public static String getAvatarUrl() {
        if (getMyInfo() != null) {
            return getMyInfo().getHeadUrl();
        }
        return "";
    }

    public static String getBindingPhoneNumber() {
        // While the cached number is empty, every call reads preferences again, so an unbound user
        // causes a preference read on each call.
        if (TextUtils.isEmpty(sBindingPhoneNumber)) {
            sBindingPhoneNumber = SharedPreferenceHelper.getString(AppContext.getContext(), "phone_number", "");
        }
        return sBindingPhoneNumber;
    }

    public static boolean getBooleanExtraInfoByKey(String key) {
        return getBooleanExtraInfoByKey(key, false);
    }

    /**
     * Returns def when the extra string is empty, unparsable or lacks the key. optBoolean also
     * accepts the strings "true" and "false".
     */
    public static boolean getBooleanExtraInfoByKey(String key, boolean def) {
        if (getMyInfo() == null) {
            return def;
        }
        if (!TextUtils.isEmpty(myInfo.getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(myInfo.getExtra());
                return jsonObject.optBoolean(key, def);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static String getIntro() {
        if (getMyInfo() == null) {
            return "";
        }
        // Fallback text, returned when extra has no non-empty "intro" or cannot be parsed.
        String intro = "我太懒了不想写简介";
        if (!TextUtils.isEmpty(myInfo.getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(myInfo.getExtra());
                String value = jsonObject.optString("intro", "");
                if (!TextUtils.isEmpty(value)) {
                    intro = value;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return intro;
    }

    /**
     * Never returns null. A missing or unparsable stored profile yields a fresh empty bean, which
     * is cached but saved only when a setter calls setMyInfo.
     */
    public static UserInfoBean getMyInfo() {
        if (myInfo == null) {
            String stringMyprofile = SharedPreferenceHelper.getString(MyApplication.appContext, "user_info", "");
            if (!TextUtils.isEmpty(stringMyprofile)) {
                myInfo = GsonUtils.fromJson(stringMyprofile, UserInfoBean.class);
            }
        }
        if (myInfo == null) {
            myInfo = new UserInfoBean();
        }
        return myInfo;
    }

    public static String getNickname() {
        if (getMyInfo() == null) {
            return "";
        }
        String nickname = myInfo.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            String phone = myInfo.getPhone();
            // Builds a name from the last four digits of the phone; for example "5551234" gives
            // the prefix plus "1234". A phone of four characters or fewer is not used.
            if (!TextUtils.isEmpty(phone) && phone.length() > 4) {
                nickname = "用户" + phone.substring(phone.length() - 4);
            }
        }
        // Falls back to the user id when there is neither a nickname nor a usable phone.
        return TextUtils.isEmpty(nickname) ? getUserId() : nickname;
    }

    public static String getOrderType() {
        // getMyInfo never returns null, so this returns the bean's own order type, which may be
        // null on a fresh bean.
        return getMyInfo() != null ? getMyInfo().getOrderType() : "free";
    }

    public static String getStringExtraInfoByKey(String key) {
        if (getMyInfo() == null) {
            return "";
        }
        // Returns "" when the key is missing, its value is empty or extra cannot be parsed.
        String value = "";
        if (!TextUtils.isEmpty(UserInfoHelper.myInfo.getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(myInfo.getExtra());
                String s = jsonObject.optString(key, "");
                if (!TextUtils.isEmpty(s)) {
                    return s;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static String getUserId() {
        Log.d(TAG, "getUserId() called 11  USER_ID = " + USER_ID);
        // Lookup order: memory, then the "userId" preference, then the device UUID from
        // AccountHelper. The UUID fallback is cached in memory but not written to preferences.
        if (TextUtils.isEmpty(USER_ID)) {
            USER_ID = SharedPreferenceHelper.getString(MyApplication.appContext, "userId", "");
        }
        if (TextUtils.isEmpty(USER_ID)) {
            USER_ID = AccountHelper.getInstance(MyApplication.appContext).getUUID();
        }
        Log.d(TAG, "getUserId() called 22  USER_ID = " + USER_ID);
        return USER_ID;
    }

    public static String getUserNameOrId() {
        if (TextUtils.isEmpty(getNickname())) {
            return getUserId();
        } else {
            return getNickname();
        }
    }

    public static boolean isHasBindPhoneNumber() {
        return !TextUtils.isEmpty(getBindingPhoneNumber());
    }

    public static boolean isLogined() {
        return hasLogined;
    }

    /**
     * Order matters: setUserId runs first so that getUserId, when it is read at the end, returns
     * the new id passed to LogManager.
     */
    public static void logout(String userId) {
        setUserId(userId);
        setBindingPhoneNumber("");
        // Assigns the empty bean to the field and also persists it, which replaces the stored
        // profile.
        setMyInfo(myInfo = new UserInfoBean());
        setLogined(false);
        //更新SDK日志公共参数
        LogManager.getLogConfig().setUserId(getUserId());
    }

    /**
     * Setters follow the same pattern: load through getMyInfo, change one field, then persist the
     * whole bean with setMyInfo.
     */
    public static void setAvatarUrl(String avatarUrl) {
        UserInfoBean myInfo2 = getMyInfo();
        myInfo2.setHeadUrl(avatarUrl);
        setMyInfo(myInfo2);
    }

    public static void setBindingPhoneNumber(String phoneNumber) {
        sBindingPhoneNumber = phoneNumber;
        SharedPreferenceHelper.setString(AppContext.getContext(), "phone_number", phoneNumber);
    }

    /**
     * Merges intro into the existing extra JSON and keeps its other keys. If the existing extra
     * cannot be parsed, jsonObject stays null and nothing is saved.
     */
    public static void setIntro(String intro) {
        UserInfoBean myInfo2 = getMyInfo();
        String extra = myInfo2.getExtra();
        JSONObject jsonObject = null;
        try {
            if (!TextUtils.isEmpty(extra)) {
                jsonObject = new JSONObject(extra);
            } else {
                jsonObject = new JSONObject();
            }
            jsonObject.put("intro", intro);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            myInfo2.setExtra(jsonObject.toString());
            setMyInfo(myInfo2);
        }
    }

    public static void setLogined(boolean logined) {
        hasLogined = logined;
    }

    /**
     * Updates the cache and writes the whole bean as JSON under "user_info", so later getMyInfo
     * calls and new processes see the same profile.
     */
    public static void setMyInfo(UserInfoBean myInfo2) {
        myInfo = myInfo2;
        String json = GsonUtils.toJson(myInfo2);
        SharedPreferenceHelper.setString(MyApplication.appContext, "user_info", json);
    }

    public static void setNickname(String nickname) {
        UserInfoBean myInfo2 = getMyInfo();
        myInfo2.setNickname(nickname);
        setMyInfo(myInfo2);
    }

    public static void setOrderType(String orderType) {
        UserInfoBean myInfo2 = getMyInfo();
        if (myInfo2 != null) {
            myInfo2.setOrderType(orderType);
            setMyInfo(myInfo2);
        }
    }

    /**
     * Writes the id to memory, to preferences and to AccountHelper's UUID, which keeps getUserId's
     * fallback consistent with the stored id.
     */
    public static void setUserId(String userId) {
        USER_ID = userId;
        Log.d(TAG, "setUserId() called with: userId = [" + userId + "]");
        SharedPreferenceHelper.setString(MyApplication.appContext, "userId", userId);
        AccountHelper.getInstance(MyApplication.appContext).setUUID(userId);
    }
}
