package com.torrono.tv.lib.utils.download;

public class ThreadPoolProxyFactory {
    private static ThreadPoolProxy sDownLoadThreadPoolProxy;

    /**
     * One pool for every download; after shutDown it builds a fresh executor on the next execute.
     */
    public static synchronized ThreadPoolProxy getDownLoadThreadPoolProxy() {
        if (sDownLoadThreadPoolProxy == null) {
            sDownLoadThreadPoolProxy = new ThreadPoolProxy(3, 3);
        }
        return sDownLoadThreadPoolProxy;
    }
}
