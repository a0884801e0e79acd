/*
 * Reports the outcome of a collect or cancel-collect request made from the package detail screen,
 * and also forwards episode index changes to PkgDetailActivity.playPkgAtIndex. The mode given at
 * construction picks the branch in onResult. Both branches post a PkgEvent on the default EventBus
 * carrying the activity's pkgCode, then restyle the collect button.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.util.Log;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.event.PkgEvent;
import com.torrono.mobile.qgdj.util.ResultCallback;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

import callback.DataCallback;
import org.greenrobot.eventbus.EventBus;

public final class CollectCallback implements ResultCallback, DataCallback {
    // 0: cancelCollect
    // other: collect
    public final int mode;
    public final PkgDetailActivity activity;

    public CollectCallback(PkgDetailActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        PkgDetailActivity.playPkgAtIndex(activity, index);
    }

    @Override
    public void onResult(Object mResult) {
        PkgDetailActivity activity = this.activity;
        int mode = this.mode;
        String mResult2 = (String) mResult;
        switch (mode) {
            case 0:
                // The event is posted before the view check below, so other subscribers learn of
                // the change even when this screen's views are already unbound.
                PkgEvent event = new PkgEvent();
                event.setCode(activity.pkgCode);
                event.setCollect(false);
                EventBus.getDefault().post(event);
                Log.d("PkgDetailActivityTag", "取消收藏成功");
                // The view binding's unbind sets mTvCollect and mFrCollect to null, so this check
                // stops UI work once the activity's views are released.
                if (activity.mTvCollect == null) return;
                activity.mFrCollect.setSelected(false);
                activity.mTvCollect.setSelected(false);
                activity.mTvCollect.setText(ResourcesUtils.getString(R.string.tv_activity_pkg_detail_collect));
                break;
            default:
                PkgEvent event2 = new PkgEvent();
                event2.setCode(activity.pkgCode);
                event2.setCollect(true);
                EventBus.getDefault().post(event2);
                Log.d("PkgDetailActivityTag", "收藏成功");
                if (activity.mTvCollect == null) return;
                activity.mFrCollect.setSelected(true);
                activity.mTvCollect.setSelected(true);
                activity.mTvCollect.setText(ResourcesUtils.getString(R.string.tv_activity_pkg_detail_collected));
                break;
        }
    }
}
