package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;

/**
 * Answer of ssg/mall/order/place-order: the new order and the parameters the pay SDK needs.
 */
public class BossOrderBean implements Serializable {
    private OrderRecordBean order;
    private SdkParameterBean sdkParameter;

    public OrderRecordBean getOrder() {
        return order;
    }

    public SdkParameterBean getSdkParameter() {
        return sdkParameter;
    }
}
