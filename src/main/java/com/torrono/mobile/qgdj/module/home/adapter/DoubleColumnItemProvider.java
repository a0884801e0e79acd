/*
 * Binds a titled two-column grid of materials for view type 5. Item clicks go through
 * AdapterClickDispatcher type 1, which opens PkgPlayActivity for the tapped material.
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

public final class DoubleColumnItemProvider extends BaseItemProvider<GroupBean> {
    @Override
    public final int getLayoutId() {
        return R.layout.item_double_column;
    }

    @Override
    public final int getItemViewType() {
        return 5;
    }

    @Override
    public final void convert(BaseViewHolder holder, GroupBean o) {
        GroupBean groupBean = (GroupBean) o;
        RecyclerView rvCategory = holder.getView(R.id.rv_category);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rvCategory.setLayoutManager(layoutManager);

        ArrayList<MaterialBean> materials = groupBean.getMaterials();
        DoubleColumnVideoAdapter adapter = new DoubleColumnVideoAdapter(R.layout.item_double_column_list, materials);
        // The dispatcher gets the same list the adapter shows, so a click position indexes the
        // tapped row. Replacing the adapter's data without updating the dispatcher would break
        // that match.
        adapter.setOnItemClickListener(new AdapterClickDispatcher(1, adapter, materials));
        rvCategory.setAdapter(adapter);
        holder.setText(R.id.tv_group_title, groupBean.getName());
    }
}
