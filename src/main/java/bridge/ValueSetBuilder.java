/*
 * Collects values under int keys in a SparseArray and wraps them in a ValueSetView. The view can
 * have a parent set, which it consults for keys it lacks. Callers get a builder from a factory,
 * call the put methods, then call build().
 */
package bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ValueSetBuilder {
    /**
     * Shared empty view with no parent; DefaultBridge.values() returns it.
     */
    public static final ValueSetView emptySet = withCapacity(0).build();
    public static final DefaultBridge defaultBridge = new DefaultBridge();
    public final SparseArray values;
    public ValueSet parent;

    public ValueSetBuilder(SparseArray sparseArray) {
        this.values = sparseArray;
    }

    public static final ValueSetBuilder empty() {
        return new ValueSetBuilder(new SparseArray());
    }

    public static final ValueSetBuilder withCapacity(int i) {
        return new ValueSetBuilder(new SparseArray(i));
    }

    public static final ValueSetBuilder withParent(ValueSet valueSet) {
        return new ValueSetBuilder(new SparseArray(), valueSet);
    }

    public final void putInt(int i, int value) {
        this.values.put(i, Integer.valueOf(value));
    }

    public final void putLong(int i, long value) {
        this.values.put(i, Long.valueOf(value));
    }

    public final void putObject(int i, Object obj) {
        this.values.put(i, obj);
    }

    public final void putString(int i, String str) {
        this.values.put(i, str);
    }

    public final void putBoolean(int i, boolean value) {
        this.values.put(i, Boolean.valueOf(value));
    }

    /**
     * The view wraps this builder's own SparseArray rather than a copy, so lookups see puts made
     * after build().
     */
    public final ValueSetView build() {
        return new ValueSetView(this.values, this.parent);
    }

    /**
     * Used by withParent; the parent becomes the fallback of every view this builder builds.
     */
    public ValueSetBuilder(SparseArray sparseArray, ValueSet valueSet) {
        this.values = sparseArray;
        this.parent = valueSet;
    }
}
