/*
 * Binds one material card: cover, name, an optional drama tag badge, a label made from a tag name
 * and total_num, and a follower count from favoriteCount plus init_follow. Badge visibility, label
 * and count are set on every bind, so recycled holders don't keep stale values.
 */
package com.torrono.mobile.qgdj.module.teen.adapter;

import image.ImageLoader;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.net.response.TagBean;

import java.util.List;

public class TeenModeVideoAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public TeenModeVideoAdapter(final int n, final List list) {
        super(n, list);
    }

    @Override
    public final void convert(BaseViewHolder holder, final MaterialBean itemBean) {
        ImageLoader.loadImage(this.getContext(), itemBean.getImageUrlByIndex(1), holder.getView(R.id.iv_teen_cover));
        holder.setText(R.id.tv_teen_video_name, itemBean.getName());
        // With an empty extra, the badge is hidden in this bind.
        if (!TextUtils.isEmpty(itemBean.getExtra())) {
            final String extraValueByKey = itemBean.getExtraValueByKey("drama_tag");
            // The badge is hidden when drama_tag is empty and shown otherwise; only a non-empty
            // value gets a background and text.
            holder.setGone(R.id.tv_teen_drama_tag, TextUtils.isEmpty(extraValueByKey));
            if (!TextUtils.isEmpty(extraValueByKey)) {
                // The two fixed tag values pick bg_drama_tag_new and bg_drama_tag_hot; any other
                // value falls back to bg_drama_tag_other.
                if (TextUtils.equals("\u6700\u65b0", extraValueByKey)) {
                    holder.setBackgroundResource(R.id.tv_teen_drama_tag, R.drawable.bg_drama_tag_new);
                } else if (TextUtils.equals("\u70ed\u95e8", extraValueByKey)) {
                    holder.setBackgroundResource(R.id.tv_teen_drama_tag, R.drawable.bg_drama_tag_hot);
                } else {
                    holder.setBackgroundResource(R.id.tv_teen_drama_tag, R.drawable.bg_drama_tag_other);
                }
                holder.setText(R.id.tv_teen_drama_tag, extraValueByKey);
            }
        } else {
            holder.setGone(R.id.tv_teen_drama_tag, true);
        }
        final List<TagBean> tags = itemBean.getTags();
        // Stays empty when tags are null or empty, or when no tag matches, so the label can end up
        // blank.
        String s = "";
        // the first tag under parent tag 14299216 supplies the label
        if (tags != null && !tags.isEmpty()) {
            for (final TagBean tagBean : tags) {
                if (tagBean.getParentTagCode().equals("14299216")) {
                    s = tagBean.getTagName();
                    break;
                }
            }
        }
        // The count starts at 0 and only grows from values that parse, so favoriteCount 120 with
        // init_follow "abc" shows 120.
        int init_follow = 0;
        if (!TextUtils.isEmpty(itemBean.getText())) {
            final String textValueByKey = itemBean.getTextValueByKey("total_num");
            if (!TextUtils.isEmpty(textValueByKey)) {
                // With a tag name, the count text is appended after a separator; without one, the
                // label is only the fixed prefix, total_num and the fixed suffix.
                if (!TextUtils.isEmpty(s)) {
                    s = s + "\u00b7\u5171" + textValueByKey + "\u96c6";
                } else {
                    s = "\u5171" + textValueByKey + "\u96c6";
                }
            }
            final String favoriteCount = itemBean.getTextValueByKey("favoriteCount");
            final String initFollow = itemBean.getTextValueByKey("init_follow");
            if (!TextUtils.isEmpty(favoriteCount)) {
                // The value is parsed as int, so text outside int range throws
                // NumberFormatException and adds nothing.
                try {
                    init_follow = Integer.parseInt(favoriteCount);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(initFollow)) {
                try {
                    init_follow += Integer.parseInt(initFollow);
                } catch (NumberFormatException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        holder.setText(R.id.tv_teen_video_tag, s);
        // The count is shown followed by a fixed suffix, including 0 when nothing parsed.
        holder.setText(R.id.tv_teen_follow, init_follow + "\u4eba\u5728\u8ffd");
    }
}
