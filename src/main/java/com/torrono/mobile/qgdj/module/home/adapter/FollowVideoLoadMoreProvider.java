/*
 * Binds a titled three-column grid for view type 6 that reveals the group's materials ten at a
 * time. convert keeps the full list in materials and gives the adapter at most the first ten. Each
 * ScrollState event received while the row is attached appends the next slice. Both fields are
 * overwritten on each bind, so events page through whichever group was bound last.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.event.ScrollState;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FollowVideoLoadMoreProvider extends BaseItemProvider<GroupBean> {
    /**
     * The full list from the last bind, while the adapter holds only the prefix shown so far.
     */
    public ArrayList materials;
    public FollowVideoAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.item_follow_video_load_more;
    }

    @Override
    public final int getItemViewType() {
        return 6;
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, GroupBean o) {
        GroupBean groupBean = (GroupBean) o;
        RecyclerView rvCategory = holder.getView(R.id.rv_category);
        // GridLayoutManager extends LinearLayoutManager, which is why it can be stored in this
        // type and still offer setRecycleChildrenOnDetach.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setNestedScrollingEnabled(false);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to ten recycled views of view type 0, matching the ten-item page size.
        recycledViewPool.setMaxRecycledViews(0, 10);
        layoutManager.setRecycleChildrenOnDetach(true);
        rvCategory.setRecycledViewPool(recycledViewPool);

        ArrayList<MaterialBean> materials = groupBean.getMaterials();
        this.materials = materials;
        // show the first 10 items; the rest are appended on scroll
        if (materials.size() > 10) {
            // subList is a view backed by materials. Copying it keeps later addData calls from
            // inserting into the full list.
            List<MaterialBean> subList = materials.subList(0, 10);
            ArrayList<MaterialBean> materialBeans = new ArrayList<>(subList);
            adapter = new FollowVideoAdapter(materialBeans);
        } else {
            // With ten or fewer items the adapter gets the list itself. Its count then equals the
            // total, so handMsg adds nothing.
            adapter = new FollowVideoAdapter(materials);
        }

        rvCategory.setAdapter(adapter);
        holder.setText(R.id.tv_group_title, groupBean.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handMsg(ScrollState scrollState) {
        // For example, with 25 materials and 10 shown, 10 < 15 adds items 10–19. Next, 20 < 15
        // fails, so the else branch adds items 20–24. After that, 25 is not greater than 25 and
        // nothing changes. With exactly 20, the else branch adds items 10–19.
        int currentItems;
        int totalItem;
        if (scrollState == null) {
            return;
        }
        // This depends on convert having already set adapter and materials for the group being
        // paged.
        currentItems = adapter.getItemCount();
        ArrayList dataList = materials;
        if (dataList != null) {
            totalItem = dataList.size();
            if (totalItem > currentItems) {
                if (currentItems < totalItem - 10) {
                    List list = materials.subList(currentItems, currentItems + 10);
                    ArrayList data = new ArrayList<>(list);
                    adapter.addData(data);
                } else {
                    List list = materials.subList(currentItems, totalItem);
                    ArrayList data = new ArrayList<>(list);
                    adapter.addData(data);
                }
            }
        }
    }
}
