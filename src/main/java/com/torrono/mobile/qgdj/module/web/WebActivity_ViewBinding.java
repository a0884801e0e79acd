/*
 * View binding for WebActivity, assigning its title TextView and WebView and wiring the back
 * image's click. unbind releases those references and may run only once.
 */
package com.torrono.mobile.qgdj.module.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.home.fragment.ClickDispatchListener;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    private View onClickView;

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target) {
        // Binding against the decor view finds views anywhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        target.mTvTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
                        TextView.class);
        target.webView =
                Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'",
                        WebView.class);
        onClickView =
                Utils.findRequiredView(source, R.id.back_image_view, "method 'onClick'");
        // Clicks are routed through ClickDispatchListener, constructed with the target and the
        // value 5.
        onClickView.setOnClickListener(new ClickDispatchListener(target, 5));
    }


    @CallSuper
    @Override
    public void unbind() {
        final WebActivity target = this.target;
        // A second unbind call throws because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        target.mTvTitle = null;
        target.webView = null;

        onClickView.setOnClickListener(null);
        onClickView = null;
    }
}
