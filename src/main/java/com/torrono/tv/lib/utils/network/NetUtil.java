/*
 * Reports whether the device has a connected network and, if so, whether it is Wi-Fi or mobile.
 * Both public checks read the active network from the system connectivity service through one
 * shared helper, and a missing service, a missing network or a network that is not connected all
 * count as no network.
 */
package com.torrono.tv.lib.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torrono.tv.lib.utils.AppContext;

public class NetUtil {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    /**
     * This form uses the app-wide context from AppContext, so it needs no caller context.
     */
    public static boolean checkNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo(AppContext.getContext());
        return info != null && info.isConnected();
    }

    /**
     * 0 mobile, 1 wifi, -1 none.
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // A connected network of any other type also maps to NETWORK_NONE, so callers can't tell
        // it apart from being offline.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_NONE;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service gives null, which both callers treat as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
