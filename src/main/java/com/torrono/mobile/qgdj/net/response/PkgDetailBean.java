/*
 * Describes a content package: code, name, pinyin, description, image data, popularity and follow
 * counts, follow flag, unlock charge, tags and contents. Image URLs are read lazily:
 * getImageUrlByIndex asks getImageUrlMap, which parses the imageUrl text through JsonUtil once and
 * keeps the resulting map in imageUrlMap. Tags use the nested TagsBean. score and several tag
 * fields are typed Object, so their runtime type is whatever was set.
 */
package com.torrono.mobile.qgdj.net.response;

import android.text.TextUtils;

import com.torrono.tv.lib.utils.parse.JsonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PkgDetailBean implements Serializable {

    private String code;
    private String name;
    private String pinyin;
    private String extra;
    private String imageUrl;
    /**
     * score is an Object, so callers must check its runtime type before casting it.
     */
    private Object score;
    private String description;
    /**
     * Primitive int, so a missing hit count reads as 0.
     */
    private int contentPkgHit;
    private int followNum;
    private boolean followed;
    private int unlockCharge;
    private List<TagsBean> tags;
    private List<ContentBean> contents;

    /**
     * Filled on the first image lookup from imageUrl. setImageUrl does not reset it, so after that
     * first lookup the map keeps reflecting the imageUrl present at that time.
     */
    private HashMap<String, String> imageUrlMap;

    /**
     * Parses only while the cache is null, so repeated lookups reuse one parsed map instead of
     * parsing the text again.
     */
    private HashMap<String, String> getImageUrlMap() {
        if (imageUrlMap == null) {
            this.imageUrlMap = JsonUtil.parseMapFromJsonObject(this.imageUrl);
        }
        return imageUrlMap;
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

    public int getFollowNum() {
        return followNum;
    }

    /**
     * Returns the raw text that getImageUrlMap parses, not a single URL; getImageUrlByIndex picks
     * one entry out of it.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The key is img followed by the index, so index 2 reads img2 and -1 reads img-1. If that
     * entry is null or empty, the img0 entry is returned instead, and that entry may itself be
     * null.
     */
    public String getImageUrlByIndex(int imageIndex) {
        String imageUrl = getImageUrlMap().get("img" + imageIndex);
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = getImageUrlMap().get("img0");
        }
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public Object getScore() {
        return score;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public int getUnlockCharge() {
        return unlockCharge;
    }

    /**
     * Primitive boolean, so a package whose follow state was never set reads as not followed.
     */
    public boolean isFollowed() {
        return followed;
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

    public void setScore(Object score) {
        this.score = score;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setUnlockCharge(int unlockCharge) {
        this.unlockCharge = unlockCharge;
    }

    /**
     * Concatenates every field except the cached imageUrlMap. tags and contents print through
     * their elements' own toString; TagsBean defines none, so each tag prints as the default
     * Object text.
     */
    @Override
    public String toString() {
        return "PkgDetailBean{" +
                "code='" + code +
                "', name='" + name +
                "', pinyin='" + pinyin +
                "', extra='" + extra +
                "', imageUrl='" + imageUrl +
                "', score=" + score +
                ", description='" + description +
                "', contentPkgHit=" + contentPkgHit +
                ", followNum=" + followNum +
                ", followed=" + followed +
                ", unlockCharge=" + unlockCharge +
                ", tags=" + tags +
                ", contents=" + contents +
                '}';
    }

    /**
     * One tag on the package: its code and name, and its parent tag's code and name.
     * contentPkgCode, id and siteId are typed Object, so their runtime type depends on what was
     * set.
     */
    public static class TagsBean implements Serializable {

        private String tagCode;
        private String parentTagCode;
        private Object contentPkgCode;
        private String tagName;
        private Object id;
        private Object siteId;
        private String parentTagName;

        public Object getContentPkgCode() {
            return contentPkgCode;
        }

        public Object getId() {
            return id;
        }

        public String getParentTagCode() {
            return parentTagCode;
        }

        public String getParentTagName() {
            return parentTagName;
        }

        public Object getSiteId() {
            return siteId;
        }

        public String getTagCode() {
            return tagCode;
        }

        public String getTagName() {
            return tagName;
        }

        public void setContentPkgCode(Object contentPkgCode) {
            this.contentPkgCode = contentPkgCode;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setParentTagCode(String parentTagCode) {
            this.parentTagCode = parentTagCode;
        }

        public void setParentTagName(String parentTagName) {
            this.parentTagName = parentTagName;
        }

        public void setSiteId(Object siteId) {
            this.siteId = siteId;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
