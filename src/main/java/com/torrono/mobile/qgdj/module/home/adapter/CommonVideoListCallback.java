/*
 * Network callback that fills a RecyclerView once a content list arrives. On a non-empty response,
 * each entry is copied into a new MaterialBean and a CommonVideoAdapter is set over those beans.
 * On a null or empty response, the materials list given at construction is shown instead.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.ContentListBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;

import java.util.ArrayList;

class CommonVideoListCallback extends ApiCallback<ApiResponse<ContentListBean>, ContentListBean> {

    final CommonVideoItemProvider provider;
    final RecyclerView recyclerView;
    final ArrayList<MaterialBean> materials;

    public CommonVideoListCallback(CommonVideoItemProvider provider, RecyclerView recyclerView, ArrayList<MaterialBean> materials) {
        super();
        this.provider = provider;
        this.recyclerView = recyclerView;
        this.materials = materials;
    }

    @Override
    public void onApiSuccess(ContentListBean response) {
        if (response == null || response.getDataList() == null || response.getDataList().isEmpty()) {
            recyclerView.setAdapter(new CommonVideoAdapter(materials));
            return;
        }
        ArrayList<ContentListBean.DataListBean> dataList = response.getDataList();
        // This local list shadows the materials field, so the fallback list is not merged into the
        // server result.
        ArrayList<MaterialBean> materials = new ArrayList<>();
        for (ContentListBean.DataListBean data : dataList) {
            MaterialBean bean = new MaterialBean();
            bean.setObjectCode(data.getCode());
            bean.setName(data.getName());
            bean.setImageUrl(data.getImageUrl());
            // The entry's extra string is stored as the bean's text, not its extra.
            bean.setText(data.getExtra());
            bean.setTags(data.getTags());
            materials.add(bean);
        }
        recyclerView.setAdapter(new CommonVideoAdapter(materials));
    }
}
