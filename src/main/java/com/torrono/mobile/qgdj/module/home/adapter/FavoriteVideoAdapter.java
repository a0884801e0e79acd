/*
 * Shows watched dramas as MaterialBean rows with cover, title, an "n / total" episode label and a
 * percentage. A tap opens PkgPlayActivity with the item's object code and watched position, raised
 * to at least 1. Label and percentage are hidden while the position is 0.
 */
package com.torrono.mobile.qgdj.module.home.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.detail.activity.PkgPlayActivity;
import com.torrono.mobile.qgdj.net.response.ContentExtraBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;

import image.ImageLoader;

public class FavoriteVideoAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public FavoriteVideoAdapter() {
        // No initial list is passed; rows appear once data is set on the adapter.
        super(R.layout.recycle_item_favorite_video, null);
        // Continues the drama at the watched episode.
        setOnItemClickListener((adapter, view, position) -> PkgPlayActivity.start(getContext(), getData().get(position).getObjectCode(), Math.max(1, getData().get(position).getPosition())));
    }

    @Override
    public final void convert(BaseViewHolder holder, MaterialBean item) {
        ImageLoader.loadImage(getContext(), item.getImageUrlByIndex(1), holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_title, item.getName());
        ContentExtraBean extraBean = item.getData();
        if (extraBean != null) {
            int totalNumL = Integer.parseInt(extraBean.getTotal_num());
            int playPositionL = item.getPosition();
            // Position 0 hides both progress views, though their text is still written below.
            holder.setGone(R.id.tv_progress, playPositionL == 0);
            holder.setGone(R.id.tv_tips, playPositionL == 0);

            holder.setText(R.id.tv_tips, String.format("%d / %d", playPositionL, totalNumL));
            // Rounds up: 3 of 40 is 7.5, shown as 8%. 199 of 200 is 99.5, which ceil takes to 100,
            // and the next check lowers it to 99 because the position is still below the total.
            int ceil = (int) Math.round(Math.ceil(playPositionL * 100d / totalNumL));
            // 进度四舍五入问题，比如未播放完100%却进度为100%的问题。
            if (ceil == 100 && playPositionL < totalNumL) {
                ceil = 99;
            } else if (ceil < 1) { //  进度条最小值为1，最大值为100
                ceil = 1;
            }
            holder.setText(R.id.tv_progress, String.format("%d%%", ceil));
        }
    }

}
