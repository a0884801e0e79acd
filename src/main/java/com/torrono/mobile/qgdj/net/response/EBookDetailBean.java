package com.torrono.mobile.qgdj.net.response;

/**
 * Answer of ssg/ebook/details; description is HTML.
 */
public class EBookDetailBean {
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
