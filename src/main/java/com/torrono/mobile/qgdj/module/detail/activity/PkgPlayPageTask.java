package com.torrono.mobile.qgdj.module.detail.activity;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.ContentBean;

import java.util.List;

public final class PkgPlayPageTask extends ApiCallback<ApiResponse<List<String>>, List<String>> {
    final PkgPlayActivity activity;
    final int position;

    public PkgPlayPageTask(PkgPlayActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    public static void selectPage(PkgPlayPageTask callback, int position) {
        callback.setPageAfterUnlock(position);
    }

    private void setPageAfterUnlock(int position) {
        activity.mViewPager.setCurrentItem(position - 1);
    }

    @Override
    public void onApiSuccess(List<String> subset) {
        if (!activity.contents.isEmpty()) {
            int size = activity.contents.size();
            for (int i = 0; i < size; ++i) {
                ContentBean content = activity.contents.get(i);
                content.setLocked(!subset.contains(content.getPosition()));
            }
            if (activity.isDialogShowing(activity.seriesUnLockDialog)) {
                activity.seriesUnLockDialog.dismissAllowingStateLoss();
            }
            int currentIndex = activity.currentIndex.get();
            int pos = position - 1;
            if (currentIndex == pos) {
                activity.playContent(pos);
            } else {
                activity.mViewPager.post(new PkgPlayPageRunnable(position, 0, this));
            }
        }
    }
}
