/*
 * A cover overlay shown before and between video frames. It shows a cover image, a tag badge and a
 * number label, which are filled in by the setup methods. Play state changes show the cover and
 * bring the overlay forward while no frames are on screen, and hide the cover once playback is
 * under way. Tapping the overlay starts playback only after setClickStart has been called.
 */
package com.torrono.mobile.qgdj.widget.dkplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.home.adapter.ClickDispatcher;

import image.ImageLoader;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 设置播放前显示的内容
 */

public class BannerVideoPrepareView extends FrameLayout implements IControlComponent {
    private static final String TAG = "BannerVideoPrepareView";
    private ControlWrapper mControlWrapper;

    private final ImageView mIvCover;
    private final TextView mTvTag;
    private final TextView mTvNum;

    public BannerVideoPrepareView(@NonNull Context context) {
        super(context);
        // Each constructor inflates separately, so the final view fields are assigned on every
        // construction path.
        LayoutInflater.from(getContext()).inflate(R.layout.banner_video_prepare_view, this, true);
        mIvCover = findViewById(R.id.iv_cover);
        mTvTag = findViewById(R.id.tv_tag);
        mTvNum = findViewById(R.id.tv_number);
    }

    public BannerVideoPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.banner_video_prepare_view, this, true);
        mIvCover = findViewById(R.id.iv_cover);
        mTvTag = findViewById(R.id.tv_tag);
        mTvNum = findViewById(R.id.tv_number);
    }

    public BannerVideoPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.banner_video_prepare_view, this, true);
        mIvCover = findViewById(R.id.iv_cover);
        mTvTag = findViewById(R.id.tv_tag);
        mTvNum = findViewById(R.id.tv_number);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            // Error, preparing and buffering put the overlay in front and show the cover. A stall
            // mid-play therefore shows the cover until BUFFERED hides it again.
            case VideoView.STATE_BUFFERING: {
                Log.d(TAG, "onPlayStateChanged() called with: playState = [" + playState + "]");
                bringToFront();
                mIvCover.setVisibility(VISIBLE);
                break;
            }
            case VideoView.STATE_IDLE:
                // IDLE is the only state that also makes the whole overlay visible, not just the
                // cover.
                setVisibility(VISIBLE);
                bringToFront();
                mIvCover.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_BUFFERED: {
                Log.d(TAG, "onPlayStateChanged() called with: playState = [" + playState + "]");
                // Once frames play, or have played, only the cover image is hidden. The tag and
                // number views are not touched.
                mIvCover.setVisibility(GONE);
                break;
            }
            case VideoView.STATE_START_ABORT:
                // An aborted start shows the cover without changing the order of the children.
                mIvCover.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    public void setClickStart() {
        // Clicking is opt-in. Until this is called, the overlay has no click listener, and a tap
        // does not start playback.
        setOnClickListener(new ClickDispatcher(this, 4));
    }

    public static void handleStartClick(BannerVideoPrepareView thiz, View v) {
        thiz.onStartClick(v);
    }

    private void onStartClick(View v) {
        // start is called whatever the current state is. This needs attach to have run first.
        mControlWrapper.start();
    }

    /**
     * 设置封面图
     */
    public void setupCover(String coverUrl) {
        // The URL is passed straight to ImageLoader with no empty check, unlike setupTag.
        ImageLoader.loadImage(getContext(), coverUrl, mIvCover);
    }

    public void setupTag(String tag) {
        // A null or empty tag hides the badge and leaves its previous text and background in
        // place.
        final boolean empty = TextUtils.isEmpty(tag);
        mTvTag.setVisibility(empty ? GONE : VISIBLE);
        if (empty) return;
        // An exact text match picks the background: "new" and "hot" get their own drawables, and
        // any other text falls back to the free style.
        if (TextUtils.equals("最新", tag)) {
            mTvTag.setBackgroundResource(R.drawable.bg_theme_painting_tag_new);
        } else if (TextUtils.equals("热门", tag)) {
            mTvTag.setBackgroundResource(R.drawable.bg_theme_painting_tag_hot);
        } else {
            mTvTag.setBackgroundResource(R.drawable.bg_theme_painting_tag_free);
        }
        mTvTag.setText(tag);
    }

    public void setupTvNumber(String tvNum) {
        // The number view is never hidden, and null or empty text is set as given.
        mTvNum.setText(tvNum);
    }

}
