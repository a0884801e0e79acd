/*
 * Downloads a playlist and then each segment it lists, and reports the set as one download.
 * startDownload clears state and the target folder, then fetches the playlist into that folder.
 * The internal callback treats the first success as the playlist, parses segment URIs from that
 * file, and then starts the segments one at a time, each success advancing mCurrentTsUrlIndex.
 * When the last segment succeeds, the caller receives the folder path rather than a file path;
 * progress is recast as a share of segments done.
 */
package com.torrono.tv.lib.utils.download;

import android.text.TextUtils;
import android.util.Log;

import com.torrono.tv.lib.utils.AppContext;
import com.torrono.tv.lib.utils.storage.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * 针对于某些播放地址为m3u8链接,该类主要负责这类链接的下载.
 */
public class M3u8DownloadHelper {

    public static final String TAG = "M3u8DownloadHelper";

    /**
     * 是否需要在本地保存文件
     */
    private boolean mStorageFile = true;

    /**
     * 下载速度
     */
    private int mSpeed;

    /**
     * 下载文件存储根目录,如果设置该目录,那么所有下载的内容都放到该目录下,ts文件和m38u文件会被放到一个新创建的文件夹中
     */
    private String mStorageDirPath;

    /**
     * ts文件下载列表
     */
    private ArrayList<String> mTsFileUrls;

    /**
     * 当前下载的ts文件的索引
     */
    private int mCurrentTsUrlIndex = 0;

    /**
     * 是否是在下载m3u8文件
     */
    private boolean mDownloadM3u8 = true;

    /**
     * 对于m3u8链接的下载来说,存放以该m3u8链接的地址简单处理后得到的文件夹名
     */
    private String mAppendStorageDirPath;

    /**
     * 该次下载的基础地址(将下载地址按照/拆分，去点最后一部分(.m3u8后缀)得到的地址)
     */
    private String mBaseDownloadPath;

    /**
     * 下载回调
     */
    private IDownloadCallback mCallback;

