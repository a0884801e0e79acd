/*
 * Shows a feedback dialog whose positive button opens the dialer with the phone number taken from
 * the title text, then dismisses. onCreate sets CommonDialogStyle before the dialog exists.
 * onStart makes the dialog cancelable and 335dp wide. Any dismissal also removes the fragment with
 * state loss allowed.
 */
package com.torrono.mobile.qgdj.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.home.adapter.ClickDispatcher;
import com.torrono.mobile.qgdj.ui.base.BaseDialogFragment;
import com.torrono.mobile.qgdj.util.ToastUtil;

public class FeedbackDialog extends BaseDialogFragment {
    @BindView(R.id.btn_positive)
    Button mBtnPositive;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override // com.torrono.mobile.qgdj.ui.base.BaseDialogFragment
    public int provideLayoutResId() {
        return R.layout.dialog_feedback;
    }

    @Override // com.torrono.mobile.qgdj.ui.base.BaseDialogFragment
    public void initViewAndData() {
        this.mBtnPositive.setOnClickListener(new ClickDispatcher(this, 1));
    }

    /**
     * Static entry point that lets a caller holding the dialog and the clicked view reach the
     * private dial handler.
     */
    public static void handleDialClick(FeedbackDialog dialog, View view) {
        dialog.onDialClick(view);
    }

    private void onDialClick(View view) {
        // Example: the title "Tel：123" splits on the full-width colon into two parts and dials
        // "123". With no colon, or more than one, the length is not 2 and nothing is dialed, but
        // the dialog still closes.
        String charSequence = this.mTvTitle.getText().toString();
        if (!TextUtils.isEmpty(charSequence)) {
            String[] split = charSequence.split("：");
            if (split.length == 2) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + split[1]));
                startActivity(intent);
            }
        }
        dismiss();
    }

    /**
     * Puts str on the primary clip as plain text under the label "label", then shows a fixed
     * toast.
     */
    public void copyTextToClipboard(Context context, String str) {
        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", str));
        ToastUtil.getInstance().show("电话复制成功");
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.CommonDialogStyle);
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Every dismissal, from the button, back press or an outside tap, also removes the
        // fragment with dismissAllowingStateLoss, which doesn't throw after state has been saved.
        dismissAllowingStateLoss();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onStart() {
        super.onStart();
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // Width is 335dp and height is -2 (WRAP_CONTENT).
        this.mWindow.setLayout(SizeUtils.dp2px(335.0f), -2);
    }
}
