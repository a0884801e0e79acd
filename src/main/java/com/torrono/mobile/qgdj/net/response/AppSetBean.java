/*
 * Read-only holder for one configuration entry: a code paired with its value, exposed through two
 * getters.
 */
package com.torrono.mobile.qgdj.net.response;

/**
 * One entry of gsg/commonconfig/list-by-pcode.
 */
public class AppSetBean {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
