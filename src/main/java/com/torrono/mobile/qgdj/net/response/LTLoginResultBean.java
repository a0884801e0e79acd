/*
 * Holds a login result: a numeric code and text, the signed-in user's UserInfo, guest fields, a
 * bound-id list with bindUid, and a map from string keys to further UserInfo records. UserInfo
 * nests ThridIdsBean, which holds one string id per named external account. All three classes are
 * plain mutable beans with no validation or derived values. Each toString prints a selected subset
 * of fields.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class LTLoginResultBean implements Serializable {

    private String bindUid;
    /**
     * code is a primitive int, so a missing value reads as 0 rather than null.
     */
    private int code;
    /**
     * guest is a String rather than a boolean, so any meaning depends on the text stored.
     */
    private String guest;
    private String guestUid;
    private String text;
    private UserInfo userInfo;
    /**
     * bindList and userMap have no initial value and stay null until set.
     */
    private List<String> bindList;
    /**
     * The map values are full UserInfo objects, so each entry carries its own device code,
     * product, uid and third-party ids.
     */
    private Map<String, UserInfo> userMap;

    public List<String> getBindList() {
        return bindList;
    }

    public String getBindUid() {
        return bindUid;
    }

    public int getCode() {
        return code;
    }

    public String getGuest() {
        return guest;
    }

    public String getGuestUid() {
        return guestUid;
    }

    public String getText() {
        return text;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Map<String, UserInfo> getUserMap() {
        return userMap;
    }

    public void setBindList(List<String> bindList) {
        this.bindList = bindList;
    }

    public void setBindUid(String bindUid) {
        this.bindUid = bindUid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public void setGuestUid(String guestUid) {
        this.guestUid = guestUid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserMap(Map<String, UserInfo> userMap) {
        this.userMap = userMap;
    }

    /**
     * Leaves out code and text; userInfo and userMap are printed through the nested toString
     * methods.
     */
    @Override
    public String toString() {
        return "LTLoginResultBean{" +
                "userInfo=" + userInfo +
                ", guest='" + guest + '\'' +
                ", guestUid='" + guestUid + '\'' +
                ", userMap=" + userMap +
                ", bindList=" + bindList +
                ", bindUid='" + bindUid + '\'' +
                '}';
    }

    /**
     * One user record: device code, product, uid and a nested ThridIdsBean of external ids.
     */
    public static class UserInfo implements Serializable {

        private String deviceCode;
        private String product;
        /**
         * Has no initial value, so it is null until set, and toString then prints "null".
         */
        private ThridIdsBean thridIds;
        private String uid;

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getProduct() {
            return product;
        }

        public ThridIdsBean getThridIds() {
            return thridIds;
        }

        public String getUid() {
            return uid;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public void setThridIds(ThridIdsBean thridIds) {
            this.thridIds = thridIds;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "deviceCode='" + deviceCode + '\'' +
                    ", product='" + product + '\'' +
                    ", thridIds=" + thridIds +
                    ", uid='" + uid + '\'' +
                    '}';
        }

        /**
         * Each field holds one string id and is null until set.
         */
        public static class ThridIdsBean implements Serializable {

            private String google;
            private String juhaoyong;
            private String phone;
            private String wx;
            private String xiaomi;

            public String getGoogle() {
                return google;
            }

            public String getJuhaoyong() {
                return juhaoyong;
            }

            public String getPhone() {
                return phone;
            }

            public String getWx() {
                return wx;
            }

            public String getXiaomi() {
                return xiaomi;
            }

            public void setGoogle(String google) {
                this.google = google;
            }

            public void setJuhaoyong(String juhaoyong) {
                this.juhaoyong = juhaoyong;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

            public void setXiaomi(String xiaomi) {
                this.xiaomi = xiaomi;
            }

            /**
             * Prints wx, phone, juhaoyong and xiaomi but not google.
             */
            @Override
            public String toString() {
                return "ThridIdsBean{" +
                        "wx='" + wx + '\'' +
                        ", phone='" + phone + '\'' +
                        ", juhaoyong='" + juhaoyong + '\'' +
                        ", xiaomi='" + xiaomi + '\'' +
                        '}';
            }
        }
    }
}
