// Stand-in for the Pangle (CSJ) ad SDK download activity com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity.
package com.ss.android.socialbase.appdownloader.view;

public class JumpUnknownSourceActivity extends android.app.Activity {
}
