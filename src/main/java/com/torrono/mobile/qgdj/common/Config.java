package com.torrono.mobile.qgdj.common;

import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.tv.lib.utils.AppContext;

/**
 * Runtime settings: the ad-unlock config from the splash, the server clock offset, the coin count.
 */
public class Config {

    public static boolean AD_UNLOCK;
    /**
     * Seconds of a locked episode that may be watched before unlocking.
     */
    public static int UNLOCK_PREVIEW_TIME;
    /**
     * Server time minus device time, in milliseconds.
     */
    public static long TIME_DIFF;
    public static int FIRST_UNLOCK;
    public static int MAX_ADS;
    public static int UNLOCK_ADD;

    private static int sGoldCoinCount;

    /**
     * The id UserInfoHelper stores.
     */
    public static String getUserId() {
        return UserInfoHelper.getUserId();
    }

    /**
     * The switch in SettingActivity stores "disable_autoplay".
     */
    public static boolean disableAutoPlay() {
        return SharedPreferenceHelper.getBoolean(AppContext.getContext(), "disable_autoplay", false);
    }

    public static int getGoldCoinCount() {
        return sGoldCoinCount;
    }

    public static void setGoldCoinCount(int count) {
        sGoldCoinCount = count;
    }
}
