/*
 * Holds the result for a single traceroute hop, set once in the constructor and read through
 * getters.
 */
package com.torrono.tv.lib.utils.traceroute;

/**
 * One hop of a traceroute: host, ip, time in ms and whether it answered.
 */
public class TracerouteContainer {
    /**
     * The hostname is the only field that is not final, so it can be filled in or replaced after
     * the hop is built.
     */
    private String hostname;
    private final String ip;
    private final float ms;
    private final boolean isSuccessful;

    /**
     * ms is a float, so sub-millisecond times are kept.
     */
    public TracerouteContainer(String hostname, String ip, float ms, boolean isSuccessful) {
        this.hostname = hostname;
        this.ip = ip;
        this.ms = ms;
        this.isSuccessful = isSuccessful;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getIp() {
        return ip;
    }

    public float getMs() {
        return ms;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
