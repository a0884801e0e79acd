// Stand-in for the Pangle (CSJ) ad SDK download activity com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity.
package com.ss.android.downloadlib.addownload.compliance;

public class AppDetailInfoActivity extends android.app.Activity {
}
