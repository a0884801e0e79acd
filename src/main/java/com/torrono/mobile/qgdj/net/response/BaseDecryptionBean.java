/*
 * Abstract base holding a real play URL that is set from outside, while each subclass supplies
 * getOriginPlayUrl; toString reports only playRealUrl.
 */
package com.torrono.mobile.qgdj.net.response;

public abstract class BaseDecryptionBean {

    protected String playRealUrl; // 获取真实的播放地址

    public String getPlayRealUrl() {
        return playRealUrl;
    }

    public abstract String getOriginPlayUrl();

    public void setPlayRealUrl(String playRealUrl) {
        this.playRealUrl = playRealUrl;
    }

    @Override
    public String toString() {
        return "BaseDecryptionBean{" +
                "playRealUrl='" + playRealUrl + '\'' +
                '}';
    }
}
