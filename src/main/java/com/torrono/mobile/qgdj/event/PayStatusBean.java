package com.torrono.mobile.qgdj.event;

import com.torrono.mobile.qgdj.pay.PayCallback;

/**
 * Posted when a payment ends; the codes are PayCallback's.
 */
public class PayStatusBean {

    public static final int PAY_OK = PayCallback.PAY_OK;
    public static final int PAY_FAILED = PayCallback.PAY_FAILED;
    public static final int PAY_CANCEL = PayCallback.PAY_CANCEL;

    private final int payCode;
    private final String orderId;

    public PayStatusBean(int payCode, String orderId) {
        this.payCode = payCode;
        this.orderId = orderId;
    }

    public int getPayCode() {
        return payCode;
    }
}
