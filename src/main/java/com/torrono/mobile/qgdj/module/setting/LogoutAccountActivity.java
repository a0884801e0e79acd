/*
 * Account cancellation screen. On start it runs a 30-second countdown on an RxJava stream,
 * disabling the cancel button at subscription and handing each remaining second to
 * LogoutCountdownObserver. Pressing the cancel button requires the instructions checkbox; it then
 * posts a cancel request, shows a toast for the user-id error code, and on success clears user
 * data and requests a login log through LogoutLoginCallback. Request tags go to mRequestTags and
 * the countdown's disposable to addToDisposableList, both from BaseActivity.
 */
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

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        // interval emits on the computation scheduler; the hops below bring the side effects back
        // to the main thread.
        Scheduler scheduler = Schedulers.computation();
        // 31 ticks, mapped to the seconds left: 30 down to 0.
        Observable<Long> countdown = Observable.interval(0L, 1L, unit, scheduler).take(31L);
        Observable<Long> mapped = countdown.map(tick -> 30 - tick);
        // Index 2 means nothing to ActivityCallback.accept, which always disables mTvLogoutAccount
        // on this activity, so the button starts disabled.
        ActivityCallback onSubscribe = new ActivityCallback(this, 2);
        Observable<Long> withOnSubscribe = mapped.doOnSubscribe(onSubscribe);
        Scheduler subscribeScheduler = AndroidSchedulers.mainThread();
        // Subscribing on the main thread makes the doOnSubscribe callback touch the TextView on
        // the UI thread.
        Observable<Long> subscribed = withOnSubscribe.subscribeOn(subscribeScheduler);
        // observeOn makes each value reach the observer on the main thread; the outer
        // doOnSubscribe registers the disposable with the activity's list.
        subscribed.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::addToDisposableList).subscribe(new LogoutCountdownObserver(this));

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
                // With the instructions unchecked no request is sent and only the unchecked
                // message is shown.
                if (mCbLogoutInstructions.isChecked()) {
                    mRequestTags.add(ApiService.post("xydj/user/cancel")
                            .addParam("appCode", BaseConfig.APP_CODE)
                            .addParam("userId", Config.getUserId())
                            .addParam("unionid", UserInfoHelper.getBindingPhoneNumber())
                            .addParam("product", BaseConfig.PRODUCT_CODE)
                            .addParam("thirdType", "phone")
                            .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                                @Override
                                public void onApiFailed(ApiResponse<String> response) {
                                    // The base handling runs first; the extra toast is only for
                                    // the user-id error code.
                                    super.onApiFailed(response);
                                    int ERROR_USER_ID = 10002;
                                    if (response.getCode() == ERROR_USER_ID) {
                                        ToastUtil.getInstance().show(ResourcesUtils.getString(R.string.text_user_id_empty));
                                    }
                                }

                                @Override
                                public void onApiSuccess(String s) {
                                    // 清除用户信息
                                    UserInfoHelper.logout(s);
                                    // Runs after local user data is cleared, with a callback bound
                                    // to this activity.
                                    LoginHelper.getInstance().requestLogLogin(new LogoutLoginCallback(LogoutAccountActivity.this));
                                }
                            }));
                } else {
                    ToastUtil.getInstance().show(ResourcesUtils.getString(R.string.text_qua_logout_unchecked));
                }
                break;
            default:
                break;
        }
    }
}
