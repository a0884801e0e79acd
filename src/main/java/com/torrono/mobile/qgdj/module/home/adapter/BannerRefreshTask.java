/*
 * Runnable that runs a banner playback start later. When it runs, it takes the BannerItemProvider
 * from the listener's target field. It then calls startPlay with that holder's materials, adapter
 * and banner, plus the stored position and offset.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.youth.banner.Banner;

import java.util.ArrayList;

import listener.PageChangeListener;

public final class BannerRefreshTask implements Runnable {

    public final PageChangeListener wrapper;
    public final int position;
    public final int offset;

    public BannerRefreshTask(PageChangeListener wrapper, int i, int offset) {
        this.wrapper = wrapper;
        this.position = i;
        this.offset = offset;
    }

    @Override
    public void run() {
        // The holder's fields are read when run executes, not when the task is built, so startPlay
        // sees the list, adapter and banner the holder has at that moment.
        BannerItemProvider holder = (BannerItemProvider) wrapper.target;
        ArrayList<MaterialBean> dataList = holder.materials;
        HomeBannerAdapter bannerAdapter = holder.bannerAdapter;
        Banner banner = holder.banner;
        holder.startPlay(this.position, this.offset, dataList, bannerAdapter, banner);
    }

}
