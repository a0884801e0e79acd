/*
 * Process-wide holder of order templates for a content package, sorted into member, coin and
 * content-package lists. loadOrderTemplates empties the lists and posts the request.
 * OrderTemplateListCallback then fills the lists on the helper it was given and reports through
 * the BooleanCallback, so readers should wait for that result before reading the lists.
 */
package com.torrono.mobile.qgdj.util;

import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.net.response.OrderTemplateBean;

import java.util.ArrayList;

public final class OrderTemplateHelper {
    public static OrderTemplateHelper instance;
    public final ArrayList<OrderTemplateBean> memberList = new ArrayList<>();
    public final ArrayList<OrderTemplateBean> coinList = new ArrayList<>();
    public final ArrayList<OrderTemplateBean> contentPkgList = new ArrayList<>();

    public static OrderTemplateHelper getInstance() {
        if (instance == null) {
            synchronized (OrderTemplateHelper.class) {
                if (instance == null) {
                    instance = new OrderTemplateHelper();
                }
            }
        }
        return instance;
    }

    public final void loadOrderTemplates(String contentPkgCode, BooleanCallback callback) {
        // Clearing happens before the request is sent, so the lists are empty until the reply
        // arrives and stay empty if it fails.
        this.memberList.clear();
        this.coinList.clear();
        this.contentPkgList.clear();
        ApiService.post("xydj/order/order-template").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", Config.getUserId()).addParam("contentPkgCode", contentPkgCode).addParam("defaultTemplateConfig", "default_order_template").enqueue(new OrderTemplateListCallback(this, callback));
    }
}
