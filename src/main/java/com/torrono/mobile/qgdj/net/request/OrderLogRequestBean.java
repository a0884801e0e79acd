/*
 * Carries one order log record as string fields on top of the inherited appCode, and can be
 * rebuilt from JSON through objectFromData. Every field is a nullable String with a plain getter
 * and setter. Nothing is validated or derived, so the bean holds exactly what a caller or the JSON
 * supplied.
 */
package com.torrono.mobile.qgdj.net.request;

import com.google.gson.Gson;

public class OrderLogRequestBean extends BaseRequest {

    private String apkVersion;
    private String areaCode;
    private String contentCode;
    private String contentType;
    private String elementCode;
    private String elementType;
    private String entry;
    private String ip;
    /**
     * jsonData is typed String, so when read by objectFromData it must arrive as a JSON string
     * (numbers and booleans become text); a nested JSON object at this key makes Gson fail.
     */
    private String jsonData;
    private String note;
    private String orderCode;
    private String orderId;
    private String orderType;
    private String payType;
    private String platform;
    private String role;
    private String sourceCode;
    private String sourcePosition;
    private String sourceType;
    /**
     * userId is declared here rather than in BaseRequest, so it is separate from the userId fields
     * of the other request classes.
     */
    private String userId;

    /**
     * Parses with a new Gson instance on each call. JSON keys must match field names exactly,
     * since no naming annotations are present; unknown keys are ignored and absent ones stay null.
     * Gson uses the implicit no-arg constructor, so appCode starts as BaseConfig.APP_CODE and is
     * replaced only if the JSON carries appCode. A null string yields null, and malformed JSON
     * throws JsonSyntaxException.
     */
    public static OrderLogRequestBean objectFromData(String str) {

        return new Gson().fromJson(str, OrderLogRequestBean.class);
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getContentType() {
        return contentType;
    }

    public String getElementCode() {
        return elementCode;
    }

    public String getElementType() {
        return elementType;
    }

    public String getEntry() {
        return entry;
    }

    public String getIp() {
        return ip;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getNote() {
        return note;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayType() {
        return payType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRole() {
        return role;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getSourcePosition() {
        return sourcePosition;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters do no trimming or checks, so an empty string and null stay distinct stored values.
     */
    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setSourcePosition(String sourcePosition) {
        this.sourcePosition = sourcePosition;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
