/*
 * Binds MainActivity's four bottom tab TextViews from the layout and gives each a
 * MainTabClickListener built with the activity and an index: 0 home, 1 recommend, 2 my list, 3
 * mine, the same order as switchFragment's positions. The binding keeps its own references to the
 * tab views so unbind can detach their listeners after the activity's fields are nulled. unbind
 * works only once per binding.
 */
package com.torrono.mobile.qgdj.module.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

import mainlistener.MainTabClickListener;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View homeTabView;
    private View recommendTabView;
    private View myListTabView;
    private View mineTabView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity) {
        // The window's decor view is the root of the whole window, so every tab id in the
        // activity's layout can be found under it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // Throws IllegalStateException naming the field if tv_home is missing; castView does the
        // same if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_home, "field 'mTvHome' and method 'onClick'");
        target.mTvHome = Utils.castView(view, R.id.tv_home, "field 'mTvHome'", TextView.class);
        homeTabView = view;
        view.setOnClickListener(new MainTabClickListener(target, 0));

        view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'mTvRecommend' and method 'onClick'");
        target.mTvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
        recommendTabView = view;
        view.setOnClickListener(new MainTabClickListener(target, 1));

        view = Utils.findRequiredView(source, R.id.tv_my_list, "field 'mTvMyList' and method 'onClick'");
        target.mTvMyList = Utils.castView(view, R.id.tv_my_list, "field 'mTvMyList'", TextView.class);
        myListTabView = view;
        view.setOnClickListener(new MainTabClickListener(target, 2));

        view = Utils.findRequiredView(source, R.id.tv_mine, "field 'mTvMine' and method 'onClick'");
        target.mTvMine = Utils.castView(view, R.id.tv_mine, "field 'mTvMine'", TextView.class);
        mineTabView = view;
        view.setOnClickListener(new MainTabClickListener(target, 3));
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws here instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvHome = null;
        target.mTvRecommend = null;
        target.mTvMyList = null;
        target.mTvMine = null;

        // Listeners are removed through the kept references, so the tab views no longer point at
        // listeners built with the activity.
        homeTabView.setOnClickListener(null);
        homeTabView = null;
        recommendTabView.setOnClickListener(null);
        recommendTabView = null;
        myListTabView.setOnClickListener(null);
        myListTabView = null;
        mineTabView.setOnClickListener(null);
        mineTabView = null;
    }
}
