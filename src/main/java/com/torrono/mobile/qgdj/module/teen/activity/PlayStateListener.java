/*
 * Drives the teen play activity from the video view's play states. Playing hides the play button
 * and cover, closes the unlock dialog and writes play and view logs. Completion closes dialogs and
 * then advances or replays. An error uploads a monitor record, and a pause updates the last view
 * log. currentIndex is read once per call and the activity's fields are changed directly.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.view.View;

import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.util.BusinessUtil;
import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.log.enums.ExceptionTypeEnum;

import xyz.doikki.videoplayer.player.BaseVideoView;

public final class PlayStateListener implements BaseVideoView.OnStateChangeListener {

    public final TeenModePlayActivity activity;

    public PlayStateListener(TeenModePlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Player-level states are ignored; only play states drive the activity.
     */
    @Override
    public final void onPlayerStateChanged(int playerState) {
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        TeenModePlayActivity activity = this.activity;
        int i = activity.currentIndex.get();
        switch (playState) {
            // playing
            case BaseVideoView.STATE_PLAYING:
                activity.mBtnPlay.setVisibility(View.GONE);
                if (activity.coverView != null) {
                    activity.coverView.setVisibility(View.GONE);
                }

                if (activity.isDialogShowing(activity.unlockDialog)) {
                    activity.unlockDialog.dismissAllowingStateLoss();
                    // Nulling the field after dismissing keeps later isDialogShowing checks off
                    // the closed dialog; dismissAllowingStateLoss also works after the activity
                    // has saved its state.
                    activity.unlockDialog = null;
                }
                // Play records take a 1-based number: index 0 is recorded as 1.
                BusinessUtil.addPlayRecord(i + 1, activity.pkgCode);
                PageLogHelper sourceHelper = PageLogHelper.getInstance();
                String curSource = sourceHelper.getCurSource();
                PageLogHelper typeHelper = PageLogHelper.getInstance();
                String curSourceType = typeHelper.getCurSourceType();
                String code = activity.getCurrentBean().getCode();
                PageLogHelper.addVodLog(curSource, curSourceType, code, "edu", "content", true);
                break;
            // playback completed: move to the next item, or replay the last one
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                if (activity.isDialogShowing(activity.subSetDialog)) {
                    activity.subSetDialog.dismissAllowingStateLoss();
                    activity.subSetDialog = null;
                }
                if (activity.isDialogShowing(activity.unlockDialog)) {
                    activity.unlockDialog.dismissAllowingStateLoss();
                    activity.unlockDialog = null;
                }
                int count = activity.contentList.size();
                // With 10 items, indices 0 to 8 move the pager to the next page, where a
                // registered page callback prepares that item; index 9 replays the current video
                // instead.
                if (i < count - 1) {
                    activity.mViewPager.setCurrentItem(i + 1);
                } else {
                    activity.videoView.replay(true);
                }
                PageLogHelper.updateLastVodLog();
                break;
            // error
            case BaseVideoView.STATE_ERROR:
                // Builds a JSON-shaped string with contentpkgCode and url fields from pkgCode and
                // the current item's play URL, for example {"contentpkgCode": "P1","url": "u"} for
                // code P1 and URL u.
                StringBuilder builder = new StringBuilder();
                String part = "{\"contentpkgCode\": \"";
                StringBuilder withCode = builder.append(part);
                withCode = withCode.append(activity.pkgCode);
                part = "\",";
                StringBuilder withSeparator = withCode.append(part);
                part = "\"url\": \"";
                StringBuilder withUrl = withSeparator.append(part);
                String value = activity.getCurrentBean().getPlayRealUrl();
                withUrl = withUrl.append(value);
                part = "\"}";
                value = withUrl.append(part).toString();
                LogManager.uploadMonitorRecord(ExceptionTypeEnum.PLAY_FAILED, "播放失败", value);
                break;
            // paused
            case BaseVideoView.STATE_PAUSED:
                // Pausing closes out the last view log entry, as completion does.
                PageLogHelper.updateLastVodLog();
                break;
            default:
                break;
        }
    }
}
