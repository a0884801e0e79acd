/*
 * Wires a SubSetDialog to its layout. The constructor looks up each view in source, stores it in
 * the dialog's field, and attaches a SubSetTabClickListener to each of the six range tabs. The
 * tabs get indices 0 to 5 in ascending range order, the same numbering that SubSetTabClickTask
 * switches on. Because unbind nulls the dialog's fields, the binding keeps its own references to
 * the six tab views so it can still detach their listeners. The constructor runs first, and unbind
 * may run only once per binding.
 */
package com.torrono.mobile.qgdj.module.detail.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

import subsetlistener.SubSetTabClickListener;

public class SubSetDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null and uses that as its
     * already-cleared flag.
     */
    private SubSetDialog target;
    /**
     * One reference per tab view, kept apart from the dialog's fields so listener removal still
     * works after those fields are nulled.
     */
    private View tab1To30View;
    private View tab31To60View;
    private View tab61To90View;
    private View tab91To120View;
    private View tab121To150View;
    private View tab151To180View;

    @UiThread
    public SubSetDialog_ViewBinding(SubSetDialog target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws IllegalStateException if the id is missing from
        // source or the view is not a TextView; the quoted string names the field in that message.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // The tab is fetched untyped first, so the same reference can be cast into the dialog's
        // field and also kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.dialog_sub_set_tv_set_1_30, "field 'mTvList_1_30' and method 'onClick'");
        target.mTvList_1_30 = Utils.castView(view, R.id.dialog_sub_set_tv_set_1_30, "field 'mTvList_1_30'", TextView.class);
        tab1To30View = view;
        // Index 0 is the 1–30 tab; each later tab below gets the next index, ending with 5 for
        // 151–180.
        view.setOnClickListener(new SubSetTabClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.dialog_sub_set_tv_set_31_60, "field 'mTvList_31_60' and method 'onClick'");
        target.mTvList_31_60 = Utils.castView(view, R.id.dialog_sub_set_tv_set_31_60, "field 'mTvList_31_60'", TextView.class);
        tab31To60View = view;
        view.setOnClickListener(new SubSetTabClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.dialog_sub_set_tv_set_61_90, "field 'mTvList_61_90' and method 'onClick'");
        target.mTvList_61_90 = Utils.castView(view, R.id.dialog_sub_set_tv_set_61_90, "field 'mTvList_61_90'", TextView.class);
        tab61To90View = view;
        view.setOnClickListener(new SubSetTabClickListener(target, 2));
        view = Utils.findRequiredView(source, R.id.dialog_sub_set_tv_set_91_120, "field 'mTvList_91_120' and method 'onClick'");
        target.mTvList_91_120 = Utils.castView(view, R.id.dialog_sub_set_tv_set_91_120, "field 'mTvList_91_120'", TextView.class);
        tab91To120View = view;
        view.setOnClickListener(new SubSetTabClickListener(target, 3));
        view = Utils.findRequiredView(source, R.id.dialog_sub_set_tv_set_121_150, "field 'mTvList_121_150' and method 'onClick'");
        target.mTvList_121_150 = Utils.castView(view, R.id.dialog_sub_set_tv_set_121_150, "field 'mTvList_121_150'", TextView.class);
        tab121To150View = view;
        view.setOnClickListener(new SubSetTabClickListener(target, 4));
        view = Utils.findRequiredView(source, R.id.dialog_sub_set_tv_set_151_180, "field 'mTvList_151_180' and method 'onClick'");
        target.mTvList_151_180 = Utils.castView(view, R.id.dialog_sub_set_tv_set_151_180, "field 'mTvList_151_180'", TextView.class);
        tab151To180View = view;
        view.setOnClickListener(new SubSetTabClickListener(target, 5));
        // mTabLine is bound as a plain View, so no type check is done for it.
        target.mTabLine = Utils.findRequiredView(source, R.id.dialog_sub_set_tab_line, "field 'mTabLine'");
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.dialog_sub_set_rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubSetDialog target = this.target;
        // A second unbind call lands here and throws instead of touching views that were already
        // released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so the guard above trips on any later call.
        this.target = null;

        target.mTvName = null;
        target.mTvList_1_30 = null;
        target.mTvList_31_60 = null;
        target.mTvList_61_90 = null;
        target.mTvList_91_120 = null;
        target.mTvList_121_150 = null;
        target.mTvList_151_180 = null;
        target.mTabLine = null;
        target.mRvList = null;

        // Each listener was built with the dialog, so removing it stops the tab view from
        // referring to that listener; the view reference is then dropped as well.
        tab1To30View.setOnClickListener(null);
        tab1To30View = null;
        tab31To60View.setOnClickListener(null);
        tab31To60View = null;
        tab61To90View.setOnClickListener(null);
        tab61To90View = null;
        tab91To120View.setOnClickListener(null);
        tab91To120View = null;
        tab121To150View.setOnClickListener(null);
        tab121To150View = null;
        tab151To180View.setOnClickListener(null);
        tab151To180View = null;
    }
}
