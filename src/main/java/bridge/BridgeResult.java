/*
 * Holds the outcome of a bridged call as a mutable record: a status code, a success flag, a
 * message and a set of values, all read through the Result accessors.
 */
package bridge;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class BridgeResult implements Result {
    public int code;
    public boolean success;
    public String message;
    public ValueSet values;

    /**
     * Starts as a failure: success is false, code is -1, and there is no message and no values.
     */
    public static final BridgeResult create() {
        BridgeResult bridgeResult = new BridgeResult();
        bridgeResult.success = false;
        bridgeResult.code = -1;
        bridgeResult.message = null;
        bridgeResult.values = null;
        return bridgeResult;
    }

    @Override
    public final int code() {
        return this.code;
    }

    /**
     * Returns a new result with the same fields. A null values field is replaced by a freshly
     * built empty set, so values() on the copy returns a non-null set.
     */
    public final BridgeResult copy() {
        boolean success = this.success;
        int code = this.code;
        String message = this.message;
        ValueSet valueSet = this.values;
        if (valueSet == null) {
            valueSet = ValueSetBuilder.empty().build();
        }
        BridgeResult bridgeResult = new BridgeResult();
        bridgeResult.success = success;
        bridgeResult.code = code;
        bridgeResult.message = message;
        bridgeResult.values = valueSet;
        return bridgeResult;
    }

    @Override
    public final boolean isSuccess() {
        return this.success;
    }

    @Override
    public final String message() {
        return this.message;
    }

    @Override
    public final ValueSet values() {
        return this.values;
    }
}
