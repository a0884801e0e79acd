package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;

/**
 * One entry of the coin log (ssg/integral/get-integral-log): coins spent, what for, and when.
 */
public class SpendingHistoryBean implements Serializable {
    private int count;
    private String description;
    private String createTime;

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }
}
