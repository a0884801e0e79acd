/*
 * Models one page of favorite entries: paging positions and counts stored as given, plus a list of
 * DataListBean records. Each record keeps several attributes as raw JSON strings and turns them
 * into objects on demand. imageUrl becomes a cached string map read by getImageUrlByIndex. extra
 * is parsed into an ExtraBean and objectExtra into a ContentExtraBean on every call. Records also
 * carry plain state such as isCollected and position that nothing here derives.
 */
package com.torrono.mobile.qgdj.net.response;

import android.text.TextUtils;

import com.torrono.tv.lib.utils.parse.GsonUtil;
import com.torrono.tv.lib.utils.parse.JsonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:收藏列表实体类
 */
public class FavoriteDataBean implements Serializable {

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
     * Not initialised, so getDataList is null until set.
     */
    private List<DataListBean> dataList;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPrev() {
        return prev;
    }

    public void setPrev(int prev) {
        this.prev = prev;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * One favorite record. The addTime, updateTime and createTime timestamps are kept as strings
     * and not parsed here.
     */
    public static class DataListBean implements Serializable {
        private String code;

        private String extra;
        private String addTime;
        private String updateTime;

        private String type;
        private String id;
        /**
         * Typed as Object, so callers must check its runtime type before using it as a number or
         * as text.
         */
        private Object score;
        private String objectCode;
        private String objectName;
        private String imageUrl;
        /**
         * Lazy cache of imageUrl parsed as JSON, built on the first getImageUrlByIndex call. Once
         * stored it is reused, so a later setImageUrl does not affect index lookups.
         */
        private HashMap<String, String> imageUrlMap;
        private HashMap<String, String> getImageUrlMap() {
            if (imageUrlMap == null) {
                imageUrlMap = JsonUtil.parseMapFromJsonObject(imageUrl);
            }
            return imageUrlMap;
        }
        private String createTime;
        private int duration;
        private boolean isCollected;
        /**
         * position and isCollected are plain fields with no tie to the parsed JSON; only callers
         * set and read them.
         */
        private int position;
        private String contentCode;

        private String objectCodeType;

        /**
         * Holds JSON text that getData parses; unlike imageUrl, it is not cached.
         */
        private String objectExtra;

        public String getObjectExtra() {
            return objectExtra;
        }

        public void setObjectExtra(String objectExtra) {
            this.objectExtra = objectExtra;
        }

        public String getObjectCodeType() {
            return objectCodeType;
        }

        public void setObjectCodeType(String objectCodeType) {
            this.objectCodeType = objectCodeType;
        }

        public boolean isCollected() {
            return isCollected;
        }

        public void setCollected(boolean collected) {
            isCollected = collected;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getContentCode() {
            return contentCode;
        }

        public void setContentCode(String contentCode) {
            this.contentCode = contentCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getExtra() {
            return extra;
        }

        /**
         * Parses extra afresh on every call with no caching, so a caller needing several values
         * should keep the returned ExtraBean. An empty or null extra returns null without parsing.
         */
        public ExtraBean getExtraBean() {
            if (TextUtils.isEmpty(extra)) {
                return null;
            }
            return GsonUtil.fromJson(extra, ExtraBean.class);
        }

        /**
         * Same pattern as getExtraBean, but it reads objectExtra and produces a ContentExtraBean;
         * it returns null when objectExtra is empty or null.
         */
        public ContentExtraBean getData() {
            if (TextUtils.isEmpty(objectExtra)) {
                return null;
            }
            return GsonUtil.fromJson(objectExtra, ContentExtraBean.class);
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public String getObjectCode() {
            return objectCode;
        }

        public void setObjectCode(String objectCode) {
            this.objectCode = objectCode;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Reads the key "img" plus the index from the image map and falls back to "img0" when that
         * value is missing or empty. For example, index 3 with only img0 set returns the img0
         * value. For index 0 the fallback repeats the same lookup, so an empty img0 comes back as
         * it is.
         */
        public String getImageUrlByIndex(int index) {
            String img = getImageUrlMap().get("img" + index);
            if (TextUtils.isEmpty(img)) {
                img = getImageUrlMap().get("img" + 0);
            }
            return img;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
