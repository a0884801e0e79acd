/*
 * The caller sets unlockNum, seriesId, episodeId and payCallback before showing the dialog.
 * initViewAndData shows the unlock charge, requests the coin balance and loads the order
 * templates, handing each request a SeriesUnLockCallback. Clicking the unlock row pays with the
 * first unlock template, and clicking a grid cell pays with the matching coin template, both
 * through PayManager. Pay results arrive as PayStatusBean events on the main thread while the
 * dialog is registered with EventBus.
 */
package com.torrono.mobile.qgdj.module.topup.dailog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.event.PayStatusBean;
import com.torrono.mobile.qgdj.module.topup.adapter.TopUpCoinAdapter;
import com.torrono.mobile.qgdj.net.response.OrderTemplateBean;
import com.torrono.mobile.qgdj.pay.PayCallback;
import com.torrono.mobile.qgdj.pay.PayManager;
import com.torrono.mobile.qgdj.ui.base.BaseDialogFragment;
import com.torrono.mobile.qgdj.util.BusinessUtil;
import com.torrono.mobile.qgdj.util.GridItemDecoration;
import com.torrono.mobile.qgdj.util.OrderTemplateHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet shown on a locked episode: the coin balance, the price to unlock the whole drama
 * and the coin packages. Paying for either needs the agreement ticked; the result goes to
 * payCallback.
 */
public class SeriesUnLockDialog extends BaseDialogFragment {

    @BindView(R.id.view_balance)
    TextView mTvBalance;
    @BindView(R.id.topup_text_balance)
    TextView mTvMoney;
    @BindView(R.id.view_price)
    TextView mTvPrice;
    @BindView(R.id.cons_unlock)
    ConstraintLayout mConsUnlock;
    @BindView(R.id.topup_recycler_coin_list)
    RecyclerView mRvList;
    @BindView(R.id.view_desc)
    TextView mTvDesc;
    @BindView(R.id.view_unlock_charge)
    TextView mTvUnlockCharge;
    @BindView(R.id.cb_licence)
    CheckBox mCbLicence;

    /**
     * Shown in the unlock_charge text and read only once, in initViewAndData.
     */
    public int unlockNum;
    public PayCallback payCallback;
    public String seriesId;
    public String episodeId;

    public OrderTemplateHelper dataLoader;
    public TopUpCoinAdapter coinAdapter;
    /**
     * The unlock row pays with the first entry of unlockTemplates. templates is indexed by grid
     * position, so it must hold the adapter's items in the same order.
     */
    public List unlockTemplates;
    public ArrayList templates;

    @Override
    public int provideLayoutResId() {
        return R.layout.dialog_series_unlock;
    }

    @Override
    public void initViewAndData() {
        mPageTag = "oversea_unlock_popbox";
        // unlockNum is formatted into unlock_charge here, so it must be set before the view is
        // created.
        mTvUnlockCharge.setText(getString(R.string.unlock_charge, unlockNum));
        BusinessUtil.getIntegral(new SeriesUnLockCallback(this, 0));
        mRvList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        coinAdapter = new TopUpCoinAdapter();
        mRvList.setAdapter(coinAdapter);
        mRvList.addItemDecoration(new GridItemDecoration(SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0, false));
        // The position reported by the adapter is used directly as an index into templates.
        coinAdapter.setOnItemClickListener((adapter, view, position) -> pay((OrderTemplateBean) templates.get(position)));
        dataLoader = OrderTemplateHelper.getInstance();
        // The unlock price and the coin grid fill in through SeriesUnLockCallback.onResult(boolean).
        dataLoader.loadOrderTemplates(seriesId, new SeriesUnLockCallback(this, 0));
    }

    @OnClick(R.id.cons_unlock)
    public void onClick() {
        // Does nothing until unlock templates have loaded, or when none were returned.
        if (unlockTemplates != null && !unlockTemplates.isEmpty()) {
            pay((OrderTemplateBean) unlockTemplates.get(0));
        }
    }

    private void pay(OrderTemplateBean bean) {
        if (!allowClick()) return;
        if (!mCbLicence.isChecked()) {
            showToast("请先阅读并勾选协议");
            return;
        }
        // The page tag passed here matches the mPageTag set in initViewAndData.
        PayManager.getInstance().pay(mActivity, bean.getPrice(), bean.getCode(), seriesId, episodeId, "oversea_unlock_popbox", bean.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handMsg(PayStatusBean msg) {
        if (msg == null) return;
        // A paid order refreshes the balance; every result goes on to the player.
        if (PayStatusBean.PAY_OK == msg.getPayCode()) {
            BusinessUtil.getIntegral(new SeriesUnLockCallback(this, 1));
        }
        // payCallback is optional. When it is null only the notification is skipped, and the
        // balance refresh above still runs.
        if (payCallback != null) {
            payCallback.onFinish(msg.getPayCode());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_login_code);
        // Pairs with the unregister in onDestroyView, so handMsg receives events only between
        // these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.BOTTOM);
        // Enter and exit animations come from dialog_common_anim. The remaining settings make a
        // full-width bottom sheet over a transparent background.
        mWindow.setWindowAnimations(R.style.dialog_common_anim);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also removes the fragment when the dialog itself is dismissed, without throwing if state
        // has already been saved.
        dismissAllowingStateLoss();
    }
}
