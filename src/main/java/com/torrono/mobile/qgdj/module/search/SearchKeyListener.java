/*
 * Key listener shared by two kinds of target and chosen by mode. Mode 0 forwards to
 * SearchActivity.onKey, and any other mode forwards to VerificationCodeInputView.handleKeyEvent.
 * The target is stored as KeyEvent.Callback and cast per mode, so a target of the wrong class for
 * its mode throws ClassCastException.
 */
package com.torrono.mobile.qgdj.module.search;

import android.view.KeyEvent;
import android.view.View;

import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

public final class SearchKeyListener implements View.OnKeyListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public SearchKeyListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                return ((SearchActivity) this.target).onKey(view, keyCode, keyEvent);
            default:
                return VerificationCodeInputView.handleKeyEvent((VerificationCodeInputView) this.target, view, keyCode, keyEvent);
        }
    }
}
