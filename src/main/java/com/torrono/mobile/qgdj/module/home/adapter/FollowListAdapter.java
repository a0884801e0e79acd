/*
 * Shows followed drama packages in the same row layout as the favorite list: cover, package name
 * as title, an "n / total" label and a percentage. Unlike the favorite list, it always shows the
 * progress text, clamping the position to at least 1. It registers rl_tips for child clicks
 * instead of setting an item click.
 */
package com.torrono.mobile.qgdj.module.home.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.ContentExtraBean;
import com.torrono.mobile.qgdj.net.response.ExtraBean;
import com.torrono.mobile.qgdj.net.response.FavoriteDataBean;

import image.ImageLoader;

public class FollowListAdapter extends BaseQuickAdapter<FavoriteDataBean.DataListBean, BaseViewHolder> {

    public FollowListAdapter() {
        super(R.layout.recycle_item_favorite_video, null);
        // Taps on rl_tips reach the child-click listener set on this adapter, together with the
        // row position.
        addChildClickViewIds(R.id.rl_tips);
    }

    @Override
    public final void convert(BaseViewHolder holder, FavoriteDataBean.DataListBean item) {
        ImageLoader.loadImage(getContext(), item.getImageUrlByIndex(1), holder.getView(R.id.iv_cover));
        ContentExtraBean extraBean = item.getData();
        if (extraBean != null) {
            int totalNumL = Integer.parseInt(extraBean.getTotal_num());
            int playPositionL = item.getPosition();
            // Unwatched items count as episode 1, so 0 of 20 shows "1 / 20" and 5%.
            if (playPositionL < 1) {
                playPositionL = 1;
            }
            holder.setText(R.id.tv_tips, String.format("%d / %d", playPositionL, totalNumL));
            // Rounds up the same way as the favorite list: 39 of 40 is 97.5, shown as 98%. 100% is
            // kept only when the position is not below the total.
            int ceil = (int) Math.round(Math.ceil(playPositionL * 100d / totalNumL));
            // 进度四舍五入问题，比如未播放完100%却进度为100%的问题。
            if (ceil == 100 && playPositionL < totalNumL) {
                ceil = 99;
            } else if (ceil < 1) { //  进度条最小值为1，最大值为100
                ceil = 1;
            }
            holder.setText(R.id.tv_progress, String.format("%d%%", ceil));
            // The title is cleared when this bean is missing. Without content data the title,
            // tips and progress are cleared as well.
            ExtraBean pkgExtraBean = item.getExtraBean();
            if (null != pkgExtraBean) {
                holder.setText(R.id.tv_title, pkgExtraBean.getContentpkgName());
            } else {
                holder.setText(R.id.tv_title, "");
            }
        } else {
            holder.setText(R.id.tv_tips, "");
            holder.setText(R.id.tv_progress, "");
            holder.setText(R.id.tv_title, "");
        }
    }
}
