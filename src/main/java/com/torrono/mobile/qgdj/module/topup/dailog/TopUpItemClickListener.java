/*
 * Handles taps on the coin grid. The tap goes through allowClick and the agreement checkbox, then
 * reads the OrderTemplateBean at the tapped position in dialog.templates. It starts payment
 * through PayManager with the dialog's host activity.
 */
package com.torrono.mobile.qgdj.module.topup.dailog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torrono.mobile.qgdj.net.response.OrderTemplateBean;
import com.torrono.mobile.qgdj.pay.PayManager;

public final class TopUpItemClickListener implements OnItemClickListener {

    public final TopUpDialog dialog;

    public TopUpItemClickListener(TopUpDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!dialog.allowClick()) return;
        if (!dialog.mCbLicence.isChecked()) {
            dialog.showToast("请先阅读并勾选协议");
            return;
        }
        // The position indexes templates directly, which works because TopUpBannerCallback gives
        // the adapter that same list.
        OrderTemplateBean bean = (OrderTemplateBean) dialog.templates.get(position);
        PayManager.getInstance().pay(TopUpDialog.getHostActivity(dialog), bean.getPrice(), bean.getCode(), "oversea_profile_column", bean.getType());
    }
}
