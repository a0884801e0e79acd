// Stand-in for the Pangle (CSJ) ad SDK activity com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity.
package com.bytedance.sdk.openadsdk.stub.activity;

public class Stub_SingleTask_Activity extends android.app.Activity {
}
