/*
 * Lists the failure and timing events that the log library can tag. Each constant pairs a
 * hyphenated lowercase code with a Chinese display label. Both values are fixed when the constant
 * is built and are read through getTagCode and getTagName.
 */
package com.torrono.tv.lib.log.enums;

public enum ExceptionTypeEnum {

    APP_LAUNCH_FAILED("app-launch-failed", "启动失败（未正常进入首页）"),
    APP_LAUNCH_TIME("app-launch-time", "启动首页时长"),
    PAY_FAILED("pay-failed", "支付失败"),
    PAY_CANCELLED("pay-cancelled", "支付取消"),
    PLUGIN_API_TIMEOUT("plugin-api-timeout", "接口连接超时"),
    PLUGIN_DOWNLOAD_FAILED("plugin-download-failed", "插件下载失败"),
    PLUGIN_INSTALL_FAILED("plugin-install-failed", "插件安装失败"),
    PLUGIN_LAUNCH_FAILED("plugin-launch-failed", "插件启动失败"),
    PLAY_NOT_SMOOTH("play-not-smooth", "播放卡顿"),
    PLAY_FAILED("play-failed", "播放器异常"),
    PLAY_URL_WRONG("play-url-wrong", "播放地址错误"),
    PAGE_TIMEOUT("page-timeout", "页面访问超时"),
    PAGE_404("page-404", "页面访问404"),
    APP_UPGRADE_FAILED("app-upgrade-failed", "应用内升级失败"),
    NETWORK_EXCEPTION("network-exception", "域名解析异常"),
    AUTH_FAILED("auth-failed", "鉴权失败"),
    MEMORY_WARNING("memory-warning", "应用低内存"),
    APP_CRASH("app-crash", "应用闪退");
    
    /**
     * Hyphenated lowercase code, for example app-crash, distinct for each constant.
     */
    private final String mTagCode;
    /**
     * Human-readable Chinese label describing the same event.
     */
    private final String mTagName;

    ExceptionTypeEnum(String tagCode, String tagName) {
        mTagCode = tagCode;
        mTagName = tagName;
    }

    public String getTagCode() {
        return mTagCode;
    }

    public String getTagName() {
        return mTagName;
    }

}
