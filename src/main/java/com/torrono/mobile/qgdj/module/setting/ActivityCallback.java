/*
 * Shared callback for two screens: as a ClickCallback it opens the login page's agreement or
 * privacy link by index, and as an RxJava Consumer it disables the logout button when a stream is
 * subscribed.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.widget.TextView;

import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.ClickCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ActivityCallback implements ClickCallback, Consumer<Disposable> {
  public final int index;

  public final BaseActivity activity;

  public ActivityCallback(BaseActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public void onClick() {
    switch (this.index) {
      case 0:
        // Both branches cast the held activity to LoginActivity, so the click path needs an
        // instance built with one.
        LoginActivity.onAgreementLinkClick((LoginActivity)this.activity);
        break;
      default:
        LoginActivity.onPrivacyLinkClick((LoginActivity)this.activity);
        break;
    }
  }

  @Override
  public void accept(Disposable disposable) {
    // The cast ignores the index; the null check covers a view not bound yet or already unbound.
    TextView textView = ((LogoutAccountActivity)this.activity).mTvLogoutAccount;
    if (textView != null) {
      textView.setEnabled(false);
    }
  }
}
