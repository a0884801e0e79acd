package com.torrono.mobile.qgdj.module.home.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.libnetwork.request.PostRequest;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.event.PkgEvent;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public final class IntroduceItemProvider extends m.b {
    public IntroduceVideoAdapter adapter;

    @Override
    public final int c() {
        return R.layout.item_introduce;
    }

    @Override
    public final int b() {
        return 4;
    }

    @Override
    public final void d(BaseViewHolder holder) {
        super.d(holder);
        if (!y0.d.b().e(this)) {
            y0.d.b().j(this);
        }
    }

    @Override
    public final void e(BaseViewHolder holder) {
        super.e(holder);
        if (y0.d.b().e(this)) {
            y0.d.b().l(this);
        }
    }

    /**
     * Builds the list, then asks the server which materials are collected; ItemProviderT2$1 gets
     * the same materials list.
     */
    @Override
    public final void a(BaseViewHolder holder, Object o) {
        GroupBean groupBean = (GroupBean) o;
        holder.setText(R.id.tv_group_title, groupBean.getName());
        List materials = groupBean.getMaterials();
        StringBuilder codeBuilder = new StringBuilder();

        // comma-separated codes for the collect-state query
        MaterialBean material;
        // Every code is followed by a comma, the last one too: codes A and B give "A,B,". An empty
        // group sends an empty string.
        for (Iterator iterator = materials.iterator(); iterator.hasNext(); codeBuilder.append(",")) {
            material = (MaterialBean) iterator.next();
            codeBuilder.append(material.getObjectCode());
        }

        RecyclerView rvCategory = (RecyclerView) holder.getView(R.id.rv_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(a_4, 1, false));
        adapter = new IntroduceVideoAdapter();
        adapter.f = new androidx.constraintlayout.core.state.a(this);
        // Clicks index this materials list, so the adapter's rows must keep its order.
        adapter.e = new AdapterClickDispatcher(3, this, materials);
        rvCategory.setAdapter(adapter);
        ((PostRequest) ApiService.post("ssg/favorite/is-collected").addParam("appCode", BaseConfig.APP_CODE)).addParam("userId", Config.getUserId()).addParam("codes", codeBuilder.toString()).addParam("type", "contentpkg").enqueue(new ItemProviderT2$1(this, materials));
    }

    /**
     * Updates only the first row whose object code equals the event code; TextUtils.equals also
     * counts two nulls as equal. An empty adapter list returns at once.
     */
    @y0.k_2(threadMode = ThreadMode.MAIN)
    public void handMsg(PkgEvent pkgEvent) {
        if (pkgEvent == null) {
            return;
        } else {
            List items = adapter.c;
            if (items.isEmpty()) {
                return;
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
