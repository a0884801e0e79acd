/*
 * Connects PkgPlayActivity's layout to its fields and click handling, following the same find,
 * cast and listen pattern as the detail screen's binding. Eight clickable views each get a
 * PkgPlayDebouncedClickListener built with the activity and a number from 0 to 7. They are
 * remembered privately so unbind can detach them. unbind nulls the activity's fields and listeners
 * and can succeed only once.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torrono.mobile.qgdj.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PkgPlayActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses that null to reject a second call.
     */
    private PkgPlayActivity target;

    /**
     * Kept only to clear listeners on unbind; the last three hold iv_sub_set, iv_back and
     * view_subset, which have no activity field.
     */
    private View tvLikeViewRef;
    private View tvCollectViewRef;
    private View tvNameViewRef;
    private View tvNextTimeViewRef;
    private View tvCountTimeViewRef;
    private View firstClickViewRef;
    private View secondClickViewRef;
    private View thirdClickViewRef;

    /**
     * Uses the window's decor view as the search root, so the content view must be in place before
     * this runs.
     */
    @UiThread
    public PkgPlayActivity_ViewBinding(PkgPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException carrying its quoted description when the id is
     * absent from the layout or, for the typed lookups, when the view has another class.
     */
    @UiThread
    public PkgPlayActivity_ViewBinding(final PkgPlayActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pkg_play, "field 'mViewPager'", ViewPager2.class);
        // Clickable views are read as plain View first, cast into their field, then given a
        // listener numbered in binding order: like 0, collect 1, name 2, next-time 3, count-time
        // 4, sub-set icon 5, back 6, subset area 7.
        View viewSource = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onClick'");
        target.mTvLike = Utils.castView(viewSource, R.id.tv_like, "field 'mTvLike'", TextView.class);
        tvLikeViewRef = viewSource;
        viewSource.setOnClickListener(new PkgPlayDebouncedClickListener(target, 0));
        viewSource = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
        target.mTvCollect = Utils.castView(viewSource, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        tvCollectViewRef = viewSource;
        viewSource.setOnClickListener(new PkgPlayDebouncedClickListener(target, 1));
        target.mTvSubsetIndex = Utils.findRequiredViewAsType(source, R.id.tv_subset_index, "field 'mTvSubsetIndex'", TextView.class);
        viewSource = Utils.findRequiredView(source, R.id.tv_pkg_name, "field 'mTvName' and method 'onClick'");
        target.mTvName = Utils.castView(viewSource, R.id.tv_pkg_name, "field 'mTvName'", TextView.class);
        tvNameViewRef = viewSource;
        viewSource.setOnClickListener(new PkgPlayDebouncedClickListener(target, 2));
        // The views bound from here until tv_next_time are display-only and get no listener.
        target.mBtnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'mBtnPlay'", ImageView.class);
        target.mConsPkgInfo = Utils.findRequiredViewAsType(source, R.id.cons_pkg_info, "field 'mConsPkgInfo'", ConstraintLayout.class);
        target.mTVRecordNumber = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTVRecordNumber'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.bottom_progress, "field 'mSeekBar'", SeekBar.class);
        viewSource = Utils.findRequiredView(source, R.id.tv_next_time, "field 'mTvNextTime' and method 'onClick'");
        target.mTvNextTime = Utils.castView(viewSource, R.id.tv_next_time, "field 'mTvNextTime'", TextView.class);
        tvNextTimeViewRef = viewSource;
        viewSource.setOnClickListener(new PkgPlayDebouncedClickListener(target, 3));
        viewSource = Utils.findRequiredView(source, R.id.tv_count_time, "field 'mTvCountTime' and method 'onClick'");
        target.mTvCountTime = Utils.castView(viewSource, R.id.tv_count_time, "field 'mTvCountTime'", TextView.class);
        tvCountTimeViewRef = viewSource;
        viewSource.setOnClickListener(new PkgPlayDebouncedClickListener(target, 4));
        target.mTvTryInfo = Utils.findRequiredViewAsType(source, R.id.tv_try_info, "field 'mTvTryInfo'", TextView.class);
        target.mTvTryTime = Utils.findRequiredViewAsType(source, R.id.tv_try_time, "field 'mTvTryTime'", TextView.class);
        target.mConsTryInfo = Utils.findRequiredViewAsType(source, R.id.cons_try_info, "field 'mConsTryInfo'", ConstraintLayout.class);
        // Views that exist only for clicks are bound without a field name in the description.
        viewSource = Utils.findRequiredView(source, R.id.iv_sub_set, "method 'onClick'");
        firstClickViewRef = viewSource;
        viewSource.setOnClickListener(new PkgPlayDebouncedClickListener(target, 5));
        viewSource = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        secondClickViewRef = viewSource;
        viewSource.setOnClickListener(new PkgPlayDebouncedClickListener(target, 6));
        viewSource = Utils.findRequiredView(source, R.id.view_subset, "method 'onClick'");
        thirdClickViewRef = viewSource;
        viewSource.setOnClickListener(new PkgPlayDebouncedClickListener(target, 7));
    }

    @Override
    @CallSuper
    public void unbind() {
        PkgPlayActivity target = this.target;
        // A repeated unbind throws rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null; PkgPlayCallback tests
        // mTvCollect and mTvLike for null before touching them.
        target.mViewPager = null;
        target.mTvLike = null;
        target.mTvCollect = null;
        target.mTvSubsetIndex = null;
        target.mTvName = null;
        target.mBtnPlay = null;
        target.mConsPkgInfo = null;
        target.mTVRecordNumber = null;
        target.mSeekBar = null;
        target.mTvNextTime = null;
        target.mTvCountTime = null;
        target.mTvTryInfo = null;
        target.mTvTryTime = null;
        target.mConsTryInfo = null;

        // Detaching each listener breaks the link from a view to the activity the listener holds.
        tvLikeViewRef.setOnClickListener(null);
        tvLikeViewRef = null;
        tvCollectViewRef.setOnClickListener(null);
        tvCollectViewRef = null;
        tvNameViewRef.setOnClickListener(null);
        tvNameViewRef = null;
        tvNextTimeViewRef.setOnClickListener(null);
        tvNextTimeViewRef = null;
        tvCountTimeViewRef.setOnClickListener(null);
        tvCountTimeViewRef = null;
        firstClickViewRef.setOnClickListener(null);
        firstClickViewRef = null;
        secondClickViewRef.setOnClickListener(null);
        secondClickViewRef = null;
        thirdClickViewRef.setOnClickListener(null);
        thirdClickViewRef = null;
    }
}
