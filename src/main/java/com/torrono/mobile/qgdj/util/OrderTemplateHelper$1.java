package com.torrono.mobile.qgdj.util;

import android.text.TextUtils;
import android.util.Log;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.OrderTemplateBean;

import java.util.List;

/**
 * Sorts the loaded templates into the helper's member, coin and contentpkg lists. Any other type
 * is dropped.
 */
class OrderTemplateHelper$1 extends ApiCallback<ApiResponse<List<OrderTemplateBean>>, List<OrderTemplateBean>> {
    final BooleanCallback val$callback;
    final OrderTemplateHelper this$0;

    public OrderTemplateHelper$1(OrderTemplateHelper orderTemplateHelper, BooleanCallback booleanCallback) {
        this.this$0 = orderTemplateHelper;
        this.val$callback = booleanCallback;
    }

    @Override
    public void onApiSuccess(List<OrderTemplateBean> templateList) {
        // A null or empty list reports false, and the lists stay as cleared by the load.
        if (templateList != null && !templateList.isEmpty()) {
            for (OrderTemplateBean templateBean : templateList) {
                String type = templateBean.getType();
                if (TextUtils.equals("member", type)) {
                    this.this$0.memberList.add(templateBean);
                } else if (TextUtils.equals("coin", type)) {
                    this.this$0.coinList.add(templateBean);
                } else if (TextUtils.equals("contentpkg", type)) {
                    this.this$0.contentPkgList.add(templateBean);
                }
            }
            // True means only that the list was non-empty, even if no item matched a known type.
            if (this.val$callback != null) {
                this.val$callback.onResult(true);
                return;
            }
            return;
        }
        if (this.val$callback != null) {
            this.val$callback.onResult(false);
        }
    }

    /**
     * Errors report false; whatever the lists hold is left as is.
     */
    @Override
    public void onError(int code, String text) {
        super.onError(code, text);
        if (this.val$callback != null) {
            this.val$callback.onResult(false);
        }
        Log.d("OrderTemplateHelper", "onError() called with: code = [" + code + "], text = [" + text + "]");
    }
}
