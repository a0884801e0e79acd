package com.torrono.mobile.qgdj.module.topup.dailog;

import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.util.ResultCallback;

import java.util.Map;

/**
 * Stores the coin count and shows it, read from a map whose "count" must be an Integer.
 */
public final class TopUpCoinCallback implements ResultCallback {

    //switch case 判断
    public final int type;
    public final TopUpDialog dialog;

    public TopUpCoinCallback(TopUpDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(Object o) {
        Map map = (Map) o;
        // Both branches do the same work. Type only records whether the call came on opening (0)
        // or after a payment (1).
        switch (type) {
            case 0: {
                if (map != null) {
                    // Unboxing throws NullPointerException if "count" is missing.
                    int count = (Integer) map.get("count");
                    Config.setGoldCoinCount(count);
                    dialog.mTvMoney.setText(String.valueOf(count));
                }
                break;
            }
            case 1:
            default: {
                if (map != null) {
                    int count = (Integer) map.get("count");
                    Config.setGoldCoinCount(count);
                    dialog.mTvMoney.setText(String.valueOf(count));
                }
            }
        }
    }
}
