/*
 * Serializable data holder for a user's profile: user, simple and third-party ids, email and
 * phone, nickname, avatar URL, gender, role, order type and an extra string. Every field is a
 * String and each setter stores its argument as given, so a getter returns null until its setter
 * runs and nothing here is parsed or validated.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String email;
    /**
     * Held as one opaque String next to the named fields; this class does not parse it.
     */
    private String extra;
    private String gender;
    private String headUrl;
    private String nickname;
    private String orderType;
    private String phone;
    private String role;
    /**
     * simpleId, thirdId and userId are three separate identifiers, each set on its own.
     */
    private String simpleId;
    private String thirdId;
    private String userId;

    public String getEmail() {
        return email;
    }

    public String getExtra() {
        return extra;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPhone() {
        return phone;
    }

    public String getRole() {
        return role;
    }

    public String getSimpleId() {
        return simpleId;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getUserId() {
        return userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSimpleId(String simpleId) {
        this.simpleId = simpleId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
