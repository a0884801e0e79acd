/*
 * Shows a full-screen prompt that cannot be cancelled, with a button naming how many episodes one
 * more ad unlocks and a close icon. Each of the two views gets an AdCompleteClickListener carrying
 * this dialog and an index, 0 for the button and 1 for the close icon. Set episode before the
 * views are initialized, since initViewAndData reads it once to format the button text.
 */
package com.torrono.mobile.qgdj.module.detail.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.detail.activity.PkgPlayDialogCallback;
import com.torrono.mobile.qgdj.ui.base.BaseDialogFragment;

import listener.AdCompleteClickListener;

@SuppressLint("NonConstantResourceId")
public class AdCompleteDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.btn_ad_jump)
    Button mBtnAdJump;

    @Override
    public final int provideLayoutResId() {
        return R.layout.dialog_ad_complete;
    }

    @Override
    public final void initViewAndData() {
        // Back presses and touches outside the window are both blocked, so neither of them closes
        // the prompt.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        mBtnAdJump.setText(String.format("再看1个广告解锁%d集", episode));
        mBtnAdJump.setOnClickListener(new AdCompleteClickListener(this, 0));
        mIvClose.setOnClickListener(new AdCompleteClickListener(this, 1));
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
        // Sizing runs in onStart because the dialog's window exists by then. It fills the screen
        // with a transparent background, so only the layout's own views are drawn.
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Episode count in the button text. It defaults to 1 and is read only in initViewAndData.
     */
    public int episode = 1;

    public PkgPlayDialogCallback adListener;
}
