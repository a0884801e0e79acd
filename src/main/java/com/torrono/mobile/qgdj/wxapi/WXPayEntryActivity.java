package com.torrono.mobile.qgdj.wxapi;

/**
 * 微信支付结果回调页：WeChat 把 PayResp 送到这个类名，处理与 WXEntryActivity 相同，交给 WXApiManager。
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
