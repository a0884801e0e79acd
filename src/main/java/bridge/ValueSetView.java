/*
 * Read-only view of int-keyed values in a SparseArray, with an optional fallback ValueSet that
 * answers keys missing locally. Each typed getter first looks up the key locally and delegates to
 * the fallback on a miss. It then unwraps a ValueGetter entry by calling get(), and returns the
 * value only if it has exactly the expected boxed type, else the default. Local entries shadow
 * fallback entries with the same key, and size() is computed once through keys() and then cached.
 */
package bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashSet;
import java.util.Set;

public final class ValueSetView implements ValueSet {
    /**
     * -1 means not yet computed; keys() sets it to the size of the merged key set, and size() then
     * reuses that count.
     */
    public int cachedSize = -1;
    public final SparseArray entries;
    public final ValueSet fallback;

    public ValueSetView(SparseArray sparseArray, ValueSet valueSet) {
        this.entries = sparseArray;
        this.fallback = valueSet;
    }

    /**
     * Unlike the scalar getters, this one does not unwrap a ValueGetter. The local value is
     * returned only if its class is an array whose component type is assignable to cls (a String[]
     * passes for Object.class); otherwise the result is null.
     */
    public final Object[] arrayValue(int i, Class cls) {
        Object obj = this.entries.get(i);
        if (obj == null) {
            ValueSet valueSet = this.fallback;
            return valueSet != null ? valueSet.arrayValue(i, cls) : null;
        } else {
            Class valueClass = obj.getClass();
            if (!valueClass.isArray() || !cls.isAssignableFrom(valueClass.getComponentType())) {
                return null;
            }
            return (Object[]) obj;
        }
    }

    public final boolean booleanValue(int i) {
        return booleanValue(i, false);
    }

    /**
     * A key present locally counts even when its stored value is null. The fallback is asked only
     * when the key is absent locally.
     */
    public final boolean containsKey(int i) {
        ValueSet valueSet;
        int indexOfKey = this.entries.indexOfKey(i);
        return (indexOfKey < 0 && (valueSet = this.fallback) != null) ? valueSet.containsKey(i) : indexOfKey >= 0;
    }

    /**
     * There is no default parameter: a missing key or a value that is not a Double gives 0.0.
     */
    public final double doubleValue(int i) {
        Object obj = this.entries.get(i);
        if (obj == null) {
            ValueSet valueSet = this.fallback;
            if (valueSet != null) {
                return valueSet.doubleValue(i);
            }
        }
        // Also reached when the key is missing and there is no fallback; obj is then null and both
        // instanceof checks fail.
        if (obj instanceof ValueGetter) {
            obj = ((ValueGetter) obj).get();
        }
        if (obj instanceof Double) {
            return ((Double) obj).doubleValue();
        }
        return 0.0d;
    }

    public final float floatValue(int i) {
        return floatValue(i, 0.0f);
    }

    public final int intValue(int i) {
        return intValue(i, 0);
    }

    public final boolean isEmpty() {
        return size() <= 0;
    }

    /**
     * Rebuilds the set on every call from the local keys plus all fallback keys, counting shared
     * keys once. Local {1, 2} with fallback {2, 3} gives {1, 2, 3}, and cachedSize becomes 3.
     */
    public final Set keys() {
        SparseArray sparseArray = this.entries;
        int size = sparseArray.size();
        HashSet hashSet = new HashSet();
        for (int i = 0; i < size; i++) {
            hashSet.add(Integer.valueOf(sparseArray.keyAt(i)));
        }
        ValueSet valueSet = this.fallback;
        if (valueSet != null) {
            hashSet.addAll(valueSet.keys());
        }
        this.cachedSize = hashSet.size();
        return hashSet;
    }

    public final long longValue(int i) {
        return longValue(i, 0);
    }

    /**
     * Returns any instance of cls: for Number.class an Integer entry is returned, while for
     * String.class the same entry gives null, not a conversion.
     */
    public final Object objectValue(int i, Class cls) {
        Object obj = this.entries.get(i);
        if (obj == null) {
            ValueSet valueSet = this.fallback;
            return valueSet != null ? valueSet.objectValue(i, cls) : null;
        }
        Object value = obj;
        if (obj instanceof ValueGetter) {
            value = ((ValueGetter) obj).get();
        }
        if (cls.isInstance(value)) {
            return value;
        }
        return null;
    }

    public final int size() {
        if (this.cachedSize < 0) {
            keys();
        }
        return this.cachedSize;
    }

    public final String stringValue(int i) {
        return stringValue(i, null);
    }

    /**
     * Types must match exactly, with no conversion: a stored Integer 1 or the String "true" yields
     * defaultValue.
     */
    public final boolean booleanValue(int i, boolean defaultValue) {
        Object obj = this.entries.get(i);
        if (obj == null) {
            ValueSet valueSet = this.fallback;
            if (valueSet != null) {
                // The caller's default is passed through, so the fallback applies the same default
                // on its own miss.
                return valueSet.booleanValue(i, defaultValue);
            }
        }
        Object value = obj;
        if (obj instanceof ValueGetter) {
            value = ((ValueGetter) obj).get();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        return defaultValue;
    }

    /**
     * A Double entry is not narrowed, so it yields defaultValue here.
     */
    public final float floatValue(int i, float defaultValue) {
        Object obj = this.entries.get(i);
        if (obj == null) {
            ValueSet valueSet = this.fallback;
            if (valueSet != null) {
                return valueSet.floatValue(i, defaultValue);
            }
        }
        Object value = obj;
        if (obj instanceof ValueGetter) {
            value = ((ValueGetter) obj).get();
        }
        if (value instanceof Float) {
            return ((Float) value).floatValue();
        }
        return defaultValue;
    }

    /**
     * A value stored with putLong is a Long and fails this check, so reading it through intValue
     * returns defaultValue.
     */
    public final int intValue(int i, int defaultValue) {
        Object obj = this.entries.get(i);
        if (obj == null) {
            ValueSet valueSet = this.fallback;
            if (valueSet != null) {
                return valueSet.intValue(i, defaultValue);
            }
        }
        Object value = obj;
        if (obj instanceof ValueGetter) {
            value = ((ValueGetter) obj).get();
        }
        if (value instanceof Integer) {
            return ((Integer) value).intValue();
        }
        return defaultValue;
    }

    /**
     * Likewise an Integer stored with putInt is not widened and yields defaultValue.
     */
    public final long longValue(int i, long defaultValue) {
        Object obj = this.entries.get(i);
        if (obj == null) {
            ValueSet valueSet = this.fallback;
            if (valueSet != null) {
                return valueSet.longValue(i, defaultValue);
            }
        }
        Object value = obj;
        if (obj instanceof ValueGetter) {
            value = ((ValueGetter) obj).get();
        }
        if (value instanceof Long) {
            return ((Long) value).longValue();
        }
        return defaultValue;
    }

    /**
     * Only a String is returned; a StringBuilder or other CharSequence yields defaultValue.
     */
    public final String stringValue(int i, String defaultValue) {
        Object obj = this.entries.get(i);
        if (obj == null) {
            ValueSet valueSet = this.fallback;
            if (valueSet != null) {
                return valueSet.stringValue(i, defaultValue);
            }
        }
        Object value = obj;
        if (obj instanceof ValueGetter) {
            value = ((ValueGetter) obj).get();
        }
        if (value instanceof String) {
            return value.toString();
        }
        return defaultValue;
    }
}
