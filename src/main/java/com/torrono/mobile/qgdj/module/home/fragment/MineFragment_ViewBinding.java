/*
 * Connects a MineFragment to its layout. Six views are stored in the fragment's fields, and seven
 * clickable views send taps to the fragment's onClick(View), which tells them apart by id. tv_sign
 * is both a field and a click target. unbind clears the fields and detaches every listener, and it
 * must run only once.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrono.mobile.qgdj.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * This field and the six below each keep one clickable view, in the order tv_sign, ll_my_list,
   * ll_top_up, ll_spending, ll_top_up_end, tv_upgrade and ll_feedback, so that unbind can remove
   * their listeners.
   */
  private View view2131297105;

  private View view2131297077;

  private View view2131297115;

  private View view2131297034;

  private View view2131297103;

  private View view2131297114;

  private View view2131297057;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mTvUid'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // tv_sign is looked up once, with a description naming both uses, then cast to TextView for
    // mTvSign and reused as the click target.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onClick'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    view2131297105 = view;
    // Each listener is a DebouncingOnClickListener that passes on the tapped view, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'mTvValidity'", TextView.class);
    // The remaining click views are not stored in the fragment; only these private fields keep
    // them.
    view = Utils.findRequiredView(source, R.id.ll_my_list, "method 'onClick'");
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_up, "method 'onClick'");
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spending, "method 'onClick'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_up_end, "method 'onClick'");
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "method 'onClick'");
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Once cleared, a second unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners, so mTvSign is nulled here while its view still holds a
    // listener until the lines below.
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvUid = null;
    target.mTvMoney = null;
    target.mTvSign = null;
    target.mTvValidity = null;

    // Each stored view loses its listener and then its reference, so this binding no longer holds
    // any view.
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
  }
}
