// Stand-in for the Pangle (CSJ) ad SDK's bridge value set com.bykv.vk.openvk.api.proto.ValueSet.
package com.bykv.vk.openvk.api.proto;

import java.util.Set;

public interface ValueSet {

    Object[] arrayValue(int key, Class cls);

    boolean booleanValue(int key);

    boolean booleanValue(int key, boolean defaultValue);

    boolean containsKey(int key);

    double doubleValue(int key);

    float floatValue(int key);

    float floatValue(int key, float defaultValue);

    int intValue(int key);

    int intValue(int key, int defaultValue);

    boolean isEmpty();

    Set keys();

    long longValue(int key);

    long longValue(int key, long defaultValue);

    Object objectValue(int key, Class cls);

    int size();

    String stringValue(int key);

    String stringValue(int key, String defaultValue);

    /** A value computed when it is read. */
    interface ValueGetter {
        Object get();
    }
}
