/*
 * Keeps the playback screen in step with the player's play state. Playing hides the play button
 * and cover, closes the unlock dialog and logs a play record. Completion closes both dialogs and
 * moves to the next page or replays the last one. Pause updates the last play log, and an error
 * uploads a monitor record with the package code and URL.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.view.View;

import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.util.BusinessUtil;
import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.log.enums.ExceptionTypeEnum;

import xyz.doikki.videoplayer.player.BaseVideoView;

// 视频播放状态变化和组件状态变化的回调监听器类，它监听播放器状态的改变，当播放器状态发生变化时，会触发 onPlayStateChanged 方法。
public final class PkgPlayStateListener implements BaseVideoView.OnStateChangeListener {

    public final PkgPlayActivity activity;

    public PkgPlayStateListener(PkgPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlayerStateChanged(int playerState) {}

    @Override
    public final void onPlayStateChanged(int playState) {
        // The index is read once, so every step of a callback uses the same value even if a page
        // change updates currentIndex meanwhile.
        int index = activity.currentIndex.get();
        switch (playState) {
            // 视频开始播放
            case BaseVideoView.STATE_PLAYING:
                activity.mBtnPlay.setVisibility(View.GONE);
                if (activity.coverImage != null) activity.coverImage.setVisibility(View.GONE);
                // 开始播放时关闭解锁选集弹窗
                if (activity.isDialogShowing(activity.seriesUnLockDialog)) {
                    activity.seriesUnLockDialog.dismissAllowingStateLoss();
                    activity.seriesUnLockDialog = null;
                }
                // 记录播放日志
                BusinessUtil.addPlayRecord(index + 1, activity.pkgCode);
                // The play record above stores index + 1, so the first page is recorded as 1. This
                // log entry uses the current content's code and the current source from
                // PageLogHelper.
                PageLogHelper.addVodLog(
                        PageLogHelper.getInstance().getCurSource(),
                        PageLogHelper.getInstance().getCurSourceType(),
                        activity.getCurrentContent().getCode(),
                        "edu", "content", true
                );
                break;
            // 播放完毕: 切到下一集，最后一集则重播
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                if (activity.isDialogShowing(activity.subSetDialog)) {
                    activity.subSetDialog.dismissAllowingStateLoss();
                    activity.subSetDialog = null;
                }
                if (activity.isDialogShowing(activity.seriesUnLockDialog)) {
                    activity.seriesUnLockDialog.dismissAllowingStateLoss();
                    activity.seriesUnLockDialog = null;
                }
                // Moving to the next item triggers PkgPlayPageListener.onPageSelected, which posts
                // playback of that page. With 10 contents, index 8 moves to 9 while index 9
                // replays in place.
                if (index < activity.contents.size() - 1) activity.mViewPager.setCurrentItem(index + 1);
                else activity.videoView.replay(true);
                // This runs after either branch, once navigation or the replay has been started.
                PageLogHelper.updateLastVodLog();
                break;
            case BaseVideoView.STATE_PAUSED:
                PageLogHelper.updateLastVodLog();
                break;
            case BaseVideoView.STATE_ERROR:
                // extraData is a JSON object string holding the package code and the current
                // content's real play URL.
                String extraData = "{\"contentpkgCode\": \"" + activity.pkgCode + "\",\"url\": \"" + activity.getCurrentContent().getPlayRealUrl() + "\"}";
                LogManager.uploadMonitorRecord(ExceptionTypeEnum.PLAY_FAILED, "播放失败", extraData);
                break;
        }
    }
}
