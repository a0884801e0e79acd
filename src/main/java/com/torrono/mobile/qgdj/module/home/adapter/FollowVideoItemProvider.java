/*
 * Binds a titled three-column grid for view type 3 that shows all of the group's materials in one
 * FollowVideoAdapter. No item-click dispatcher is set here.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;

import java.util.ArrayList;

public final class FollowVideoItemProvider extends BaseItemProvider<GroupBean> {
    @Override
    public final int getLayoutId() {
        // This layout is shared with FollowVideoLoadMoreProvider, and both bind the same
        // rv_category and tv_group_title views.
        return R.layout.item_follow_video_load_more;
    }

    @Override
    public final int getItemViewType() {
        return 3;
    }

    @Override
    public final void convert(BaseViewHolder holder, GroupBean o) {
        GroupBean groupBean = (GroupBean) o;
        RecyclerView rvCategory = holder.getView(R.id.rv_category);
        rvCategory.setLayoutManager(new GridLayoutManager(context, 3));
        ArrayList<MaterialBean> materials = groupBean.getMaterials();
        FollowVideoAdapter followVideoAdapter = new FollowVideoAdapter(materials);
        rvCategory.setAdapter(followVideoAdapter);
        holder.setText(R.id.tv_group_title, groupBean.getName());
    }
}
