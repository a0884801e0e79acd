/*
 * Mutable settings for the logging library. Each setter returns the same instance so calls can be
 * chained. CrashHandler reads the upload switch and the crash auto-upload switch. By default
 * uploads and crash auto-upload are on, empty logs are not uploaded and printing is on. Entry
 * defaults to portal, role to guest, and the other strings to empty. getConfigInfo builds a
 * multi-line summary of product, app code, entry, platform, order type and user id; channel code,
 * role and base API path are not part of it.
 */
package com.torrono.tv.lib.log;

import com.torrono.tv.lib.utils.log.LogUtil;

public class LogConfig {
    private boolean canUploadLog = true;
    private boolean autoUploadCrashLog = true;
    private boolean uploadEmptyLog = false;

    /**
     * Changing this field through its setter also switches the global LogUtil.DEBUG flag; the
     * default value alone does not set that flag.
     */
    private boolean canPrintLog = true;

    private String baseApiPath = "";
    private String appCode = "";
    private String orderType = "";
    private String productName = "";
    private String channelCode = "";
    private String userId = "";
    private String entry = "portal";
    private String platform = "";
    private String role = "guest";

    public boolean isCanUploadLog() {
        return canUploadLog;
    }

    public boolean isUploadEmptyLog() {
        return uploadEmptyLog;
    }

    public boolean isAutoUploadCrashLog() {
        return autoUploadCrashLog;
    }

    public String getBaseApiPath() {
        return baseApiPath;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getEntry() {
        return entry;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPlatform() {
        return platform;
    }


    public String getChannelCode() {
        return channelCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getRole() {
        return role;
    }

    public boolean isCanPrintLog() {
        return canPrintLog;
    }

    public LogConfig setCanUploadLog(boolean canUploadLog) {
        this.canUploadLog = canUploadLog;
        return this;
    }

    public LogConfig setUploadEmptyLog(boolean uploadEmptyLog) {
        this.uploadEmptyLog = uploadEmptyLog;
        return this;
    }

    public LogConfig setAutoUploadCrashLog(boolean autoUploadCrashLog) {
        this.autoUploadCrashLog = autoUploadCrashLog;
        return this;
    }

    public LogConfig setBaseApiPath(String baseApiPath) {
        this.baseApiPath = baseApiPath;
        return this;
    }

    public LogConfig setAppCode(String appCode) {
        this.appCode = appCode;
        return this;
    }

    public LogConfig setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public LogConfig setEntry(String entry) {
        this.entry = entry;
        return this;
    }

    public LogConfig setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public LogConfig setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public LogConfig setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        return this;
    }

    public LogConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public LogConfig setRole(String role) {
        this.role = role;
        return this;
    }


    public LogConfig setCanPrintLog(boolean canPrintLog) {
        this.canPrintLog = canPrintLog;
        // A global side effect: every logger that reads LogUtil.DEBUG follows the last value set
        // here.
        LogUtil.DEBUG = canPrintLog;
        return this;
    }

    public String getConfigInfo() {
        // The labels are user-facing Chinese text; fields left at their defaults appear as empty
        // values.
        String info = "【应用信息】" +
                "\n产品名：" + productName +
                "\n应用编码：" + appCode +
                "\n应用入口：" + entry +
                "\n平台：" + platform +
                "\n订购状态：" + orderType +
                "\n用户id：" + userId;


        return info;
    }
}
