/*
 * Screen that turns teen mode off. The user types a code into a VerificationCodeInputView, and the
 * confirm button posts it with type close to gsg/user/update-teenager-state. A success resets
 * teen-mode state and returns to MainActivity, a failure shows a toast, and a separate text view
 * opens AppealActivity. The input listener is built around this activity, which is how it reaches
 * the public password field that the request reads.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.content.Intent;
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
import com.torrono.mobile.qgdj.common.Constant;
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.mobile.qgdj.module.home.activity.MainActivity;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;
import com.torrono.tv.lib.utils.AppContext;
import teenmode.TeenTimeManager;

/**
 * Description  关闭青少年模式
 */
public class CloseTeenModeActivity extends BaseActivity {

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.vciv_code)
    VerificationCodeInputView mVcivCode;
    /**
     * Public and never assigned inside this class, so the request sends whatever value it holds
     * when confirm is tapped, null included.
     */
    public String password;

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_close_teen_mode;
    }

    @Override
    public final void initViewAndData() {
        ImmersionBar.with(this).statusBarView(R.id.status_view).navigationBarColor(R.color.transparent).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fullScreen(true).init();
        // Confirm starts disabled, and this class never enables it itself.
        mBtnConfirm.setEnabled(false);
        // The listener receives the activity itself, not a copy of the code.
        mVcivCode.setOnInputListener(new CloseTeenModeInputListener(this));
    }


    @OnClick({R.id.ic_back, R.id.btn_confirm, R.id.tv_appeal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                // The value returned by enqueue is kept in mRequestTags, which comes from
                // BaseActivity.
                mRequestTags.add(ApiService.post("gsg/user/update-teenager-state")
                        .addParam("appCode", BaseConfig.APP_CODE)
                        .addParam("userId", Config.getUserId())
                        .addParam("type", "close")
                        .addParam("password", password)
                        .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                            @Override
                            public void onApiFailed(ApiResponse<String> response) {
                                // The base failure handling runs first, then a fixed toast is
                                // shown on top of it.
                                super.onApiFailed(response);
                                ToastUtil.getInstance().show("\u5bc6\u7801\u9519\u8bef,\u8bf7\u91cd\u65b0\u8f93\u5165");
                            }

                            @Override
                            public void onApiSuccess(String teenUserInfo) {
                                // Stops the teen timer and removes the saved KEY_TEEN_REMAIN_TIME
                                // preference. Only then does it clear ActivityManager, start
                                // MainActivity and finish this screen, so the new MainActivity is
                                // started after the clear.
                                TeenTimeManager.getInstance().stop();
                                SharedPreferenceHelper.remove(AppContext.getContext(), Constant.KEY_TEEN_REMAIN_TIME);
                                ActivityManager.getInstance().clear();
                                startActivity(new Intent(mActivity, MainActivity.class));
                                finish();
                            }
                        }));
                break;
            case R.id.tv_appeal://跳转至申诉界面
                startActivity(new Intent(mActivity, AppealActivity.class));
                break;
        }
    }
}
