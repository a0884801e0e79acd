/*
 * Holds one shared Gson instance and offers static helpers that turn JSON text into an object of a
 * given type, turn an object back into JSON, or hand out the instance itself.
 */
package com.torrono.tv.lib.utils.parse;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonUtil {

    private final static Gson gson = new Gson();


    private GsonUtil() {
    }


    /**
     * 将JSON字符串转为指定类型的对象
     *
     * @param jsonString
     * @param type
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String jsonString, Type type) throws JsonSyntaxException {
        // A null string gives null without reaching Gson, but malformed text still throws
        // JsonSyntaxException.
        if (jsonString == null) {
            return null;
        }
        return gson.fromJson(jsonString, type);
    }


    public static Gson getGsonInstance() {
        return gson;
    }


    /**
     * 转成json
     *
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

}
