package com.torrono.mobile.qgdj.module.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.GroupBean;

/**
 * The second search group (sequence 1): its dramas as result rows, each opening the drama.
 */
public final class GroupItemProvider extends BaseItemProvider<GroupBean> {
    @Override
    public final int getItemViewType() {
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_search_group;
    }

    @Override
    public final void convert(BaseViewHolder holder, GroupBean group) {
        holder.setText(R.id.tv_group_title, group.getName());
        RecyclerView rvGroup = holder.getView(R.id.rv_group);
        rvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGroup.setAdapter(new SearchResultAdapter(group.getMaterials()));
    }
}
