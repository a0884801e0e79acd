/*
 * A singleton that runs a two-step silent login and reports the result. requestLogLogin stores the
 * caller's LoginCallback and posts a login log record to "isg/log/login". Whatever that request's
 * outcome (success, error or API failure), it then calls requestLogin, which posts the user id to
 * "gsg/user/login". Only that second request tells the stored callback onSuccess or onFailed.
 * Every enqueued request's tag is kept, so cancelCallback can pass each tag to
 * ApiService.cancelRequestByTag and drop the callback, after which late responses reach no
 * listener.
 */
package com.torrono.mobile.qgdj.helper;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.libnetwork.request.PostRequest;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.request.UserLoginRequest;
import com.torrono.mobile.qgdj.net.response.LTLoginResultBean;
import com.torrono.mobile.qgdj.net.response.LogLoginResultBean;
import com.torrono.mobile.qgdj.net.response.UserLoginResult;
import com.torrono.tv.lib.utils.AppContext;

import java.util.HashSet;
import java.util.Map;

public class LoginHelper {

    /**
     * Created lazily by getInstance, which checks it once outside and once inside the class lock
     * so that only one instance is built.
     */
    private static LoginHelper mInstance;
    /**
     * Holds the tag returned by enqueue for every request started here; cancelCallback iterates
     * over these tags.
     */
    private final HashSet<Long> mRequestTags = new HashSet<>(4);
    /**
     * Set by requestLogLogin and cleared by cancelCallback; the handlers in requestLogin check it
     * for null before reporting.
     */
    private LoginCallback mLoginCallback;

    private LoginHelper() {
    }

    public static LoginHelper getInstance() {
        if (mInstance == null) {
            synchronized (LoginHelper.class) {
                if (mInstance == null) {
                    mInstance = new LoginHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Cancels each recorded request tag and then clears the callback, so any response that still
     * arrives finds a null listener and reports nothing.
     */
    public void cancelCallback() {
        for (long tag : mRequestTags) {
            ApiService.cancelRequestByTag(tag);
        }
        mLoginCallback = null;
    }

    /**
     * Returns true only when the map has an entry for deviceCodeUUID whose third-party ids carry a
     * non-empty phone. A null map, a missing key or an empty phone gives false.
     */
    public boolean checkDeviceCodeUUIDBinding(String deviceCodeUUID, Map<String, LTLoginResultBean.UserInfo> loginResultBean) {
        if (loginResultBean != null && loginResultBean.get(deviceCodeUUID) != null) {
            String phone = loginResultBean.get(deviceCodeUUID).getThridIds().getPhone();
            if (!TextUtils.isEmpty(phone)) {//已经绑定
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public void goLoginPage(Activity context) {
    }

    /**
     * The callback must be stored before enqueueing, because requestLogin's handlers read
     * mLoginCallback when the second request completes.
     */
    public void requestLogLogin(LoginCallback callback) {
        mLoginCallback = callback;
        UserLoginRequest request = new UserLoginRequest();
        request.setUserId(UserInfoHelper.getUserId()); // 静默登陆到APP
        request.setGuestFlag(!UserInfoHelper.isLogined());
        request.setOrderType("free");
        request.setDeviceCode(AccountHelper.getInstance(AppContext.getContext()).getDeviceCode());
        request.setDeviceType("mobile");
        request.setApkVersion("1.50.00");
        request.setOsVersion(android.os.Build.VERSION.RELEASE);
        request.setRole("role");
        request.setOrderCode(BaseConfig.PRODUCT_CODE);
        request.setOrderType("free");
        request.setUserAgent("");

        PostRequest postRequest = (PostRequest) ApiService.post("isg/log/login").addObject(request);
        // All three outcomes continue with requestLogin, so a failed log request never blocks the
        // login itself.
        mRequestTags.add(postRequest.enqueue(new ApiCallback<ApiResponse<LogLoginResultBean>, LogLoginResultBean>() {
            @Override
            public void onApiSuccess(LogLoginResultBean result) {
                requestLogin();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                requestLogin();
            }

            @Override
            public void onApiFailed(ApiResponse<LogLoginResultBean> response) {
                super.onApiFailed(response);
                requestLogin();
            }
        }));
    }

    /**
     * Sends only the user id. It reports to whatever callback is currently stored, so if it is
     * called directly without requestLogLogin the result may go unreported.
     */
    public void requestLogin() {
        UserLoginRequest request = new UserLoginRequest();
        request.setUserId(UserInfoHelper.getUserId());// 静默登陆到APP
        PostRequest postRequest = (PostRequest) ApiService.post("gsg/user/login").addObject(request);
        mRequestTags.add(postRequest.enqueue(new ApiCallback<ApiResponse<UserLoginResult>, UserLoginResult>() {
            @Override
            public void onApiSuccess(UserLoginResult result) {
                // The check is needed because cancelCallback may have cleared the callback while
                // the request was in flight.
                if (mLoginCallback != null) {
                    mLoginCallback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (mLoginCallback != null) {
                    mLoginCallback.onFailed();
                }
            }

            @Override
            public void onApiFailed(ApiResponse<UserLoginResult> response) {
                super.onApiFailed(response);
                if (mLoginCallback != null) {
                    mLoginCallback.onFailed();
                }
            }
        }));
    }
}
