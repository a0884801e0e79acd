/*
 * Second step of turning teen mode on. It reads the first code from the teen_psd extra and
 * compares it with a second entry. Only a match posts type open to gsg/user/update-teenager-state;
 * a mismatch shows a toast and sends nothing. The next button starts disabled, and confirmPassword
 * is public and unassigned within this class, so it reaches this class only through the field; the
 * input listener receives this activity.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.ActivityManager;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;
import teenmode.TeenTimeManager;

/**
 * Description 开启青少年模式-二次输入密码
 */
public class SetTeenModePsdActivityV2 extends BaseActivity {

    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.ic_back)
    ImageView mIcBack;

    @BindView(R.id.vciv_code)
    VerificationCodeInputView mVcivCode;

    public String confirmPassword;
    public String firstPassword;

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_set_teen_mode_psd_v2;
    }

    @Override
    public final void initViewAndData() {
        ImmersionBar.with(this).statusBarView(R.id.status_view).navigationBarColor(R.color.transparent).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fullScreen(true).init();
        mBtnNext.setEnabled(false);
        Intent intent = getIntent();
        // When the extra is absent, firstPassword is null.
        if (intent != null) {
            firstPassword = intent.getStringExtra("teen_psd");
        }
        mVcivCode.setOnInputListener(new SetTeenModePsdV2InputListener(this));

    }

    @OnClick({R.id.ic_back, R.id.btn_next})
    public void onClick(View view) {
        // allowClick() from BaseActivity gates both buttons. When it returns false, the click does
        // nothing at all.
        if (!allowClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // TextUtils.equals is true for two nulls and false when only one is null. For
                // example, a first entry of 1234 and a second of 1243 fail and show the toast.
                if (TextUtils.equals(confirmPassword, firstPassword)) {
                    mRequestTags.add(ApiService.post("gsg/user/update-teenager-state")
                            .addParam("appCode", BaseConfig.APP_CODE)
                            .addParam("userId", Config.getUserId())
                            .addParam("type", "open")
                            .addParam("password", confirmPassword)
                            .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                                // Only success is overridden, so failures get ApiCallback's
                                // default handling and no toast from this class.
                                @Override
                                public void onApiSuccess(String teenUserInfo) {
                                    // ActivityManager is cleared first, then the timer gets 3600L
                                    // and TeenContentActivity opens. This screen finishes last.
                                    ActivityManager.getInstance().clear();
                                    TeenTimeManager.getInstance().start(3600L);//进入内容页，开启计时
                                    mActivity.startActivity(new Intent(mActivity, TeenContentActivity.class));
                                    finish();
                                }
                            }));
                } else {
                    ToastUtil.getInstance().show("\u786e\u8ba4\u5bc6\u7801\u4e0e\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4,\u8bf7\u91cd\u8bd5");
                }
                break;

        }
    }
}
