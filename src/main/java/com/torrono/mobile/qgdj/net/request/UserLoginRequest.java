/*
 * Builds the request body for a user login call. Construction runs in three steps: BaseRequest
 * sets appCode, the field initializer sets deviceType to "tv", and then the constructor fills
 * product and loginApp from BaseConfig.PRODUCT_CODE and sets guestFlag to false. All other fields
 * are null until a caller sets them, and setters overwrite any default without checks.
 */
package com.torrono.mobile.qgdj.net.request;

import com.torrono.mobile.qgdj.common.BaseConfig;

public class UserLoginRequest extends BaseRequest {
    private String apkVersion;
    private String areaCode;
    private String deviceCode;
    /**
     * Defaults to "tv", in contrast to the "mobile" default of ThirdAccountLoginRequest.
     */
    private String deviceType = "tv";
    private String entry;
    /**
     * The field is named getLocation but is read through getLocation() and written through
     * setLocation(boolean), so the accessor names differ from the field name; renaming the field
     * means updating both methods.
     */
    private boolean getLocation;
    private boolean guestFlag;
    private String ip;
    private String loginApp; //登录来源
    private String loginType;
    private String macAddress;
    private String orderCode;
    private String orderType;
    private String osVersion;
    private String platform;
    private String product;
    private String role;
    private String uid;
    private String userAgent;
    private String userId;

    /**
     * product and loginApp start with the same PRODUCT_CODE value but are separate fields
     * afterwards, so changing one with its setter leaves the other as it was. guestFlag is false
     * here, the same as the boolean default.
     */
    public UserLoginRequest() {
        product = BaseConfig.PRODUCT_CODE;
        guestFlag = false;
        loginApp = BaseConfig.PRODUCT_CODE;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEntry() {
        return entry;
    }

    public String getIp() {
        return ip;
    }

    public boolean getLocation() {
        return getLocation;
    }

    public String getLoginApp() {
        return loginApp;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProduct() {
        return product;
    }

    public String getRole() {
        return role;
    }

    public String getUid() {
        return uid;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * This boolean accessor uses the is- prefix while getLocation uses get-, so callers must use
     * each name as it stands.
     */
    public boolean isGuestFlag() {
        return guestFlag;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setGuestFlag(boolean guestFlag) {
        this.guestFlag = guestFlag;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Writes the getLocation field; there is no setGetLocation method.
     */
    public void setLocation(boolean location) {
        getLocation = location;
    }

    public void setLoginApp(String loginApp) {
        this.loginApp = loginApp;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
