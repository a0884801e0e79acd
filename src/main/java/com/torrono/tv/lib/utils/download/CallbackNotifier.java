/*
 * Static notification hooks that take a callback and event data but have empty bodies, so calling
 * any of them has no effect and never touches the callback.
 */
package com.torrono.tv.lib.utils.download;

/** 下载回调通知相关类，各方法不做任何处理 */
public abstract class CallbackNotifier {

    public static void notifyDownloadFail(IDownloadCallback callback, int errorCode, String msg) {
    }

    public static void notifyDownloadLoading(IDownloadCallback callback, int percent, long downloadSpeed, long totalByteSize) {
    }

    public static void notifyDownloadStart(IDownloadCallback callback) {
    }

    public static void notifyDownloadStop(IDownloadCallback callback) {
    }

    public static void notifyDownloadSucceed(IDownloadCallback callback, String path) {
    }

}
