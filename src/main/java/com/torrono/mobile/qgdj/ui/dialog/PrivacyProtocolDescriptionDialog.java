/*
 * Shows a full-screen, non-cancelable privacy notice in which the phrase 《隐私政策》 in two string
 * resources becomes a coloured clickable link to a web page, with agree and disagree buttons that
 * report the choice through an ActionCallback. provideLayoutResId names the layout, and
 * initViewAndData reads every view from mRootView, so the root view must already be inflated when
 * it runs. The caller sets the callback with setActionCallback; neither button dismisses the
 * dialog itself.
 */
package com.torrono.mobile.qgdj.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.web.WebActivity;
import com.torrono.mobile.qgdj.ui.base.BaseDialogFragment;
import com.torrono.mobile.qgdj.util.ColorClickableSpan;

public class PrivacyProtocolDescriptionDialog extends BaseDialogFragment {

    /**
     * Stays null until setActionCallback is called; button taps then do nothing, and the dialog
     * cannot be cancelled either.
     */
    private ActionCallback mActionCallback;

    private TextView mTextTips;
    private TextView mTextTips1;
    private TextView mBtnAgree;
    private TextView mBtnDisagree;

    // 点击tips处理方法
    private void handlePrivacyPolicy(String action) {
        // 打开隐私政策WebActivity
        WebActivity.startWithCode(mActivity, "F52tBTBG");
    }

    /**
     * Opens the same page code as handlePrivacyPolicy but is bound to the second tip text.
     */
    private void handlePrivacyPolicyTips(String action) {
        // 打开隐私政策WebActivity
        WebActivity.startWithCode(mActivity, "F52tBTBG");
    }

    // 点击同意按钮处理方法
    private void handleAgree(View view) {
        // Reports true for agree; handleDisagree reports false, so the caller decides what happens
        // next.
        if (mActionCallback != null) {
            mActionCallback.onAction(true);
        }
    }

    // 点击不同意按钮处理方法
    private void handleDisagree(View view) {
        if (mActionCallback != null) {
            mActionCallback.onAction(false);
        }
    }

    /**
     * No arguments are put into the fragment; all setup happens in initViewAndData.
     */
    public static PrivacyProtocolDescriptionDialog newInstance() {
        return new PrivacyProtocolDescriptionDialog();
    }

    @Override
    public int provideLayoutResId() {
        return R.layout.dialog_privacy_protocol_tips;
    }

    @Override
    public void initViewAndData() {
        ImmersionBar.with(this).transparentStatusBar().fullScreen(true).init();
        // A transparent window background and MATCH_PARENT size let the layout alone cover the
        // whole screen under the transparent status bar.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Blocks the back key and outside taps, so only the two buttons can end the dialog through
        // the callback.
        setCancelable(false);

        mTextTips = mRootView.findViewById(R.id.dialog_pp_content);
        mTextTips1 = mRootView.findViewById(R.id.dialog_pp_content_1);

        int color = ColorUtils.getColor(R.color.oc_common_blue);

        SpannableString stringRes = new SpannableString(getString(R.string.dialog_pp_content_end));
        // The string resource must contain 《隐私政策》; the span end indexRes + 6 matches the phrase's
        // six characters, brackets included.
        int indexRes = stringRes.toString().indexOf("《隐私政策》");

        stringRes.setSpan(new ColorClickableSpan(color, () -> handlePrivacyPolicy("")), indexRes, indexRes + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the clickable span to receive taps, and the transparent
        // highlight removes the pressed background.
        mTextTips.setMovementMethod(LinkMovementMethod.getInstance());
        mTextTips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mTextTips.setText(stringRes);

        SpannableString stringRes1 = new SpannableString(getString(R.string.dialog_pp_content_end1));
        // The same six-character phrase must appear in the second string too, handled exactly as
        // for the first text.
        int indexRes2 = stringRes1.toString().indexOf("《隐私政策》");

        stringRes1.setSpan(new ColorClickableSpan(color, () -> handlePrivacyPolicyTips("")), indexRes2, indexRes2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextTips1.setMovementMethod(LinkMovementMethod.getInstance());
        mTextTips1.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mTextTips1.setText(stringRes1);

        mBtnAgree = mRootView.findViewById(R.id.btn_agree);
        mBtnDisagree = mRootView.findViewById(R.id.btn_disagree);

        // Method references tie each button to this fragment's handler, which forwards to the
        // callback.
        mBtnAgree.setOnClickListener(this::handleAgree);
        mBtnDisagree.setOnClickListener(this::handleDisagree);
    }

    public void setActionCallback(ActionCallback actionCallback) {
        mActionCallback = actionCallback;
    }

    /**
     * Receives true when the user agrees and false when the user declines.
     */
    public interface ActionCallback {
        void onAction(boolean action);
    }
}
