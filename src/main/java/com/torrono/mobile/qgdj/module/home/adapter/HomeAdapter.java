/*
 * Multi-type home feed adapter: each GroupBean row is drawn by whichever of the seven registered
 * item providers declares a view type equal to the bean's getItemType value.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.torrono.mobile.qgdj.net.response.GroupBean;

import java.util.List;

public class HomeAdapter extends BaseProviderMultiAdapter<GroupBean> {

    public HomeAdapter() {
        super();
        addItemProvider(new BannerItemProvider());
        addItemProvider(new IntroduceItemProvider());
        addItemProvider(new DoubleColumnItemProvider());
        addItemProvider(new CommonVideoItemProvider());
        addItemProvider(new ItemProviderT8());
        addItemProvider(new FollowVideoItemProvider());
        addItemProvider(new FollowVideoLoadMoreProvider());
    }

    @Override
    protected final int getItemType(List<? extends GroupBean> list, int i) {
        return list.get(i).getItemType();
    }
}
