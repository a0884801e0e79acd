/*
 * Holds four response values, a free-form extra string and three int counts, each with a plain
 * getter and setter and no validation. An int that was never set reads 0, which cannot be told
 * apart from an explicit 0.
 */
package com.torrono.mobile.qgdj.net.response;

public class AdIaaResponseBean {
    private String extra;
    private int firstUnlock;
    private int maxAds;
    private int unlockAdd;

    public String getExtra() {
        return extra;
    }

    public int getFirstUnlock() {
        return firstUnlock;
    }

    public int getMaxAds() {
        return maxAds;
    }

    public int getUnlockAdd() {
        return unlockAdd;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFirstUnlock(int firstUnlock) {
        this.firstUnlock = firstUnlock;
    }

    public void setMaxAds(int maxAds) {
        this.maxAds = maxAds;
    }

    public void setUnlockAdd(int unlockAdd) {
        this.unlockAdd = unlockAdd;
    }
}
