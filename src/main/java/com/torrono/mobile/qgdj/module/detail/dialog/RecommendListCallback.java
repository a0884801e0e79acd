package com.torrono.mobile.qgdj.module.detail.dialog;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.detail.adapter.RelatedVideoAdapter;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.ContentListBean;

class RecommendListCallback extends ApiCallback<ApiResponse<ContentListBean>, ContentListBean> {
    final RecommendDialog dialog;

    public RecommendListCallback(RecommendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onApiSuccess(ContentListBean data) {
        // Null data, a null list or a closed dialog leaves the list as it is.
        if (data == null || data.getDataList() == null || dialog.mRvList == null) return;
        dialog.mRvList.setAdapter(new RelatedVideoAdapter(R.layout.item_live_channel_bottom_all_channel, data.getDataList()));
    }
}
