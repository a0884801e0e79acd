/*
 * Downloads a list of links one at a time through the static DownloadUtils, picking the next link
 * in order, at random or in a loop. startDownload replaces the list and resets the index. An
 * internal callback then passes every event on to the caller and starts the next link after each
 * success or failure, so completion events drive the whole walk. Links containing ".m3u8" go to a
 * playlist helper that shares this object's storage, speed and directory settings; all other links
 * go straight to DownloadUtils.
 */
package com.torrono.tv.lib.utils.download;

import android.text.TextUtils;

import java.util.Random;

/**
 * 下载逻辑处理类,封装解决了如下问题：
 * <ul>
 * <li>1.支持下载多个链接（逐个下载、随机下载或循环下载）</li>
 * <li>2.支持自定义保存路径,有利于统一管理</li>
 * <li>3.支持m3u8链接下载</li>
 * </ul>
 */
public class DownloadHelper {

    /**
     * 下载模式
     */
    public enum DownloadMode {
        MODEL_IN_ORDER,
        MODEL_RANDOM,
        MODEL_CYCLE
    }

    /**
     * 是否需要在本地保存文件
     */
    private boolean mStorageFile = true;

    /**
     * 下载链接数组
     */
    private String[] mUrls;

    /**
     * 下载模式
     */
    private DownloadMode mDownloadMode = DownloadMode.MODEL_IN_ORDER;

    /**
     * 当前下载链接,该变量不会实时更新,没下载完一个链接后才会更新
     */
    private int mCurrentIndex = 0;

    /**
     * 下载速度
     */
    private int mSpeed;

    /**
     * 下载文件存储根目录,如果设置该目录,那么所有下载的内容都放到该目录下
     */
    private String mStorageDirPath;

    /**
     * 下载回调
     */
    private IDownloadCallback mCallback = null;

    /**
     * Forwards every event to the caller. After each success or failure it advances the index and
     * starts the next link, so one startDownload call walks the whole list; a cycle or random walk
     * stops when there is no network.
     */
    private final IDownloadCallback mInnerCallback = new IDownloadCallback() {
        @Override
        public void onDownloadFail(int errorCode, String msg) {
            if (mCallback != null) {
                mCallback.onDownloadFail(errorCode, msg);
            }
            // Without a network (-3) every link fails at once, and cycle or random mode would
            // recurse without end, so the walk stops there. Otherwise a failed link is skipped
            // rather than retried.
            if (errorCode == -3 && mDownloadMode != DownloadMode.MODEL_IN_ORDER) {
                return;
            }
            mCurrentIndex++;
            doDownload();
        }

        @Override
        public void onDownloadLoading(int curPos, long downloadSpeed, long remainingTime) {
            if (mCallback != null) {
                mCallback.onDownloadLoading(curPos, downloadSpeed, remainingTime);
            }
        }

        @Override
        public void onDownloadStart() {
            if (mCallback != null) {
                mCallback.onDownloadStart();
            }
        }

        @Override
        public void onDownloadStop() {
            if (mCallback != null) {
                mCallback.onDownloadStop();
            }
        }

        @Override
        public void onDownloadSucceed(String downloadPath) {
            if (mCallback != null) {
                mCallback.onDownloadSucceed(downloadPath);
            }
            mCurrentIndex++;
            doDownload();
        }
    };

    private final M3u8DownloadHelper m3u8DownloadHelper = new M3u8DownloadHelper();

    public void startDownload(IDownloadCallback callback, String... urls) {
        // DownloadUtils is static, so this stops whatever it is running before the list and index
        // are replaced.
        stopDownload();

        mCallback = callback;
        mUrls = urls;
        mCurrentIndex = 0;

        doDownload();
    }

    /**
     * Release, stop, pause and resume act on the static DownloadUtils state rather than on this
     * object, and that includes segment downloads started by the playlist helper.
     */
    public void release() {
        DownloadUtils.release();
    }

    public void stopDownload() {
        DownloadUtils.stopDownload();
    }

    public void pauseDownload() {
        DownloadUtils.pauseDownload();
    }

    public void resumeDownload() {
        DownloadUtils.resumeDownload();
    }

    /**
     * 是否需要保存文件,默认保存,某些场景下下载文件无需保存
     */
    public DownloadHelper setStorageFile(boolean storage) {
        // The setters that affect downloading also forward to the playlist helper, so both paths
        // use the same settings; each takes effect from the next link started.
        mStorageFile = storage;
        m3u8DownloadHelper.setStorageFile(storage);
        return this;
    }

    /**
     * 设置下载模式
     */
    public DownloadHelper setDownloadMode(DownloadMode downloadMode) {
        mDownloadMode = downloadMode;
        return this;
    }

    /**
     * 下载速度设置
     */
    public DownloadHelper setSpeed(int speed) {
        mSpeed = speed;
        m3u8DownloadHelper.setSpeed(speed);
        return this;
    }

    /**
     * 设置文件存储根目录
     */
    public DownloadHelper setStorageDirPath(String storageDirPath) {
        mStorageDirPath = storageDirPath;
        m3u8DownloadHelper.setStorageDirPath(mStorageDirPath);
        return this;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public String getCurrentUrl() {
        // After an in-order walk ends, the index equals the list length, so this returns ""
        // instead of indexing past the end.
        if (mUrls != null && mCurrentIndex <= mUrls.length - 1) {
            return mUrls[mCurrentIndex];
        }
        return "";
    }

    private void doDownload() {

        if (mUrls == null || mUrls.length == 0) return;

        // In order: the walk stops once the index passes the end. Cycle: the index wraps back to
        // 0, e.g. three links run 0,1,2,0,... until stopped or a network failure. Random: the
        // increment is ignored and a fresh index is drawn in [0, length), so a link can repeat.
        // The default branch behaves like in-order.
        switch (mDownloadMode) {
            case MODEL_IN_ORDER:
                if (mCurrentIndex > mUrls.length - 1) return;
                break;
            case MODEL_RANDOM:
                mCurrentIndex = new Random().nextInt(mUrls.length);
                break;
            case MODEL_CYCLE:
                if (mCurrentIndex > mUrls.length - 1) mCurrentIndex = 0;
                break;
            default:
                if (mCurrentIndex > mUrls.length - 1) return;
        }

        String url = mUrls[mCurrentIndex];
        //判断是否为m3u8链接，对于m3u8链接需要先下载m3u8文件，然后解析得到实际的ts文件下载地址，然后在下载整个ts文件
        if (!TextUtils.isEmpty(url) && url.contains(".m3u8")) {
            m3u8DownloadHelper.startDownload(url, mInnerCallback);
            return;
        }

        DownloadUtils.startDownLoad(url, mSpeed, mStorageFile, mStorageDirPath, "", mInnerCallback);
    }

}
