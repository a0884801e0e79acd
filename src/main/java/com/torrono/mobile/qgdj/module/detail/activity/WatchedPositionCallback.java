/*
 * Picks the episode to start playing from the watched-position reply: the first record's position,
 * or episode 1 when the reply is null or empty or the request fails.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.PkgRecord;

import java.util.List;

class WatchedPositionCallback extends ApiCallback<ApiResponse<List<PkgRecord>>, List<PkgRecord>> {
    final PkgDetailActivity pkgActivity;

    public WatchedPositionCallback(PkgDetailActivity pkgActivity) {
        this.pkgActivity = pkgActivity;
    }

    @Override
    public void onApiSuccess(List<PkgRecord> data) {
        if (data == null || data.isEmpty()) {
            PkgDetailActivity.playPkgAtIndex(pkgActivity, 1);
            return;
        }
        // Only the first record counts; its position is passed on unchecked.
        int position = data.get(0).getPosition();
        PkgDetailActivity.playPkgAtIndex(pkgActivity, position);
    }

    @Override
    public void onError(int code, String message) {
        // The base handling runs first, then playback still starts at episode 1.
        super.onError(code, message);
        PkgDetailActivity.playPkgAtIndex(pkgActivity, 1);
    }
}
