/*
 * Handles the account-info result during login: on success it records the user id, broadcasts a
 * logged-in AccountEvent and asks the server for the teenager-mode state, whose reply goes to
 * LoginTeenStateCallback; on error it closes the login screen.
 */
package com.torrono.mobile.qgdj.module.setting;

import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.event.AccountEvent;
import com.torrono.mobile.qgdj.helper.LTAccountLoginHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;

public final class LoginAccountCallback implements LTAccountLoginHelper.GetAccountInfoCallback {
  public final LoginActivity activity;

  public LoginAccountCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String userId, boolean isNewAccount) {
    UserInfoHelper.setUserId(userId);
    AccountEvent event = new AccountEvent();
    event.setLogin(true);
    EventBus.getDefault().post(event);
    // The request is built only after the id has been stored and the event posted.
    LoginActivity activity = this.activity;
    // 查询青少年模式状态
    ApiService.post("gsg/user/get-teenager-state")
        .addParam("appCode", BaseConfig.APP_CODE)
        .addParam("userId", Config.getUserId())
        .enqueue(new LoginTeenStateCallback(activity));
  }

  @Override
  public final void onError(String message) {
    activity.finish();
  }
}
