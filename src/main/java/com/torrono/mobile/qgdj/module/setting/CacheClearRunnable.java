/*
 * Runs once the settings screen's cache has been cleared: it hides the loading indicator, shows
 * the success toast and resets the cache-size label to "0M".
 */
package com.torrono.mobile.qgdj.module.setting;

import com.torrono.tv.lib.utils.resource.ResourcesUtils;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.util.ToastUtil;

public final class CacheClearRunnable implements Runnable {

    public final SettingActivity activity;

    public CacheClearRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideLoading();
        ToastUtil.getInstance().show(ResourcesUtils.getString(R.string.text_clear_cache_success));
        activity.mTvCacheHistory.setText("0M");
    }
}
