/*
 * Butter Knife binding for HomeBannerAdapter.Holder. The constructor fills the holder's five view
 * fields from the inflated banner item, and unbind clears them again. ButterKnife.bind(holder,
 * view) in HomeBannerAdapter.onCreateHolder reaches this class through its Holder_ViewBinding
 * name.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

import xyz.doikki.videoplayer.player.VideoView;

public class HomeBannerAdapter$Holder_ViewBinding implements Unbinder {
    private HomeBannerAdapter.Holder target;

    @UiThread
    public HomeBannerAdapter$Holder_ViewBinding(HomeBannerAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name goes into that error message.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'mVideoView'", VideoView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mConsCover = Utils.findRequiredViewAsType(source, R.id.cons_cover, "field 'mConsCover'", ConstraintLayout.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBannerAdapter.Holder target = this.target;
        // A second unbind fails here, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.mIvCover = null;
        target.mConsCover = null;
        target.mTvTag = null;
        target.mTvNum = null;
    }
}
