/*
 * Implements Bridge as a no-op: call returns zero or false boxed in the requested primitive type,
 * or null for any other type, and values() gives the shared empty set.
 */
package bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class DefaultBridge implements Bridge {
    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        if (cls == Boolean.TYPE || cls == Boolean.class) {
            return Boolean.FALSE;
        }
        if (cls == Integer.TYPE || cls == Integer.class) {
            return new Integer(0);
        }
        if (cls == Long.TYPE || cls == Long.class) {
            return new Long(0);
        }
        if (cls == Double.TYPE || cls == Double.class) {
            return new Double(0.0d);
        }
        if (cls == Float.TYPE || cls == Float.class) {
            return new Float(0.0f);
        }
        return null;
    }

    @Override
    public final ValueSet values() {
        return ValueSetBuilder.emptySet;
    }
}
