package com.torrono.mobile.qgdj.module.search;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.util.ResultCallback;

/**
 * The first search group (sequence 0): hot words; a tap hands the word (String) to callback.
 */
public final class ClickableGroupProvider extends BaseItemProvider<GroupBean> {
    public ResultCallback callback;

    @Override
    public final int getItemViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_search_hot_group;
    }

    @Override
    public final void convert(BaseViewHolder holder, GroupBean group) {
        holder.setText(R.id.tv_group_title, group.getName());
        LinearLayout llHotWords = holder.getView(R.id.ll_hot_words);
        llHotWords.removeAllViews();
        for (MaterialBean material : group.getMaterials()) {
            TextView tv = new TextView(getContext());
            tv.setText(material.getName());
            tv.setPadding(0, 12, 0, 12);
            tv.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onResult(material.getName());
                }
            });
            llHotWords.addView(tv);
        }
    }
}
