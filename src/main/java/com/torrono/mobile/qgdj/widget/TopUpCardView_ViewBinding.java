/*
 * Connects the card's view fields to children found by id in a source view, and clears them again.
 * The constructor assigns all five fields and fails on any id that is missing or of the wrong
 * type; unbind nulls them and may succeed only once.
 */
package com.torrono.mobile.qgdj.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

public class TopUpCardView_ViewBinding implements Unbinder {
    private TopUpCardView target;

    @UiThread
    public TopUpCardView_ViewBinding(TopUpCardView target) {
        // Uses the card as its own source, matching ButterKnife.bind(this, view) where the
        // inflated view is the card itself.
        this(target, target);
    }

    @UiThread
    public TopUpCardView_ViewBinding(TopUpCardView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source; the quoted field name appears in
        // that error message.
        target.mIvGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'mIvGold'", ImageView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvOverSend = Utils.findRequiredViewAsType(source, R.id.tv_over_send, "field 'mTvOverSend'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopUpCardView target = this.target;
        // A second call throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGold = null;
        target.mTvMoney = null;
        target.mTvOverSend = null;
        target.mTvAmount = null;
        target.mTvMark = null;
    }
}
