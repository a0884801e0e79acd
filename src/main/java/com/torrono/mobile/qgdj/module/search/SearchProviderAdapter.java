/*
 * Multi-type adapter for groups that uses each group's sequence value as its view type. A
 * GroupItemProvider is registered at construction, and more providers can be added later.
 */
package com.torrono.mobile.qgdj.module.search;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.torrono.mobile.qgdj.net.response.GroupBean;

import java.util.List;

public class SearchProviderAdapter extends BaseProviderMultiAdapter<GroupBean> {
    public SearchProviderAdapter() {
        addItemProvider(new GroupItemProvider());
    }
    @Override
    protected final int getItemType(List<? extends GroupBean> data, int position) {
        return data.get(position).getSequence();
    }
}
