/*
 * One click listener class is shared by several views; the action code chosen at construction
 * decides how target is cast and who handles the click. Action 0 toggles the banner video's mute
 * state directly on a BannerItemProvider. Codes 1 to 3 forward the click to static handlers on a
 * dialog, a code input view and a video controller, and any other code goes to
 * BannerVideoPrepareView.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import android.view.View;

import com.torrono.mobile.qgdj.ui.dialog.FeedbackDialog;
import com.torrono.mobile.qgdj.widget.controller.VideoControllerView;
import com.torrono.mobile.qgdj.widget.dkplayer.BannerVideoPrepareView;
import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

public final class ClickDispatcher implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                BannerItemProvider holder = (BannerItemProvider) target;
                // Selected means muted: a selected button restores full volume, otherwise volume
                // drops to zero, and the flag is then flipped to match.
                if (holder.actionButton.isSelected()) {
                    holder.videoView.setVolume(1.0f, 1.0f);
                } else {
                    holder.videoView.setVolume(0.0f, 0.0f);
                }
                holder.actionButton.setSelected(!holder.actionButton.isSelected());
                break;
            case 1:
                FeedbackDialog.handleDialClick((FeedbackDialog) target, view);
                break;
            case 2:
                VerificationCodeInputView.handleInputClick((VerificationCodeInputView) target, view);
                break;
            case 3:
                VideoControllerView.handleBtnClick((VideoControllerView) target, view);
                break;
            // Negative or unknown codes also land here, so target must then be a
            // BannerVideoPrepareView.
            default:
                BannerVideoPrepareView.handleStartClick((BannerVideoPrepareView) target, view);
        }
    }
}
