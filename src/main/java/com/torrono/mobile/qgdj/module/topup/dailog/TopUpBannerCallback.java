/*
 * When the order template load succeeds, fills TopUpDialog. The banner gets a TopUpAdapter over
 * the member list with a gallery effect and the given click listener. The coin list is stored in
 * dialog.templates and handed to the coin adapter. A false result or an unbound banner leaves the
 * dialog unchanged.
 */
package com.torrono.mobile.qgdj.module.topup.dailog;

import com.torrono.mobile.qgdj.module.topup.adapter.TopUpAdapter;
import com.torrono.mobile.qgdj.util.BooleanCallback;
import com.torrono.mobile.qgdj.util.OrderTemplateHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import listener.BannerItemListener;

public final class TopUpBannerCallback implements BooleanCallback {

    public final TopUpDialog dialog;
    public final OnBannerListener listener;

    public TopUpBannerCallback(TopUpDialog dialog, BannerItemListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            Banner mBanner = dialog.mBanner;
            if (mBanner != null) {
                OrderTemplateHelper helper = dialog.dataLoader;
                ArrayList bannerList = helper.memberList;
                // templates must be the same list the adapter shows, so that
                // TopUpItemClickListener can map a tapped position to its OrderTemplateBean.
                dialog.templates = helper.coinList;
                mBanner.setAdapter(new TopUpAdapter(bannerList));
                dialog.mBanner.setBannerGalleryEffect(8, 12, 1.0F);
                dialog.coinAdapter.setList(dialog.templates);
                dialog.mBanner.setOnBannerListener(listener);
            }
        }
    }
}
