/*
 * Presents a full-screen ad offer that cannot be cancelled and that unlocks a number of episodes.
 * The ad button asks adListener for a rewarded ad and leaves the dialog open. The close icon
 * dismisses the dialog and then asks adListener to resume. Both clicks are dropped when allowClick
 * returns false, and a null adListener leaves only the dismiss.
 */
package com.torrono.mobile.qgdj.module.detail.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.detail.activity.PkgPlayDialogCallback;
import com.torrono.mobile.qgdj.ui.base.BaseDialogFragment;

@SuppressLint("NonConstantResourceId")
public class ShowAdDialog extends BaseDialogFragment {

    @BindView(R.id.btn_ad_jump)
    Button mBtnAdJump;

    @Override
    public final int provideLayoutResId() {
        return R.layout.dialog_show_ad;
    }

    @Override
    public final void initViewAndData() {
        // episode must be set before the views are initialized; with the default of 1 the button
        // reads "看广告解锁1集".
        mBtnAdJump.setText(String.format("看广告解锁%d集", episode));
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialogNoBg);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissAllowingStateLoss();
    }

    @Override
    public final void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public int episode = 1;

    public PkgPlayDialogCallback adListener;

    @OnClick({R.id.btn_ad_jump, R.id.iv_close})
    public void onClick(View view) {
        // This gate covers both views; when allowClick refuses, nothing runs, not even the
        // dismiss.
        if (!allowClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_ad_jump: {
                if (adListener != null) {
                    adListener.requestRewardAd();
                }
                break;
            }

            case R.id.iv_close: {
                // The dismiss is requested before resumeAfterAd, so the callback runs with the
                // dialog already closing.
                dismissAllowingStateLoss();
                if (adListener != null) {
                    adListener.resumeAfterAd();
                }
                break;
            }
        }
    }
}
