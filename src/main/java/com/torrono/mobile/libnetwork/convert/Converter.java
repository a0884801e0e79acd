/*
 * Turns a raw response string into an object of a reflected type.
 */
package com.torrono.mobile.libnetwork.convert;

import java.lang.reflect.Type;

public interface Converter<T> {
    T convert(String response, Type type);
}
