package com.torrono.mobile.qgdj.common;

import android.app.Application;

import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.tv.lib.utils.AppContext;

/**
 * App-wide constants and the base URLs. Every base URL derives from the system property
 * "qgdj.server" (default http://127.0.0.1:8480/).
 */
public class BaseConfig {

    public static final String APP_CODE = "qgdj";
    public static final String PRODUCT_CODE = "qgdj";
    public static final String BOSS_PRODUCT_ID = "qgdj";
    public static final String CHANNEL_CODE = "official";
    public static final String DEVICE_TYPE = "android";
    public static final String ENTRY = "android";
    public static final String PLATFORM = "android";
    public static final String USER_ROLE = "user";
    public static final String AD_MEDIA_ID = "qgdj_reward";

    public static String URL_API;
    public static String URL_LUTONG_ACCOUNT_API;
    public static String BOSS_API;
    public static String URL_RESOURCE;

    static {
        initUrls();
    }

    private static void initUrls() {
        String base = System.getProperty("qgdj.server", "http://127.0.0.1:8480/");
        if (!base.endsWith("/")) {
            base += "/";
        }
        URL_API = base + "api/";
        URL_LUTONG_ACCOUNT_API = base + "account/";
        BOSS_API = base + "boss/";
        URL_RESOURCE = base + "res/";
    }

    public static boolean isTestEnvironment() {
        return false;
    }

    /**
     * Called first in MyApplication.onCreate: sets AppContext and starts the network layer.
     */
    public static void initConfig(Application application) {
        initUrls();
        AppContext.setContext(application);
        ApiService.init(URL_API, null);
    }
}
