/*
 * Reports device facts from the Build constants and the default display. getDeviceInfo joins Build
 * fields into one newline-separated text with a Chinese label before each value. The three screen
 * methods each fetch the window manager from the application context and read pixel sizes.
 */
package com.torrono.tv.lib.utils.info;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.torrono.tv.lib.utils.AppContext;

public class DeviceInfoUtil {

	public static final String TAG = "DeviceInfoUtil";

    private static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
    }

    /**
     * Each value follows its label with no separator. Build.getRadioVersion can return null, which
     * StringBuilder appends as the text "null".
     */
    public static String getDeviceInfo() {
        StringBuilder info = new StringBuilder();
        info.append("主板：").append(Build.BOARD);
        info.append("\n系统启动程序版本号：").append(Build.BOOTLOADER);
        info.append("\n系统定制商：").append(Build.BRAND);
        info.append("\nAndroid系统版本：").append(Build.VERSION.RELEASE);
        info.append("\nAndroid sdk api：").append(Build.VERSION.SDK_INT);
        info.append("\n设置参数：").append(Build.DEVICE);
        info.append("\n显示屏参数：").append(Build.DISPLAY);
        info.append("\n无线电固件版本：").append(Build.getRadioVersion());
        info.append("\n硬件识别码：").append(Build.FINGERPRINT);
        info.append("\n硬件名称：").append(Build.HARDWARE);
        info.append("\nHOST:").append(Build.HOST);
        info.append("\n修订版本列表：").append(Build.ID);
        info.append("\n硬件制造商：").append(Build.MANUFACTURER);
        info.append("\n版本：").append(Build.MODEL);
        info.append("\n硬件序列号：").append(Build.SERIAL);
        info.append("\n制造商：").append(Build.PRODUCT);
        info.append("\n描述Build的标签：").append(Build.TAGS);
        info.append("\nTIME:").append(Build.TIME);
        info.append("\nbuilder类型：").append(Build.TYPE);
        info.append("\nUSER:").append(Build.USER);
        return info.toString();
    }

    /**
     * Width in pixels from getMetrics on the default display, which can differ from the raw panel
     * size.
     */
    public static int getScreenWidth() {

        Context context = AppContext.getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Same lookup as getScreenWidth, but it returns the height in pixels.
     */
    public static int getScreenHeight() {

        Context context = AppContext.getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * getSize puts the width in x and the height in y, and a new Point is returned on every call.
     */
    @SuppressWarnings("deprecation")
    public static Point getScreenResolution() {
        Context context = AppContext.getContext();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }
}
