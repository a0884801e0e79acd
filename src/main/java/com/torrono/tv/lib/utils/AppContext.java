package com.torrono.tv.lib.utils;

import android.content.Context;

/**
 * The application context for code without one at hand; BaseConfig.initConfig sets it.
 */
public class AppContext {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
