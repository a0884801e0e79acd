/*
 * Represents one material item with identity fields, display flags, URLs and tags. Three raw JSON
 * strings are turned into structures on demand: extra and imageUrl into cached string maps. text
 * becomes either a cached string map for getTextValueByKey or, on each getData call, a
 * ContentExtraBean that isShow consults. Equality and hashing use only name and objectCode, so
 * beans differing in other fields count as the same item in sets and maps.
 */
package com.torrono.mobile.qgdj.net.response;

import android.text.TextUtils;

import com.torrono.tv.lib.utils.parse.GsonUtil;
import com.torrono.tv.lib.utils.parse.JsonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 内容实体类
 */
public class MaterialBean implements Serializable {

    private String id;
    private String name;
    private String extra;
    /**
     * Lazy caches for the parsed extra, text and imageUrl strings. Once a map is stored it is
     * reused, so changing the source string later leaves lookups on the old map.
     */
    private HashMap<String, String> extraMap;
    private String text;
    private HashMap<String, String> textMap;
    private boolean showName;//展示名字
    private boolean show = true;//判断是否显示
    private int sequence;
    private String objectCode;
    private String description;
    private String type;
    private String imageUrl;
    private HashMap<String, String> imageUrlMap;
    private String code;
    private String playUrl;
    private List<TagBean> tags;
    private boolean isCollected;
    private int position;//下标
    private boolean isVideo;//判断是否是视频
    public MaterialBean() {
    }

    /**
     * An empty or null extra gives a fresh empty map instead of being parsed, so
     * getExtraValueByKey then returns null for every key.
     */
    private HashMap<String, String> getExtraMap() {
        if (extraMap == null) {
            if (TextUtils.isEmpty(extra)) {
                extraMap = new HashMap<>();
            } else {
                extraMap = JsonUtil.parseMapFromJsonObject(extra);
            }
        }
        return extraMap;
    }

    /**
     * Unlike the extra and text maps, no empty check is made before parsing imageUrl.
     */
    private HashMap<String, String> getImageUrlMap() {
        if (imageUrlMap == null) {
            imageUrlMap = JsonUtil.parseMapFromJsonObject(imageUrl);
        }
        return imageUrlMap;
    }

    private HashMap<String, String> getTextMap() {
        if (textMap == null) {
            if (TextUtils.isEmpty(text)) {
                textMap = new HashMap<>();
            } else {
                textMap = JsonUtil.parseMapFromJsonObject(text);
            }
        }
        return textMap;
    }

    /**
     * Compares name and objectCode only, each null-tolerant through Objects.equals. For example,
     * two beans with name "A" and objectCode "x" but different ids are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof MaterialBean))
            return false;

        MaterialBean website = (MaterialBean) obj;
        return Objects.equals(getName(), website.getName()) &&
                Objects.equals(getObjectCode(), website.getObjectCode());
    }

    public String getCode() {
        return code;
    }

    /**
     * Parses text into a ContentExtraBean on each call, without caching; empty or null text
     * returns null.
     */
    public ContentExtraBean getData() {
        if (TextUtils.isEmpty(getText())) {
            return null;
        }
        return GsonUtil.fromJson(text, ContentExtraBean.class);
    }

    public String getDescription() {
        return description;
    }

    public String getExtra() {
        return extra;
    }

    public String getExtraValueByKey(String key) {
        return getExtraMap().get(key);
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
    /**
     * Looks up "img" plus the index and falls back to "img0" when that value is missing or empty;
     * index 1 with only img0 present returns the img0 value.
     */
    public String getImageUrlByIndex(int index) {
        String img = getImageUrlMap().get("img" + index);
        if (TextUtils.isEmpty(img)) {
            img = getImageUrlMap().get("img" + 0);
        }
        return img;
    }

    public String getName() {
        return name;
    }

    public String getObjectCode() {
        return objectCode;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getSequence() {
        return sequence;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public String getText() {
        return text;
    }

    public String getTextValueByKey(String key) {
        return getTextMap().get(key);
    }

    public String getType() {
        return type;
    }

    /**
     * Hashes the same two fields that equals compares, so equal beans produce equal hash codes as
     * HashSet and HashMap require.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getName(), getObjectCode());
    }

    public boolean isCollected() {
        return isCollected;
    }

    /**
     * Only a show value of "false" in any case, from the parsed text, hides the item; a null
     * ContentExtraBean or any other value keeps the current flag. Nothing sets the flag back to
     * true, so once hidden, later calls return false even if text changes.
     */
    public boolean isShow() {
        ContentExtraBean contentExtraBean = getData();
        if (contentExtraBean != null) {
            //false才隐藏
            if ("false".equalsIgnoreCase(contentExtraBean.getShow())) {
                show = false;
            }
        }
        return show;
    }

    public boolean isShowName() {
        return showName;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    @Override
    public String toString() {
        return "MaterialBean{" +
                "name='" + name + '\'' +
                ", extra='" + extra + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
