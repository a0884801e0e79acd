/*
 * Multi-type list provider for a favorites group, view type 2. It shows the group title and a
 * vertical inner list, then asks the server for the watched positions of all the group's materials
 * and fills the list when the reply or an error arrives. While the row is attached, it listens on
 * the default EventBus for PkgEvent. A matching event re-requests the position for that one item
 * and refreshes only that row. The favoriteAdapter field links the two paths: every convert
 * replaces it, and handEvent reads it.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.event.PkgEvent;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.net.response.PkgRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 收藏列表
 */
public final class ItemProviderT8 extends BaseItemProvider<GroupBean> {

    /**
     * Holds the adapter from the latest convert. handEvent dereferences it, so a bind must happen
     * before any event arrives. With several bound rows, only the last bound row is updated.
     */
    public FavoriteVideoAdapter favoriteAdapter;

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recycler_view;
    }

    @Override
    public void convert(BaseViewHolder holder, GroupBean groupBean) {
        holder.setText(R.id.tvTitle, groupBean.getName());

        List<MaterialBean> materials = groupBean.getMaterials();
        // Joins codes with a trailing comma; for example, codes A and B give "A,B,", and an empty
        // group sends an empty string.
        StringBuilder sb = new StringBuilder();
        for (MaterialBean material : materials) {
            sb.append(material.getObjectCode()).append(",");
        }

        RecyclerView recyclerView = holder.getView(R.id.contentRecyclerView);
        // A new layout manager and adapter are made on each bind, so a recycled row drops the
        // previous group's items. The list stays empty until the request finishes.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        FavoriteVideoAdapter adapter = new FavoriteVideoAdapter();
        favoriteAdapter = adapter;
        recyclerView.setAdapter(adapter);

        ApiService.post("xydj/content/list-watched-position")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("contentPkgCode", sb.toString())
                .enqueue(new ApiCallback<ApiResponse<List<PkgRecord>>, List<PkgRecord>>() {

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // On failure the materials are still shown, just without positions.
                        adapter.setList(materials);
                    }

                    @Override
                    public void onApiSuccess(List<PkgRecord> data) {
                        if (data == null || data.isEmpty()) {
                            adapter.setList(materials);
                            return;
                        }
                        // Positions are keyed by object code; a later record with the same code
                        // overwrites an earlier one.
                        HashMap<String, Integer> map = new HashMap<>(data.size());
                        for (PkgRecord record : data) {
                            map.put(record.getObjectCode(), record.getPosition());
                        }
                        List<MaterialBean> list = new ArrayList<>();
                        // Every material is kept in group order; only those with a matching record
                        // get a new position, and the rest keep their old value.
                        for (MaterialBean material : materials) {
                            String objectCode = material.getObjectCode();
                            if (map.containsKey(objectCode)) {
                                material.setPosition(map.get(objectCode));
                            }
                            list.add(material);
                        }
                        adapter.setList(list);
                    }

                });
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The check keeps repeated attaches from registering the same subscriber twice, which
        // EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Unregistering on detach stops events from reaching a row that is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(PkgEvent event) {
        if (event == null) {
            return;
        }
        // The inner adapter's current data is searched. Only the first item whose code equals the
        // event code is refreshed, because the loop breaks after it.
        List<MaterialBean> adapterList = favoriteAdapter.getData();
        if (adapterList.isEmpty()) {
            return;
        }
        for (int i = 0; i < adapterList.size(); i++) {
            MaterialBean materialBean = adapterList.get(i);
            String objectCode = materialBean.getObjectCode();
            if (!TextUtils.equals(event.getCode(), objectCode)) {
                continue;
            }

            // The index is fixed now, so the reply can redraw just that row with
            // notifyItemChanged.
            int finalI = i;
            ApiService.post("xydj/content/list-watched-position")
                    .addParam("appCode", BaseConfig.APP_CODE)
                    .addParam("userId", Config.getUserId())
                    .addParam("contentPkgCode", objectCode)
                    .enqueue(new ApiCallback<ApiResponse<List<PkgRecord>>, List<PkgRecord>>() {

                        @Override
                        public void onApiSuccess(List<PkgRecord> data) {
                            // A null or empty reply leaves the item and its row untouched.
                            if (data == null || data.isEmpty()) {
                                return;
                            }
                            HashMap<String, Integer> map = new HashMap<>(data.size());
                            for (PkgRecord record : data) {
                                map.put(record.getObjectCode(), record.getPosition());
                            }
                            if (map.containsKey(objectCode)) {
                                materialBean.setPosition(map.get(objectCode));
                            }
                            favoriteAdapter.notifyItemChanged(finalI);
                        }

                    });
            break;
        }
    }

}
