/*
 * Fills one related-video card per entry. Each card loads the cover image, shows the name, builds
 * an episode label from one tag plus the total_num extra, and shows a follower count summed from
 * two extra values.
 */
package com.torrono.mobile.qgdj.module.detail.adapter;

import image.ImageLoader;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.detail.activity.CollectCallback;
import com.torrono.mobile.qgdj.net.response.ContentListBean;
import com.torrono.mobile.qgdj.net.response.TagBean;

import java.util.List;

public class RelatedVideoAdapter extends BaseQuickAdapter<ContentListBean.DataListBean, BaseViewHolder> {

    public RelatedVideoAdapter(int layoutResId, List<ContentListBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, ContentListBean.DataListBean item) {
        String imageUrl = ImageLoader.buildImageUrl(item.getImageUrl(), "img0");
        ImageLoader.loadImage(getContext(), imageUrl, baseViewHolder.getView(R.id.item_detail_recommen_iv_pic));
        baseViewHolder.setText(R.id.tv_name, item.getName());
        String region = "";

        // The first tag whose parent tag code equals the fixed code supplies the label prefix, and
        // the loop stops there. With no match the prefix stays empty.
        List<TagBean> tags = item.getTags();
        if (!tags.isEmpty())
            for (TagBean tagBean : tags) {
                if (tagBean.getParentTagCode().equals("14299216")) {
                    region = tagBean.getTagName();
                    break;
                }
            }

        // Example: prefix "A" and total_num "40" give "A·全40集", no prefix gives "全40集", and an
        // empty total_num leaves just the prefix, which may itself be empty.
        String episode = region;
        String totalNum = item.getExtraValueByKey("total_num");
        if (!TextUtils.isEmpty(totalNum)) {
            if (!TextUtils.isEmpty(region)) {
                episode = region + "·全" + totalNum + "集";
            } else {
                episode = "全" + totalNum + "集";
            }
        }
        String favCount = item.getExtraValueByKey("favoriteCount");
        String initFollow = item.getExtraValueByKey("init_follow");
        // Both extras are parsed separately and added, so a missing or non-integer value counts as
        // zero. Example: favoriteCount "12" and init_follow "100" show "112人在追".
        int favCountInt = 0 ;
        if(!TextUtils.isEmpty(favCount)){
            try {
                favCountInt = Integer.parseInt(favCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(initFollow)){
            try {
                favCountInt += Integer.parseInt(initFollow);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        baseViewHolder.setText(R.id.item_detail_recommen_tv_episode, episode);
        baseViewHolder.setText(R.id.item_detail_recommen_tv_fav_count, favCountInt + "人在追");
    }

    public CollectCallback detailCallback;
}
