/*
 * Plain bean holding two first-login flags and an int integral, with getters and setters and no
 * logic; unset flags read false and integral reads 0.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;

public class LogLoginResultBean implements Serializable {
    private boolean firstLogin;
    private boolean firstWxLogin;
    private int integral;

    public int getIntegral() {
        return integral;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public boolean isFirstWxLogin() {
        return firstWxLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setFirstWxLogin(boolean firstWxLogin) {
        this.firstWxLogin = firstWxLogin;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
