// Stand-in for the Pangle (CSJ) ad SDK download activity com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity.
package com.ss.android.downloadlib.addownload.compliance;

public class AppPrivacyPolicyActivity extends android.app.Activity {
}
