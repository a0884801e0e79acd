/*
 * Shows a modal progress dialog whose look is set through a nested Builder: the builder collects
 * options, build passes itself to the constructor, and the constructor copies them into final
 * fields. onCreate inflates the layout, applies the cancelable flag and then calls initView, which
 * applies each option only when its value is non-zero, so zero keeps the layout's default. show
 * starts an endless one-second spin of the image about its centre when rotation is on, and dismiss
 * stops it. setContentText only has an effect once onCreate has found the text view.
 */
package com.torrono.mobile.qgdj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.torrono.mobile.qgdj.R;

public class LoadingDialog extends Dialog {

    /**
     * A null or empty message hides the message view in initView instead of showing blank text.
     */
    private final String mMessage;
    private final int imageResId;
    private final boolean shouldRotateImage;
    private final int backgroundDrawable;
    private final int msgTextColor;
    /**
     * Width in pixels; 0 keeps the width given by the layout file.
     */
    private final int mWidth;
    /**
     * Applied to top and bottom only, in pixels.
     */
    private final int verticalPadding;
    private final boolean mCancelable;
    /**
     * The view fields stay null until onCreate runs initView.
     */
    private LinearLayout mParentView;
    private ImageView mIvLoading;
    private TextView mTvMessage;

    public LoadingDialog(Builder builder) {
        super(builder.context, builder.themeResId);
        this.mCancelable = builder.cancelable;
        this.mMessage = builder.message;
        this.msgTextColor = builder.msgTextColor;
        this.imageResId = builder.imageResId;
        this.mWidth = builder.width;
        this.backgroundDrawable = builder.backgroundDrawable;
        this.verticalPadding = builder.verticalPadding;
        this.shouldRotateImage = builder.shouldRotateImage;
    }

    private void initView() {
        mParentView = findViewById(R.id.rl_parent);
        mIvLoading = findViewById(R.id.iv_loading);
        mTvMessage = findViewById(R.id.tv_message);

        // Height always wraps content; for example, a width of 600 gives a box 600 pixels wide
        // whose height follows its children.
        if (mWidth != 0) {
            mParentView.setLayoutParams(new FrameLayout.LayoutParams(mWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        if (imageResId != 0) {
            mIvLoading.setImageResource(imageResId);
        }
        if (msgTextColor != 0) {
            // msgTextColor is a color resource id that is resolved here, not an ARGB value.
            mTvMessage.setTextColor(ContextCompat.getColor(getContext(), msgTextColor));
        }
        if (backgroundDrawable != 0) {
            mParentView.setBackground(getContext().getDrawable(backgroundDrawable));
        }
        if (verticalPadding != 0) {
            // Left and right padding are set to 0, replacing any horizontal padding from the
            // layout.
            mParentView.setPadding(0, verticalPadding, 0, verticalPadding);
        }

        if (!TextUtils.isEmpty(this.mMessage)) {
            mTvMessage.setText(mMessage);
        } else {
            // GONE rather than INVISIBLE, so the missing message takes no space below the image.
            mTvMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dialog whose onCreate never ran, so no image view was looked up.
        if (shouldRotateImage && mIvLoading != null) {
            mIvLoading.clearAnimation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because its findViewById calls search this
        // layout.
        setContentView(R.layout.lakala_dialog_loading);
        setCancelable(mCancelable);
        initView();
    }

    public void setContentText(String content) {
        // Text passed before onCreate is dropped, not stored; the builder's message is what
        // appears then.
        if (mTvMessage != null) {
            mTvMessage.setText(content);
        }
    }

    @Override
    public void show() {
        // super.show runs onCreate on first display, so mIvLoading exists before the animation
        // starts below.
        super.show();
        if (shouldRotateImage) {
            // Pivot values of 0.5 relative to the view itself place the rotation centre in the
            // middle of the image.
            Animation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // 设置动画的重复次数，-1 表示一直旋转
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            // 设置动画的重复模式
            rotateAnimation.setRepeatMode(Animation.RESTART);
            // 设置动画的插值器，LinearInterpolator 表示线性插值器，即旋转速度保持不变
            rotateAnimation.setInterpolator(new LinearInterpolator());
            // 设置动画的持续时间，以毫秒为单位
            rotateAnimation.setDuration(1000);
            // 在 ImageView 上启动动画
            mIvLoading.startAnimation(rotateAnimation);
        }
    }

    /**
     * Unset options keep these defaults: rotation on, not cancelable, and the app's material alert
     * dialog theme.
     */
    public static class Builder {
        private final Context context;
        private int width;
        private int backgroundDrawable;
        private int imageResId;
        private boolean shouldRotateImage = true;
        private int verticalPadding;
        private int themeResId = R.style.ThemeOverlay_App_MaterialAlertDialog;
        private int msgTextColor;
        private String message;
        private boolean cancelable = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Use this constructor to replace the default theme passed to the Dialog superclass.
         */
        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public LoadingDialog build() {
            return new LoadingDialog(this);
        }

        public Builder setBackgroundDrawable(@DrawableRes int backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        /**
         * 设置对话框是否可取消（默认为false）。
         *
         * @param cancelable 设置true使对话框可取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setImageResId(@DrawableRes int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMsgTextColor(@ColorRes int msgTextColor) {
            this.msgTextColor = msgTextColor;
            return this;
        }

        public Builder setShouldRotateImage(boolean shouldRotateImage) {
            this.shouldRotateImage = shouldRotateImage;
            return this;
        }

        public Builder setVerticalPadding(int verticalPadding) {
            this.verticalPadding = verticalPadding;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
