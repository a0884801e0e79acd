/*
 * A single HttpProxyCacheServer caches video under the app's external cache directory. Static
 * helpers delete one URL's files, wipe the cache root, or look up the file for a URL, all through
 * that same instance.
 */
package com.torrono.mobile.qgdj.widget.dkplayer.cache;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;
import com.torrono.mobile.qgdj.MyApplication;

import java.io.File;

/**
 * 视频缓存管理
 */
public enum AndroidVideoCache {
    /**
     * The constructor runs when the enum is first used, and MyApplication.appContext must already
     * be set by then.
     */
    INSTANCE;

    private final HttpProxyCacheServer proxy;

    AndroidVideoCache() {
        File file = new File(MyApplication.appContext.getExternalCacheDir(), "video-cache");
        // The first three factors multiply as int, giving 2^30, which fits. The 4L then widens the
        // last step to long, so the 4 GiB limit (2^32 bytes) does not overflow.
        proxy = new HttpProxyCacheServer.Builder(MyApplication.appContext)
                .maxCacheSize(1024 * 1024 * 1024 * 4L)
                .cacheDirectory(file)
                .build();
    }

    public HttpProxyCacheServer getProxy() {
        return proxy;
    }

    /**
     * 清除指定 url 的缓存文件
     */
    public static boolean clearDefaultCache(String url) {
        AndroidVideoCache cache = INSTANCE;
        File tempCacheFile = cache.getProxy().getTempCacheFile(url);
        File cacheFile = cache.getProxy().getCacheFile(url);
        // Because && short-circuits, a failed temp-file delete skips the full cache file and
        // returns false.
        return StorageUtils.deleteFile(tempCacheFile.getAbsolutePath())
                && StorageUtils.deleteFile(cacheFile.getAbsolutePath());
    }

    /**
     * 清除全部缓存文件
     */
    public static boolean clearAllCache() {
        return StorageUtils.deleteFiles(INSTANCE.getProxy().getCacheRoot());
    }

    public static File getCacheFile(String url) {
        AndroidVideoCache cache = INSTANCE;
        // 优先返回临时缓存文件
        File file = cache.getProxy().getTempCacheFile(url);
        if (file != null) {
            return file;
        }
        // This is reached only when no temp file object comes back.
        return cache.getProxy().getCacheFile(url);
    }
}
