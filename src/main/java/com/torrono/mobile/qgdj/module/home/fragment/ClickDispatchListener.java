/*
 * Routes a click that the debouncing base class lets through to the onClick of one of several
 * screens or dialogs. The index given at construction picks which one. doClick casts the target to
 * the type named by that index before calling it, so whoever builds the listener must pair each
 * target with the matching index.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.torrono.mobile.qgdj.module.teen.activity.TeenContentActivity;
import com.torrono.mobile.qgdj.module.topup.activity.SpendingHistoryActivity;
import com.torrono.mobile.qgdj.module.topup.activity.TopUpHistoryActivity;
import com.torrono.mobile.qgdj.module.topup.dailog.ChoosePayDialog;
import com.torrono.mobile.qgdj.module.topup.dailog.SeriesUnLockDialog;
import com.torrono.mobile.qgdj.module.web.WebActivity;

/**
 * 点击事件分发
 */
public final class ClickDispatchListener extends DebouncingOnClickListener {

    /**
     * Picks the switch branch. Values 0 to 6 name fixed types, and any other value, negative ones
     * included, goes to the default branch.
     */
    public final int index;
    /**
     * Must be an instance of the type the index selects, or the cast in doClick throws
     * ClassCastException.
     */
    public final Object target;

    public ClickDispatchListener(Object obj, int index) {
        super();
        this.index = index;
        this.target = obj;
    }

    @Override
    public final void doClick(View view) {
        switch (this.index) {
            case 0:
                ((FollowListFragment) this.target).onClick();
                return;
            case 1:
                ((PlayListFragment) this.target).onClick();
                return;
            // Only this branch passes the clicked view on; every other branch calls a no-argument
            // onClick.
            case 2:
                ((TeenContentActivity) this.target).onClick(view);
                return;
            case 3:
                ((SpendingHistoryActivity) this.target).onClick();
                return;
            case 4:
                ((TopUpHistoryActivity) this.target).onClick();
                return;
            case 5:
                ((WebActivity) this.target).onClick();
                return;
            case 6:
                ((ChoosePayDialog) this.target).onClick();
                return;
            default:
                ((SeriesUnLockDialog) this.target).onClick();
                return;
        }
    }
}
