/*
 * Serves two roles for two fragment types. As a ResultCallback it fills MineFragment: type 0 shows
 * the gold coin count and stores it in Config, and any other type parses membership data, shows or
 * hides the validity line and records the order type in UserInfoHelper. As an OnItemClickListener
 * it opens playback for a tapped row of FollowListFragment. Each path casts the fragment, so the
 * one passed in must match the role used.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.detail.activity.PkgPlayActivity;
import com.torrono.mobile.qgdj.net.response.FavoriteDataBean;
import com.torrono.mobile.qgdj.net.response.OrderAuthBean;
import com.torrono.mobile.qgdj.ui.base.BaseLazyFragment;
import com.torrono.mobile.qgdj.util.ResultCallback;
import com.torrono.tv.lib.utils.date.DateUtils;
import com.torrono.tv.lib.utils.parse.GsonUtil;

import java.util.List;
import java.util.Map;

/**
 * 我的页面金币数、会员有效期回调及关注列表条目点击
 */
public final class FavoriteCallback implements ResultCallback, OnItemClickListener {

    /**
     * 0 selects the coin-count branch; any other value selects the membership branch.
     */
    private final int type;
    private final BaseLazyFragment fragment;

    public FavoriteCallback(BaseLazyFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        switch (type) {
            case 0:
                // Expects a Map whose "count" entry is an Integer; for example, a count of 120 is
                // stored as 120 in Config and shown as "120".
                Map map = (Map) result;
                MineFragment mineFragment = (MineFragment) fragment;
                // A null map or a missing mTvMoney view skips both the display and the Config
                // update.
                if (map != null) {
                    if (mineFragment.mTvMoney != null) {
                        int intValue = (Integer) map.get("count");
                        Config.setGoldCoinCount(intValue);
                        mineFragment.mTvMoney.setText(String.valueOf(intValue));
                    }
                }
                break;
            default:
                // Expects a JSON string. A null or empty string, a parse that gives null, or an
                // empty expiry date all end the same way: the validity text is cleared and hidden,
                // and the order type becomes "free".
                String string = (String) result;
                MineFragment mineFragment2 = (MineFragment) fragment;
                if (!TextUtils.isEmpty(string)) {
                    OrderAuthBean orderAuthBean = (OrderAuthBean) GsonUtil.fromJson(string, OrderAuthBean.class);
                    if (orderAuthBean == null || TextUtils.isEmpty(orderAuthBean.getExpiredDate())) {
                        mineFragment2.mTvValidity.setText("");
                        mineFragment2.mTvValidity.setVisibility(View.GONE);
                        UserInfoHelper.setOrderType("free");
                    } else {
                        try {
                            // Reformats the expiry from "yyyy-MM-dd HH:mm:ss" to date only; any
                            // exception here falls back to the free state in the catch.
                            String mValidity = DateUtils.getInstance().dateFormat(orderAuthBean.getExpiredDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                            mineFragment2.mTvValidity.setText("会员有效期至：" + mValidity);
                            UserInfoHelper.setOrderType("month");
                            mineFragment2.mTvValidity.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            mineFragment2.mTvValidity.setText("");
                            mineFragment2.mTvValidity.setVisibility(View.GONE);
                            UserInfoHelper.setOrderType("free");
                        }
                    }
                } else {
                    mineFragment2.mTvValidity.setText("");
                    mineFragment2.mTvValidity.setVisibility(View.GONE);
                    UserInfoHelper.setOrderType("free");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FollowListFragment followListFragment = (FollowListFragment) fragment;
        List list = followListFragment.adapter.getData();
        // Reads the tapped item at index i from the adapter's current data and passes its code and
        // stored position.
        PkgPlayActivity.start(followListFragment.getContext(), ((FavoriteDataBean.DataListBean) list.get(i)).getCode(), ((FavoriteDataBean.DataListBean) list.get(i)).getPosition());
    }
}
