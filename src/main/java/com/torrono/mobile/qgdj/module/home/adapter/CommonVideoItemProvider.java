/*
 * Binds a titled horizontal video row for view type 1. If the group carries materials, they feed a
 * CommonVideoAdapter directly. Otherwise it requests a page of five content items ordered by time,
 * and CommonVideoListCallback fills the row later. Each bind creates a fresh layout manager and
 * recycled-view pool for the row.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;

import java.util.ArrayList;

public final class CommonVideoItemProvider extends BaseItemProvider<GroupBean> {
    @Override
    public final int getLayoutId() {
        return R.layout.item_group_common;
    }

    @Override
    public final int getItemViewType() {
        return 1;
    }

    @Override
    public final void convert(BaseViewHolder holder, GroupBean o) {
        GroupBean groupBean = (GroupBean) o;
        ArrayList<MaterialBean> materials = groupBean.getMaterials();
        RecyclerView rvCategory = holder.getView(R.id.rv_category);
        //设置getLayoutManager()
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // The pool keeps at most five views of view type 0. It belongs to this row alone, not to
        // other rows.
        recycledViewPool.setMaxRecycledViews(0, 5);
        //通过设置 layoutManager.setRecycleChildrenOnDetach(true), 当 RecyclerView 布局管理器分离时强制RecycledViewPool 回收子元素
        layoutManager.setRecycleChildrenOnDetach(true);
        rvCategory.setRecycledViewPool(recycledViewPool);

        holder.setText(R.id.tv_group_title, groupBean.getName());
        // A null or empty list falls through to the network request. No adapter is set here before
        // the response arrives.
        if (materials != null && materials.size() > 0) {
            CommonVideoAdapter adapter = new CommonVideoAdapter(materials);
            rvCategory.setAdapter(adapter);
            return;
        }

        //请求视频做这个内容展示
        ApiService.post("xydj/content/list")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("pageSize", 5)
                .addParam("extra", "{\"show\": \"true\"}")
                .addParam("orderBy","time")
                .enqueue(new CommonVideoListCallback(this, rvCategory, materials));
    }
}
