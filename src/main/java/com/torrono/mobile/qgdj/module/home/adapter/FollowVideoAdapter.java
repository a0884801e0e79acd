/*
 * Binds MaterialBean items into the recycle_item_follow_video row with the same fields and rules
 * as the common video row: cover, title, drama_tag badge, category plus episode count, and
 * follower count. Item clicks go to an AdapterClickDispatcher built with 2, this adapter and the
 * same list. The badge is first hidden and shown again only for a non-empty drama_tag, so a
 * recycled row starts from a hidden badge.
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

public class FollowVideoAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public FollowVideoAdapter(List list) {
        // Raw List: its elements must be MaterialBean, or convert fails with a ClassCastException
        // when they are bound.
        super(R.layout.recycle_item_follow_video, list);
        setOnItemClickListener(new AdapterClickDispatcher(2, this, list));
    }

    @Override
    public final void convert(BaseViewHolder holder, MaterialBean item) {
        ImageLoader.loadImage(getContext(), item.getImageUrlByIndex(1), holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_title, item.getName());
        // 设置标签
        holder.setGone(R.id.tv_tag, true);
        // The badge was hidden just above; this block shows it again only for a non-empty
        // drama_tag in a non-empty extra field.
        if (!TextUtils.isEmpty(item.getExtra())) {
            String textValueByKey = item.getExtraValueByKey("drama_tag");
            holder.setGone(R.id.tv_tag, TextUtils.isEmpty(textValueByKey));
            if (!TextUtils.isEmpty(textValueByKey)) {
                // Picks the latest, hot or default background by exact text match on the tag
                // value.
                if (TextUtils.equals("最新", textValueByKey)) {
                    holder.setBackgroundResource(R.id.tv_tag, R.drawable.ic_bg_tag_latest);
                } else if (TextUtils.equals("热门", textValueByKey)) {
                    holder.setBackgroundResource(R.id.tv_tag, R.drawable.ic_bg_tag_hot);
                } else {
                    holder.setBackgroundResource(R.id.tv_tag, R.drawable.ic_bg_tag_default);
                }
                holder.setText(R.id.tv_tag, textValueByKey);
            }
        }
        // 设置分类
        String cat = "";
        // The first tag under parent code "14299216" gives the category name; with no match it
        // stays empty.
        List<TagBean> tags = item.getTags();
        if (!tags.isEmpty() && tags.size() > 0) {
            for (TagBean tagBean : tags) {
                if (tagBean.getParentTagCode().equals("14299216")) {
                    cat = tagBean.getTagName();
                    break;
                }
            }
        }
        // Stays 0 when the text field is empty, so the row then shows "0人在追".
        int numL = 0;
        // 设置总集数
        if (!TextUtils.isEmpty(item.getText())) {
            // Category "X" with total_num "12" yields "X·全12集", and an empty category yields
            // "全12集".
            String totalNum = item.getTextValueByKey("total_num");
            if (!TextUtils.isEmpty(totalNum)) {
                if (!TextUtils.isEmpty(cat)) {
                    cat += "·全" + totalNum + "集";
                } else {
                    cat = "全" + totalNum + "集";
                }
            }
            // Each count is added only if it parses, so "120" and "30" give 150, and an
            // unparseable favoriteCount leaves only init_follow.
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
