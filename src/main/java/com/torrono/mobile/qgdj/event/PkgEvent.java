package com.torrono.mobile.qgdj.event;

/**
 * Posted when a drama (code) is collected or uncollected.
 */
public class PkgEvent {

    private String code;
    private boolean collect;
    /**
     * Receivers reload their counts only when true; posters that never set it mean a refresh.
     */
    private boolean needRefresh = true;

    public PkgEvent() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
