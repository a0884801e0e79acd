/*
 * Serializable data holder for one tag: its id, name and code, its parent tag's name and code, a
 * site id and a content package code. Each getter returns exactly what its setter stored, with no
 * checks; strings stay null and siteId stays 0 until set.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;

public class TagBean implements Serializable {

    private String id;
    private String parentTagName;
    /**
     * Primitive int, so an unset or absent site id reads as 0 rather than null.
     */
    private int siteId;
    private String parentTagCode;
    private String tagName;
    private String tagCode;
    private String contentPkgCode;

    public String getContentPkgCode() {
        return contentPkgCode;
    }

    public String getId() {
        return id;
    }

    public String getParentTagCode() {
        return parentTagCode;
    }

    public String getParentTagName() {
        return parentTagName;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getTagCode() {
        return tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setContentPkgCode(String contentPkgCode) {
        this.contentPkgCode = contentPkgCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentTagCode(String parentTagCode) {
        this.parentTagCode = parentTagCode;
    }

    public void setParentTagName(String parentTagName) {
        this.parentTagName = parentTagName;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
