// Stand-in for the Pangle (CSJ) ad SDK activity com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity.
package com.bytedance.sdk.openadsdk.stub.activity;

public class Stub_Activity extends android.app.Activity {
}