    private final IDownloadCallback mInnerCallback = new IDownloadCallback() {
        @Override
        public void onDownloadFail(int errCode, String msg) {
            // Failures are passed on without a retry, and no further segment of this playlist is
            // started.
            if (mCallback != null) {
                mCallback.onDownloadFail(errCode, msg);
            }
        }

        @Override
        public void onDownloadLoading(int curPos, long downloadSpeed, long remainingTime) {
            if (mCallback != null && mTsFileUrls != null) {
                //这里将原来返回的字节进度转化为以下载ts文件数量为进度
                int percent = (int) (mCurrentTsUrlIndex / (float) (mTsFileUrls.size()) * 100);
                mCallback.onDownloadLoading(percent, mCurrentTsUrlIndex, mTsFileUrls.size());
            }
        }

        @Override
        public void onDownloadStart() {
            // Each segment download also fires a start, so only the playlist's start reaches the
            // caller, giving one start per playlist.
            if (mDownloadM3u8 && mCallback != null) {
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
            Log.d(TAG, "下载成功： " + downloadPath);
            // This is checked before the increment, so the success of the segment at size-1 ends
            // the run. While the playlist itself downloads, mTsFileUrls is null and this test is
            // skipped.
            if (mTsFileUrls != null && mTsFileUrls.size() > 0 && mCurrentTsUrlIndex == mTsFileUrls.size() - 1) {
                if (mCallback != null) {
                    mCallback.onDownloadSucceed(mAppendStorageDirPath);
                }
                return;
            }
            if (mDownloadM3u8) {  //m3u8文件下载完成
                mDownloadM3u8 = false;
                parseRealUrls(downloadPath);
            } else {  //ts文件下载完成
                mCurrentTsUrlIndex++;
                downloadTsFiles();
            }
        }
    };

    public void startDownload(String url, IDownloadCallback callback) {

        mCallback = callback;

        if (TextUtils.isEmpty(url)) {
            if (mCallback != null) {
                mCallback.onDownloadFail(IDownloadCallback.CODE_FAIL_INVALID_DOWNlOAD_URL, "下载链接为空");
            }
            return;
        }

        // Reset on every call so that the next success is read as the playlist and no segment list
        // from an earlier run is reused.
        mDownloadM3u8 = true;
        mTsFileUrls  = null;
        mCurrentTsUrlIndex = 0;
        mAppendStorageDirPath = "";
        try {
            mBaseDownloadPath = url.substring(0, url.lastIndexOf("/"));
            Log.d(TAG, "基础下载路径： " + mBaseDownloadPath);
            String childDirPath = mBaseDownloadPath.substring(mBaseDownloadPath.lastIndexOf("/") + 1);
            if (TextUtils.isEmpty(mStorageDirPath)) {
                mAppendStorageDirPath = AppContext.getContext().getCacheDir().getPath() + File.separator + childDirPath;
            } else {
                if (mStorageDirPath.endsWith("/")) {
                    mAppendStorageDirPath = mStorageDirPath + childDirPath;
                } else {
                    mAppendStorageDirPath = mStorageDirPath + File.separator + childDirPath;
                }
            }
            //每次都要重新从网络下载链接对应的m3u8文件，所以需要将本地已存在的链接对应存储的目录清空
            File temp = new File(mAppendStorageDirPath);
            Log.d(TAG, "最终m3u8文件存储根目录： " + mAppendStorageDirPath + "  之前是否已存在：" + temp.exists());
            if (temp.exists()) {
                FileUtil.deleteFolderFile(mAppendStorageDirPath, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //先下载m3u8文件
        DownloadUtils.startDownLoad(url, mSpeed, true, mAppendStorageDirPath, "", mInnerCallback);
    }

    private void parseRealUrls(String path) {
        File file = new File(path);
        // downloadPath must name an existing regular file; a missing file or a directory is
        // reported as a failed playlist download.
        if (!file.exists() || file.isDirectory()) {
            if (mCallback != null) {
                mCallback.onDownloadFail(IDownloadCallback.CODE_FAIL_DOWNLOAD, "m3u8文件下载失败");
            }
            return;
        }

        mTsFileUrls = new ArrayList<>();
        mCurrentTsUrlIndex = 0;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            // Only the first non-empty line after an #EXTINF line is taken as a segment URI. Any
            // other line clears the flag, and a line containing ENDLIST is never taken.
            boolean use2This = false;
            while ((line = reader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                if (line.contains("#EXTINF")) {
                    use2This = true;
                    continue;
                }
                if (use2This && !line.contains("ENDLIST")) {
                    // Segment lines are resolved against the base path. For example, "seg0.ts" becomes
                    // ".../a/b/seg0.ts"; absolute and server-rooted lines keep their own location.
                    String realPath = new URL(new URL(mBaseDownloadPath + "/"), line).toString();
                    Log.d(TAG, "ts下载地址： " + realPath);
                    mTsFileUrls.add(realPath);
                }
                use2This = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // An empty segment list is reported with the stop code rather than the general failure
        // code.
        if (mTsFileUrls.size() > 0) {
            downloadTsFiles();
        } else {
            if (mCallback != null) {
                mCallback.onDownloadFail(IDownloadCallback.CODE_FAIL_DOWNLOAD_STOP, "m3u8文件解析出来的ts文件个数为0");
            }
        }
    }

    private void downloadTsFiles() {
        // Requires mTsFileUrls to be filled and the index in range; unlike the playlist request,
        // this passes mStorageFile as given.
        DownloadUtils.startDownLoad(mTsFileUrls.get(mCurrentTsUrlIndex), mSpeed, mStorageFile, mAppendStorageDirPath, "", mInnerCallback);
    }

    public M3u8DownloadHelper setStorageFile(boolean storage) {
        mStorageFile = storage;
        return this;
    }

    public M3u8DownloadHelper setSpeed(int speed) {
        mSpeed = speed;
        return this;
    }

    public M3u8DownloadHelper setStorageDirPath(String storageDirPath) {
        mStorageDirPath = storageDirPath;
        return this;
    }

}
