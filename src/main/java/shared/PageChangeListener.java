/*
 * Connects the refresh layout's gestures to the play-record list. Each gesture first sets the
 * fragment's page number and then asks it to request records.
 */
package shared;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torrono.mobile.qgdj.module.home.fragment.PlayListFragment;

/**
 * Pull to refresh reloads the play records from page 1; load more asks for the next page.
 */
public final class PageChangeListener implements OnRefreshLoadMoreListener {
    private final PlayListFragment fragment;

    public PageChangeListener(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page must be set before the request, because requestPlayRecords reads the current
        // page.
        fragment.setCurrentPage(1);
        fragment.requestPlayRecords();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, if page 2 was last loaded, a load-more asks for page 3.
        fragment.setCurrentPage(fragment.getCurrentPage() + 1);
        fragment.requestPlayRecords();
    }
}
