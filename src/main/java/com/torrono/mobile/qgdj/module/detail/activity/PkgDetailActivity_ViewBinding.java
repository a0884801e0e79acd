/*
 * Connects PkgDetailActivity's layout to its fields and click handling in the ButterKnife binder
 * style. The constructor finds each required view and casts it into the matching activity field.
 * For clickable views it also attaches a ClickListener numbered 0 to 8 and keeps the view in a
 * private reference. unbind reverses this: it nulls the activity's fields, detaches every listener
 * it attached and drops its references, and it can run once per binding.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrono.mobile.qgdj.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PkgDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null state to detect a second call.
     */
    private PkgDetailActivity target;

    /**
     * Views that received listeners are kept here because unbind must detach them, including
     * iv_back, which has no activity field.
     */
    private View frCollectViewRef;
    private View clPlayViewRef;
    private View tvList1To30ViewRef;
    private View tvList31To60ViewRef;
    private View tvList61To90ViewRef;
    private View tvList91To120ViewRef;
    private View tvList121To150ViewRef;
    private View tvList151To180ViewRef;
    private View clickViewRef;

    /**
     * Binds against the window's decor view, so the activity's content view must be set first or
     * the required lookups will fail.
     */
    @UiThread
    public PkgDetailActivity_ViewBinding(PkgDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing id, or a view of the wrong class, makes ButterKnife's Utils throw an
     * IllegalStateException whose message includes the quoted description. A layout change that
     * drops one of these ids therefore fails here at startup rather than later.
     */
    @UiThread
    public PkgDetailActivity_ViewBinding(final PkgDetailActivity target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
        // Clickable views are fetched untyped first so the same View can both be cast into the
        // field and receive the listener.
        View viewSource = Utils.findRequiredView(source, R.id.fr_collect, "field 'mFrCollect' and method 'onClick'");
        target.mFrCollect = Utils.castView(viewSource, R.id.fr_collect, "field 'mFrCollect'", FrameLayout.class);
        frCollectViewRef = viewSource;
        // The numbers 0 to 8 follow binding order: collect, play, the six episode-range tabs from
        // 1_30 to 151_180, then back.
        viewSource.setOnClickListener(new ClickListener(this.target, 0));
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        viewSource = Utils.findRequiredView(source, R.id.cl_play, "field 'mClPlay' and method 'onClick'");
        target.mClPlay = Utils.castView(viewSource, R.id.cl_play, "field 'mClPlay'", ConstraintLayout.class);
        clPlayViewRef = viewSource;
        viewSource.setOnClickListener(new ClickListener(this.target, 1));
        target.mTvSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'mTvSynopsis'", TextView.class);
        viewSource = Utils.findRequiredView(source, R.id.tv_list_1_30, "field 'mTvList_1_30' and method 'onClick'");
        target.mTvList_1_30 = Utils.castView(viewSource, R.id.tv_list_1_30, "field 'mTvList_1_30'", TextView.class);
        tvList1To30ViewRef = viewSource;
        viewSource.setOnClickListener(new ClickListener(this.target, 2));
        viewSource = Utils.findRequiredView(source, R.id.tv_list_31_60, "field 'mTvList_31_60' and method 'onClick'");
        target.mTvList_31_60 = Utils.castView(viewSource, R.id.tv_list_31_60, "field 'mTvList_31_60'", TextView.class);
        tvList31To60ViewRef = viewSource;
        viewSource.setOnClickListener(new ClickListener(this.target, 3));
        viewSource = Utils.findRequiredView(source, R.id.tv_list_61_90, "field 'mTvList_61_90' and method 'onClick'");
        target.mTvList_61_90 = Utils.castView(viewSource, R.id.tv_list_61_90, "field 'mTvList_61_90'", TextView.class);
        tvList61To90ViewRef = viewSource;
        viewSource.setOnClickListener(new ClickListener(this.target, 4));
        viewSource = Utils.findRequiredView(source, R.id.tv_list_91_120, "field 'mTvList_91_120' and method 'onClick'");
        target.mTvList_91_120 = Utils.castView(viewSource, R.id.tv_list_91_120, "field 'mTvList_91_120'", TextView.class);
        tvList91To120ViewRef = viewSource;
        viewSource.setOnClickListener(new ClickListener(this.target, 5));
        viewSource = Utils.findRequiredView(source, R.id.tv_list_121_150, "field 'mTvList_121_150' and method 'onClick'");
        target.mTvList_121_150 = Utils.castView(viewSource, R.id.tv_list_121_150, "field 'mTvList_121_150'", TextView.class);
        tvList121To150ViewRef = viewSource;
        viewSource.setOnClickListener(new ClickListener(this.target, 6));
        viewSource = Utils.findRequiredView(source, R.id.tv_list_151_180, "field 'mTvList_151_180' and method 'onClick'");
        target.mTvList_151_180 = Utils.castView(viewSource, R.id.tv_list_151_180, "field 'mTvList_151_180'", TextView.class);
        tvList151To180ViewRef = viewSource;
        viewSource.setOnClickListener(new ClickListener(this.target, 7));
        // The tab indicator is bound as a plain View, so no cast is done.
        target.mTabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'mTabLine'");
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRvRelateShort = Utils.findRequiredViewAsType(source, R.id.rv_relate_short, "field 'mRvRelateShort'", RecyclerView.class);
        // The back button is looked up only for its click listener.
        viewSource = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        clickViewRef = viewSource;
        viewSource.setOnClickListener(new ClickListener(this.target, 8));
    }

    @Override
    @CallSuper
    public void unbind() {
        PkgDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before any field is touched.
        this.target = null;

        // Nulling the fields releases the view tree from the activity; code such as
        // CollectCallback checks mTvCollect for null to notice this.
        target.mScrollView = null;
        target.mIvLogo = null;
        target.mTvTitle = null;
        target.mRvTag = null;
        target.mFrCollect = null;
        target.mTvCollect = null;
        target.mClPlay = null;
        target.mTvSynopsis = null;
        target.mTvList_1_30 = null;
        target.mTvList_31_60 = null;
        target.mTvList_61_90 = null;
        target.mTvList_91_120 = null;
        target.mTvList_121_150 = null;
        target.mTvList_151_180 = null;
        target.mTabLine = null;
        target.mRvList = null;
        target.mRvRelateShort = null;

        // Each listener holds the activity, so leaving it on a view would keep the activity
        // reachable for as long as that view lives.
        frCollectViewRef.setOnClickListener(null);
        frCollectViewRef = null;
        clPlayViewRef.setOnClickListener(null);
        clPlayViewRef = null;
        tvList1To30ViewRef.setOnClickListener(null);
        tvList1To30ViewRef = null;
        tvList31To60ViewRef.setOnClickListener(null);
        tvList31To60ViewRef = null;
        tvList61To90ViewRef.setOnClickListener(null);
        tvList61To90ViewRef = null;
        tvList91To120ViewRef.setOnClickListener(null);
        tvList91To120ViewRef = null;
        tvList121To150ViewRef.setOnClickListener(null);
        tvList121To150ViewRef = null;
        tvList151To180ViewRef.setOnClickListener(null);
        tvList151To180ViewRef = null;
        clickViewRef.setOnClickListener(null);
        clickViewRef = null;
    }
}
