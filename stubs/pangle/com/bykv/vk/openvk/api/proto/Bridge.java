// Stand-in for the Pangle (CSJ) ad SDK's bridge com.bykv.vk.openvk.api.proto.Bridge.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {

    Object call(int id, ValueSet values, Class cls);

    ValueSet values();
}
