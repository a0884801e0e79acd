/*
 * Shows toasts from any thread through one lazily created instance. Each request is posted to the
 * main looper, where the previous toast is cancelled before a new one is built, so at most one
 * toast from this helper is visible. When the toast has an icon view, that view is shrunk to zero
 * size and hidden.
 */
package com.torrono.tv.lib.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torrono.tv.lib.utils.AppContext;

public class ToastUtil {

    private static ToastUtil INSTANCE;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Taken once when the instance is created and used for every later toast and string lookup.
     */
    private final Context mContext = AppContext.getContext();
    private Toast mToast;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ToastUtil();
        }
        return INSTANCE;
    }

    private void showToastNow(CharSequence text, int duration) {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        // Null or empty text still cancels the current toast but shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mToast = Toast.makeText(mContext, text, duration);
        mToast.setText(text);
        //移除toast中的图片
        View view = mToast.getView();
        // When getView returns null, the icon step is skipped and the text toast is shown as
        // built.
        if (view != null) {
            View icon = view.findViewById(android.R.id.icon);
            if (icon != null) {
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                params.height = 0;
                params.width = 0;
                icon.setLayoutParams(params);
                //隐藏图片的占位布局
                icon.setVisibility(View.GONE);
            }
        }
        mToast.show();
    }

    public void showToast(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(int id) {
        showToast(mContext.getString(id), Toast.LENGTH_SHORT);
    }

    public void showToast(final CharSequence text, final int duration) {
        mHandler.post(() -> showToastNow(text, duration));
    }

}
