/*
 * Builds org.json objects that describe player settings, and reads single values or a flat string
 * map out of JSON text. Each reader parses the whole string again on every call. Empty input or a
 * parse failure gives a fixed default (false, 0, null, "" or an empty map) instead of an
 * exception.
 */
package com.torrono.tv.lib.utils.parse;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * 播放器
     *
     * @param url
     * @param position
     * @param looping
     * @return
     */
    @Nullable
    public static JSONObject generatePlayerJson(String url, int position, boolean looping) {
        // Any exception from put gives null, so callers must check the nullable result.
        try {
            JSONObject json = new JSONObject();
            json.put("url", url);
            json.put("position", position);
            json.put("looping", looping);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static JSONObject generatePlayerJson(String url, int position, boolean looping, JSONObject ijkOption) {
        try {
            JSONObject json = new JSONObject();
            json.put("url", url);
            json.put("position", position);
            json.put("looping", looping);
            // If ijkOption is null, put removes the key instead of storing it, so the result
            // matches the three-argument variant.
            json.put("ijkOption", ijkOption);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static JSONObject generatePlayerJson(String url, int width, int height, int position, boolean looping, boolean onTop) {
        try {
            JSONObject json = new JSONObject();
            json.put("url", url);
            // x and y are always 0, so these variants place the player at the origin and only
            // width, height and onTop vary.
            json.put("x", 0);
            json.put("y", 0);
            json.put("width", width);
            json.put("height", height);
            json.put("position", position);
            json.put("looping", looping);
            json.put("onTop", onTop);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static JSONObject generatePlayerJson(String url, int width, int height, int position, boolean looping, boolean onTop, JSONObject ijkOption) {
        try {
            JSONObject json = new JSONObject();
            json.put("url", url);
            json.put("x", 0);
            json.put("y", 0);
            json.put("width", width);
            json.put("height", height);
            json.put("position", position);
            json.put("looping", looping);
            json.put("onTop", onTop);
            json.put("ijkOption", ijkOption);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean getBooleanFromJsonObject(String jsonStr, String key) {
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            // A missing key or a value that cannot be read as a boolean also gives false, so false
            // cannot tell absence from a stored false.
            return json.optBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }

    public static int getIntegerFromJsonObject(String jsonStr, String key) {
        if (TextUtils.isEmpty(jsonStr)) {
            return 0;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            // A missing or non-numeric value also gives 0, and a value such as 3.9 is truncated to
            // 3.
            return json.optInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static Object getObjectFromJsonObject(String jsonStr, String key) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            // opt returns the raw value, which may be a nested JSONObject, JSONArray, Number,
            // Boolean, String or JSONObject.NULL, so callers must check its type.
            return json.opt(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getStringFromJsonObject(String jsonStr, String key) {
        if (TextUtils.isEmpty(jsonStr)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            return json.optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    public static HashMap<String, String> parseMapFromJsonObject(String jsonStr) {
        HashMap<String, String> map = new HashMap<>(0);
        if (TextUtils.isEmpty(jsonStr)) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value is copied through optString, so nested values become text, e.g.
                // {"a":1,"b":{"c":2}} gives a="1" and b="{\"c\":2}".
                map.put(key, json.optString(key));
            }
        } catch (Exception ignored) {
        }
        // On malformed text the constructor throws before any key is copied, so the map comes back
        // empty.
        return map;
    }
}
