/*
 * Runs a bottom-anchored coin top-up dialog. initViewAndData builds the agreement checkbox with a
 * clickable span, requests the balance, sets up a two-column coin grid and starts the template
 * load, whose callback fills the banner and grid. Purchases from the grid or payOrder run only
 * when allowClick passes and the agreement is ticked. A successful PayStatusBean event refreshes
 * the balance. EventBus registration starts in onCreate and ends in onDestroyView.
 */
package com.torrono.mobile.qgdj.module.topup.dailog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.event.PayStatusBean;
import com.torrono.mobile.qgdj.module.topup.adapter.TopUpCoinAdapter;
import com.torrono.mobile.qgdj.module.web.WebActivity;
import com.torrono.mobile.qgdj.net.response.OrderTemplateBean;
import com.torrono.mobile.qgdj.pay.PayManager;
import com.torrono.mobile.qgdj.ui.base.BaseDialogFragment;
import com.torrono.mobile.qgdj.util.BusinessUtil;
import com.torrono.mobile.qgdj.util.ColorClickableSpan;
import com.torrono.mobile.qgdj.util.GridItemDecoration;
import com.torrono.mobile.qgdj.util.OrderTemplateHelper;
import com.youth.banner.Banner;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.BannerItemListener;

public class TopUpDialog extends BaseDialogFragment {

    /**
     * These fields are filled by TopUpDialog_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.topup_text_balance)
    TextView mTvMoney;
    @BindView(R.id.topup_recycler_coin_list)
    RecyclerView mRvList;
    @BindView(R.id.topup_banner)
    Banner mBanner;
    @BindView(R.id.cb_licence)
    CheckBox mCbLicence;
    @BindView(R.id.view_balance)
    TextView mTvBalance;

    /**
     * Assigned in initViewAndData; TopUpBannerCallback reads its member and coin lists after the
     * load finishes.
     */
    public OrderTemplateHelper dataLoader;
    public TopUpCoinAdapter coinAdapter;
    /**
     * Holds OrderTemplateBean items and stays null until TopUpBannerCallback sets it to the coin
     * list.
     */
    public ArrayList templates;

    @Override
    public final int provideLayoutResId() {
        return R.layout.dialog_top_up;
    }

    @Override
    public final void initViewAndData() {
        SpannableString spannableString = new SpannableString("同意《示例应用会员服务协议》");

        int color = ContextCompat.getColor(getContext(), R.color.color_yellow);
        // Span range 2 to 14 covers the twelve characters after the first two, the whole bracketed
        // agreement title; the indexes must change if the text changes.
        spannableString.setSpan(new ColorClickableSpan(color, new BannerItemListener(this)), 2, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the span to receive taps, and the transparent highlight
        // hides the press color.
        mCbLicence.setMovementMethod(LinkMovementMethod.getInstance());
        mCbLicence.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mCbLicence.setText(spannableString);
        // Type 0 marks the initial balance request; TopUpCoinCallback handles it the same way as
        // the refresh after payment.
        BusinessUtil.getIntegral(new TopUpCoinCallback(this, 0));
        mPageTag = "oversea_recharge_popbox";
        mRvList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        coinAdapter = new TopUpCoinAdapter();
        mRvList.setAdapter(coinAdapter);
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(mActivity);
        builder.spacing = SizeUtils.dp2px(15);
        int horOffset = SizeUtils.dp2px(15);
        // The same 15dp value is used for both the grid spacing and the horizontal offset.
        mRvList.addItemDecoration(new GridItemDecoration(builder.spacing, horOffset, 0, false));
        coinAdapter.setOnItemClickListener(new TopUpItemClickListener(this));
        BannerItemListener bannerItemListener = new BannerItemListener(this);
        dataLoader = OrderTemplateHelper.getInstance();
        // The result comes back through TopUpBannerCallback, so the grid and banner stay empty
        // until it reports success.
        dataLoader.loadOrderTemplates("", new TopUpBannerCallback(this, bannerItemListener));
    }

    /**
     * Delivered on the main thread, so the balance refresh can touch views; only PAY_OK triggers
     * it, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handMsg(PayStatusBean msg) {
        if (msg == null) return;
        //支付成功
        if (PayStatusBean.PAY_OK == msg.getPayCode()) {
            BusinessUtil.getIntegral(new TopUpCoinCallback(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_login_code);
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // mWindow is used from onStart onward: bottom gravity, full width, content height and a
        // transparent background behind the layout.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialog_common_anim);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Applies the same gates as TopUpItemClickListener: allowClick first, then the agreement
     * checkbox, which shows a toast and stops when unticked.
     */
    public static void payOrder(TopUpDialog dialog, OrderTemplateBean bean) {
        if (dialog.allowClick()) {
            if (!dialog.mCbLicence.isChecked()) {
                dialog.showToast("请先阅读并勾选协议");
                return;
            }
            PayManager.getInstance().pay(dialog.mActivity, bean.getPrice(), bean.getCode(), "oversea_profile_column", bean.getType());
        }
    }

    /**
     * Flips the checkbox state and then always opens WebActivity with a fixed page code.
     */
    public static void onLicenceClick(TopUpDialog dialog) {
        if (dialog.mCbLicence.isChecked()) {
            dialog.mCbLicence.setChecked(false);
        } else {
            dialog.mCbLicence.setChecked(true);
        }
        WebActivity.startWithCode(dialog.mActivity, "fC563pZD");
    }

    /**
     * Gives outside listeners the host activity that PayManager.pay needs.
     */
    public static AppCompatActivity getHostActivity(TopUpDialog dialog) {
        return dialog.mActivity;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreate, so events stop arriving once the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes the fragment even after its state has been saved, where a plain dismiss could
        // throw.
        dismissAllowingStateLoss();
    }
}
