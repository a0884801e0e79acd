/*
 * A play/pause overlay that joins a player as a control component. Touches that barely move are
 * turned into clicks through a ClickDispatcher. The click handler toggles playback and then calls
 * an optional external listener, and it does nothing while the content bean is locked. Play state
 * changes decide whether the play button shows and ask the wrapper to show the controls.
 * Visibility changes go to a listener, which is told the view is visible whenever playback is not
 * running.
 */
package com.torrono.mobile.qgdj.widget.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.home.adapter.ClickDispatcher;
import com.torrono.mobile.qgdj.net.response.ContentBean;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoControllerView extends FrameLayout implements IControlComponent {
    private static final String TAG = "VideoControllerView";
    private final ImageView mBtnPlay;
    private ControlWrapper mControlWrapper;
    private OnVisibilityChangeListener mOnVisibilityChangeListener;
    private View.OnClickListener mClickListener;
    /**
     * This is how far, in pixels, a finger may move on each axis between down and up and still
     * count as a tap.
     */
    private final int mScaledTouchSlop;
    /**
     * The down position is recorded on ACTION_DOWN and compared on ACTION_UP.
     */
    private int mStartX;
    private int mStartY;

    /**
     * When this is set and locked, clicks neither toggle playback nor reach mClickListener.
     */
    private ContentBean mContentBean;
    private boolean mIsDragging;

    /**
     * This static bridge lets outside code call the private onBtnClick, with the view passed in
     * explicitly.
     */
    public static void handleBtnClick(VideoControllerView thiz, View v) {
        thiz.onBtnClick(v);
    }

    private void onBtnClick(View v) {
        if (mContentBean != null && mContentBean.isLocked()) {
            return;
        }
        if (mControlWrapper != null) {
            mControlWrapper.togglePlay();
        }
        // The external listener runs only after the toggle request has been made.
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }
    }

    public VideoControllerView(Context context) {
        this(context, null);
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this root adds the layout as children, so the findViewById below can find
        // btn_play.
        LayoutInflater.from(getContext()).inflate(R.layout.view_controller, this, true);
        mBtnPlay = findViewById(R.id.btn_play);
        // Clicks on the whole view go through this dispatcher, including those raised by
        // performClick in onTouchEvent.
        setOnClickListener(new ClickDispatcher(this, 3));
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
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
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is cleared on detach, so it must be set again if the view is reattached.
        mOnVisibilityChangeListener = null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (mOnVisibilityChangeListener != null) {
            // The listener is told "visible" whenever playback is not running. For example, hidden
            // controls while paused still report true. This needs attach to have run first.
            mOnVisibilityChangeListener.onVisibilityChanged(isVisible || !mControlWrapper.isPlaying(), anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // Buffering hides the button only while playing, so a paused video keeps its
                // button.
                if (mControlWrapper.isPlaying()) {
                    mBtnPlay.setVisibility(GONE);
                }
                break;
            case VideoView.STATE_PAUSED:
                mBtnPlay.setVisibility(VISIBLE);
                // 要立即显示内容
                mControlWrapper.show();
                break;
            case VideoView.STATE_PLAYING: {
                mBtnPlay.setVisibility(GONE);
                // Every PLAYING state hides the button and restarts progress updates, so resuming
                // from pause looks the same as the first start.
                mControlWrapper.startProgress();
                mControlWrapper.show();
                break;
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public final void setProgress(int duration, int position) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN is what makes this view receive the matching ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Both axes must stay under the slop. With a slop of 16 px, a 10 px by 5 px
                // movement is a tap, but 20 px on either axis is not.
                if (Math.abs(x - mStartX) < mScaledTouchSlop
                        && Math.abs(y - mStartY) < mScaledTouchSlop) {
                    performClick();
                }
                return false;
        }
        // Move and cancel events are not consumed.
        return false;
    }

    public void setClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        mOnVisibilityChangeListener = onVisibilityChangeListener;
    }

    public void setContentBean(ContentBean contentBean) {
        this.mContentBean = contentBean;
    }

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isVisible, Animation anim);
    }
}
