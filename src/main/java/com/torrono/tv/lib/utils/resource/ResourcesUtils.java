/*
 * Reads colors, strings, dimensions, drawables, bitmaps and string arrays through the
 * application-wide context from AppContext, so callers need no Context of their own.
 */
package com.torrono.tv.lib.utils.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.torrono.tv.lib.utils.AppContext;

public class ResourcesUtils {

    private ResourcesUtils() {}

    /**
     * 获取context
     *
     * @return
     */
    private static Context getContext() {
        return AppContext.getContext();
    }

    /**
     * 获取颜色
     *
     * @param colorId {@link ColorRes}
     */
    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * 获取Resources
     *
     * @return
     */
    private static Resources getResources() {
        Context context = getContext();
        return context.getResources();
    }

    /**
     * 获取String
     *
     * @param stringRes
     * @param formatArgs
     * @return
     */
    public static String getString(@StringRes int stringRes, Object... formatArgs) {
        Context context = getContext();
        // formatArgs fill the string's format specifiers, e.g. a resource "%1$d items" with 3
        // gives "3 items".
        return context.getString(stringRes, formatArgs);
    }

    /**
     * 获取String
     *
     * @param stringRes
     * @return
     */
    public static String getString(@StringRes int stringRes) {
        Context context = getContext();
        return context.getString(stringRes);
    }

    /**
     * 获取大小
     *
     * @return
     */
    public static int getDimension(@DimenRes int dimenId) {
        // getDimensionPixelSize rounds the converted size to whole pixels, and any nonzero size
        // gives at least 1 px.
        return getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * 获取图片
     *
     * @param drawable
     * @return
     */
    public static Drawable getDrawable(@DrawableRes int drawable) {
        Drawable drawableSrc = ContextCompat.getDrawable(getContext(), drawable);
        // Bounds are set to the drawable's minimum size so it can be drawn as is, for example by
        // setCompoundDrawables, which needs bounds already set.
        drawableSrc.setBounds(0, 0, drawableSrc.getMinimumWidth(), drawableSrc.getMinimumHeight());
        return drawableSrc;
    }


    /**
     * 获取图像
     *
     * @param drawable by id
     * @return Bitmap
     */
    public static Bitmap getBitmap(@DrawableRes int drawable) {
        try {
            // decodeResource returns null when the resource cannot be decoded as an image, and any
            // exception also gives null.
            return BitmapFactory.decodeResource(getResources(), drawable);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取图像
     *
     * @param name by name
     * @return Bitmap
     */
    public static Bitmap getBitmap(String name) {
        // getIdentifier returns 0 when no drawable has that name, and the lookup of id 0 then
        // gives null instead of a bitmap.
        int resId = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        return getBitmap(resId);
    }

    /**
     * 获取字符串数组
     *
     * @param arrayId
     * @return
     */
    public static String[] getStringArray(@ArrayRes int arrayId) {
        return getResources().getStringArray(arrayId);
    }
}
