/*
 * Finishes a favorite add or remove for one row of the play list. It sets the row's collected
 * flag, redraws that row, and posts a PkgEvent through EventBus with the row's object code and new
 * state, so other subscribers can follow the change.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import com.torrono.mobile.qgdj.event.PkgEvent;
import com.torrono.mobile.qgdj.net.response.FavoriteDataBean;
import com.torrono.mobile.qgdj.util.ResultCallback;
import org.greenrobot.eventbus.EventBus;

/**
 * 收藏回调
 */
public final class CollectCallback implements ResultCallback {

    /**
     * 0 marks the row as not collected and any other value marks it collected; PlayListCallback
     * passes 0 for remove and 1 for add.
     */
    private final int type;
    private final PlayListFragment fragment;
    private final FavoriteDataBean.DataListBean bean;
    /**
     * The adapter position captured when the request was made; it is the row that
     * notifyItemChanged redraws.
     */
    private final int position;

    public CollectCallback(PlayListFragment fragment, FavoriteDataBean.DataListBean dataListBean, int i, int i2) {
        this.type = i2;
        this.fragment = fragment;
        this.bean = dataListBean;
        this.position = i;
    }

    /**
     * The result object is never read; only type decides what is written.
     */
    @Override
    public final void onResult(Object str) {
        switch (type) {
            case 0: {
                // 取消收藏成功
                bean.setCollected(false);
                fragment.adapter.notifyItemChanged(position);
                PkgEvent event = new PkgEvent();
                event.setCode(bean.getObjectCode());
                event.setCollect(false);
                EventBus.getDefault().post(event);
                break;
            }
            default: {
                // 收藏成功
                bean.setCollected(true);
                fragment.adapter.notifyItemChanged(position);
                PkgEvent event = new PkgEvent();
                event.setCode(bean.getObjectCode());
                event.setCollect(true);
                EventBus.getDefault().post(event);
                break;
            }
        }
    }
}
