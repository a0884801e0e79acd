/*
 * Generated Butter Knife binder that fills the dialog's five view fields from the inflated root by
 * id and clears them again on unbind. findRequiredView and findRequiredViewAsType throw
 * IllegalStateException naming the field when an id is missing or has the wrong type, so the
 * layout must contain all five views.
 */
package com.torrono.mobile.qgdj.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

public class CommonTipsDialog_ViewBinding implements Unbinder {
    private CommonTipsDialog target;

    @UiThread
    public CommonTipsDialog_ViewBinding(CommonTipsDialog commonTipsDialog, View view) {
        this.target = commonTipsDialog;
        commonTipsDialog.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        commonTipsDialog.mTvMessage = Utils.findRequiredViewAsType(view, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        commonTipsDialog.mBtnNegative = Utils.findRequiredViewAsType(view, R.id.btn_negative, "field 'mBtnNegative'", Button.class);
        commonTipsDialog.mBtnPositive = Utils.findRequiredViewAsType(view, R.id.btn_positive, "field 'mBtnPositive'", Button.class);
        commonTipsDialog.mDividerView = Utils.findRequiredView(view, R.id.divider, "field 'mDividerView'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // target also serves as the bound flag. The first unbind nulls it and the view fields so
        // the dialog no longer holds destroyed views; any later call throws.
        CommonTipsDialog commonTipsDialog = this.target;
        if (commonTipsDialog != null) {
            this.target = null;
            commonTipsDialog.mTvTitle = null;
            commonTipsDialog.mTvMessage = null;
            commonTipsDialog.mBtnNegative = null;
            commonTipsDialog.mBtnPositive = null;
            commonTipsDialog.mDividerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
