/*
 * Holds the paging and filter parameters for a content list query on top of the inherited appCode.
 * Every field is a plain value with no checks or derived data.
 */
package com.torrono.mobile.qgdj.net.request;

import java.util.List;

public class ContentListRequest extends BaseRequest {
    private String extra;
    private String orderBy;
    /**
     * pageNumber and pageSize default to 0 and are stored as given, with no range check, so the
     * caller must set both before the request is used.
     */
    private int pageNumber;
    private int pageSize;
    private List<String> tagList;
    private String userId;

    public String getExtra() {
        return extra;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getUserId() {
        return userId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
