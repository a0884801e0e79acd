/*
 * Immutable holder pairing a PayManager with the SKU code, content package code and group name of
 * one pending purchase, so they travel together into the order step.
 */
package com.torrono.mobile.qgdj.pay;

public final class PayChoiceListener {

    public final PayManager payManager;
    public final String skuCode;
    public final String purchaseContentPkgCode;
    public final String groupName;

    public PayChoiceListener(PayManager payManager, String skuCode, String purchaseContentPkgCode, String groupName) {
        this.payManager = payManager;
        this.skuCode = skuCode;
        this.purchaseContentPkgCode = purchaseContentPkgCode;
        this.groupName = groupName;
    }
}
