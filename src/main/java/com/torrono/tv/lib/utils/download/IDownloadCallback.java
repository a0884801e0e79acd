package com.torrono.tv.lib.utils.download;

/**
 * 下载回调.
 */
public interface IDownloadCallback {

    /**
     * 下载成功
     */
    int CODE_SUCCESS_DOWNLOAD = 0;

    /**
     * 下载失败
     */
    int CODE_FAIL_DOWNLOAD = -1;

    /**
     * 下载停止
     */
    int CODE_FAIL_DOWNLOAD_STOP = -2;

    /**
     * 网络错误
     */
    int CODE_FAIL_NETWORK_ERROR = -3;

    /**
     * 无效的下载链接
     */
    int CODE_FAIL_INVALID_DOWNlOAD_URL = -4;

    /**
     * 连接超时
     */
    int CODE_FAIL_CONNECT_TIMEOUT = -5;

    /**
     * io异常
     */
    int CODE_FAIL_IO_EXCEPTION = -6;

    /**
     * 下载开始
     */
    void onDownloadStart();

    /**
     * 下载正在进行
     *
     * @param percent       当前完成百分比
     * @param byteSpeed     每秒多少字节(B)
     * @param totalByteSize 总的字节数量
     */
    void onDownloadLoading(int percent, long byteSpeed, long totalByteSize);

    /**
     * 下载停止
     */
    void onDownloadStop();

    /**
     * 下载成功
     *
     * @param downloadPath 下载成功存放本地路径
     */
    void onDownloadSucceed(String downloadPath);

    /**
     * 下载失败
     *
     * @param errCode 错误码
     * @param msg     错误信息
     */
    void onDownloadFail(int errCode, String msg);
}
