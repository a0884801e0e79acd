// Stand-in for the Pangle (CSJ) ad SDK download activity com.ss.android.downloadlib.activity.JumpKllkActivity.
package com.ss.android.downloadlib.activity;

public class JumpKllkActivity extends android.app.Activity {
}
