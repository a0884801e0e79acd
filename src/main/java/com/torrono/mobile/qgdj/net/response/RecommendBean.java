/*
 * Describes one recommended item: codes, descriptions, content URL, image and extra data, type,
 * score, pinyin and position. Two lazy caches sit over raw JSON text. getExtraValueByKey reads
 * from getExtraMap, which parses extra with org.json once. getImageUrlByIndex reads from
 * getImageUrlMap, which parses imageUrl through JsonUtil once. getOriginPlayUrl overrides the
 * BaseDecryptionBean hook and derives the play URL from contentUrl.
 */
package com.torrono.mobile.qgdj.net.response;

import image.ImageLoader;

import android.text.TextUtils;

import com.torrono.tv.lib.utils.parse.JsonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class RecommendBean extends BaseDecryptionBean implements Serializable {

    private String code;
    private String contentCode;
    private String contentDesc;
    private int contentPkgHit;
    private String contentUrl;
    private String description;
    private String extra;
    private String imageUrl;
    private String name;
    private String onlineTime;
    private String type;
    /**
     * score is kept as text here, unlike the Object score in PkgDetailBean.
     */
    private String score;
    private String pinyin;
    private String position;

    /**
     * Both caches are built on first use and never cleared, so a setExtra or setImageUrl call
     * after a lookup does not change what later lookups return.
     */
    private HashMap<String, String> imageUrlMap;
    private HashMap<String, String> extraMap;

    /**
     * Builds the map once and stores it even when extra is empty or cannot be parsed. Later calls
     * therefore skip parsing and get an empty map rather than null. Values pass through optString,
     * so a JSON number 5 is stored as the text 5.
     */
    private HashMap<String, String> getExtraMap() {
        if (extraMap == null) {
            HashMap<String, String> map = new HashMap<>(0);
            if (!TextUtils.isEmpty(this.extra)) {
                // A malformed string makes the JSONObject constructor throw before any entry is
                // added, so the cached map stays empty.
                try {
                    JSONObject jsonObject = new JSONObject(this.extra);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = jsonObject.optString(key, "");
                        // JSON null values come back as the text "null"
                        if ("null".equals(value)) {
                            value = "";
                        }
                        map.put(key, value);
                    }
                } catch (Exception e) {
                    // malformed extra is ignored
                }
            }
            this.extraMap = map;
        }
        return extraMap;
    }

    private HashMap<String, String> getImageUrlMap() {
        if (imageUrlMap == null) {
            this.imageUrlMap = JsonUtil.parseMapFromJsonObject(this.imageUrl);
        }
        return imageUrlMap;
    }

    public String getCode() {
        return code;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public int getContentPkgHit() {
        return contentPkgHit;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Returns null when the key is absent and an empty string when the JSON value was null, so
     * callers can tell the two cases apart.
     */
    public String getExtraValueByKey(String key) {
        return getExtraMap().get(key);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Reads img plus the index, for example img3, and falls back to img0 when that entry is null
     * or empty; the result can still be null when neither entry exists.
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

    public String getOnlineTime() {
        return onlineTime;
    }

    @Override
    public String getOriginPlayUrl() {
        // Overrides the base hook. The play URL is the "url0" entry taken from contentUrl through
        // ImageLoader.getExtraValue.
        return ImageLoader.getExtraValue(this.getContentUrl(), "url0");
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * position is a String, so any ordering by it is text ordering unless the caller converts it.
     */
    public String getPosition() {
        return position;
    }

    public String getScore() {
        return score;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setContentPkgHit(int contentPkgHit) {
        this.contentPkgHit = contentPkgHit;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setType(String type) {
        this.type = type;
    }
}
