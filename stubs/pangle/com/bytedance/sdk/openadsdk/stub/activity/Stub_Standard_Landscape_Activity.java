// Stand-in for the Pangle (CSJ) ad SDK activity com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity.
package com.bytedance.sdk.openadsdk.stub.activity;

public class Stub_Standard_Landscape_Activity extends android.app.Activity {
}
