package com.torrono.mobile.qgdj.net.response;

/**
 * One entry of xydj/content/list-watched-position: the last 1-based position watched in a pkg.
 */
public class PkgRecord {
    private String objectCode;
    private int position;

    public String getObjectCode() {
        return objectCode;
    }

    public int getPosition() {
        return position;
    }
}
