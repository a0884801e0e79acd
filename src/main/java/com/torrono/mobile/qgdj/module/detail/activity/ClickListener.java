/*
 * Forwards each click on a detail-screen view to PkgDetailActivity.onClick with the clicked view;
 * ButterKnife's base class drops further clicks until the main thread re-enables it.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickListener extends DebouncingOnClickListener {
    public final int id;
    public final PkgDetailActivity activity;

    public ClickListener(PkgDetailActivity activity, int v) {
        this.id = v;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
