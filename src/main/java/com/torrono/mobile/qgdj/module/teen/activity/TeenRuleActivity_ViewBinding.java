/*
 * Butterknife binding for TeenRuleActivity. It finds the back icon, agreement checkbox and confirm
 * button by id and fills the activity's fields. The back icon gets a RuleClickListener with index
 * 0 and the confirm button one with index 1. unbind clears the fields and listeners, and throws if
 * called again.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

public class TeenRuleActivity_ViewBinding implements Unbinder {
    private TeenRuleActivity target;

    private View backView;
    private View confirmView;

    @UiThread
    public TeenRuleActivity_ViewBinding(TeenRuleActivity target) {

        // The window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeenRuleActivity_ViewBinding(TeenRuleActivity target, View source) {
        this.target = target;
        // Throws if the id is missing; the description names the field and method for the error.
        View view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'onClick'");
        target.mIcBack = (ImageView) Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new RuleClickListener(target, 0));
        target.mCbTeenInstructions = Utils.findRequiredViewAsType(source, R.id.cb_teen_cb_instructions, "field 'mCbTeenInstructions'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = (Button) Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new RuleClickListener(target, 1));
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenRuleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a repeated call fails the null check above.
            this.target = null;
            target.mIcBack = null;
            target.mCbTeenInstructions = null;
            target.mBtnConfirm = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
        }
    }
}
