/*
 * Handles the unlock request that startPlay sends for a locked episode. Results 0, 20712 and 20714
 * through onSuccess, and 20712 through onError, continue in afterUnlock; only 0 shows the charge
 * toast. Any other result releases the player, clears its URL, makes the cover clickable again and
 * opens the unlock dialog.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

class TeenUnlockCallback extends ApiCallback<ApiResponse<String>, String> {
    final TeenModePlayActivity activity;
    /**
     * One-based episode position as parsed in startPlay; afterUnlock reads contentList at position
     * - 1.
     */
    final int position;

    public TeenUnlockCallback(TeenModePlayActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(ApiResponse response) {
        super.onError(response);
        if (response.getCode() == 20712) {
            // 该剧集已解锁
            activity.afterUnlock(position);
            return;
        }
        activity.showSeriesUnLockDialog(position);
    }

    @Override
    public void onSuccess(ApiResponse<String> response) {
        super.onSuccess(response);
        int code = response.getCode();
        if (code == 0 || code == 20712 || code == 20714) { // success/already unlock
            if (code == 0) {
                activity.showToast(String.format(ResourcesUtils.getString(R.string.series_unlock_tip), activity.unlockCharge));
            }
            activity.afterUnlock(position);
        } else {
            // Stops the attached player and clears its address, so the locked episode is not
            // played from a URL set earlier.
            if (activity.videoView != null) {
                activity.videoView.release();
                activity.videoView.setUrl("");
            }
            if (activity.coverView != null) activity.coverView.setClickable(true);
            activity.showSeriesUnLockDialog(position);
        }
    }

    @Override
    public void onApiSuccess(String data) {

    }
}
