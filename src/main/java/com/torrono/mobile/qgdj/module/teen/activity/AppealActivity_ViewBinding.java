/*
 * ButterKnife-style binder for AppealActivity: it looks up the back icon, email field, picture
 * view, delete icon and confirm button and stores them in the activity's fields. The four
 * clickable ones get an AppealClickListener built with the activity and the indices 0 to 3 in that
 * order. The one-argument constructor binds against the activity's window decor view. unbind may
 * run only once; it nulls the activity's fields, detaches the listeners and drops its own
 * references.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torrono.mobile.qgdj.R;

public class AppealActivity_ViewBinding implements Unbinder {

    private AppealActivity target;

    private View view7f09014c;
    private View view7f090182;
    private View view7f09016f;
    private View view7f090094;

    @UiThread
    public AppealActivity_ViewBinding(AppealActivity target) {
        // The decor view is the search root, so the content view must already be set when this
        // binder is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppealActivity_ViewBinding(AppealActivity source, View paramView) {
        this.target = source;

        View view;
        view = Utils.findRequiredView(paramView, R.id.ic_back, "field 'mIcBack' and method 'onClick'");
        // castView throws if the found view is not an ImageView, so a changed widget type fails at
        // bind time rather than on first use.
        source.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
        view7f09014c = view;
        view.setOnClickListener(new AppealClickListener(source, 0));
        // The email field has no click handler, so no view reference is kept for it to clear in
        // unbind.
        source.mEdtEmail = Utils.findRequiredViewAsType(paramView, R.id.email, "field 'mEdtEmail'", EditText.class);
        view = Utils.findRequiredView(paramView, R.id.iv_pic, "field 'mIvPic' and method 'onClick'");
        source.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        view7f090182 = view;
        view.setOnClickListener(new AppealClickListener(source, 1));
        view = Utils.findRequiredView(paramView, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        source.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        view7f09016f = view;
        view.setOnClickListener(new AppealClickListener(source, 2));
        view = Utils.findRequiredView(paramView, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        source.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        view7f090094 = view;
        view.setOnClickListener(new AppealClickListener(source, 3));
    }

    @Override
    @CallSuper
    public void unbind() {
        AppealActivity target = this.target;
        // A second unbind throws instead of clearing already-null references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcBack = null;
        target.mEdtEmail = null;
        target.mIvPic = null;
        target.mIvDelete = null;
        target.mBtnConfirm = null;

        view7f09014c.setOnClickListener(null);
        view7f09014c = null;
        view7f090182.setOnClickListener(null);
        view7f090182 = null;
        view7f09016f.setOnClickListener(null);
        view7f09016f = null;
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
    }
}
