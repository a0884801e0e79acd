/*
 * Bottom-anchored dialog about teen mode that stores today's date under the teen-dialog preference
 * key when its views are set up. Back presses and outside taps cannot close it. It closes only
 * through its two buttons, and one of them also opens the teen-mode rules screen.
 */
package com.torrono.mobile.qgdj.module.teen;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.Constant;
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.mobile.qgdj.module.teen.activity.TeenRuleActivity;
import com.torrono.mobile.qgdj.ui.base.BaseDialogFragment;
import com.torrono.tv.lib.utils.date.DateUtils;

public class TeenModeDialog extends BaseDialogFragment {

    @Override
    public final void initViewAndData() {
        // The day is stored as an eight-digit yyyyMMdd string.
        String currentTime = DateUtils.getInstance().getCurrDay("yyyyMMdd");
        SharedPreferenceHelper.setString(mActivity, Constant.KEY_TEEN_DIALOG_DATE, currentTime);
    }

    @OnClick({R.id.tv_teen_mode_enter, R.id.btn_confirm})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_confirm) {
            if (id == R.id.tv_teen_mode_enter) {
                // The rules screen is started from the host activity before the dialog dismisses
                // itself.
                mActivity.startActivity(new Intent(mActivity, TeenRuleActivity.class));
                dismissAllowingStateLoss();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.TeenModeDialogTheme);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissAllowingStateLoss();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // With cancelable off, back presses and outside taps do not close the dialog; only the
        // buttons handled in onClick do.
        setCancelable(false);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.TeenModeDialogAnimation);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, giving a full-width panel at
        // the bottom; the transparent ColorDrawable lets the layout's own background show.
        mWindow.setLayout(-1, -2);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final int provideLayoutResId() {
        return R.layout.dialog_teen_mode;
    }
}
