/*
 * Binds a titled vertical list of materials for view type 4, with favorite toggles on each row.
 * convert creates a new IntroduceVideoAdapter, records it under its holder, sends child-view
 * clicks to add or remove a favorite, and routes row taps through AdapterClickDispatcher type 3 to
 * the play screen. It then posts a collected-state query for every code in the group, handled by
 * IntroduceCollectedStateCallback. PkgEvent events received while the row is attached update the
 * collected flag in every recorded adapter.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.event.PkgEvent;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.util.BusinessUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class IntroduceItemProvider extends BaseItemProvider<GroupBean> {
    /**
     * Holds the adapter from the most recent bind. handMsg walks the adapters map instead, so it
     * reaches every bound list.
     */
    public IntroduceVideoAdapter adapter;
    // Each bound list has its own adapter, kept under the holder that shows it, so events reach
    // every list.
    private final Map<BaseViewHolder, IntroduceVideoAdapter> adapters = new HashMap<>();

    @Override
    public final int getLayoutId() {
        return R.layout.item_introduce;
    }

    @Override
    public final int getItemViewType() {
        return 4;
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

    /**
     * Builds the list, then asks the server which materials are collected;
     * IntroduceCollectedStateCallback gets the same materials list.
     */
    @Override
    public final void convert(BaseViewHolder holder, GroupBean o) {
        GroupBean groupBean = (GroupBean) o;
        holder.setText(R.id.tv_group_title, groupBean.getName());
        List materials = groupBean.getMaterials();
        StringBuilder codeBuilder = new StringBuilder();

        // comma-separated codes for the collect-state query
        MaterialBean material;
        // Every code is followed by a comma, so codes A and B give "A,B,". An empty group gives an
        // empty string.
        for (Iterator iterator = materials.iterator(); iterator.hasNext(); codeBuilder.append(",")) {
            material = (MaterialBean) iterator.next();
            codeBuilder.append(material.getObjectCode());
        }

        RecyclerView rvCategory = holder.getView(R.id.rv_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter is created without data, and convert never sets its data itself.
        adapter = new IntroduceVideoAdapter();
        // Rebinding the same holder replaces its entry, so the map holds one adapter per holder.
        adapters.put(holder, adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Collected rows are removed (mode 0), others added (mode 1).
            MaterialBean bean = (MaterialBean) a.getData().get(position);
            if (bean.isCollected()) {
                BusinessUtil.removeFavorite(bean.getObjectCode(), new IntroduceCollectCallback((IntroduceVideoAdapter) a, bean, position, 0));
            } else {
                BusinessUtil.addFavorite(bean.getObjectCode(), bean.getName(), new IntroduceCollectCallback((IntroduceVideoAdapter) a, bean, position, 1));
            }
        });
        // The dispatcher indexes materials by the tapped position, so the adapter must show those
        // materials in the same order.
        adapter.setOnItemClickListener(new AdapterClickDispatcher(3, this, materials));
        rvCategory.setAdapter(adapter);
        // The query uses type "contentpkg". The callback gets this bind's adapter and the group's
        // materials list.
        ApiService.post("ssg/favorite/is-collected").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", Config.getUserId()).addParam("codes", codeBuilder.toString()).addParam("type", "contentpkg").enqueue(new IntroduceCollectedStateCallback(adapter, materials));
    }

    /**
     * Updates, in each list, only the first row whose object code equals the event code;
     * TextUtils.equals also counts two nulls as equal. An empty list is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handMsg(PkgEvent pkgEvent) {
        if (pkgEvent == null) {
            return;
        } else {
            // Every adapter ever recorded is visited, including ones whose holders are not on
            // screen.
            for (IntroduceVideoAdapter adapter : adapters.values()) {
                List items = adapter.getData();
                if (items.isEmpty()) {
                    continue;
                } else {
                    for (int i = 0; i < items.size(); ++i) {
                        MaterialBean materialBean = (MaterialBean) items.get(i);
                        String code = materialBean.getObjectCode();
                        if (TextUtils.equals(pkgEvent.getCode(), code)) {
                            materialBean.setCollected(pkgEvent.isCollect());
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }

                }
            }
        }
    }
}
