package com.torrono.mobile.qgdj.net.response;

/**
 * Answer of ssg/like/add-like and remove-like: the new like count.
 */
public class LikeResponse {
    private int total;

    public int getTotal() {
        return total;
    }
}
