/*
 * Represents one content item and derives several values from its extra and contentUrl strings
 * through ImageLoader.getExtraValue. getOriginPlayUrl meets the BaseDecryptionBean contract by
 * reading key "url0" from contentUrl. getPosition pulls "position" from extra and caches it, and
 * getSubTitleAreas rebuilds a list of Area entries from extra on every call. The remaining fields
 * are plain stored values.
 */
package com.torrono.mobile.qgdj.net.response;

import image.ImageLoader;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentBean extends BaseDecryptionBean implements Serializable {

    private String code;
    private boolean collected;
    private int contentHit;
    private String contentUrl;
    private String description;
    private String extra;
    private int favoriteCount;
    private String imageUrl;
    private int likeCount;
    private boolean liked;
    private boolean locked;
    private String name;
    private String position;
    private ArrayList<Area> subTitleAreas;

    public String getCode() {
        return code;
    }

    public boolean getCollected() {
        return collected;
    }

    public int getContentHit() {
        return contentHit;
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

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean getLiked() {
        return liked;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getOriginPlayUrl() {
        return ImageLoader.getExtraValue(getContentUrl(), "url0");
    }

    public String getPosition() {
        // TextUtils.isEmpty treats null and empty alike. A found value is cached in position, but
        // an empty lookup is retried on the next call, and a later setExtra does not refresh a
        // position that is already cached.
        if (TextUtils.isEmpty(position)) {
            position = ImageLoader.getExtraValue(getExtra(), "position");
        }
        return position;
    }

    public ArrayList<Area> getSubTitleAreas() {
        // The same list instance is reused and cleared on each call, so a list returned earlier is
        // emptied and refilled by later calls. When subtitle_list is null or empty, the method
        // returns that empty list rather than null.
        if (subTitleAreas == null) {
            subTitleAreas = new ArrayList<>();
        }

        subTitleAreas.clear();

        String subtitle_list = ImageLoader.getExtraValue(getExtra(), "subtitle_list");
        if (!TextUtils.isEmpty(subtitle_list)) {
            // Entries are comma-separated language:key pairs; each entry must contain ":", or
            // languages[1] throws ArrayIndexOutOfBoundsException.
            String[] split = subtitle_list.split(",");
            for (String s : split) {
                Area area = new Area();
                String[] languages = s.split(":");
                area.setLanguage(languages[0]);
                // code is the key text after its first "_", or the whole key when there is none,
                // since indexOf gives -1. For example, entry "English:sub_en" gives language
                // "English", code "en", and a subtitlePath looked up in extra under key "sub_en".
                area.setCode(languages[1].substring(languages[1].indexOf("_") + 1));
                area.setSubtitlePath(ImageLoader.getExtraValue(getExtra(), languages[1]));
                subTitleAreas.add(area);
            }
        }
        return subTitleAreas;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setContentHit(int contentHit) {
        this.contentHit = contentHit;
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

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Describes one subtitle option as filled by getSubTitleAreas: the language label, the code
     * cut from the key, and the path looked up in extra under that key.
     */
    public static class Area implements Serializable {

        private String code;
        private String language;
        private String subtitlePath;

        public String getCode() {
            return code;
        }

        public String getLanguage() {
            return language;
        }

        public String getSubtitlePath() {
            return subtitlePath;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setSubtitlePath(String subtitlePath) {
            this.subtitlePath = subtitlePath;
        }
    }
}
