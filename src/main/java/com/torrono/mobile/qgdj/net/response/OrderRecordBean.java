/*
 * Holds one order record: client, delivery, express, payment, refund and timing fields, plus a
 * list of order lines held in the nested OrderLineListBean. Both classes are mutable Serializable
 * holders with plain getters and setters and no checks, so every value is exactly what was last
 * set. Times are kept as raw strings and amounts and counts as int. Nothing ties the order totals
 * to the lines.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * There is no toString, equals or hashCode, so two records with the same orderNo are still
 * distinct objects and log as the default Object text.
 */
public class OrderRecordBean implements Serializable {
    private String appCode;
    private String channelCode;
    private String clientAddress;
    private String clientId;
    private String clientName;
    private String clientPhone;
    private String closeTime;
    /**
     * delivered is a String rather than a boolean, so callers compare its text; nothing here
     * limits which values it may take.
     */
    private String delivered;
    private String deliveryTime;
    private String expressCompany;
    private String expressNumber;
    private String extra;
    private String groupName;
    /**
     * hasComment is a boxed Boolean, so it can be null as well as true or false; unboxing a null
     * into a boolean throws NullPointerException.
     */
    private Boolean hasComment;
    private String id;
    /**
     * itemQuantity is a primitive int, so a missing value reads as 0; it is not checked against
     * the size of orderLineList or the sum of the lines' skuQuantity.
     */
    private int itemQuantity;
    /**
     * Null until set, and it may also be an empty list.
     */
    private List<OrderLineListBean> orderLineList;
    private String orderNo;
    private String orderTime;
    private String payChannelType;
    private String payTime;
    private String receiveTime;
    private String refundBeginTime;
    private String refundEndTime;
    private String siteId;
    /**
     * status is free text; this class defines no set of allowed values.
     */
    private String status;
    /**
     * totalPrice is an int with no unit or range check, and it is not computed from the lines: a
     * record whose two lines total 100 and 200 can still carry any totalPrice.
     */
    private int totalPrice;

    public String getAppCode() {
        return appCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getDelivered() {
        return delivered;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getExtra() {
        return extra;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Returns the boxed value unchanged; a caller writing if (getHasComment()) must rule out null
     * first or the unboxing throws.
     */
    public Boolean getHasComment() {
        return hasComment;
    }

    public String getId() {
        return id;
    }

    /**
     * Reads 0 both when the count was 0 and when it was never set.
     */
    public int getItemQuantity() {
        return itemQuantity;
    }

    /**
     * Returns the stored list reference, so adding or removing lines through it changes this
     * record.
     */
    public List<OrderLineListBean> getOrderLineList() {
        return orderLineList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getRefundBeginTime() {
        return refundBeginTime;
    }

    public String getRefundEndTime() {
        return refundEndTime;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHasComment(Boolean hasComment) {
        this.hasComment = hasComment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    /**
     * Stores the given list without copying, so later changes to the caller's list show up in this
     * record.
     */
    public void setOrderLineList(List<OrderLineListBean> orderLineList) {
        this.orderLineList = orderLineList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setRefundBeginTime(String refundBeginTime) {
        this.refundBeginTime = refundBeginTime;
    }

    public void setRefundEndTime(String refundEndTime) {
        this.refundEndTime = refundEndTime;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * One line of an order: product and SKU codes, SKU name, description and image, quantity, and
     * that line's own total price.
     */
    public static class OrderLineListBean implements Serializable {
        private String id;
        private String productCode;
        private String skuCode;
        private String skuDescription;
        private String skuImage;
        private String skuName;
        private int skuQuantity;
        private int totalPrice;

        public String getId() {
            return id;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public String getSkuDescription() {
            return skuDescription;
        }

        public String getSkuImage() {
            return skuImage;
        }

        public String getSkuName() {
            return skuName;
        }

        /**
         * Primitive int, so a missing quantity reads as 0.
         */
        public int getSkuQuantity() {
            return skuQuantity;
        }

        /**
         * Returned as set, not derived from skuQuantity: a line with skuQuantity 3 may carry any
         * totalPrice.
         */
        public int getTotalPrice() {
            return totalPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public void setSkuDescription(String skuDescription) {
            this.skuDescription = skuDescription;
        }

        public void setSkuImage(String skuImage) {
            this.skuImage = skuImage;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setSkuQuantity(int skuQuantity) {
            this.skuQuantity = skuQuantity;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
