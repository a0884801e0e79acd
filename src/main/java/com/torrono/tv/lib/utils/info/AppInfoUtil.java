/*
 * Reads facts about this app or another installed package through the package manager and the
 * activity manager. System properties come from a hidden platform class reached by reflection.
 * Every method is static and uses the application context from AppContext. A lookup that fails on
 * a missing package prints the stack trace and returns a fallback instead of throwing. The
 * fallback is -1, null, the package name itself, or false, depending on the method.
 */
package com.torrono.tv.lib.utils.info;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;

import androidx.annotation.NonNull;

import com.torrono.tv.lib.utils.AppContext;

import java.lang.reflect.Method;
import java.util.List;

public class AppInfoUtil {

    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }

    /**
     * Returns the integer versionCode from this package's manifest, or -1 when the package manager
     * is null or the lookup fails.
     */
    public static int getVersionCode() {
        PackageManager packageManager = AppContext.getContext().getPackageManager();
        if (null != packageManager) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(AppContext.getContext().getPackageName(), 0);
                if (null != packageInfo) {
                    return packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * Same lookup as getVersionCode, but it returns versionName, or null on failure.
     */
    public static String getVersionName() {
        PackageManager packageManager = AppContext.getContext().getPackageManager();
        if (null != packageManager) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(AppContext.getContext().getPackageName(), 0);
                if (null != packageInfo) {
                    return packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Loads the label shown to the user. When the package is not installed it returns the given
     * package name instead.
     */
    public static String getAppName(String packageName) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(packageName, 0);
            return info.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Uses only the first of the package's signatures, encoded by toCharsString as a hex string. A
     * missing package yields the package name instead.
     */
    public static String getAppSignature(String packageName) {
        try {
            Signature[] sign = AppContext.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            return sign[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Matches this process's pid against the running process list, so in an app with several
     * processes it returns the name of whichever process calls it. It returns "" when no entry
     * matches.
     */
    public static String getAppProcessName() {
        ActivityManager activityManager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        @SuppressWarnings("SpellCheckingInspection") int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * Calls the static get(String) of the hidden SystemProperties class by reflection, hence the
     * null receiver. Any exception, including the class or method being absent, is printed and
     * gives null.
     */
    @SuppressLint("PrivateApi")
    public static String getSystemProperties(String key) {
        String result = null;
        try {
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Object invoker = null;
            Method m = cl.getDeclaredMethod("get", String.class);
            m.setAccessible(true);
            //noinspection UnnecessaryLocalVariable
            Object system_Property = m.invoke(invoker, key);
            result = (String) system_Property;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the permissions the package requests in its manifest, not the ones granted. A
     * missing package gives null, and the array itself can be null when none are requested.
     */
    public static String[] getAllPermissions(String packageName) {
        try {
            PackageInfo info = AppContext.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when getApplicationInfo finds the package. A missing package is logged as a stack trace
     * and gives false.
     */
    public static boolean isAppInstalled(@NonNull String apkPackageName) {
        PackageManager packageManager = AppContext.getContext().getPackageManager();
        ApplicationInfo pkgInfo = null;
        try {
            pkgInfo = packageManager.getApplicationInfo(apkPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkgInfo != null;
    }
}
