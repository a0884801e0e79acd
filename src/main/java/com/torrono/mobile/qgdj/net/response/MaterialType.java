/*
 * Gathers the string values that name material kinds, then the secondary values that further
 * classify a contentlist, one content sub-node value and one radio value. Every constant is a
 * plain String, so any matching against them is exact, case-sensitive text comparison. The
 * interface declares no methods.
 */
package com.torrono.mobile.qgdj.net.response;

public interface MaterialType {

    String PRODUCT = "product";
    String PAGE = "page";
    String CONTENT = "content";
    String TEXT = "text";
    String ACTIVITY = "activity";
    String ORGANIZATION = "organization";
    String COLUMN = "column";
    String CREATOR = "creator";
    String VIEWPAGE = "viewpage";
    String CONTENTLIST = "contentlist";
    String BUTTON = "button";
    String IMAGETEXT = "imagetext";
    String CONTENTPKG = "contentpkg";
    String ALBUM = "album";
    String EVPAGE = "evpage";
    String ARTICLE = "article";

    //物料内容的二次区分(也就是contentlist的类型)
    String CONTENT_LIST_SMALL_VOD = "smallvod";
    /**
     * Like the other secondary values, these are independent strings: content_pkg_rank does not
     * start with content_rank, so a prefix test on one never matches the other.
     */
    String CONTENT_LIST_SONG_LIST = "songlist";
    String CONTENT_LIST_CONTENT_RANK = "content_rank";
    String CONTENT_LIST_CONTENT_PKG_RANK = "content_pkg_rank";
    String CONTENT_LIST_CONTENT_RADIO = "content_radio";
    //内容子节点
    String CONTENT_SUB_GAMEPKG = "gamepkg";
    //电台相关
    String USER_RADIO = "user_radio";
}
