/*
 * Collects the fields for a third-party account login call on top of the inherited appCode. Field
 * initializers run after the BaseRequest constructor, so a new instance holds both appCode and
 * deviceType "mobile", while every other field is null until set. There is no validation or
 * linkage between fields: thirdId, thirdType, uid and userId are each set independently.
 */
package com.torrono.mobile.qgdj.net.request;

public class ThirdAccountLoginRequest extends BaseRequest {
    private String avatar;
    /**
     * code and grantType are independent strings, and nothing here checks that one is present when
     * the other is.
     */
    private String code;
    private String deviceCode;
    /**
     * Defaults to "mobile", unlike UserLoginRequest, which starts at "tv"; setDeviceType replaces
     * it outright, and passing null removes the default.
     */
    private String deviceType = "mobile";
    private String gender;
    private String grantType;
    private String loginType;
    private String mobile;
    private String nickname;
    /**
     * product has no default here, whereas UserLoginRequest fills its product from
     * BaseConfig.PRODUCT_CODE in its constructor.
     */
    private String product;
    private String thirdId;
    private String thirdType;
    private String uid;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public String getCode() {
        return code;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getGender() {
        return gender;
    }

    public String getGrantType() {
        return grantType;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProduct() {
        return product;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getThirdType() {
        return thirdType;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
