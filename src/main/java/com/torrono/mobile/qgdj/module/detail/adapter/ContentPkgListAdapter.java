/*
 * Renders one grid cell per episode, showing its position text, a lock icon when the episode is
 * locked, and a watching indicator in place of the number on the cell whose position equals the
 * selected episode number. Item clicks go through an AdapterClickDispatcher built with code 5,
 * this adapter and the same data list.
 */
package com.torrono.mobile.qgdj.module.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.home.adapter.AdapterClickDispatcher;
import com.torrono.mobile.qgdj.net.response.ContentBean;

import java.util.List;

import callback.DataCallback;

public class ContentPkgListAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {

    /**
     * Episode number compared with each item's parsed position string; -1, or any value no
     * position parses to, leaves every cell showing its number.
     */
    public final int selectedPosition;

    public ContentPkgListAdapter(int selectedPosition,  List<ContentBean> data) {
        super(R.layout.item_content_pkg_list, data);
        this.selectedPosition = selectedPosition;
        this.setOnItemClickListener(new AdapterClickDispatcher(5, this, data));
    }

    @Override
    public final void convert(BaseViewHolder helper, ContentBean item) {
        if (item != null) {
            helper.setText(R.id.item_content_pkg_list_tv_position, item.getPosition());
            helper.setVisible(R.id.item_content_pkg_list_iv_dragon, item.isLocked());
            try {
                // The position is parsed on every bind, and a locked episode never shows the
                // watching indicator even when it is the selected one. Example: selectedPosition 3
                // and an unlocked item with position "3" hide the text and show the indicator.
                // Both views are set in every branch because a recycled holder keeps the
                // visibility left by its previous item.
                if (selectedPosition == Integer.parseInt(item.getPosition()) && !item.isLocked()) {
                    helper.setVisible(R.id.item_content_pkg_list_tv_position, false);
                    helper.setVisible(R.id.item_content_pkg_list_iv_watching, true);
                } else {
                    helper.setVisible(R.id.item_content_pkg_list_tv_position, true);
                    helper.setVisible(R.id.item_content_pkg_list_iv_watching, false);
                }
            } catch (Exception e) {
                helper.setVisible(R.id.item_content_pkg_list_tv_position, true);
                helper.setVisible(R.id.item_content_pkg_list_iv_watching, false);
            }
        }
    }

    public DataCallback selectListener;

}
