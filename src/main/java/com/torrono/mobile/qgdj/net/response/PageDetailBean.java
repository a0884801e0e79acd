package com.torrono.mobile.qgdj.net.response;

import java.util.ArrayList;

/**
 * Answer of xydj/page/details: the page's column groups.
 */
public class PageDetailBean {
    private ArrayList<GroupBean> groups;

    public ArrayList<GroupBean> getGroups() {
        return groups;
    }
}
