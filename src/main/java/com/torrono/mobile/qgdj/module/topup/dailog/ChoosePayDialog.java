/*
 * A full-width dialog anchored to the bottom of the screen. The caller sets its amount and
 * listener as public fields before showing it. initViewAndData shows the amount. The confirm click
 * reads the radio group and forwards the order details held by the listener.
 */
package com.torrono.mobile.qgdj.module.topup.dailog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.pay.PayChoiceListener;
import com.torrono.mobile.qgdj.pay.PayManager;
import com.torrono.mobile.qgdj.ui.base.BaseDialogFragment;
import com.torrono.tv.lib.utils.str.StringUtils;

/**
 * Lets the user pick WeChat or Alipay for an order PayManager prepared; the pay button hands the
 * choice back to PayManager, which closes this dialog and places the order.
 */
public class ChoosePayDialog extends BaseDialogFragment {

    @BindView(R.id.tv_pay_amount)
    TextView mTvAmount;
    @BindView(R.id.rg_pay_channel)
    RadioGroup mRgChannel;

    /**
     * Read only in initViewAndData, so changing it after the view is set up does not update the
     * text.
     */
    public int amount;
    /**
     * Must be set before the pay button is clicked, since onClick reads its fields without a null
     * check.
     */
    public PayChoiceListener order;

    @Override
    public int provideLayoutResId() {
        return R.layout.dialog_choose_pay;
    }

    @Override
    public void initViewAndData() {
        mPageTag = "oversea_choose_pay_popbox";
        mTvAmount.setText(getString(R.string.top_up_money, StringUtils.covertMoney(amount)));
    }

    @OnClick(R.id.tv_pay_confirm)
    public void onClick() {
        // Any selection other than the Alipay button, including none checked (-1), falls back to
        // WeChat Pay.
        String channel = mRgChannel.getCheckedRadioButtonId() == R.id.rb_pay_alipay ? PayManager.ALIPAY : PayManager.WXPAY;
        order.payManager.dismissAndPlaceOrder(order.skuCode, order.purchaseContentPkgCode, order.groupName, channel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_login_code);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, once the dialog window exists. Bottom gravity plus a match-parent width
        // gives a full-width sheet over a transparent background.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
}
