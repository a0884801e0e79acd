/*
 * Receives the list of unlocked episode positions. When requestPkgDetail is true, it passes the
 * list on to the activity's package-detail request. When false, it re-marks the locked flag on
 * each bean already in contentList. On failure or error, only the chaining mode reacts; the
 * refresh mode leaves the existing flags as they were.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.ContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * With requestPkgDetail true this chains to the detail request. A null result, an API failure and
 * an error all fall back to an empty list, so the page still loads with every episode locked.
 */
class TeenUnlockedListCallback extends ApiCallback<ApiResponse<List<String>>, List<String>> {
    final TeenModePlayActivity activity;
    final boolean requestPkgDetail;

    public TeenUnlockedListCallback(TeenModePlayActivity activity, boolean requestPkgDetail) {
        super();
        this.activity = activity;
        this.requestPkgDetail = requestPkgDetail;
    }

    @Override
    public void onApiSuccess(List<String> result) {
        if (requestPkgDetail) {
            // A null result becomes a new empty list, so this callback never hands null to
            // requestPkgDetail.
            activity.requestPkgDetail(result == null ? new ArrayList<>() : result);
        } else {
            if (activity.contentList != null && activity.contentList.size() > 0) {
                for (int i = 0, size = activity.contentList.size(); i < size; i++) {
                    ContentBean contentBean = activity.contentList.get(i);
                    // 解锁排序在这个列表中才是解锁的，否则是锁住的
                    boolean locked = result == null || !result.contains(contentBean.getPosition());
                    contentBean.setLocked(locked);
                }
            }
        }
    }

    @Override
    public void onApiFailed(ApiResponse<List<String>> errorResponse) {
        super.onApiFailed(errorResponse);
        if (requestPkgDetail) {
            activity.requestPkgDetail(new ArrayList<>());
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        if (requestPkgDetail) {
            activity.requestPkgDetail(new ArrayList<>());
        }
    }
}
