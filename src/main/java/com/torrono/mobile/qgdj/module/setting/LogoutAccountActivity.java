package com.torrono.mobile.qgdj.module.setting;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.helper.LoginHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

import java.util.concurrent.TimeUnit;

@SuppressLint("NonConstantResourceId")
public class LogoutAccountActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.tv_logout_account)
    TextView mTvLogoutAccount;
    @BindView(R.id.cb_logout_instructions)
    CheckBox mCbLogoutInstructions;

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_logout_account;
    }

    @Override
    public final void initViewAndData() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).navigationBarColor(R.color.navigation_bar_color).fullScreen(true).init();

        // 倒计时
        TimeUnit unit = TimeUnit.SECONDS;
        H.h_2 scheduler = V.f_2.a;
        N.c_2.a(unit, "unit is null");
        N.c_2.a(scheduler, "scheduler is null");
        // The two Math.max calls clamp both values to zero or more, giving 0 and 1.
        Q.l_2 countdown = new Q.d(Math.max(0L, 0L), Math.max(0L, 1L), unit, scheduler).M(31L);
        androidx.constraintlayout.core.state.b mapper = new androidx.constraintlayout.core.state.b(7);
        Q.f_2 mapped = new Q.f_2(countdown, mapper, 0);
        // ActivityCallback.accept ignores the index and disables mTvLogoutAccount when it is
        // bound. The index only matters for its onClick.
        ActivityCallback onSubscribe = new ActivityCallback(this, 2);
        Q.b withOnSubscribe = new Q.b(mapped, onSubscribe);
        H.h_2 subscribeScheduler = V.f_2.b_3;
        N.c_2.a(subscribeScheduler, "scheduler is null");
        H.b subscribed = new Q.f_2(withOnSubscribe, subscribeScheduler, 1);
        I.d mainScheduler = I.b.a_4;
        // Fails at once with an explicit message instead of passing null further down the chain.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        subscribed.C(mainScheduler).K(new LogoutCountdownObserver(this));

        // 设置页面标签
        mPageTag = "oversea_logout_column";
    }

    @OnClick({R.id.iv_back, R.id.tv_logout_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_logout_account:
                // If the box is unticked, nothing is sent and only a toast is shown.
                if (mCbLogoutInstructions.isChecked()) {
                    // unionid carries the bound phone number, so thirdType is fixed to phone to
                    // match it.
                    mRequestTags.add(ApiService.post("xydj/user/cancel")
                            .addParam("appCode", BaseConfig.APP_CODE)
                            .addParam("userId", Config.getUserId())
                            .addParam("unionid", UserInfoHelper.getBindingPhoneNumber())
                            .addParam("product", BaseConfig.PRODUCT_CODE)
                            .addParam("thirdType", "phone")
                            .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                                @Override
                                public void onApiFailed(ApiResponse<String> response) {
                                    super.onApiFailed(response);
                                    // Only code 10002 gets its own message, about an empty user
                                    // id. Every other failure gets only the handling in
                                    // super.onApiFailed.
                                    int ERROR_USER_ID = 10002;
                                    if (response.getCode() == ERROR_USER_ID) {
                                        ToastUtil.getInstance().show2(ResourcesUtils.getString(R.string.text_user_id_empty));
                                    }
                                }

                                @Override
                                public void onApiSuccess(String s) {
                                    // 清除用户信息
                                    UserInfoHelper.logout(s);
                                    // Runs only after UserInfoHelper.logout(s) has cleared the
                                    // local user info.
                                    LoginHelper.getInstance().requestLogLogin(new LogoutLoginCallback(this));
                                }
                            }));
                } else {
                    ToastUtil.getInstance().show2(ResourcesUtils.getString(R.string.text_qua_logout_unchecked));
                }
                break;
            default:
                break;
        }
    }
}
