/*
 * Passes two kinds of clicks from the top-up dialog to static methods on TopUpDialog, always with
 * the same dialog.
 */
package listener;

import com.torrono.mobile.qgdj.module.topup.dailog.TopUpDialog;
import com.torrono.mobile.qgdj.net.response.OrderTemplateBean;
import com.torrono.mobile.qgdj.util.ClickCallback;
import com.youth.banner.listener.OnBannerListener;

/**
 * 充值弹窗的两个点击：协议链接（onClick）与会员横幅（OnBannerClick，点中即下单）。
 */
public final class BannerItemListener implements ClickCallback, OnBannerListener {

    public final TopUpDialog dialog;

    public BannerItemListener(TopUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        TopUpDialog.onLicenceClick(dialog);
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // data must be an OrderTemplateBean, or the cast throws a ClassCastException. position is
        // not used.
        TopUpDialog.payOrder(dialog, (OrderTemplateBean) data);
    }
}
