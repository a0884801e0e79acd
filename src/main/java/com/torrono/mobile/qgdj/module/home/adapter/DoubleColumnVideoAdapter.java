/*
 * Binds MaterialBean items into a layout chosen by the caller, filling the same views as the
 * common video row: cover, title, drama_tag badge, category with episode count, and follower
 * count. Unlike that row, it reads drama_tag, total_num and the follower fields without first
 * checking that the extra or text field is non-empty. Its constructor sets no click listener.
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

public class DoubleColumnVideoAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    /**
     * layoutResId must contain iv_cover, tv_title, tv_tag, tv_cat and tv_follow, since convert
     * writes to each of them.
     */
    public DoubleColumnVideoAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }

    @Override
    public final void convert(BaseViewHolder holder, MaterialBean item) {
        ImageLoader.loadImage(getContext(), item.getImageUrlByIndex(1), holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_title, item.getName());
        String textValueByKey = item.getExtraValueByKey("drama_tag");
        // Visibility is set before the empty check, so a recycled holder never keeps the previous
        // item's badge showing.
        holder.setGone(R.id.tv_tag, TextUtils.isEmpty(textValueByKey));
        if (!TextUtils.isEmpty(textValueByKey)) {
            if (TextUtils.equals("最新", textValueByKey)) {
                holder.setBackgroundResource(R.id.tv_tag, R.drawable.ic_bg_tag_latest);
            } else if (TextUtils.equals("热门", textValueByKey)) {
                holder.setBackgroundResource(R.id.tv_tag, R.drawable.ic_bg_tag_hot);
            } else {
                holder.setBackgroundResource(R.id.tv_tag, R.drawable.ic_bg_tag_default);
            }
            holder.setText(R.id.tv_tag, textValueByKey);
        }
        // cat becomes the first tag with parent code "14299216", or stays empty; the loop stops at
        // the first match.
        String cat = "";
        List<TagBean> tags = item.getTags();
        if (!tags.isEmpty() && tags.size() > 0) {
            for (TagBean tagBean : tags) {
                if (tagBean.getParentTagCode().equals("14299216")) {
                    cat = tagBean.getTagName();
                    break;
                }
            }
        }
        // With cat "X" and total_num "80" this gives "X·全80集", and without a category "全80集".
        // Without total_num, cat is left as it is.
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
        // Sum of the two counts, each skipped if empty or not an int, so "120" and "30" show
        // "150人在追".
        int numL = 0;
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
        holder.setText(R.id.tv_cat, cat);
        holder.setText(R.id.tv_follow, numL + "人在追");
    }
}
