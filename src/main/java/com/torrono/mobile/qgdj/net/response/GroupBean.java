/*
 * Describes a group of materials with its own name, sequence, item type, template code and name
 * flag. Its extra and imageUrl strings are parsed lazily into cached string maps the first time
 * getExtraValueByKey or getImageUrlByIndex needs them. materials holds the group's MaterialBean
 * entries.
 */
package com.torrono.mobile.qgdj.net.response;

import com.torrono.tv.lib.utils.parse.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class GroupBean implements Serializable {

    private String id;
    private String name;
    private String imageUrl;
    /**
     * Filled on the first getImageUrlByIndex call and then reused, so a later setImageUrl leaves
     * index lookups on the old value.
     */
    private HashMap<String, String> imageUrlMap;
    private int sequence;
    private int itemType;
    private String code;
    private String templateCode;//大组模板
    private String extra;
    private HashMap<String, String> extraMap;
    private boolean showName;

    /**
     * Starts as an empty list, so getMaterials is non-null for a new bean, though setMaterials can
     * still store null.
     */
    private ArrayList<MaterialBean> materials = new ArrayList<>();

    /**
     * Parsed once and cached; extra has no setter in this class, so the cache cannot drift from it
     * through this class.
     */
    private HashMap<String, String> getExtraMap() {
        if (extraMap == null) {
            extraMap = JsonUtil.parseMapFromJsonObject(extra);
        }
        return extraMap;
    }

    private HashMap<String, String> getImageUrlMap() {
        if (imageUrlMap == null) {
            imageUrlMap = JsonUtil.parseMapFromJsonObject(imageUrl);
        }
        return imageUrlMap;
    }

    public String getCode() {
        return code;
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
     * Unlike MaterialBean, there is no fallback to img0: index 2 with no "img2" key returns null.
     */
    public String getImageUrlByIndex(int index) {
        return getImageUrlMap().get("img" + index);
    }

    public int getItemType() {
        return itemType;
    }

    public ArrayList<MaterialBean> getMaterials() {
        return materials;
    }

    public String getName() {
        return name;
    }


    public int getSequence() {
        return sequence;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public boolean isShowName() {
        return showName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMaterials(ArrayList<MaterialBean> materials) {
        this.materials = materials;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    /**
     * Prints only name and materials; materials is rendered through each MaterialBean's toString.
     */
    @Override
    public String toString() {
        return "GroupBean{" +
                ", name='" + name + '\'' +
                ", materials=" + materials +
                '}';
    }
}
