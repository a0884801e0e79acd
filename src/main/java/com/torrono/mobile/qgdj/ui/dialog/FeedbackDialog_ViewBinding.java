/*
 * Binds the feedback dialog's positive button and title text from an inflated view into the
 * dialog's own fields, and clears those fields again on unbind.
 */
package com.torrono.mobile.qgdj.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.torrono.mobile.qgdj.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedbackDialog_ViewBinding implements Unbinder {

    private FeedbackDialog target;


    @UiThread
    public FeedbackDialog_ViewBinding(FeedbackDialog target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view has another type, and the
        // quoted field name appears in that failure's message.
        target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", Button.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before clearing the fields makes a second unbind call throw instead
        // of silently clearing twice.
        this.target = null;

        target.mBtnPositive = null;
        target.mTvTitle = null;
    }

}
