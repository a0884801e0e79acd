/*
 * When a dialog closes, shows the gold coin count last stored in Config in MineFragment's money
 * text. FavoriteCallback writes that value for type 0.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.content.DialogInterface;

import com.torrono.mobile.qgdj.common.Config;

/**
 * Mine Dismiss.
 */
public final class MineDismissListener implements DialogInterface.OnDismissListener {
    private final MineFragment fragment;

    public MineDismissListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        fragment.mTvMoney.setText(String.valueOf(Config.getGoldCoinCount()));
    }
}
