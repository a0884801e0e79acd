package com.torrono.mobile.qgdj.module.setting;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.helper.LTAccountLoginHelper;
import com.torrono.mobile.qgdj.module.web.WebActivity;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.ColorClickableSpan;
import com.torrono.mobile.qgdj.widget.PhoneEditText;
import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

/**
 * 手机号登录: the phone page, then the code page with a 60 s resend countdown. Login binds the
 * phone to the account through LTAccountLoginHelper; LoginAccountCallback takes the result.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_login_phone_number)
    PhoneEditText mEtPhoneNumber;
    @BindView(R.id.iv_clear_input)
    ImageView mIvClearInput;
    @BindView(R.id.btn_login_get_verification_code)
    Button mBtnGetVerificationCode;
    @BindView(R.id.cb_login_agree_licence)
    CheckBox mCbLicence;
    @BindView(R.id.tv_request_validation_code)
    TextView mTvRequestValidationCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_verification_code_tip)
    TextView mTvVerificationCodeTip;
    @BindView(R.id.vf_dynamic_content)
    ViewFlipper mViewFlipper;
    @BindView(R.id.vciv_code)
    VerificationCodeInputView mVcivCode;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_request_validation_code)
    ConstraintLayout mLlRequestValidationCode;

    public String mVerificationCode;
    public int mCountdownSeconds = 60;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CodeCountdownRunnable mCountdownRunnable = new CodeCountdownRunnable(this);

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public final void initViewAndData() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).navigationBarColor(R.color.navigation_bar_color).fullScreen(true).init();

        mEtPhoneNumber.addTextChangedListener(new LoginTextWatcher(this));
        mCbLicence.setOnCheckedChangeListener(new ActivityCheckedListener(this, 0));
        mVcivCode.setOnInputListener(new LoginCodeInputListener(this));

        // 《服务协议》 and 《隐私政策》 open their pages
        String licence = getString(R.string.login_licence);
        SpannableString spannable = new SpannableString(licence);
        int color = getResources().getColor(R.color.color_link_text);
        int agreement = licence.indexOf("《服务协议》");
        int privacy = licence.indexOf("《隐私政策》");
        spannable.setSpan(new ColorClickableSpan(color, new ActivityCallback(this, 0)), agreement, agreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ColorClickableSpan(color, new ActivityCallback(this, 1)), privacy, privacy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCbLicence.setText(spannable);
        mCbLicence.setMovementMethod(LinkMovementMethod.getInstance());

        refreshPhoneInputState();
        refreshLoginButtonState();
    }

    public static void onAgreementLinkClick(LoginActivity activity) {
        WebActivity.startWithCode(activity, "fC563pZD");
    }

    public static void onPrivacyLinkClick(LoginActivity activity) {
        WebActivity.startWithCode(activity, "F52tBTBG");
    }

    private String getPhoneNumber() {
        return mEtPhoneNumber.getText() == null ? "" : mEtPhoneNumber.getText().toString().trim();
    }

    /**
     * The clear button shows only while there is input.
     */
    public void refreshPhoneInputState() {
        mIvClearInput.setVisibility(TextUtils.isEmpty(getPhoneNumber()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Both buttons need an 11-digit phone and the ticked licence; login also needs a full code.
     */
    public void refreshLoginButtonState() {
        boolean ready = getPhoneNumber().length() == 11 && mCbLicence.isChecked();
        mBtnGetVerificationCode.setEnabled(ready);
        mBtnLogin.setEnabled(ready && !TextUtils.isEmpty(mVerificationCode));
    }

    @OnClick({R.id.iv_clear_input, R.id.btn_login_get_verification_code, R.id.btn_login, R.id.ll_request_validation_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_input:
                mEtPhoneNumber.setText("");
                break;
            case R.id.btn_login_get_verification_code:
                mTvVerificationCodeTip.setText(getString(R.string.login_code_sent, getPhoneNumber()));
                mViewFlipper.setDisplayedChild(1);
                startCountdown();
                break;
            case R.id.ll_request_validation_code:
                startCountdown();
                break;
            case R.id.btn_login:
                LTAccountLoginHelper.getInstance().setAccountInfoCallback(new LoginAccountCallback(this));
                LTAccountLoginHelper.getInstance().getUUIDByPhoneNumber(Config.getUserId(), getPhoneNumber());
                break;
            default:
                break;
        }
    }

    private void startCountdown() {
        mTvRequestValidationCode.setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(mCountdownRunnable);
        mHandler.post(mCountdownRunnable);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mCountdownRunnable);
        LTAccountLoginHelper.getInstance().cancelCallback();
        super.onDestroy();
    }
}
