/*
 * Two static device checks: one scans network interfaces that are up for tunnel or point-to-point
 * names, the other matches a certificate subject name against a fixed keyword list.
 */
package com.torrono.mobile.libnetwork.util;

import com.torrono.tv.lib.utils.log.LogUtil;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网络状态实用程序类
 */
public class NetStatusUtils {

    /**
     * 是VPN连接
     */
    public static boolean isVPNConnected() {
        List<String> networkList = new ArrayList<>();
        // Any failure while listing interfaces is only logged, and the result then depends on the
        // names gathered before it.
        try {
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaceList) {
                if (networkInterface.isUp()) {
                    networkList.add(networkInterface.getName());
                }
            }
        } catch (Exception e) {
            LogUtil.e("NetStatusUtils", "get Network List exception");
        }
        return networkList.contains("tun0") || networkList.contains("ppp0");
    }

    /**
     * IS抓取工具证书
     *
     * @param subjectDn 主题可分辨名称
     * @return boolean
     */
    public static boolean isCaptureToolsCA(String subjectDn) {
        String[] keys = {"httpcanary", "fiddler", "charles", "portswigger"};
        if (subjectDn != null) {
            for (String key : keys) {
                // Matching is a case-insensitive substring search, so a keyword anywhere in the
                // lowercased name counts, and a null name returns false.
                if (subjectDn.toLowerCase().contains(key))
                    return true;
            }
        }
        return false;
    }
}
