/*
 * Scrolls the episode list to the entry for activity.index, treating episodes as pages of 30 shown
 * in the current adapter.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.torrono.mobile.qgdj.module.detail.adapter.ContentPkgListAdapter;

public final class ScrollToPositionTask implements Runnable {
    public final PkgDetailActivity activity;
    public final ContentPkgListAdapter adapter;

    public ScrollToPositionTask(PkgDetailActivity activity, ContentPkgListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Index 35 gives remainder 5 and position 4; index 60 gives remainder 0 and the adapter's
        // last item; index 0 gives 0.
        int j = activity.index % 30;
        int i = activity.index / 30;
        RecyclerView list = activity.mRvList;
        // Position inside the current 30-episode page; an exact multiple of 30 is the page's last item
        list.scrollToPosition(j > 0 ? j - 1 : (i > 0 ? adapter.getItemCount() - 1 : 0));
    }
}
