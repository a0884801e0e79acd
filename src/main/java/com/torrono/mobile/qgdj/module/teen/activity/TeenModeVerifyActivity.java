/*
 * Shows a teen mode notice whose wording depends on the intent's type extra, and lets a guardian
 * enter a password to get past it. The next button stays disabled until the code input reports a
 * full code, and pressing it posts the code with type verify or close. On success the verify path
 * clears the saved remaining time, restarts TeenTimeManager and closes this screen. The close path
 * stops the timer, clears the saved time and opens MainActivity. A failure shows a wrong-password
 * toast, and the appeal link opens AppealActivity.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.common.Constant;
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.mobile.qgdj.module.home.activity.MainActivity;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;
import com.torrono.tv.lib.utils.AppContext;

import teenmode.TeenTimeManager;

public class TeenModeVerifyActivity extends BaseActivity {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }

    @BindView(R.id.viciv_code)
    VerificationCodeInputView mVcivCode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    public String password;
    /**
     * This default is used only when there is no intent; otherwise the extra replaces it.
     */
    public String verifyType = "type_anti";

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_verify;
    }

    @Override
    public final void initViewAndData() {
        ImmersionBar.with(this)
                .statusBarView(R.id.statusBarView)
                .navigationBarColor(R.color.white).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true).init();

        Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra sets verifyType to null. TextUtils.equals treats null as
            // unequal to type_anti, so the screen then uses the close wording and sends close.
            verifyType = intent.getStringExtra("type");
        }

        // type_anti shows the notice for the daily 60-minute limit; any other value shows the
        // notice for the 10pm to 6am window, with a button to close teen mode.
        if (TextUtils.equals("type_anti", verifyType)) {
            mTvTitle.setText("防沉迷提示");
            mTvTips.setText("今日您已累计使用60分钟，根据青少年模式规则，今日无法继续使用，或由监护人输入密码后继续使用。请合理安排使用时间！");
            mBtnNext.setText("确定");
        } else {
            mTvTitle.setText("青少年模式提示");
            mTvTips.setText("根据青少年模式规则，在每天晚上10点至次日早上6点无法使用七果短剧，或由监护人输入密码关闭青少年模式。请合理安排使用时间！");
            mBtnNext.setText("关闭青少年模式");
        }

        // password stays unset until onComplete runs, so the button must start disabled.
        mBtnNext.setEnabled(false);
        mVcivCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                password = content;
                mBtnNext.setEnabled(true);
            }

            @Override
            public void onInput() {
                mBtnNext.setEnabled(false);
            }
        });
    }

    @OnClick({R.id.btn_next, R.id.tv_appeal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The type sent follows the same type_anti test as the wording, so the request
                // matches the notice shown; the request tag is kept in mRequestTags.
                mRequestTags.add(
                        ApiService.post("gsg/user/update-teenager-state")
                                .addParam("appCode", BaseConfig.APP_CODE)
                                .addParam("userId", Config.getUserId())
                                .addParam("type", TextUtils.equals("type_anti", verifyType) ? "verify" : "close")
                                .addParam("password", password)
                                .enqueue(new ApiCallback<ApiResponse<String>, String>() {


                            @Override
                            public void onApiFailed(ApiResponse<String> e) {
                                // Every API failure, whatever its cause, shows the wrong-password
                                // toast after the base handling.
                                super.onApiFailed(e);
                                ToastUtil.getInstance().show("密码错误,请重新输入");
                            }

                            @Override
                            public void onApiSuccess(final String data) {
                                if (TextUtils.equals("type_anti", verifyType)) {
                                    // Removes the saved remaining time, then starts the timer
                                    // again with 60 * 60 = 3600.
                                    SharedPreferenceHelper.remove(AppContext.getContext(), Constant.KEY_TEEN_REMAIN_TIME);
                                    TeenTimeManager.getInstance().start(60 * 60);
                                    finish();
                                } else {
                                    // Stops the timer and clears the saved time, then opens
                                    // MainActivity and finishes this screen so the notice closes.
                                    TeenTimeManager.getInstance().stop();
                                    SharedPreferenceHelper.remove(AppContext.getContext(), Constant.KEY_TEEN_REMAIN_TIME);
                                    startActivity(new Intent(mActivity, MainActivity.class));
                                    finish();
                                }
                            }
                        }));

                break;
            case R.id.tv_appeal:
                startActivity(new Intent(mActivity, AppealActivity.class));
                break;
        }
    }
}
