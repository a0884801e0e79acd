/*
 * Runs one in-app purchase at a time: it shows a pay-channel dialog, places an order with the
 * server, hands the returned SDK parameters to the WeChat or Alipay manager, then confirms the
 * outcome by polling the order status before reporting it. The current purchase's state (activity,
 * order id, codes, retry count) lives in the singleton's fields. reset() clears it, and both pay()
 * overloads call it first while postOrderResult() calls it last. The shared payCallback receives
 * the SDK result: success with a known order id leads into checkOrderStatus, and any other code
 * goes straight to postOrderResult. postOrderResult toasts, posts a PayStatusBean on EventBus and
 * logs or uploads a record. A main-looper Handler schedules the status checks, and the loading
 * dialog is shown and hidden on the activity's UI thread.
 */
package com.torrono.mobile.qgdj.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.libnetwork.request.PostRequest;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.event.PayStatusBean;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.topup.dailog.ChoosePayDialog;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.request.OrderLogRequestBean;
import com.torrono.mobile.qgdj.net.response.BossOrderBean;
import com.torrono.mobile.qgdj.net.response.SdkParameterBean;
import com.torrono.mobile.qgdj.ui.dialog.LoadingDialog;
import com.torrono.mobile.qgdj.util.LongLogUtil;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.mobile.qgdj.wxapi.WXApiManager;
import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.log.enums.ExceptionTypeEnum;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class PayManager {

    private static final String TAG = "PayManager";
    private AppCompatActivity mActivity;
    /**
     * Main-looper handler that schedules status checks; pauseCheckOrderStatus nulls it and
     * checkOrderStatus recreates it on demand.
     */
    private Handler mHandler;
    private ChoosePayDialog mPayDialog;
    /**
     * Set from the SDK parameters after a successful place-order call; empty means there is
     * nothing to poll, and it is carried in every result event and monitor record.
     */
    private String orderId;
    public static final int PAY_OK = 0;
    public static final int PAY_FAILED = -1;
    public static final int PAY_CANCEL = -2;
    /**
     * Sent as payChannelType; placeOrder routes WXPAY to WeChat and any other value to Alipay.
     */
    public static final String WXPAY = "weixin.app";
    public static final String ALIPAY = "alipay.app.v2";

    /**
     * Context of the current purchase, read only by addOrderLog after a success; reset() empties
     * them.
     */
    private String mContentPkgCode;
    private String mOrderCode;
    private String mCode;
    private String mSource;

    private PayManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized lazy singleton; the constructor builds a main-looper handler, so the instance
     * works no matter which thread first asks for it.
     */
    public static synchronized PayManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new PayManager();
        }
        return INSTANCE;
    }

    /**
     * Delegates with empty package and object codes, so addOrderLog attaches no jsonData for such
     * a purchase.
     */
    public void pay(AppCompatActivity activity, int amount, String skuCode, String source, String groupName) {
        reset();
        mActivity = activity;
        mSource = source;
        mOrderCode = skuCode;
        pay(activity, amount, skuCode, "", "", source,groupName);
    }

    /**
     * Clears any previous purchase, stores this one's context, then shows the channel dialog; the
     * order itself is placed later through dismissAndPlaceOrder.
     */
    public void pay(AppCompatActivity activity, int amount, String skuCode, String packageCode, String code, String source,String groupName) {
        reset();
        mActivity = activity;
        mContentPkgCode = packageCode;
        mCode = code;
        mSource = source;
        mOrderCode = skuCode;
        showPayDialog(amount, skuCode, packageCode,groupName);
    }

    public void reset() {
        // hideLoading runs before mActivity is nulled so the previous activity's loading dialog
        // can still be dismissed; afterwards toastMessage, showLoading and hideLoading do nothing
        // until pay() sets an activity again.
        hideLoading(mActivity);
        Log.i(TAG, "reset in");
        orderId = null;
        retryCount = 0;
        mContentPkgCode = "";
        mCode = "";
        mSource = "";
        mOrderCode = "";
        mActivity = null;
    }

    private static PayManager INSTANCE = null;

    /**
     * Status polling allows maxRetryCount retries spaced retryTimeInterval (2000 ms) apart after
     * the first immediate check.
     */
    private int retryCount;
    private final long retryTimeInterval = 2 * 1000;
    private final int maxRetryCount = 3;

    /**
     * Shared by both SDK managers; shows the confirming dialog first so it stays up while the
     * order status is polled.
     */
    private final PayCallback payCallback = new PayCallback() {
        @Override
        public void onFinish(int retCode) {
            LongLogUtil.logLong(TAG, "onFinish() called with: code = [" + retCode + "]");
            showLoading(mActivity, "支付确认中", false);
            LongLogUtil.logLong(TAG, "onFinish() called with: orderId = [" + orderId + "]");
            // An SDK success only counts once the server confirms it, which needs an order id;
            // without one, or on any other code, the result is reported directly.
            if (retCode == PayStatusBean.PAY_OK && !TextUtils.isEmpty(orderId)) {
                checkOrderStatus(0);
            } else {
                handlePayResult(retCode);
            }
        }
    };

    /**
     * Schedules one order-status request after delay ms; removing pending callbacks first keeps at
     * most one check queued, and nothing is scheduled when no order id is known.
     */
    public void checkOrderStatus(long delay) {
        LongLogUtil.logLong(TAG, "checkOrderStatus() called with: orderId = [" + orderId + "]");
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // Only delays strictly between 0 and 2000 ms re-show the loading dialog; the first check
        // (0) follows onFinish, which already showed it, and retries pass exactly 2000.
        if (delay > 0 && delay < retryTimeInterval) {
            showLoading(mActivity, "支付确认中", false);
        }
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> runCheckOrderStatusBody(), delay);
    }

    private void runCheckOrderStatusBody() {
        // Only the response string "paid" counts as success; any other value or a failed call
        // counts as one unsuccessful attempt.
        ApiService.post("ssg/mall/order/get-order-status-by-no").addParam("appCode",BaseConfig.APP_CODE).addParam("orderNo", orderId)
                .enqueue(new ApiCallback<ApiResponse<String>, String>() {

                    @Override
                    public void onApiFailed(ApiResponse<String> response) {
                        super.onApiFailed(response);
                        judgeRetry();
                    }

                    @Override
                    public void onApiSuccess(String response) {
                        // 支付成功
                        if (TextUtils.equals("paid", response)) {
                            handlePayResult(PayStatusBean.PAY_OK);
                        } else {
                            judgeRetry();
                        }
                    }
                });
    }

    /**
     * retryCount is tested before it is incremented: failures at counts 0, 1 and 2 schedule
     * retries, and the fourth failed check (count 3) reports PAY_FAILED, so at most four requests
     * are made about 2 s apart.
     */
    private void judgeRetry() {
        if (retryCount >= maxRetryCount) { // 小于3次进行重试
            retryCount = 0;
            handlePayResult(PayStatusBean.PAY_FAILED);
        } else {
            checkOrderStatus(retryTimeInterval);
            retryCount++;
        }
    }

    private void handlePayResult(int result) {
        postOrderResult(result);
    }

    /**
     * Cancels any queued check and resets the count; a later checkOrderStatus rebuilds the handler
     * and starts counting again.
     */
    public void pauseCheckOrderStatus() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        retryCount = 0;
    }

    /**
     * Dismisses any dialog still showing, then builds a fresh ChoosePayDialog so a previous
     * purchase's amount or codes cannot leak into this one.
     */
    private void showPayDialog(int amount, String skuCode, String purchaseContentPkgCode, String groupName) {
        if (mPayDialog != null && mPayDialog.getDialog() != null && mPayDialog.getDialog().isShowing()) {
            Log.d(TAG, "showPayDialog() called with: 111");
            mPayDialog.dismiss();
        }
        mPayDialog = null;
        Log.d(TAG, "showPayDialog() called with: 222");
        mPayDialog = new ChoosePayDialog();
        mPayDialog.amount = amount;
        // Carries this manager and the codes placeOrder needs from the dialog.
        mPayDialog.order = new PayChoiceListener(this, skuCode, purchaseContentPkgCode, groupName);

            if (mPayDialog.isAdded()) {
                mActivity.getSupportFragmentManager().beginTransaction().remove(mPayDialog).commit();
            }
            // showAllowingStateLoss lets the dialog be committed even after the activity has saved
            // its state; mActivity must already be set, which both pay overloads do first.
            mPayDialog.showAllowingStateLoss(mActivity.getSupportFragmentManager(), "ChoosePayDialog");

    }


    public void dismissAndPlaceOrder(String skuCode, String purchaseCode, String groupName, String payChannelType) {
        if (mPayDialog != null) {
            mPayDialog.dismiss();
        }
        placeOrder(skuCode, purchaseCode,groupName, payChannelType);
    }

    /**
     * Posts the order with a fixed quantity of 1, the user's client and third-party ids and the
     * chosen channel; a failed call reports PAY_FAILED.
     */
    private void placeOrder(String skuCode, String purchaseCode,String groupName, String payChannelType) {
        PostRequest request = (PostRequest) ApiService.post("ssg/mall/order/place-order")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("skuCode", skuCode)
                .addParam("skuQuantity", 1)
                .addParam("clientId", Config.getUserId())
                .addParam("openId", UserInfoHelper.getMyInfo().getThirdId())
                .addParam("channelCode", BaseConfig.CHANNEL_CODE)
                .addParam("payChannelType", payChannelType)
                .addParam("groupName",groupName);
        try {
            // For example a purchaseCode of "P1" adds extra {"purchaseContentpkgCode":"P1"}; an
            // empty code sends no extra.
            if (!TextUtils.isEmpty(purchaseCode)) {
                JSONObject jsonExtra = new JSONObject();
                jsonExtra.put("purchaseContentpkgCode", purchaseCode);
                request.addParam("extra", jsonExtra.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request.enqueue(new ApiCallback<ApiResponse<BossOrderBean>, BossOrderBean>() {

            @Override
            public void onApiFailed(ApiResponse<BossOrderBean> response) {
                super.onApiFailed(response);
                handlePayResult(PayStatusBean.PAY_FAILED);
            }

            @Override
            public void onApiSuccess(BossOrderBean response) {
                // Only when both the response and its order are present is an SDK payment started.
                if (response != null && response.getOrder() != null) {
                    SdkParameterBean sdkParameterBean = response.getSdkParameter();
                    // Stored before paying so the callback can poll this order and the result
                    // reports can name it.
                    orderId = sdkParameterBean.getOrderId();

                    // 订单类型
                    sdkParameterBean.setProductType(1);
                    sdkParameterBean.setOrderType(payChannelType);

                    // Both managers get the same payCallback, so either channel ends in onFinish.
                    if (TextUtils.equals(WXPAY, payChannelType)) {
                        WXApiManager.getInstance().pay(sdkParameterBean, payCallback);
                    } else {
                        AliApiManager.getInstance(mActivity).pay(sdkParameterBean, payCallback);
                    }

                }
            }
        });
    }

    /**
     * 处理并上报支付结果
     *
     * @param code 支付结果状态码：PAY_OK 支付成功，PAY_FAILED 支付失败，PAY_CANCEL 取消支付
     */
    private void postOrderResult(int code) {
        // Each branch toasts and posts a PayStatusBean carrying orderId; cancel and failure also
        // upload a monitor record whose detail is {"orderNo": "<id>"}, or empty when no id is
        // known.
        Log.i(TAG, "postOrderResult : " + code);
        if (code == PayStatusBean.PAY_OK) {
            toastMessage("支付成功");
            EventBus.getDefault().post(new PayStatusBean(PayStatusBean.PAY_OK, orderId));
            // Must run before reset(), because it reads orderId, mOrderCode, mSource and the codes
            // that reset() clears.
            addOrderLog();
        } else if (code == PayStatusBean.PAY_CANCEL) {
            hideLoading(mActivity);
            toastMessage("支付取消");
            EventBus.getDefault().post(new PayStatusBean(PayStatusBean.PAY_CANCEL, orderId));
            String detail = "";
            if (!TextUtils.isEmpty(orderId)) {
                detail = "{\"orderNo\": \"" + orderId + "\"}";
            }
            LogManager.uploadMonitorRecord(ExceptionTypeEnum.PAY_CANCELLED, "支付取消", detail);
        } else {
            toastMessage("支付失败");
            EventBus.getDefault().post(new PayStatusBean(PayStatusBean.PAY_FAILED, orderId));
            String detail = "";
            if (!TextUtils.isEmpty(orderId)) {
                detail = "{\"orderNo\": \"" + orderId + "\"}";
            }
            LogManager.uploadMonitorRecord(ExceptionTypeEnum.PAY_FAILED, "支付失败", detail);
        }
        // Also hides the loading dialog, which the success and failure branches leave showing
        // until here.
        reset();
    }

    /**
     * Reports a completed order to the server; the request object is filled synchronously, so
     * later resets do not affect it.
     */
    private void addOrderLog() {
        OrderLogRequestBean requestBean = new OrderLogRequestBean();
        requestBean.setAppCode(BaseConfig.APP_CODE);
        requestBean.setUserId(Config.getUserId());
        requestBean.setOrderId(orderId);
        requestBean.setOrderType(UserInfoHelper.getOrderType());
        requestBean.setPlatform("Android");
        requestBean.setOrderCode(mOrderCode);
        requestBean.setApkVersion("1.50.00");
        requestBean.setSourceCode(mSource);
        requestBean.setSourceType("column");

        // Needs both codes: e.g. package "C1" and code "O9" give
        // {"contentPkgCode":"C1","objectCode":"O9"}; if either is empty no jsonData is sent.
        if (!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mContentPkgCode)) {
            try {
                JSONObject jObject = new JSONObject();
                jObject.put("contentPkgCode", mContentPkgCode);
                jObject.put("objectCode", mCode);
                requestBean.setJsonData(jObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The response is ignored; logging does not affect the purchase outcome.
        ApiService.post("isg/log/order").addObject(requestBean).enqueue(new ApiCallback<ApiResponse<String>, String>() {

            @Override
            public void onApiSuccess(String response) {

            }
        });
    }


    private void toastMessage(String message) {
        // Only toasts while a purchase is active, since reset() nulls mActivity.
        if (mActivity != null) {
            ToastUtil.getInstance().show(message);
        }
    }

    private LoadingDialog mLoadingDialog;

    /**
     * Does nothing without an activity; on the UI thread it replaces any showing dialog with a new
     * one and shows it only if the activity is neither finishing nor destroyed.
     */
    private void showLoading(final Activity activity, final String msg, boolean canCancel) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
            mLoadingDialog = new LoadingDialog.Builder(activity).setCancelable(canCancel)
                    .setMessage(msg).setBackgroundDrawable(R.drawable.shape_loading_dialog)
                    .setMsgTextColor(R.color.loading_dialog_text_color)
                    .setImageResId(R.drawable.loading_dialog_icon)
                    .setShouldRotateImage(true).build();
            if (!mLoadingDialog.isShowing() && !activity.isFinishing()
                    && !activity.isDestroyed()) {
                mLoadingDialog.show();
            }
        });
    }

    private void hideLoading(final Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                // If the activity is finishing or destroyed, the dialog is not dismissed and the
                // field keeps its reference.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
            }
        });
    }
}
