/*
 * Callback that merges a collected-state lookup into an existing list, then shows that list in an
 * IntroduceVideoAdapter. The list is handed to the adapter on every path, whether error, missing
 * result or success. The items therefore appear even when the lookup fails, just without updated
 * flags.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.CollectedResultBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;

import java.util.List;
import java.util.Map;

// 继承ApiCallback，用泛型传递网络框架中的外层model和内层data
class IntroduceCollectedStateCallback extends ApiCallback<ApiResponse<CollectedResultBean>, CollectedResultBean> {

    final IntroduceVideoAdapter adapter;
    final List<MaterialBean> dataList;

    public IntroduceCollectedStateCallback(IntroduceVideoAdapter adapter, List<MaterialBean> dataList) {
        super();
        this.adapter = adapter;
        this.dataList = dataList;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        adapter.setList(dataList);
    }

    @Override
    public void onApiSuccess(CollectedResultBean response) {
        if (response == null || response.getResult() == null) {
            adapter.setList(dataList);
            return;
        }
        Map<String, Boolean> result = response.getResult();
        // Beans are changed in place, so the adapter receives the same list and objects passed in
        // at construction.
        for (MaterialBean data : dataList) {
            String objectCode = data.getObjectCode();
            // Items whose object code is not in the result map keep the collected flag they
            // already had.
            if (result.containsKey(objectCode)) {
                data.setCollected(result.get(objectCode));
            }
        }
        adapter.setList(dataList);
    }
}
