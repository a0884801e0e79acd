package com.torrono.mobile.qgdj.module.topup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.OrderRecordBean;
import com.torrono.tv.lib.utils.str.StringUtils;

/**
 * Order list of the top-up history: the package bought, the order time, the price and its state.
 */
public class TopUpHistoryAdapter extends BaseQuickAdapter<OrderRecordBean, BaseViewHolder> {

    public TopUpHistoryAdapter() {
        super(R.layout.item_top_up_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderRecordBean bean) {
        // The first order line names the package; an order without lines shows its number.
        String name = bean.getOrderLineList() != null && !bean.getOrderLineList().isEmpty()
                ? bean.getOrderLineList().get(0).getSkuName() : bean.getOrderNo();
        holder.setText(R.id.tv_order_name, name);
        holder.setText(R.id.tv_order_time, bean.getOrderTime());
        holder.setText(R.id.tv_order_price, getContext().getString(R.string.top_up_money, StringUtils.covertMoney(bean.getTotalPrice())));
        holder.setText(R.id.tv_order_status, "paid".equals(bean.getStatus()) ? R.string.order_paid : R.string.order_unpaid);
    }
}
