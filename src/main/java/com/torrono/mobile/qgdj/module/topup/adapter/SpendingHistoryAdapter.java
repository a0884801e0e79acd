/*
 * Fills each item_spending_history row from a spending record. The description and creation time
 * are shown as given, and the coin count is formatted through the spending_count string resource.
 */
package com.torrono.mobile.qgdj.module.topup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.SpendingHistoryBean;

/**
 * Coin spending log: what the coins went to, when, and how many.
 */
public class SpendingHistoryAdapter extends BaseQuickAdapter<SpendingHistoryBean, BaseViewHolder> {

    public SpendingHistoryAdapter() {
        super(R.layout.item_spending_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpendingHistoryBean bean) {
        holder.setText(R.id.tv_spending_description, bean.getDescription());
        holder.setText(R.id.tv_spending_time, bean.getCreateTime());
        // getCount is passed as a format argument, so the placeholder in spending_count must match
        // its type.
        holder.setText(R.id.tv_spending_count, getContext().getString(R.string.spending_count, bean.getCount()));
    }
}
