/*
 * Collects the string key constants that name material attributes: list and content types, image
 * URL, code, type and popup duration.
 */
package com.torrono.mobile.qgdj.net.response;

public interface MaterialExtraKey {
    String MATERIAL_CONTENT_LIST_TYPE = "materialContentListType";
    String MATERIAL_CONTENT_TYPE = "materialContentType";
    String IMAGE_URL = "image_url";
    String MATERIAL_CODE = "material_code";
    String MATERIAL_TYPE = "material_type";
    String POPUP_DURATION = "popup_duration";
}
