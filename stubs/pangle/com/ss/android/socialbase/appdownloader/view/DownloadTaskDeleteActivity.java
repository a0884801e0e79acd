// Stand-in for the Pangle (CSJ) ad SDK download activity com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity.
package com.ss.android.socialbase.appdownloader.view;

public class DownloadTaskDeleteActivity extends android.app.Activity {
}
