package com.torrono.mobile.libnetwork.convert;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonConverter<T> implements Converter<T> {
    private final Gson mGson = new Gson();

    @Override
    public T convert(String response, Type type) {
        return mGson.fromJson(response, type);
    }
}
