// Stand-in for the Pangle (CSJ) ad SDK activity com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T.
package com.bytedance.sdk.openadsdk.stub.activity;

public class Stub_Standard_Activity_T extends android.app.Activity {
}
