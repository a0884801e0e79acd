/*
 * Routes the order-template reply into OrderTemplateHelper, putting each bean in the list that
 * matches its type. The BooleanCallback reports true once a non-empty reply has been sorted. An
 * empty or null reply, or an error, reports false.
 */
package com.torrono.mobile.qgdj.util;

import android.text.TextUtils;
import android.util.Log;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.OrderTemplateBean;

import java.util.List;

class OrderTemplateListCallback extends ApiCallback<ApiResponse<List<OrderTemplateBean>>, List<OrderTemplateBean>> {
    final BooleanCallback callback;
    final OrderTemplateHelper helper;

    public OrderTemplateListCallback(OrderTemplateHelper orderTemplateHelper, BooleanCallback booleanCallback) {
        this.helper = orderTemplateHelper;
        this.callback = booleanCallback;
    }

    @Override
    public void onApiSuccess(List<OrderTemplateBean> templateList) {
        // Beans whose type is not member, coin or contentpkg are dropped, yet the result is still
        // true. For example, a reply holding only an unknown type leaves all three lists empty and
        // still reports true.
        if (templateList != null && !templateList.isEmpty()) {
            for (OrderTemplateBean templateBean : templateList) {
                String type = templateBean.getType();
                if (TextUtils.equals("member", type)) {
                    this.helper.memberList.add(templateBean);
                } else if (TextUtils.equals("coin", type)) {
                    this.helper.coinList.add(templateBean);
                } else if (TextUtils.equals("contentpkg", type)) {
                    this.helper.contentPkgList.add(templateBean);
                }
            }
            if (this.callback != null) {
                this.callback.onResult(true);
                return;
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onResult(false);
        }
    }

    /**
     * The base class handles the error first, then the caller gets false, and finally the code and
     * text are logged.
     */
    @Override
    public void onError(int code, String text) {
        super.onError(code, text);
        if (this.callback != null) {
            this.callback.onResult(false);
        }
        Log.d("OrderTemplateHelper", "onError() called with: code = [" + code + "], text = [" + text + "]");
    }
}
