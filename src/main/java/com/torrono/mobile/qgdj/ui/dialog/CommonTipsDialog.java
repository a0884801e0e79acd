/*
 * Shows a 270dp-wide tip dialog whose title, message, buttons, colours, theme and cancel behaviour
 * are copied from a Builder into fields when the dialog is constructed. provideLayoutResId names
 * the layout, the generated binding fills the view fields, and initViewAndData turns on only the
 * parts that were given. onCreate applies the theme before the dialog exists, and onStart applies
 * cancelability and size once it does. A button press runs that button's listener and then
 * dismisses, and every dismissal runs the dismiss listener.
 */
package com.torrono.mobile.qgdj.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.ui.base.BaseDialogFragment;

/**
 * Tip dialog with optional title, message and up to two buttons. The app creates it through Builder;
 * every setting is fixed when build() is called.
 */
public class CommonTipsDialog extends BaseDialogFragment {

    @BindView(R.id.btn_negative)
    Button mBtnNegative;
    @BindView(R.id.btn_positive)
    Button mBtnPositive;
    @BindView(R.id.divider)
    View mDividerView;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private final boolean mCancelable;
    private final String mMessage;
    private final SpannableString mMessageSS;
    private final String mNegativeButtonTitle;
    private final OnDialogButtonClickListener mOnNegativeButtonClickListener;
    private final OnDialogButtonClickListener mOnPositiveButtonClickListener;
    private final String mPositiveButtonTitle;
    /**
     * -1 means no override. Only the four TEXT_ALIGNMENT values handled in initViewAndData change
     * the message view; any other value leaves the layout's alignment.
     */
    private int mTextAlignment = -1;
    private final String mTitle;
    private final OnDialogButtonClickListener onDismissClickListener;
    /**
     * messageColor, mTitleDrawableTop and mPositiveButtonTextColor treat 0 as "not set", so a
     * colour int of exactly 0 can never be applied.
     */
    private final int messageColor;
    private final int mTitleDrawableTop;
    /**
     * Given in dp, converted to px in initViewAndData, and used only when mTitleDrawableTop is
     * non-zero.
     */
    private final int mTitleDrawablePadding;
    private final int mPositiveButtonTextColor;
    /**
     * Passed to setStyle in onCreate. It is R.style.CommonTipsDialogTheme unless Builder(int)
     * chose another theme.
     */
    private final int mThemeResId;

    @Override // com.torrono.mobile.qgdj.ui.base.BaseDialogFragment
    public int provideLayoutResId() {
        return R.layout.dialog_common_tips;
    }

