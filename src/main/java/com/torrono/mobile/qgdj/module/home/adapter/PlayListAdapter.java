/*
 * Binds favorite entries to a playlist row: poster, name and collect state. When the entry carries
 * extra data, the row also shows watch progress as an episode count and a percentage. Progress is
 * the item's position measured against the extra's total episode count.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.ContentExtraBean;
import com.torrono.mobile.qgdj.net.response.FavoriteDataBean;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

import image.ImageLoader;

public class PlayListAdapter extends BaseQuickAdapter<FavoriteDataBean.DataListBean, BaseViewHolder> {

    public PlayListAdapter() {
        super(R.layout.item_playlist_adapter, null);
        addChildClickViewIds(R.id.ivCollect);
    }

    @Override
    public final void convert(BaseViewHolder holder, FavoriteDataBean.DataListBean item) {
        Context context = getContext();
        String imgUrl = item.getImageUrlByIndex(1);
        ImageView ivPoster = holder.getView(R.id.ivPoster);
        ImageLoader.loadImage(context, imgUrl, ivPoster);

        ContentExtraBean extra = item.getData();
        if (extra != null) {
            // The total must be a numeric string; episode and percent are set only when extra is present.
            int numTotal = Integer.parseInt(extra.getTotal_num());

            int numViewed = item.getPosition();
            // A position below 1 is shown as 1, so an unstarted item reads 1 / total.
            if (numViewed < 1) {
                numViewed = 1;
            }
            holder.setText(R.id.tvEpisode, String.format("%d / %d", numViewed, numTotal));
            // Percent rounds up. For example, 1 of 12 gives 8.33 and then 9, while 119 of 120
            // gives 99.17 and then 100, which the check below lowers to 99.
            int percent = (int) Math.round(Math.ceil(numViewed * 100.0 / numTotal));
            // 未看完时最多显示99%，最少显示1%
            if (percent == 100 && numViewed < numTotal) {
                percent = 99;
            } else if (percent < 1) {
                percent = 1;
            }
            holder.setText(R.id.tvPercent, String.format("%d%%", percent));
        } else {
            // Clearing both texts stops a recycled row from showing the previous item's progress.
            holder.setText(R.id.tvEpisode, "");
            holder.setText(R.id.tvPercent, "");
        }

        holder.setText(R.id.tvVideoName, item.getObjectName());

        TextView tvCollectText = holder.getView(R.id.tvCollectText);
        holder.getView(R.id.ivCollect).setSelected(item.isCollected());
        tvCollectText.setText(ResourcesUtils.getString(item.isCollected() ? R.string.collect_text2 : R.string.collect_text1));
    }
}
