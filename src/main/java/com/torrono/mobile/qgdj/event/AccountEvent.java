package com.torrono.mobile.qgdj.event;

/**
 * Posted when the account changes: login (isLogin true) or logout.
 */
public class AccountEvent {

    public boolean isLogin;

    public AccountEvent() {
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }
}
