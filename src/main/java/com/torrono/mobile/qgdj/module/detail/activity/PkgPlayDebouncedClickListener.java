/*
 * Extends ButterKnife's debouncing listener so that rapid repeated taps collapse before reaching
 * PkgPlayActivity.onClick. The stored index selects a switch branch, but every branch, including
 * the default for unknown values, forwards the same view to the same method.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// 防抖点击监听，统一转发给 PkgPlayActivity.onClick
public final class PkgPlayDebouncedClickListener extends DebouncingOnClickListener {

    public final PkgPlayActivity activity;
    public final int index;

    public PkgPlayDebouncedClickListener(PkgPlayActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // Every case makes the identical call, so the value of index has no effect on behavior;
        // the activity's onClick must tell the views apart.
        switch (index) {

            case 1:
                activity.onClick(view);
                break;
            case 2:
                activity.onClick(view);
                break;
            case 3:
                activity.onClick(view);
                break;
            case 4:
                activity.onClick(view);
                break;
            case 5:
                activity.onClick(view);
                break;
            case 6:
                activity.onClick(view);
                break;
            default:
                activity.onClick(view);
        }
    }
}
