/*
 * Carries the result of an order authorization check: a top-level outcome with code, display text,
 * expiry date, product id and product name, plus a map of per-product results held in the nested
 * AuthMapBean. Both classes are mutable Serializable holders with no logic or validation. Each
 * field holds whatever the setters, or whatever fills the bean, last put in.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;
import java.util.Map;

public class OrderAuthBean implements Serializable {

    /**
     * 是否已经鉴权（订购）成功
     */
    private boolean authResult;
    /**
     * 鉴权码
     */
    private int code;
    /**
     * code于前端显示的文案
     */
    private String text;
    /**
     * 到期时间
     */
    private String expiredDate;
    /**
     * 商品编码
     */
    private String productId;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 各商品各自的订购信息
     */
    private Map<String, AuthMapBean> authMap;

    /**
     * Returns the stored map itself, not a copy, so edits made through it change this bean; it is
     * null unless setAuthMap has been called.
     */
    public Map<String, AuthMapBean> getAuthMap() {
        return authMap;
    }

    public void setAuthMap(Map<String, AuthMapBean> authMap) {
        this.authMap = authMap;
    }

    /**
     * The getter is named getAuthResult rather than isAuthResult; because the field is a primitive
     * boolean, it reads false when never set.
     */
    public boolean getAuthResult() {
        return authResult;
    }

    public void setAuthResult(boolean authResult) {
        this.authResult = authResult;
    }

    /**
     * code is a primitive int, so an absent code reads as 0 and cannot be told apart from a real
     * 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The expiry is kept as raw text; no parsing or format check happens in this class.
     */
    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Value type of authMap: one product's outcome, expiry, id and name. It has no code or text of
     * its own, so those are available only on the outer bean.
     */
    public static class AuthMapBean implements Serializable {
        /**
         * 是否已经鉴权（订购）成功
         */
        private boolean authResult;
        /**
         * 到期时间
         */
        private String expiredDate;
        /**
         * 商品编码
         */
        private String productId;
        /**
         * 商品名称
         */
        private String productName;

        /**
         * Primitive boolean, so an entry that never had its result set reads false.
         */
        public boolean getAuthResult() {
            return authResult;
        }

        public void setAuthResult(boolean authResult) {
            this.authResult = authResult;
        }

        public String getExpiredDate() {
            return expiredDate;
        }

        public void setExpiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
