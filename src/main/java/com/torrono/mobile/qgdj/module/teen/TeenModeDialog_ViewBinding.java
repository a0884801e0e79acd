/*
 * ButterKnife-style binder for TeenModeDialog: it finds the enter-teen-mode text and the confirm
 * button in the given root view and attaches a TeenDialogClickListener to each, built with the
 * dialog and index 0 or 1. unbind detaches both listeners and drops every reference, and calling
 * it a second time throws IllegalStateException.
 */
package com.torrono.mobile.qgdj.module.teen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import teenmode.TeenDialogClickListener;
import com.torrono.mobile.qgdj.R;

public class TeenModeDialog_ViewBinding implements Unbinder {

    private TeenModeDialog target;

    private View view7f09034e;

    private View view7f090094;

    @UiThread
    public TeenModeDialog_ViewBinding(TeenModeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the string names the
        // binding in that error message.
        view = Utils.findRequiredView(source, R.id.tv_teen_mode_enter, "method 'onClick'");
        view7f09034e = view;
        view.setOnClickListener(new TeenDialogClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view7f090094 = view;
        view.setOnClickListener(new TeenDialogClickListener(target, 1));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09034e.setOnClickListener(null);
        view7f09034e = null;
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
    }
}
