/*
 * Starts an Alipay payment and turns its result into a PayCallback code. pay() stores the callback
 * and runs the blocking PayTask.payV2 call on a new thread. The result map comes back to the
 * handler as an SDK_PAY_FLAG message, where its resultStatus is mapped to 0, -1 or -2 and passed
 * to onFinish. One instance is shared, and each getInstance call rebinds it to the activity passed
 * in.
 */
package com.torrono.mobile.qgdj.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.torrono.mobile.qgdj.net.response.SdkParameterBean;

import java.util.Map;

/**
 * 阿里支付管理类
 */
public class AliApiManager {
    private static AliApiManager INSTANCE;
    private Activity mActivity;
    private PayCallback payCallback;
    public static final int SDK_PAY_FLAG = 1;

    private AliApiManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Double-checked lazy creation; when the instance already exists, the given activity replaces
     * the stored one, so a later PayTask is built with the latest activity passed here.
     */
    public static AliApiManager getInstance(Activity activity) {
        if (INSTANCE == null) {
            synchronized (AliApiManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AliApiManager(activity);
                }
            }
        } else {
            INSTANCE.mActivity = activity;
        }
        return INSTANCE;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the instance, so
     * the first getInstance call must come from a thread with a Looper such as the main thread,
     * and onFinish then runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int retCode = -1;
                    // For example "9000" or "8000" gives 0, "6001" gives -2, and "6004", "4000",
                    // any other value or a null status gives -1.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        retCode = 0;
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // 8000 结果待确认，交由订单状态查询判断
                            retCode = 0;
                        } else {
                            // "6001" 视为取消，其余均视为失败
                            if (TextUtils.equals(resultStatus, "6001")) {
                                retCode = -2;
                            } else if (TextUtils.equals(resultStatus, "6004")) {
                                retCode = -1;
                            } else if (TextUtils.equals(resultStatus, "4000")) {
                                retCode = -1;
                            } else {
                                retCode = -1;
                            }
                        }
                    }

                    // This is the callback from the most recent pay(), so overlapping payments
                    // report to the last caller.
                    if (payCallback != null) {
                        payCallback.onFinish(retCode);
                    }
                    //回调处理结束
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * The callback field is overwritten before the thread starts; the order string from the SDK
     * parameters goes to payV2 unchanged.
     */
    public void pay(SdkParameterBean parameterBean, PayCallback payCallback) {
        this.payCallback = payCallback;
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(parameterBean.getOrderInfo(), true);

            if (handler != null) {
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
