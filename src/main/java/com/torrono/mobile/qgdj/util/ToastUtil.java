/*
 * Lazily created singleton that shows short, centred toasts with a custom layout. The no-argument
 * constructor inflates layout_toast with the application context, keeps its message TextView and
 * builds one Toast around it. show then sets the text and shows that same Toast.
 */
package com.torrono.mobile.qgdj.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torrono.mobile.qgdj.R;
import com.torrono.tv.lib.utils.AppContext;

import java.lang.reflect.Method;

public final class ToastUtil {
    public static ToastUtil instance;
    /**
     * When built by the no-argument constructor, these Object fields hold a Context, a TextView
     * and a Toast, and show casts them to those types.
     */
    public final Object context;
    public final Object messageView;
    public Object toast;

    public ToastUtil() {
        this.context = AppContext.getContext();
        Toast oldToast = (Toast) this.toast;
        if (oldToast != null) {
            oldToast.cancel();
            this.toast = null;
        }
        View layout = LayoutInflater.from((Context) this.context).inflate(R.layout.layout_toast, null);
        this.messageView = (TextView) layout.findViewById(R.id.toast_message_text_view);
        Toast newToast = new Toast((Context) this.context);
        this.toast = newToast;
        newToast.setGravity(Gravity.CENTER, 0, 0);
        newToast.setDuration(Toast.LENGTH_SHORT);
        newToast.setView(layout);
    }

    public ToastUtil(Method contextMethod, Method toastMethod, Method messageViewMethod) {
        this.context = contextMethod;
        this.toast = toastMethod;
        this.messageView = messageViewMethod;
    }

    public static ToastUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Reuses the single Toast, so each call replaces the text it shows.
     */
    public void show(CharSequence text) {
        ((TextView) this.messageView).setText(text);
        ((Toast) this.toast).show();
    }
}
