/*
 * Binds each tag of a package detail to the caller-supplied item layout and shows the tag's name.
 * That layout must contain item_content_pkg_tag_tv_content, and a null item leaves the recycled
 * view as it was.
 */
package com.torrono.mobile.qgdj.module.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.PkgDetailBean;

import java.util.List;

public class ContentPkgTagAdapter extends BaseQuickAdapter<PkgDetailBean.TagsBean, BaseViewHolder> {

    public ContentPkgTagAdapter(int layoutResId, List<PkgDetailBean.TagsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, PkgDetailBean.TagsBean item) {
        if (item != null) {
            helper.setText(R.id.item_content_pkg_tag_tv_content, item.getTagName());
        }
    }

}
