/*
 * Base for every request bean: each new instance starts with appCode copied from
 * BaseConfig.APP_CODE, which subclasses inherit and callers may overwrite.
 */
package com.torrono.mobile.qgdj.net.request;

import com.torrono.mobile.qgdj.common.BaseConfig;

import java.io.Serializable;

public class BaseRequest implements Serializable {

    private String appCode;

    public BaseRequest() {
        appCode = BaseConfig.APP_CODE;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
