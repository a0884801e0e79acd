/*
 * Butter Knife binding for RecommendDialog, filling its name text view and list field from the
 * inflated layout and clearing them again. The constructor fails with a message naming the field
 * if an id is missing or has the wrong view type.
 */
package com.torrono.mobile.qgdj.module.detail.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

public class RecommendDialog_ViewBinding implements Unbinder {

    public RecommendDialog target;

    public RecommendDialog_ViewBinding(RecommendDialog target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
        target.mRvList = Utils.castView(view, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        RecommendDialog target = this.target;
        // unbind works once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvName = null;
        target.mRvList = null;
    }
}
