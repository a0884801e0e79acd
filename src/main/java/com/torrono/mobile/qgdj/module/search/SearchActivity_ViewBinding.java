/*
 * Binds SearchActivity's view fields and click handlers from a root view and clears them on
 * unbind. Each required lookup throws, naming the field or method, if the id is missing or the
 * view has the wrong type. The back and search buttons get a SearchClickListener with modes 0 and
 * 1. Both buttons are kept so that unbind can detach their listeners. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.torrono.mobile.qgdj.module.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;
    private View backView;
    private View searchView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
        target.mRvDefault = Utils.findRequiredViewAsType(source, R.id.rv_default, "field 'mRvDefault'", RecyclerView.class);
        target.mTvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'mTvSearchResult'", TextView.class);
        target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvResult'", RecyclerView.class);
        target.mConsSearchDetail = Utils.findRequiredViewAsType(source, R.id.cons_search_detail, "field 'mConsSearchDetail'", ConstraintLayout.class);

        View view;
        // Both buttons are bound to the activity's onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new SearchClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        this.searchView = view;
        view.setOnClickListener(new SearchClickListener(target, 1));
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the target first marks the binding as cleared, so a repeated call reaches
            // the exception above.
            this.target = null;
            target.mEdtSearch = null;
            target.mRvDefault = null;
            target.mTvSearchResult = null;
            target.mRvResult = null;
            target.mConsSearchDetail = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
        }
    }
}
