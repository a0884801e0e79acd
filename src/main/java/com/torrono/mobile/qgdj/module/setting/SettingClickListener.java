/*
 * Debounced click listener for the settings screen, built with the activity and an index; every
 * case of the switch, and the default, passes the clicked view to the activity's onClick(View), so
 * the index does not change what happens.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final public class SettingClickListener extends DebouncingOnClickListener {

    public final int index;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        switch (index) {
            case 0:
                activity.onClick(v);
                break;
            case 1:
                activity.onClick(v);
                break;
            case 2:
                activity.onClick(v);
                break;
            case 3:
                activity.onClick(v);
                break;
            default:
                activity.onClick(v);
                break;
        }
    }
}
