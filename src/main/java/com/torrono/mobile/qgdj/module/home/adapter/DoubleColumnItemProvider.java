package com.torrono.mobile.qgdj.module.home.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;

import java.util.ArrayList;

public final class DoubleColumnItemProvider extends m.b {
    @Override
    public final int c() {
        return R.layout.item_double_column;
    }

    @Override
    public final int b() {
        return 5;
    }

    /**
     * Two-column grid. The click dispatcher reads the same materials list the adapter was built
     * with, so click positions match rows.
     */
    @Override
    public final void a(BaseViewHolder holder, Object o) {
        GroupBean groupBean = (GroupBean) o;
        RecyclerView rvCategory = (RecyclerView) holder.getView(R.id.rv_category);
        GridLayoutManager layoutManager = new GridLayoutManager(a_4, 2);
        rvCategory.setLayoutManager(layoutManager);

        ArrayList<MaterialBean> materials = groupBean.getMaterials();
        DoubleColumnVideoAdapter adapter = new DoubleColumnVideoAdapter(R.layout.item_double_column_list, materials);
        adapter.e = new AdapterClickDispatcher(1, adapter, materials);
        rvCategory.setAdapter(adapter);
        holder.setText(R.id.tv_group_title, groupBean.getName());
    }
}
