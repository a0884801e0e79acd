package com.torrono.mobile.libnetwork.util;

import android.net.Uri;

import java.util.Map;

public class UrlCreator {

    /**
     * Appends the params to the url as an encoded query string.
     */
    public static String createUrlFromParams(String url, Map<String, Object> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }
}
