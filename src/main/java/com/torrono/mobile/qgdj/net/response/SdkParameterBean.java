/*
 * Holds the order and signing parameters as strings and ints: order identifiers and type, source
 * name, partner and app ids, sign, timestamp, noncestr, prepay and entrust ids, a token, order
 * info and configuration id, plus price, duration, product type and product name. It is a mutable
 * Serializable holder with no logic or validation. Each getter returns exactly the value last set,
 * and the class defines no toString.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;

public class SdkParameterBean implements Serializable {

    private String orderId;
    private String orderType;
    private String sourceName;
    private String partnerId;
    /**
     * sign is stored as given; it is not computed here or recomputed when any other field changes.
     */
    private String sign;
    /**
     * timestamp is a String, not a number, so no numeric check or conversion happens in this
     * class.
     */
    private String timestamp;
    private String noncestr;
    private String appId;
    private String prepayId;
    private String token;
    private String preEntrustwebId;
    /**
     * orderInfo is opaque text here; this class neither parses nor builds it.
     */
    private String orderInfo;
    private String orderConfigId;
    /**
     * price, duration and productType are primitive ints, so missing values read as 0; this class
     * defines no unit for price or duration.
     */
    private int price;
    private int duration;
    /**
     * productType is an int code, while orderType is a String, so the two are compared in
     * different ways.
     */
    private int productType;
    private String productName;

    public String getAppId() {
        return appId;
    }

    public int getDuration() {
        return duration;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderConfigId() {
        return orderConfigId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPreEntrustwebId() {
        return preEntrustwebId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public int getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public String getSign() {
        return sign;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOrderConfigId(String orderConfigId) {
        this.orderConfigId = orderConfigId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPreEntrustwebId(String preEntrustwebId) {
        this.preEntrustwebId = preEntrustwebId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
