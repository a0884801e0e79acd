/*
 * Binds MaterialBean items into the recycle_item_common_video row: cover, title, an optional
 * drama_tag badge, a category line with episode count, and a follower count. convert runs on each
 * bind of a possibly recycled holder. It therefore sets the visibility or text of every view it
 * uses on every path. Item clicks go to an AdapterClickDispatcher built with 0, this adapter and
 * the same list handed to the superclass.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.net.response.TagBean;

import java.util.List;

import image.ImageLoader;

public class CommonVideoAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public CommonVideoAdapter(List materialBeans) {
        super(R.layout.recycle_item_common_video, materialBeans);
        setOnItemClickListener(new AdapterClickDispatcher(0, this, materialBeans));
    }

    @Override
    public final void convert(BaseViewHolder holder, MaterialBean item) {
        ImageLoader.loadImage(getContext(), item.getImageUrlByIndex(1), holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_title, item.getName());
        // 设置标签
        if (!TextUtils.isEmpty(item.getExtra())) {
            // Read only when the extra field is non-empty; otherwise the else branch below hides
            // the badge.
            String textValueByKey = item.getExtraValueByKey("drama_tag");
            holder.setGone(R.id.tv_tag, TextUtils.isEmpty(textValueByKey));
            if (!TextUtils.isEmpty(textValueByKey)) {
                // Badge background comes from an exact text match: ic_bg_tag_latest for "最新",
                // ic_bg_tag_hot for "热门", ic_bg_tag_default for any other non-empty value, and the
                // raw value is shown as the text.
                if (TextUtils.equals("最新", textValueByKey)) {
                    holder.setBackgroundResource(R.id.tv_tag, R.drawable.ic_bg_tag_latest);
                } else if (TextUtils.equals("热门", textValueByKey)) {
                    holder.setBackgroundResource(R.id.tv_tag, R.drawable.ic_bg_tag_hot);
                } else {
                    holder.setBackgroundResource(R.id.tv_tag, R.drawable.ic_bg_tag_default);
                }
                holder.setText(R.id.tv_tag, textValueByKey);
            }
        } else {
            holder.setGone(R.id.tv_tag, true);
        }

        // 设置分类
        String cat = "";
        // The category is the name of the first tag whose parent code is "14299216". Later matches
        // are ignored, and cat stays empty when none matches.
        List<TagBean> tags = item.getTags();
        if (!tags.isEmpty() && tags.size() > 0) {
            for (TagBean tagBean : tags) {
                if (tagBean.getParentTagCode().equals("14299216")) {
                    cat = tagBean.getTagName();
                    break;
                }
            }
        }
        // Follower count is favoriteCount plus init_follow, each added only if it parses as an
        // int. "120" and "30" give "150人在追", and "abc" with "30" gives 30. With an empty text
        // field it stays 0.
        int numL = 0;
        // 设置总集数
        if (!TextUtils.isEmpty(item.getText())) {
            // Only read when the text field is non-empty. A category "X" with total_num "80"
            // becomes "X·全80集", and no category gives "全80集".
            String totalNum = item.getTextValueByKey("total_num");
            if (!TextUtils.isEmpty(totalNum)) {
                if (!TextUtils.isEmpty(cat)) {
                    cat += "·全" + totalNum + "集";
                } else {
                    cat = "全" + totalNum + "集";
                }
            }
            String favoriteCount = item.getTextValueByKey("favoriteCount");
            String initFollow = item.getTextValueByKey("init_follow");
            if (!TextUtils.isEmpty(favoriteCount)) {
                try {
                    numL = Integer.parseInt(favoriteCount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(initFollow)) {
                try {
                    numL += Integer.parseInt(initFollow);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        holder.setText(R.id.tv_cat, cat);
        holder.setText(R.id.tv_follow, numL + "人在追");
    }
}
