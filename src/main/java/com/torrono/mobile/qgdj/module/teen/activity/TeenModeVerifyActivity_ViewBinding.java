/*
 * Butterknife binding for TeenModeVerifyActivity. The constructor looks up the code input, next
 * button, title and tips by id and stores them in the activity's fields. It sets a
 * VerifyClickListener with index 0 on the next button and one with index 1 on the appeal link.
 * unbind releases all of these and may run only once.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

public class TeenModeVerifyActivity_ViewBinding implements Unbinder {
    private TeenModeVerifyActivity target;

    private View nextView;
    private View appealView;

    @UiThread
    public TeenModeVerifyActivity_ViewBinding(TeenModeVerifyActivity target) {

        // Without an explicit root, views are found under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeenModeVerifyActivity_ViewBinding(TeenModeVerifyActivity target, View source) {
        this.target = target;
        target.mVcivCode = Utils.findRequiredViewAsType(source, R.id.viciv_code, "field 'mVcivCode'", VerificationCodeInputView.class);
        // findRequiredView throws if the id is absent, and its message names the field and method.
        View view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = (Button) Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        // Kept so that unbind can remove the listener.
        nextView = view;
        view.setOnClickListener(new VerifyClickListener(target, 0));
        target.mTvTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTips = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_appeal, "method 'onClick'");
        appealView = view;
        view.setOnClickListener(new VerifyClickListener(target, 1));
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenModeVerifyActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so any later call fails the null check above.
            this.target = null;
            target.mVcivCode = null;
            target.mBtnNext = null;
            target.mTvTitle = null;
            target.mTvTips = null;
            this.nextView.setOnClickListener(null);
            this.nextView = null;
            this.appealView.setOnClickListener(null);
            this.appealView = null;
        }
    }
}
