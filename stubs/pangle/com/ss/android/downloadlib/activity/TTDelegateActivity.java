// Stand-in for the Pangle (CSJ) ad SDK download activity com.ss.android.downloadlib.activity.TTDelegateActivity.
package com.ss.android.downloadlib.activity;

public class TTDelegateActivity extends android.app.Activity {
}
