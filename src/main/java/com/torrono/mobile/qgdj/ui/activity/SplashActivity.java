/*
 * Runs the launch sequence as a chain of callbacks, where each step starts the next whether it
 * succeeded or failed. It shows a full-screen welcome image and then waits for stored privacy
 * consent, asking for it through a dialog if none is stored. After consent it loads the unlock
 * config, fetches account info and sets up logging. It then waits two seconds, syncs the server
 * time and opens either the teen-mode screen or the main screen. The steps share state through
 * static fields on Config: AD_UNLOCK, UNLOCK_PREVIEW_TIME and TIME_DIFF.
 */
package com.torrono.mobile.qgdj.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.ad.TTAdManagerHolder;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.common.Constant;
import com.torrono.mobile.qgdj.helper.LTAccountLoginHelper;
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.home.activity.MainActivity;
import com.torrono.mobile.qgdj.module.teen.activity.TeenContentActivity;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.AppSetBean;
import com.torrono.mobile.qgdj.ui.dialog.PrivacyProtocolDescriptionDialog;
import com.torrono.tv.lib.log.LogConfig;
import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.log.enums.ExceptionTypeEnum;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    private ImageView mIvWelcome;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The androidx splash screen has to be installed before super.onCreate, so this call comes
        // first.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // 设置退出动画
        splashScreen.setOnExitAnimationListener(this::animateSplashExit);
        // Switches to full screen and hides the status and navigation bars for the whole splash
        // screen.
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        mIvWelcome = findViewById(R.id.iv_welcome);
        Glide.with((Context) this)
                .load(R.mipmap.bg_welcome)
                .into(mIvWelcome);
    
        // The stored flag defaults to false, so a first launch always shows the consent dialog
        // before any network request is made.
        if (SharedPreferenceHelper.getBoolean(MyApplication.appContext, "has_agree_privacy_protocol", false)) {
            requestConfig();
        } else {
            showPrivacyProtocolDescriptionDialog();
        }
    }
    
    private void showPrivacyProtocolDescriptionDialog() {
        PrivacyProtocolDescriptionDialog dialog = PrivacyProtocolDescriptionDialog.newInstance();
        // The dialog reports the user's choice as a boolean, and that choice decides whether the
        // launch goes on or the app exits.
        dialog.setActionCallback(allow -> handlePrivacyChoice(dialog, allow));
        dialog.show(getSupportFragmentManager(), "PrivacyProtocolDescriptionDialog");
    }
    
    private void handlePrivacyChoice(PrivacyProtocolDescriptionDialog dialog, boolean allow) {
        // The dialog is closed before either branch runs, so it never stays on screen while the
        // app exits or the config request starts.
        dialog.dismiss();
        if (allow) {
            Constant.isReadPrivacy = true;
            SharedPreferenceHelper.setBoolean(MyApplication.appContext, "has_agree_privacy_protocol", true);
            requestConfig();
        } else {
            // Declining does not store the flag, so the consent dialog appears again on the next
            // launch.
            AppUtils.exitApp();
        }
    }
    
    private void requestConfig() {
        // Asks the server for the entries under the unlock_config parent code and reads two of
        // them into static Config fields.
        ApiService.post("gsg/commonconfig/list-by-pcode")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("pcode", "unlock_config")
                .enqueue(new ApiCallback<ApiResponse<List<AppSetBean>>, List<AppSetBean>>() {
                    @Override
                    public void onApiFailed(ApiResponse<List<AppSetBean>> apiResponse) {
                        // A failed API result still goes on to the account step, which leaves the
                        // Config fields at their current values.
                        super.onApiFailed(apiResponse);
                        getAccountInfo();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        getAccountInfo();
                    }

                    @Override
                    public void onApiSuccess(List<AppSetBean> appSetBeanList) {

                        // A null list skips parsing but still goes on, so a missing config never
                        // stops the launch.
                        if (appSetBeanList == null) {
                            getAccountInfo();
                            return;
                        }
                        
                        for (AppSetBean appSetBean : appSetBeanList) {
                            if (appSetBean.getCode().equals("android_ad_unlock")) {
                                // Ad unlock is on only when the value is exactly "1"; any other
                                // value, including null, turns it off.
                                Config.AD_UNLOCK = TextUtils.equals("1", appSetBean.getValue());
                            }
                            if (appSetBean.getCode().equals("unlock_preview_time_set")) {
                                try {
                                    // If the value is not an integer, the exception is caught and
                                    // UNLOCK_PREVIEW_TIME keeps its previous value.
                                    Config.UNLOCK_PREVIEW_TIME = Integer.parseInt(appSetBean.getValue());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The ad SDK is initialised only when ad unlock is enabled; this check
                        // runs after the whole list has been read.
                        if (Config.AD_UNLOCK) {
                            TTAdManagerHolder.init(SplashActivity.this);
                        }
                        
                        getAccountInfo();
                    }
                });
    }
    
    /**
     * Both callbacks release the helper callback first, then set up logging and continue to the
     * jump. The user id is stored only on success, before logging reads it.
     */
    private void getAccountInfo() {
        LTAccountLoginHelper.getInstance().getAccountInfo(new LTAccountLoginHelper.GetAccountInfoCallback() {
            @Override
            public void onSuccess(String uuid, boolean isGuest) {
                // Both callbacks release the helper's callback before doing anything else, so it
                // does not hold on to this activity.
                LTAccountLoginHelper.getInstance().cancelCallback();
                Log.d(TAG, "getAccountInfo onSuccess() called with: uuid = [" + uuid + "], isGuest = [" + isGuest + "]");
                UserInfoHelper.setUserId(uuid);
                initLogConfig();
                jump();
            }

            @Override
            public void onError(String message) {
                LTAccountLoginHelper.getInstance().cancelCallback();
                Log.d(TAG, "getAccountInfo onError() called with: message = [" + message + "]");
                initLogConfig();
                jump();
            }
        });
    }
    
    private void initLogConfig() {
        // Log uploading, including automatic crash uploads, is turned on, and the user id is taken
        // from UserInfoHelper at this moment.
        LogManager.initLogConfig(getApplicationContext(),new LogConfig()
                .setCanUploadLog(true)
                .setAutoUploadCrashLog(true)
                .setBaseApiPath(BaseConfig.URL_API)
                .setProductName(BaseConfig.PRODUCT_CODE)
                .setAppCode(BaseConfig.APP_CODE)
                .setPlatform("ott")
                .setOrderType("free")
                .setUserId(UserInfoHelper.getUserId())
            );
    }
    
    private void jump() {
        // Posting to the image view runs the next step on the main thread after a 2000 ms pause,
        // which keeps the welcome image on screen during that time.
        mIvWelcome.postDelayed(this::fetchServerTime, 2000L);
    }
    
    private void jumpToActivity() {
        // Looks up teen-mode state for the current user id, then opens the matching screen and
        // finishes the splash.
        ApiService.post("gsg/user/get-teenager-state")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                    @Override
                    public void onApiFailed(ApiResponse<String> result) {
                        // On an API failure the app falls back to the main screen, and finish
                        // takes the splash off the back stack.
                        super.onApiFailed(result);
                        // 获取青少年模式状态失败
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onApiSuccess(String state) {
                        // Only "open", in any letter case, leads to the teen-mode screen; any
                        // other state, including null, opens the main screen.
                        if ("open".equalsIgnoreCase(state)) {
                            startActivity(new Intent(SplashActivity.this, TeenContentActivity.class));
                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }
                        finish();
                    }
                });
    }
    
    private void fetchServerTime() {
        // Asks for the server time as a string in the same pattern that the parser below expects.
        ApiService.post("isg/util/get-server-time")
                .addParam("format", "yyyy-MM-dd HH:mm:ss")
                .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                    @Override
                    public void onApiFailed(ApiResponse<String> result) {
                        super.onApiFailed(result);
                        jumpToActivity();
                    }

                    @Override
                    public void onApiSuccess(String s) {
                        Date date;
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            date = dateFormat.parse(s);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // If the string cannot be parsed, the device time is used instead,
                            // which makes TIME_DIFF about zero.
                            date = new Date();
                        }
                        long serverMillis = date.getTime();
                        long defaultMillis = System.currentTimeMillis();
                        // TIME_DIFF is the server time minus the device time; for example, a
                        // server time of 12:00:05 and a device time of 12:00:00 give 5000 ms, so
                        // adding TIME_DIFF to device time gives server time.
                        Config.TIME_DIFF = serverMillis - defaultMillis;

                        jumpToActivity();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        jumpToActivity();
                    }
                });
        // The launch duration is uploaded right after the time request is queued, without waiting
        // for its response, and only when a start time was recorded.
        if (MyApplication.startTime > 0) {
            long costTime = System.currentTimeMillis() - MyApplication.startTime;
            LogManager.uploadMonitorRecord(ExceptionTypeEnum.APP_LAUNCH_TIME, "启动首页时长", costTime + "");
        }
    }

    /**
     * The system splash view slides up by its own height over 100 ms and is removed once the
     * animation ends.
     */
    private void animateSplashExit(SplashScreenViewProvider splashScreenView) {
        // 创建一个向上移动的动画
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(
                splashScreenView.getView(),
                View.TRANSLATION_Y,
                0f,
                -splashScreenView.getView().getHeight()
        );

        // 设置动画参数
        slideUp.setInterpolator(new AnticipateInterpolator());
        // AnticipateInterpolator pulls the view slightly down before it moves up, all within these
        // 100 ms.
        slideUp.setDuration(100L);

        // 动画结束监听器
        slideUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // 动画完成后移除动画视图
                splashScreenView.remove();
            }
        });

        // 开始动画
        slideUp.start();
    }
    
}
