/*
 * Lists groups from item_teen_mode_group, each showing its name above a nested three-column grid
 * of its materials drawn by TeenModeVideoAdapter.
 */
package com.torrono.mobile.qgdj.module.teen.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.home.adapter.AdapterClickDispatcher;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;

import java.util.ArrayList;

public class TeenModeAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    public TeenModeAdapter() {
        super(R.layout.item_teen_mode_group, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, GroupBean itemBean) {
        RecyclerView videoRv = holder.getView(R.id.rv_teen_group);
        // A new layout manager and adapter are built on every bind, so a recycled row does not
        // keep the previous group's grid.
        videoRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ArrayList<MaterialBean> materials = itemBean.getMaterials();
        BaseQuickAdapter adapter = new TeenModeVideoAdapter(R.layout.item_teen_mode_video, materials);
        // Item clicks go through AdapterClickDispatcher with kind 7 and the same materials list
        // the grid shows.
        adapter.setOnItemClickListener(new AdapterClickDispatcher(7, adapter, materials));
        videoRv.setAdapter(adapter);
        holder.setText(R.id.tv_teen_group_name, itemBean.getName());
    }
}
