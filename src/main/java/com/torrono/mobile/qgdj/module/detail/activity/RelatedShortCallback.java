/*
 * Turns the related-content reply into at most four randomly picked dramas other than the one on
 * screen and installs them in the related list, wiring item clicks and a CollectCallback given 3.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.util.Log;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.detail.adapter.RelatedVideoAdapter;
import com.torrono.mobile.qgdj.module.home.adapter.AdapterClickDispatcher;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.ContentListBean;

import java.util.ArrayList;
import java.util.Collections;

class RelatedShortCallback extends ApiCallback<ApiResponse<ContentListBean>, ContentListBean> {
    final PkgDetailActivity pkgActivity;

    public RelatedShortCallback(PkgDetailActivity pkgActivity) {
        this.pkgActivity = pkgActivity;
    }

    @Override
    public void onApiSuccess(ContentListBean data) {
        Log.d("PkgDetailActivityTag", "请求相关短剧成功: data = [" + data + "]");
        // A null reply or list leaves the related list as it was.
        if (data == null || data.getDataList() == null) return;
        ArrayList<ContentListBean.DataListBean> temp = new ArrayList<>();
        ArrayList<ContentListBean.DataListBean> dataList = data.getDataList();
        // The list is shuffled in place, so each bind picks a different sample; e.g. ten results
        // that include the current package yield four random others.
        Collections.shuffle(dataList);
        for (ContentListBean.DataListBean bean : dataList) {
            if (bean != null && !pkgActivity.pkgCode.equals(bean.getCode())) {
                temp.add(bean);
            }
            // The size check runs after each add, so the loop stops as soon as four are kept.
            if (temp.size() >= 4) break;
        }
        RelatedVideoAdapter mRelatedVideoAdapter = new RelatedVideoAdapter(R.layout.item_live_channel_bottom_all_channel, temp);
        mRelatedVideoAdapter.setOnItemClickListener(new AdapterClickDispatcher(6, mRelatedVideoAdapter, temp));
        mRelatedVideoAdapter.detailCallback = new CollectCallback(pkgActivity, 3);
        pkgActivity.mRvRelateShort.setAdapter(mRelatedVideoAdapter);
    }
}
