/*
 * Looks up each given host through InetAddress and logs the first address it resolves to; lookup
 * errors are printed and not rethrown.
 */
package com.torrono.tv.lib.utils.dns;

import android.util.Log;

import java.net.InetAddress;

public class PrefetchDnsUtil {

    /**
     * dns预加载
     */
    public static synchronized void prefetchDns(String... urls) {
        if (urls == null || urls.length == 0) return;
        for (final String url : urls) {
            prefetchDns(url);
        }
    }

    public static synchronized void prefetchDns(final String host) {
        // getByName blocks until the lookup ends, and both overloads are synchronized on the
        // class, so concurrent callers wait for one another.
        try {
            InetAddress inetAddress = InetAddress.getByName(host);
            if (inetAddress == null) {
                //getByName返回值表示ip地址，可能返回null
                Log.i("PrefetchDns","Unable to resolve host " + host + ": No address associated with hostname");
            }else {
                Log.i("PrefetchDns","resolve host " + host + " to address " + inetAddress.getHostAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
