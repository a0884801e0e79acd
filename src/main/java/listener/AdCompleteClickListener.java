/*
 * Turns a tap in the ad-complete dialog into a call on that dialog's ad listener, choosing the
 * action by mode.
 */
package listener;

import android.view.View;

import com.torrono.mobile.qgdj.module.detail.dialog.AdCompleteDialog;

// 广告完成弹窗的点击：0 再看一个广告，1 关闭并继续
public final class AdCompleteClickListener implements View.OnClickListener {
    public final AdCompleteDialog dialog;
    public final int mode;

    public AdCompleteClickListener(AdCompleteDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the tap is ignored.
        if (dialog.adListener == null) {
            return;
        }
        // Any mode other than 0 takes the resume path, not only 1.
        if (mode == 0) {
            dialog.adListener.requestRewardAd();
        } else {
            dialog.adListener.resumeAfterAd();
        }
    }
}
