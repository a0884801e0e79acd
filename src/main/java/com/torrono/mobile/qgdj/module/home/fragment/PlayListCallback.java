/*
 * Handles taps on PlayListFragment's rows. A tap on a row's collect icon sends an add or remove
 * favorite request for that row's object, together with a CollectCallback that updates the row
 * when the result arrives. A tap elsewhere on the row opens PkgPlayActivity for the item.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.detail.activity.PkgPlayActivity;
import com.torrono.mobile.qgdj.net.response.FavoriteDataBean;
import com.torrono.mobile.qgdj.util.BusinessUtil;

import java.util.List;

/**
 * 播放列表 回调
 */
public final class PlayListCallback implements OnItemChildClickListener, OnItemClickListener {
    private final PlayListFragment fragment;

    public PlayListCallback(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PlayListFragment playListFragment = this.fragment;
        // Only taps on ivCollect act. Other child views are ignored.
        if (view.getId() == R.id.ivCollect) {
            FavoriteDataBean.DataListBean dataListBean = (FavoriteDataBean.DataListBean) playListFragment.adapter.getData().get(position);
            // The current collected flag picks the request: a collected row is removed with type
            // 0, and any other row is added with type 1, which matches CollectCallback's branches.
            if (dataListBean.isCollected()) {
                BusinessUtil.removeFavorite(dataListBean.getObjectCode(), new CollectCallback(playListFragment, dataListBean, position, 0));
            } else {
                BusinessUtil.addFavorite(dataListBean.getObjectCode(), dataListBean.getObjectName(), new CollectCallback(playListFragment, dataListBean, position, 1));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlayListFragment playListFragment = fragment;
        List list = playListFragment.adapter.getData();
        // Reads the tapped item from the adapter's current data and passes its object code and
        // stored position.
        PkgPlayActivity.start(playListFragment.getContext(), ((FavoriteDataBean.DataListBean) list.get(position)).getObjectCode(), ((FavoriteDataBean.DataListBean) list.get(position)).getPosition());
    }
}
