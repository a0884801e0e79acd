/*
 * Static wrappers that read and write String, long and boolean values, and remove keys, in one
 * private SharedPreferences file named "xydj". Every write uses commit(), which saves
 * synchronously and blocks the calling thread until the file is written, so a value is on disk
 * when the setter returns.
 */
package com.torrono.mobile.qgdj.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {
    public static String getString(Context context, String key, String def) {
        // A null context throws here; only getBoolean guards against it.
        SharedPreferences preferences = context.getSharedPreferences("xydj", Context.MODE_PRIVATE);
        return preferences.getString(key, def);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("xydj", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static long getLong(Context context, String key, long def) {
        SharedPreferences preferences = context.getSharedPreferences("xydj", Context.MODE_PRIVATE);
        return preferences.getLong(key, def);
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("xydj", Context.MODE_PRIVATE).edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        // A null context returns the default instead of throwing, so this getter can be called
        // before a context is available.
        if (context == null) {
            return def;
        }
        SharedPreferences preferences = context.getSharedPreferences("xydj", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, def);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("xydj", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * Removing a key makes the matching getter return its default on the next read.
     */
    public static void remove(Context context, String key) {
        SharedPreferences.Editor edit = context.getSharedPreferences("xydj", Context.MODE_PRIVATE).edit();
        edit.remove(key);
        edit.commit();
    }
}
