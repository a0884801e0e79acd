/*
 * Obtains the account uid for this device from the account server and reports it through one
 * stored GetAccountInfoCallback. getAccountInfo chooses a path from what AccountHelper already
 * holds. With no device code it creates both ids; with a device code but no UUID it creates only
 * the uid; with both it reports the stored UUID at once. The creation and phone-binding paths
 * record the uid in UserInfoHelper, call LoginHelper.requestLogLogin, and report whichever way
 * that call ends. logout and getUUIDByPhoneNumber both finish through bindPhoneNumber, and the tag
 * of each enqueued request is collected so cancelCallback can cancel it.
 */
package com.torrono.mobile.qgdj.helper;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.libnetwork.response.Callback;
import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.net.request.ThirdAccountLoginRequest;
import com.torrono.mobile.qgdj.net.request.UserLoginRequest;
import com.torrono.mobile.qgdj.net.response.LTLoginResultBean;
import com.torrono.tv.lib.utils.AppContext;
import com.torrono.tv.lib.utils.info.AppInfoUtil;
import com.torrono.tv.lib.utils.log.LogUtil;
import com.torrono.tv.lib.utils.parse.GsonUtil;

import java.util.HashSet;
import java.util.List;

public class LTAccountLoginHelper {
	private static final String TAG = "LTAccountLoginHelper";

	private static LTAccountLoginHelper mInstance;

	private final Context mContext;
	private GetAccountInfoCallback mGetAccountInfoCallback;
	/**
	 * Holds the tag returned by each enqueue call, so cancelCallback can cancel the requests
	 * started here.
	 */
	private final HashSet<Long> mRequestTags;

	private LTAccountLoginHelper() {
		mRequestTags = new HashSet<>(4);
		mContext = MyApplication.appContext;
	}

