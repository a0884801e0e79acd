package com.torrono.mobile.qgdj.module.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder: back (0) and search (1) both reach SearchActivity.onClick.
 */
public final class SearchClickListener extends DebouncingOnClickListener {
    public final int index;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