    @Override // com.torrono.mobile.qgdj.ui.base.BaseDialogFragment
    public void initViewAndData() {
        // Views are only ever switched to VISIBLE here, never hidden, so any part left empty keeps
        // the visibility the layout gives it.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
        }
        // A spannable message takes priority over a plain one. LinkMovementMethod lets
        // ClickableSpans in it respond to taps, and the transparent highlight removes the tint on
        // a pressed span.
        if (!TextUtils.isEmpty(mMessageSS)) {
            mTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            mTvMessage.setHighlightColor(getResources().getColor(android.R.color.transparent));
            mTvMessage.setText(mMessageSS);
        } else if (!TextUtils.isEmpty(mMessage)) {
            mTvMessage.setText(mMessage);
        }
        // Example: setTextAlignment(View.TEXT_ALIGNMENT_CENTER) matches the second case. The
        // default -1, or a value such as TEXT_ALIGNMENT_VIEW_START, matches no case and changes
        // nothing.
        switch (mTextAlignment) {
            case View.TEXT_ALIGNMENT_TEXT_START:
                mTvMessage.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                break;
            case View.TEXT_ALIGNMENT_CENTER:
                mTvMessage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                break;
            case View.TEXT_ALIGNMENT_TEXT_END:
                mTvMessage.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                break;
            case View.TEXT_ALIGNMENT_GRAVITY:
                mTvMessage.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                break;
        }
        if (messageColor != 0) {
            mTvMessage.setTextColor(messageColor);
        }
        // The drawable goes above the title text. Example: padding 8 becomes 8 × 3 + 0.5, rounded
        // down to 24 px, on a density-3 screen.
        if (mTitleDrawableTop != 0) {
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, mTitleDrawableTop, 0, 0);
            mTvTitle.setCompoundDrawablePadding(SizeUtils.dp2px(mTitleDrawablePadding));
        }
        if (!TextUtils.isEmpty(mNegativeButtonTitle)) {
            mBtnNegative.setVisibility(View.VISIBLE);
            mBtnNegative.setText(mNegativeButtonTitle);
        }
        if (!TextUtils.isEmpty(mPositiveButtonTitle)) {
            mBtnPositive.setVisibility(View.VISIBLE);
            mBtnPositive.setText(mPositiveButtonTitle);
        }
        // The colour is set whether or not a positive title exists; on a hidden button it has no
        // visible effect.
        if (mPositiveButtonTextColor != 0) {
            mBtnPositive.setTextColor(mPositiveButtonTextColor);
        }
        // The divider sits between the two buttons, so it is shown only when both buttons have
        // titles.
        if (!TextUtils.isEmpty(mNegativeButtonTitle) && !TextUtils.isEmpty(mPositiveButtonTitle)) {
            this.mDividerView.setVisibility(View.VISIBLE);
        }
        // The negative button is given kind 0 and the positive button kind 1. Both buttons get a
        // listener even if a button stays hidden.
        this.mBtnNegative.setOnClickListener(new CommonTipsClickListener(this, 0));
        this.mBtnPositive.setOnClickListener(new CommonTipsClickListener(this, 1));
    }

    /**
     * These are static so that a caller holding only the dialog and the clicked view can reach the
     * private click handlers.
     */
    public static void handlePositiveClick(CommonTipsDialog dialog, View view) {
        dialog.onPositiveClick(view);
    }

    public static void handleNegativeClick(CommonTipsDialog dialog, View view) {
        dialog.onNegativeClick(view);
    }

    /**
     * Runs the caller's listener first and then dismisses. Dismissing triggers onDismiss, so the
     * dismiss listener runs after this one. The view argument is not read.
     */
    private void onNegativeClick(View view) {
        if (this.mOnNegativeButtonClickListener != null) {
            this.mOnNegativeButtonClickListener.onClick();
        }
        dismiss();
    }

    /**
     * Same order as the negative path: the positive listener, then dismiss, then the dismiss
     * listener through onDismiss.
     */
    private void onPositiveClick(View view) {
        if (this.mOnPositiveButtonClickListener != null) {
            this.mOnPositiveButtonClickListener.onClick();
        }
        dismiss();
    }

    /**
     * Returns only the plain message; when only a SpannableString was set, this returns null.
     */
    public String getShowingText() {
        return this.mMessage;
    }

    /**
     * These return the bound views, which are null before binding and again after unbind clears
     * them.
     */
    public TextView getTvMessage() {
        return this.mTvMessage;
    }

    public TextView getTvTitle() {
        return this.mTvTitle;
    }

    @Override
    // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, and DialogFragment creates it
        // after onCreate. Style 0 is STYLE_NORMAL, so only the theme changes.
        setStyle(0, mThemeResId);
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.onDismissClickListener != null) {
            this.onDismissClickListener.onClick();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onStart() {
        super.onStart();
        setCancelable(this.mCancelable);
        getDialog().setCanceledOnTouchOutside(this.mCancelable);
        this.mWindow.setLayout(SizeUtils.dp2px(270.0f), -2);
    }

    /**
     * For the system, which re-creates a showing dialog after rotation or process restore; it
     * takes the Builder's defaults.
     */
    public CommonTipsDialog() {
        this(new Builder());
    }

    /**
     * Copies every Builder field, so later setter calls on the same Builder don't change a dialog
     * that is already built. Listener and SpannableString objects are shared by reference.
     */
    private CommonTipsDialog(Builder builder) {
        mTitle = builder.title;
        mMessage = builder.message;
        mMessageSS = builder.messageSS;
        messageColor = builder.messageColor;
        mNegativeButtonTitle = builder.negativeButtonTitle;
        mPositiveButtonTitle = builder.positiveButtonTitle;
        mOnNegativeButtonClickListener = builder.onNegativeButtonClickListener;
        mOnPositiveButtonClickListener = builder.onPositiveButtonClickListener;
        mCancelable = builder.cancelable;
        mTextAlignment = builder.textAlignment;
        onDismissClickListener = builder.onDismissClickListener;
        mTitleDrawableTop = builder.titleDrawableTop;
        mTitleDrawablePadding = builder.titleDrawablePadding;
        mPositiveButtonTextColor = builder.positiveButtonTextColor;
        mThemeResId = builder.themeResId;
    }

    /**
     * Collects settings through chained setters. Unset ints stay 0 and unset strings stay null,
     * which initViewAndData reads as "leave the default". Both constructors start textAlignment at
     * -1 and cancelable at true.
     */
    public static class Builder {
        private boolean cancelable;
        private String message;
        private int messageColor;
        private SpannableString messageSS;
        private String negativeButtonTitle;
        private OnDialogButtonClickListener onDismissClickListener;
        private OnDialogButtonClickListener onNegativeButtonClickListener;
        private OnDialogButtonClickListener onPositiveButtonClickListener;
        private int positiveButtonTextColor;
        private String positiveButtonTitle;
        private int textAlignment;
        private String title;
        private int themeResId;
        private int titleDrawablePadding;
        private int titleDrawableTop;

        public Builder() {
            this.themeResId = R.style.CommonTipsDialogTheme;
            this.textAlignment = -1;
            this.cancelable = true;
        }

        /**
         * Same defaults as the no-argument constructor, but with a theme chosen by the caller.
         */
        public Builder(int themeResId) {
            this.textAlignment = -1;
            this.cancelable = true;
            this.themeResId = themeResId;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTextAlignment(int textAlignment) {
            this.textAlignment = textAlignment;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessageColor(int messageColor) {
            this.messageColor = messageColor;
            return this;
        }

        public Builder setMessageSS(SpannableString messageSS) {
            this.messageSS = messageSS;
            return this;
        }

        /**
         * Sets only the title. A listener set earlier through the two-argument overload stays in
         * place; without one, the button only dismisses.
         */
        public Builder setNegativeButton(String negativeButtonTitle) {
            this.negativeButtonTitle = negativeButtonTitle;
            return this;
        }

        public Builder setOnDismissListener(OnDialogButtonClickListener onDismissClickListener) {
            this.onDismissClickListener = onDismissClickListener;
            return this;
        }

        /**
         * A null listener is allowed; the button then only dismisses the dialog.
         */
        public Builder setPositiveButton(String positiveButtonTitle, OnDialogButtonClickListener onPositiveButtonClickListener) {
            this.positiveButtonTitle = positiveButtonTitle;
            this.onPositiveButtonClickListener = onPositiveButtonClickListener;
            return this;
        }

        public Builder setTitleDrawableTop(int titleDrawableTop, int titleDrawablePadding) {
            this.titleDrawableTop = titleDrawableTop;
            this.titleDrawablePadding = titleDrawablePadding;
            return this;
        }

        public Builder setPositiveButtonTextColor(int positiveButtonTextColor) {
            this.positiveButtonTextColor = positiveButtonTextColor;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonTitle, OnDialogButtonClickListener onNegativeButtonClickListener) {
            this.negativeButtonTitle = negativeButtonTitle;
            this.onNegativeButtonClickListener = onNegativeButtonClickListener;
            return this;
        }

        public CommonTipsDialog build() {
            return new CommonTipsDialog(this);
        }
    }

    /**
     * No-argument callback used for both buttons and for dismissal.
     */
    public interface OnDialogButtonClickListener {
        void onClick();
    }
}