	public static LTAccountLoginHelper getInstance() {
		if (mInstance == null) {
			synchronized (LTAccountLoginHelper.class) {
				if (mInstance == null) {
					mInstance = new LTAccountLoginHelper();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 取消请求和回调
	 */
	public void cancelCallback() {
		for (long tag : mRequestTags) {
			ApiService.cancelRequestByTag(tag);
		}
		// Cleared after cancelling, so any response still delivered finds no callback, and
		// callbackResult and callbackWithErrorMessage do nothing.
		mGetAccountInfoCallback = null;
	}

	/**
	 * 获取账户信息
	 */
	public void getAccountInfo(GetAccountInfoCallback callback) {
		// Replaces any earlier callback, so only the latest caller is told the result.
		mGetAccountInfoCallback = callback;

		// May pull a code from another app and cache it locally, as AccountHelper.getDeviceCode
		// does.
		String deviceCode = AccountHelper.getInstance(mContext).getDeviceCode();
		String uuid = AccountHelper.getInstance(mContext).getUUID();

		LogUtil.d(TAG, "getAccountInfo , deviceCode=" + deviceCode + "   uuid=" + uuid);

		if (TextUtils.isEmpty(deviceCode)) {
			createUUIDAndDeviceCode();
		} else if (TextUtils.isEmpty(uuid)) {
			createUUID();
		} else {
			// Both ids already exist, so no request is made and needReset is false.
			callbackResult(uuid, false);
		}
	}

	/**
	 * 创建uuid与devicecode
	 */
	private void createUUIDAndDeviceCode() {
		mRequestTags.add(ApiService.post("user/create").useUrl(BaseConfig.URL_LUTONG_ACCOUNT_API)
				.addParam("product", BaseConfig.PRODUCT_CODE)
				.addParam("deviceType", BaseConfig.DEVICE_TYPE)
				.enqueue(new Callback<ApiResponse<LTLoginResultBean>>() {
			@Override
			public void onError(ApiResponse response) {
				callbackWithErrorMessage(response.getText());
			}

			@Override
			public void onRawResponse(String response) {
				super.onRawResponse(response);
				if (TextUtils.isEmpty(response)) {
					return;
				}
				// A null parse result or missing user info falls through to the error report at
				// the end.
				final LTLoginResultBean result = GsonUtil.fromJson(response, LTLoginResultBean.class);
				if (result != null && result.getUserInfo() != null) {
					final String uuid = result.getUserInfo().getUid();
					final String deviceCode = result.getUserInfo().getDeviceCode();
					if (!TextUtils.isEmpty(deviceCode)) { //存储devicecode uuid uid
						// setDeviceCode writes only when no code is known yet, either locally or
						// in another app.
						AccountHelper.getInstance(mContext).setDeviceCode(deviceCode);
					}
					if (!TextUtils.isEmpty(uuid)) {
						UserInfoHelper.setUserId(uuid);
						// 调用log插入用户记录
						LoginHelper.getInstance().requestLogLogin(new LoginCallback() {
							@Override
							public void onSuccess() {   // 成功继续进行操作
								// A newly created uid is reported with needReset true, whatever
								// the outcome of the log call.
								callbackResult(uuid, true);
							}

							@Override
							public void onFailed() {
								// 失败继续进行操作
								callbackResult(uuid, true);
							}
						});
						// Skips the error report below, because the result arrives through the
						// LoginCallback.
						return;
					}
				}

				// Reports the server's text when the body parsed into a bean, and the raw body
				// otherwise.
				callbackWithErrorMessage(result != null ? result.getText() : response);
			}
		}));
	}

	/**
	 * 创建uuid
	 */
	private void createUUID() {
		// Follows the same flow as createUUIDAndDeviceCode, but requests only a uid and leaves the
		// stored device code alone.
		mRequestTags.add(ApiService.post("user/create-uid").useUrl(BaseConfig.URL_LUTONG_ACCOUNT_API)
				.addParam("product", BaseConfig.PRODUCT_CODE)
				.enqueue(new Callback<ApiResponse<LTLoginResultBean>>() {
			@Override
			public void onError(ApiResponse response) {
				super.onError(response);
				callbackWithErrorMessage(response.getText());
			}

			@Override
			public void onRawResponse(String response) {
				super.onRawResponse(response);
				if (TextUtils.isEmpty(response)) {
					return;
				}
				final LTLoginResultBean result = GsonUtil.fromJson(response, LTLoginResultBean.class);
				if (result != null && result.getUserInfo() != null) {
					LogUtil.d(TAG, "createUUID, onSuccess result = " + result);
					final String uuid = result.getUserInfo().getUid();
					if (!TextUtils.isEmpty(uuid)) {
						UserInfoHelper.setUserId(uuid);
						// 调用log插入用户记录
						LoginHelper.getInstance().requestLogLogin(new LoginCallback() {
							@Override
							public void onSuccess() {   // 成功继续进行操作
								callbackResult(uuid, true);
							}

							@Override
							public void onFailed() {
								// 失败继续进行操作
								callbackResult(uuid, true);
							}
						});
						return;
					}
				}

				callbackWithErrorMessage(result != null ? result.getText() : response);
			}
		}));
	}

	/**
	 * 与uuid绑定,通过deviceCode
	 */
	private void checkBindingList(final String uuid, String deviceCode) {
		// Every outcome here reports a uid. A request error, an empty body or an unparsed result
		// reports the given uuid with needReset true.
		mRequestTags.add(ApiService.post("device/bind-list").useUrl(BaseConfig.URL_LUTONG_ACCOUNT_API)
				.addParam("deviceCode", deviceCode)
				.addParam("apkVersion", AppUtils.getAppVersionName())
				.addParam("product", BaseConfig.PRODUCT_CODE)
				.addParam("deviceType", BaseConfig.DEVICE_TYPE)
				.enqueue(new Callback<ApiResponse<LTLoginResultBean>>() {
			@Override
			public void onError(ApiResponse response) {
				callbackResult(uuid, true);
			}

			@Override
			public void onRawResponse(String response) {
				super.onRawResponse(response);
				if (TextUtils.isEmpty(response)) {
					callbackResult(uuid, true);
					return;
				}
				final LTLoginResultBean result = GsonUtil.fromJson(response, LTLoginResultBean.class);

				if (result != null) {
					LogUtil.d(TAG, "checkBindingList, onSuccess result = " + result);
					// Keeps the current uuid if checkDeviceCodeUUIDBinding finds it in the
					// returned user map; otherwise switches to the guest uid when one is given.
					// Example: if uuid "A" is not found and the guest is "G", "G" is reported; if
					// the guest is empty, "A" is kept.
					boolean currentExist = LoginHelper.getInstance().checkDeviceCodeUUIDBinding(uuid, result.getUserMap());
					final String resultUUID;
					if (currentExist) {
						resultUUID = uuid;
					} else {
						if (TextUtils.isEmpty(result.getGuest())) {
							resultUUID = uuid;
						} else {
							resultUUID = result.getGuest();
						}
					}
					LoginHelper.getInstance().requestLogLogin(new LoginCallback() {
						@Override
						public void onSuccess() {   // 成功继续进行操作
							callbackResult(resultUUID, true);
						}

						@Override
						public void onFailed() {
							// 失败继续进行操作
							callbackResult(resultUUID, true);
						}
					});
				} else {
					callbackResult(uuid, true);
				}
			}
		}));
	}

	public void setAccountInfoCallback(GetAccountInfoCallback accountInfoCallback) {
		mGetAccountInfoCallback = accountInfoCallback;
	}

	private void callbackResult(String uuid, boolean reset) {
		if (mGetAccountInfoCallback != null) {
			mGetAccountInfoCallback.onSuccess(uuid, reset);
		}
	}

	private void callbackWithErrorMessage(String msg) {
		if (mGetAccountInfoCallback != null) {
			mGetAccountInfoCallback.onError(msg);
		}
	}

	/***
	 * 进行手机号账户id和uid绑定
	 *
	 * @param uid         用户id
	 * @param phoneNumber 手机号
	 */
	private void bindPhoneNumber(final String uid, final String phoneNumber) {
		ThirdAccountLoginRequest request = new ThirdAccountLoginRequest();

		request.setUid(uid);
		request.setDeviceCode(AccountHelper.getInstance(AppContext.getContext()).getDeviceCode());
		request.setThirdType("phone");
		request.setThirdId(phoneNumber);
		request.setProduct(BaseConfig.PRODUCT_CODE);
		// Sends the device type as the literal "mobile" rather than BaseConfig.DEVICE_TYPE, which
		// createUUIDAndDeviceCode uses.
		request.setDeviceType("mobile");

		mRequestTags.add(ApiService.post("user/login").useUrl(BaseConfig.URL_LUTONG_ACCOUNT_API).addObject(request)
				.enqueue(new Callback<ApiResponse<LTLoginResultBean>>() {
			@Override
			public void onError(ApiResponse response) {
				super.onError(response);
				// A failed bind reports the uid it was asked to bind, with needReset true.
				callbackResult(uid, true);
			}

			@Override
			public void onRawResponse(String bean) {
				super.onRawResponse(bean);
				String rawData = bean;
				if (TextUtils.isEmpty(rawData)) {
					return;
				}
				LTLoginResultBean result = GsonUtil.fromJson(rawData, LTLoginResultBean.class);
				// The server's bound uid replaces the requested one. If it is missing, nothing is
				// stored or reported.
				final String resultUid = result != null ? result.getBindUid() : null;
				if (TextUtils.isEmpty(resultUid)) {
					return;
				}
				UserInfoHelper.setUserId(resultUid);
				// 调用log插入用户记录
				LoginHelper.getInstance().requestLogLogin(new LoginCallback() {
					@Override
					public void onSuccess() {   // 成功继续进行操作
						// The phone number is saved only when the log call succeeds, and this is
						// the only path here that reports needReset false.
						UserInfoHelper.setBindingPhoneNumber(phoneNumber);
						callbackResult(resultUid, false);
					}

					@Override
					public void onFailed() {
						// 失败继续进行操作
						callbackResult(resultUid, true);
					}
				});
			}
		}));
	}

	/**
	 * 退出登录,将登录绑定在手机上
	 */
	public void logout(final String phoneNumber, final String uid) {
		String appVersion = AppInfoUtil.getVersionName();
		String deviceCode = AccountHelper.getInstance(AppContext.getContext()).getDeviceCode();
		String userId = UserInfoHelper.getUserId();
		UserLoginRequest body = new UserLoginRequest();
		body.setApkVersion(appVersion);
		body.setDeviceCode(deviceCode);
		// Sends the currently stored user id, not the uid argument. That argument only overrides
		// the guest uid when the response arrives.
		body.setUid(userId);
		mRequestTags.add(ApiService.post("user/logout").useUrl(BaseConfig.URL_LUTONG_ACCOUNT_API).addObject(body)
				.enqueue(new Callback<ApiResponse<LTLoginResultBean>>() {
			@Override
			public void onRawResponse(String response) {
				super.onRawResponse(response);
				if (TextUtils.isEmpty(response)) {
					return;
				}
				LTLoginResultBean loginResultBean = GsonUtil.fromJson(response, LTLoginResultBean.class);
				if (loginResultBean != null) {
					String guestUid = loginResultBean.getGuestUid(); // 服务器返回的游客uid
					if (!TextUtils.isEmpty(uid)) { // 如果有uid 使用uid进行绑定
						guestUid = uid;
					}
					// Switches the local user to the chosen uid before the phone number is bound
					// to it.
					UserInfoHelper.logout(guestUid);
					// 回绑游客手机
					bindPhoneNumber(guestUid, phoneNumber);
				}
			}
		}));
	}

	/**
	 * 通过手机号查询绑定的uuid并进行绑定
	 */
	public void getUUIDByPhoneNumber(final String defaultUUID, final String phoneNumber) {
		ThirdAccountLoginRequest request = new ThirdAccountLoginRequest();
		request.setThirdType("phone");
		request.setProduct(BaseConfig.PRODUCT_CODE);
		request.setThirdId(phoneNumber);
		request.setAppCode(null);
		// On error nothing is bound, and defaultUUID is reported with needReset true.
		mRequestTags.add(ApiService.post("thrid/get-bindedUid-by-thirdId").useUrl(BaseConfig.URL_LUTONG_ACCOUNT_API).addObject(request)
				.enqueue(new Callback<ApiResponse<LTLoginResultBean>>() {
			@Override
			public void onError(ApiResponse response) {
				super.onError(response);
				callbackResult(defaultUUID, true);
			}

			@Override
			public void onRawResponse(String response) {
				super.onRawResponse(response);

				if (TextUtils.isEmpty(response)) {
					return;
				}

				LTLoginResultBean loginResultBean = GsonUtil.fromJson(response, LTLoginResultBean.class);
				String uuid = defaultUUID;
				List<String> uidList = loginResultBean != null ? loginResultBean.getBindList() : null;
				if (null != uidList && !uidList.isEmpty()) {
					// The first bound uid wins. Example: bindList ["u1","u2"] binds "u1", and a
					// missing or empty list binds defaultUUID.
					uuid = uidList.get(0);
				}
				bindPhoneNumber(uuid, phoneNumber);
			}
		}));
	}

	/**
	 * 回调接口
	 */
	public interface GetAccountInfoCallback {
		/**
		 * needReset is false only when a stored uid is reused or a phone binding logs in
		 * successfully; every other path in LTAccountLoginHelper passes true.
		 */
		void onSuccess(String uuid, boolean needReset);

		void onError(String message);
	}

}
