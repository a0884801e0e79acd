/*
 * Models one page of a paged list. It holds the position fields (current, first, last, prev, next,
 * start), pageSize, pageCount and rowCount, plus the page's entries as DataListBean items. Each
 * entry keeps its extra attribute as a raw JSON string and parses it into a string map on first
 * lookup. isShow then reads the "show" key from that map to decide visibility. Nothing here
 * computes or checks the paging values; they are stored as given.
 */
package com.torrono.mobile.qgdj.net.response;

import android.text.TextUtils;

import com.torrono.tv.lib.utils.parse.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentListBean implements Serializable {

    private int current;
    private int first;
    private int last;
    private int next;
    private int pageCount;
    private int pageSize;
    private int prev;
    private int rowCount;
    private int start;
    /**
     * Has no initial value, so getDataList returns null until it is set; callers iterating it need
     * a null guard.
     */
    private ArrayList<DataListBean> dataList;

    public int getCurrent() {
        return current;
    }

    public ArrayList<DataListBean> getDataList() {
        return dataList;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public int getNext() {
        return next;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPrev() {
        return prev;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getStart() {
        return start;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setDataList(ArrayList<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrev(int prev) {
        this.prev = prev;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * One entry of the page. Most fields are stored and returned untouched; extra is the only one
     * read through a parsed, cached map.
     */
    public static class DataListBean implements Serializable {

        private String code;
        private String name;
        private String pinyin;
        private int unlockCharge;
        private int contentPkgHit;
        private String imageUrl;
        private String description;
        private String extra;
        private int followNum;
        private String score;
        private List<ContentBean> contents;
        private List<TagBean> tags;

        /**
         * show starts true, so an entry stays visible unless isShow finds a reason to hide it.
         */
        private boolean followed;
        /**
         * 是否显示
         */
        private boolean show = true;
        /**
         * Cache for the parsed form of extra, filled lazily by getExtraMap.
         */
        private HashMap<String, String> extraMap;
        /**
         * Parses extra on the first call and keeps a non-null result, so later calls skip parsing.
         * Because nothing clears the cache, a later setExtra does not change what
         * getExtraValueByKey returns.
         */
        private HashMap<String, String> getExtraMap() {
            if (extraMap == null) {
                extraMap = JsonUtil.parseMapFromJsonObject(extra);
            }
            return extraMap;
        }

        public String getCode() {
            return code;
        }

        public int getContentPkgHit() {
            return contentPkgHit;
        }

        public List<ContentBean> getContents() {
            return contents;
        }

        public String getDescription() {
            return description;
        }

        public String getExtra() {

            return extra;
        }

        /**
         * Looks the key up in the parsed extra map; per HashMap.get, an absent key yields null.
         */
        public String getExtraValueByKey(String key) {
            return getExtraMap().get(key);
        }

        public int getFollowNum() {
            return followNum;
        }

        public boolean getFollowed() {
            return followed;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getScore() {
            return score;
        }

        public List<TagBean> getTags() {
            return tags;
        }

        public int getUnlockCharge() {
            return unlockCharge;
        }

        /**
         * Hides the entry only when extra's "show" value equals "false" ignoring case: "FALSE"
         * hides it, while "0" or an empty value leaves it shown. The result is written into show,
         * and nothing sets it back to true, so once hidden the entry stays hidden for this object
         * even if extra changes.
         */
        public boolean isShow() {
            String _show = getExtraValueByKey("show");
            if (!TextUtils.isEmpty(_show)) {
                if ("false".equalsIgnoreCase(_show)) {
                    show = false;
                }
            }
            return show;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setContentPkgHit(int contentPkgHit) {
            this.contentPkgHit = contentPkgHit;
        }

        public void setContents(List<ContentBean> contents) {
            this.contents = contents;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTags(List<TagBean> tags) {
            this.tags = tags;
        }

        public void setUnlockCharge(int unlockCharge) {
            this.unlockCharge = unlockCharge;
        }
    }

}
