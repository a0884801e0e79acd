/*
 * Supplies pages to the banner widget. onCreateHolder inflates item_top_up_banner and keeps its
 * three text views in a Holder. onBindView then fills those views from one OrderTemplateBean per
 * page.
 */
package com.torrono.mobile.qgdj.module.topup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.OrderTemplateBean;
import com.torrono.tv.lib.utils.str.StringUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

/**
 * Banner of member packages in the top-up dialog: name, prompt and price.
 */
public class TopUpAdapter extends BannerAdapter<OrderTemplateBean, TopUpAdapter.Holder> {

    public TopUpAdapter(ArrayList<OrderTemplateBean> list) {
        super(list);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves the banner's RecyclerView to add the page to
        // parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_up_banner, parent, false));
    }

    @Override
    public void onBindView(Holder holder, OrderTemplateBean bean, int position, int size) {
        holder.mTvName.setText(bean.getName());
        holder.mTvPrompt.setText(bean.getPrompt1());
        // The price goes through StringUtils.covertMoney before being formatted with the
        // top_up_money resource.
        holder.mTvPrice.setText(holder.itemView.getContext().getString(R.string.top_up_money, StringUtils.covertMoney(bean.getPrice())));
    }

    /**
     * Looks the three views up once per holder, so binding a page does no view lookups.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvPrompt;
        final TextView mTvPrice;

        public Holder(View view) {
            super(view);
            mTvName = view.findViewById(R.id.tv_banner_name);
            mTvPrompt = view.findViewById(R.id.tv_banner_prompt);
            mTvPrice = view.findViewById(R.id.tv_banner_price);
        }
    }
}
