/*
 * Two-field bean holding a content package name and a sub type as strings, with plain accessors;
 * FavoriteDataBean builds one by parsing its extra JSON.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;

public class ExtraBean implements Serializable {

    private String contentpkgName;
    private String subType;

    public String getContentpkgName() {
        return contentpkgName;
    }

    public String getSubType() {
        return subType;
    }

    public void setContentpkgName(String contentpkgName) {
        this.contentpkgName = contentpkgName;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
