/*
 * Handles two kinds of async results for SeriesUnLockDialog. The object result is a map whose
 * "count" entry is cached with Config.setGoldCoinCount and shown in mTvMoney. The boolean result,
 * when true, copies the content-package and coin template lists from the dialog's
 * OrderTemplateHelper into the dialog and fills the coin adapter. It then shows the first content
 * package's price and prompt. The type field picks a branch in onResult(Object); type 0 and every
 * other value differ only in whether mTvMoney is null-checked.
 */
package com.torrono.mobile.qgdj.module.topup.dailog;

import android.view.View;
import android.widget.TextView;

import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.net.response.OrderTemplateBean;
import com.torrono.mobile.qgdj.util.BooleanCallback;
import com.torrono.mobile.qgdj.util.OrderTemplateHelper;
import com.torrono.mobile.qgdj.util.ResultCallback;
import com.torrono.tv.lib.utils.str.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public final class SeriesUnLockCallback implements ResultCallback, BooleanCallback {

    //switch case 判断
    public final int type;
    public final SeriesUnLockDialog dialog;

    public SeriesUnLockCallback(SeriesUnLockDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object o) {
        // The cast is unchecked, so any non-Map result throws ClassCastException; a null result
        // passes the cast and is skipped by the checks below.
        Map map = (Map) o;
        switch (type) {
            case 0:
                if (map != null) {
                    // Auto-unboxing means a map without a "count" key throws NullPointerException,
                    // and a non-Integer value throws ClassCastException.
                    int count = (Integer) map.get("count");
                    Config.setGoldCoinCount(count);
                    TextView mTvMoney = dialog.mTvMoney;
                    if (mTvMoney != null) {
                        mTvMoney.setText(String.valueOf(count));
                    }
                }
                break;
            case 1:
            // Type 1 and any other value share this branch, which writes to mTvMoney without
            // checking that the view is still bound.
            default:
                if (map != null) {
                    int count = (Integer) map.get("count");
                    Config.setGoldCoinCount(count);
                    dialog.mTvMoney.setText(String.valueOf(count));
                }
                break;
        }
    }

    @Override
    public void onResult(boolean ret) {
        if (ret) {
            // All of the unlock setup depends on mTvPrice being bound, so nothing changes once the
            // views have been unbound.
            if (dialog.mTvPrice != null) {
                dialog.mConsUnlock.setVisibility(View.VISIBLE);
                OrderTemplateHelper helper = dialog.dataLoader;
                dialog.unlockTemplates = helper.contentPkgList;
                ArrayList list = dialog.templates = helper.coinList;
                dialog.coinAdapter.setList(list);
                // Requires at least one content package, because get(0) on an empty list throws
                // IndexOutOfBoundsException.
                OrderTemplateBean bean = (OrderTemplateBean) dialog.unlockTemplates.get(0);
                if (bean != null) {
                    TextView mTvPrice = dialog.mTvPrice;
                    if (mTvPrice != null) {
                        mTvPrice.setText(StringUtils.covertMoney(bean.getPrice()));
                        dialog.mTvDesc.setText(bean.getPrompt1());
                    }
                }
            }
        }
    }
}
