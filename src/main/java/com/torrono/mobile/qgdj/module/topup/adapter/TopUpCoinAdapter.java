/*
 * Fills each grid cell's TopUpCardView from an order template: coin amount, formatted price, bonus
 * text and corner mark.
 */
package com.torrono.mobile.qgdj.module.topup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.OrderTemplateBean;
import com.torrono.mobile.qgdj.widget.TopUpCardView;
import com.torrono.tv.lib.utils.str.StringUtils;

/**
 * Grid of coin packages, one TopUpCardView per template.
 */
public class TopUpCoinAdapter extends BaseQuickAdapter<OrderTemplateBean, BaseViewHolder> {

    public TopUpCoinAdapter() {
        super(R.layout.item_top_up_coin);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderTemplateBean bean) {
        TopUpCardView card = holder.getView(R.id.card_top_up_coin);
        card.setTextAmount(String.valueOf(bean.getChargeCoin()));
        card.setTextMoney(getContext().getString(R.string.top_up_money, StringUtils.covertMoney(bean.getPrice())));
        // The bonus line is blank unless giveCoin is above zero. For example, giveCoin 50 formats
        // top_up_over_send with 50, while 0 gives an empty string.
        card.setTextOverSend(bean.getGiveCoin() > 0 ? getContext().getString(R.string.top_up_over_send, bean.getGiveCoin()) : "");
        card.setTextMark(bean.getSubscript());
    }
}
