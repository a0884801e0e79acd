/*
 * Binds search result rows. Each row loads the icon, writes the name with optional keyword
 * coloring, fills the description from extra data, rebuilds the tag chips, and shows a drama tag
 * whose background depends on its value. The activity sets highlight once and the keyword on every
 * search, so rows bound later use the newest keyword.
 */
package com.torrono.mobile.qgdj.module.search;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.ContentExtraBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.net.response.TagBean;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import image.ImageLoader;

public class SearchResultAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {
    /**
     * When true, the name view is marked selected and names containing the keyword are colored
     * around it.
     */
    public boolean highlight;
    public String keyword;

    /**
     * The same list object goes to the adapter and to the item click listener, so clicks see the
     * list the activity refills.
     */
    public SearchResultAdapter(ArrayList resultSets) {
        super(R.layout.item_search_result, resultSets);
        setOnItemClickListener(new ResultItemListener(this, resultSets));
    }

    @Override
    protected final void convert(BaseViewHolder holder, MaterialBean item) {
        ImageLoader.loadImage(this.getContext(), item.getImageUrlByIndex(1), (ImageView)holder.getView(R.id.iv_icon));
        TextView tvSearch = holder.getView(R.id.tv_search_name);
        tvSearch.setSelected(this.highlight);
        String name = item.getName();
        // Only highlight when the keyword actually occurs in the name
        if (this.highlight && !TextUtils.isEmpty(this.keyword) && name.indexOf(this.keyword) >= 0) {
            // Only the first match is colored. Example: name "abcde" and keyword "bc" give index
            // 1, so [0,1) gets link color, [1,3) keyword color and [3,5) link color.
            int index = name.indexOf(this.keyword);
            SpannableString str = new SpannableString(name);
            // A keyword at the very start leaves no leading part to color.
            if (index > 0) {
                str.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.color_link_text)), 0, index, 33);
            }

            str.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.search_keyword_color)), index, index + this.keyword.length(), 33);
            // For a keyword that ends the name, e.g. "abcde" with "de" at index 3, this span runs
            // from 5 to 5 and is empty.
            if (index < name.length() - 1) {
                str.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.color_link_text)), index + this.keyword.length(), name.length(), 33);
            }

            tvSearch.setText(str);
        } else {
            tvSearch.setText(name);
        }

        // With no extra data the description is set to empty, so a recycled row does not keep old
        // text.
        ContentExtraBean extraBean = item.getData();
        if (extraBean != null) {
            holder.setText(R.id.tv_description, extraBean.getRefine_description());
        } else {
            holder.setText(R.id.tv_description, "");
        }

        LinearLayout llTags = holder.getView(R.id.ll_tags);
        List<TagBean> tags = item.getTags();
        if (tags != null && !tags.isEmpty()) {
            // Old chips are removed before new ones are added, because a recycled row keeps its
            // child views.
            llTags.removeAllViews();
            llTags.setVisibility(View.VISIBLE);
            Iterator<TagBean> iterator = tags.iterator();

            while(iterator.hasNext()) {
                TagBean tag = iterator.next();
                // Each tag becomes one text chip: 11 sp text, 6 dp side padding, 20 dp height and
                // an 8 dp right margin.
                TextView tv = new TextView(this.getContext());
                tv.setTextSize(11.0F);
                tv.setTextColor(Color.parseColor("#FF4AAAE0"));
                tv.setGravity(Gravity.CENTER);
                tv.setText(tag.getTagName());
                tv.setPadding(SizeUtils.dp2px(6.0F), 0, SizeUtils.dp2px(6.0F), 0);
                tv.setBackgroundResource(R.drawable.bg_search_tag);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, SizeUtils.dp2px(20.0F));
                params.setMargins(0, 0, SizeUtils.dp2px(8.0F), 0);
                tv.setLayoutParams(params);
                llTags.addView(tv);
            }
        } else {
            llTags.setVisibility(View.GONE);
        }

        // The drama tag view is hidden when the value is empty. Otherwise two specific values each
        // get their own background, any other value gets the third, and the value itself becomes
        // the text.
        String dramaTag = item.getTextValueByKey("drama_tag");
        holder.setGone(R.id.tv_drama_tag, TextUtils.isEmpty(dramaTag));
        if (!TextUtils.isEmpty(dramaTag)) {
            if (TextUtils.equals("最新", dramaTag)) {
                holder.setBackgroundResource(R.id.tv_drama_tag, R.drawable.bg_drama_tag_new);
            } else if (TextUtils.equals("热门", dramaTag)) {
                holder.setBackgroundResource(R.id.tv_drama_tag, R.drawable.bg_drama_tag_hot);
            } else {
                holder.setBackgroundResource(R.id.tv_drama_tag, R.drawable.bg_drama_tag_other);
            }

            holder.setText(R.id.tv_drama_tag, dramaTag);
        }

    }
}
