package com.torrono.mobile.qgdj.module.search;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torrono.mobile.qgdj.module.detail.activity.PkgPlayActivity;
import com.torrono.mobile.qgdj.net.response.MaterialBean;

import java.util.List;

/**
 * A result row opens its drama from the first episode.
 */
public final class ResultItemListener implements OnItemClickListener {
    public final SearchResultAdapter adapter;
    public final List results;

    public ResultItemListener(SearchResultAdapter adapter, List results) {
        this.adapter = adapter;
        this.results = results;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        PkgPlayActivity.start(adapter.getContext(), ((MaterialBean) results.get(position)).getObjectCode(), 1);
    }
}
