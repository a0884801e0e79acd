/*
 * Receives a payment's end code: 0 success, -1 failure, -2 cancel.
 */
package com.torrono.mobile.qgdj.pay;

public interface PayCallback {
    int PAY_OK = 0;
    int PAY_FAILED = -1;
    int PAY_CANCEL = -2;

    void onFinish(int retCode);
}
