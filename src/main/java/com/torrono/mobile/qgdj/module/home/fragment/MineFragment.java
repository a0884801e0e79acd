/*
 * Runs the profile tab. onClick routes each tapped row by view id, and onResume refreshes the
 * account header each time the tab comes back. Top-up history, spending history and the upgrade
 * dialog need a bound phone number; without one, the tap opens LoginActivity instead.
 * initViewAndData only sets the page tag, and the views are bound through the generated binding
 * class.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.home.activity.MainActivity;
import com.torrono.mobile.qgdj.module.setting.LoginActivity;
import com.torrono.mobile.qgdj.module.setting.SettingActivity;
import com.torrono.mobile.qgdj.module.topup.activity.SpendingHistoryActivity;
import com.torrono.mobile.qgdj.module.topup.activity.TopUpHistoryActivity;
import com.torrono.mobile.qgdj.module.topup.dailog.TopUpDialog;
import com.torrono.mobile.qgdj.ui.base.BaseLazyFragment;
import com.torrono.mobile.qgdj.ui.dialog.FeedbackDialog;
import com.torrono.mobile.qgdj.util.BusinessUtil;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

public class MineFragment extends BaseLazyFragment {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_uid)
    TextView mTvUid;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_validity)
    TextView mTvValidity;

    // topup弹窗
    public TopUpDialog topUpDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public final void initViewAndData() {
        mPageTag = "oversea_profile_column";
    }

    /**
     * Feedback, settings and the list shortcut need no login, and the sign-in row opens
     * LoginActivity unconditionally.
     */
    @OnClick({R.id.tv_sign, R.id.tv_upgrade, R.id.ll_top_up, R.id.ll_spending, R.id.ll_my_list, R.id.ll_top_up_end, R.id.ll_feedback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign:
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.tv_upgrade:
                if (UserInfoHelper.isHasBindPhoneNumber()) {
                    // A dialog that is still showing is dismissed and dropped so that a new one is
                    // built, while one that exists but is hidden is reused.
                    if (topUpDialog != null && topUpDialog.getDialog() != null && topUpDialog.getDialog().isShowing()) {
                        topUpDialog.dismissAllowingStateLoss();
                        topUpDialog = null;
                    }
                    if (topUpDialog == null) {
                        topUpDialog = new TopUpDialog();
                    }
                    // The dismiss listener is set again on every show, whether the dialog is new
                    // or reused.
                    topUpDialog.setDismissListener(new MineDismissListener(this));
                    topUpDialog.showAllowingStateLoss(getChildFragmentManager(), "TopUpDialog");
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.ll_top_up:
                if (!UserInfoHelper.isHasBindPhoneNumber()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, TopUpHistoryActivity.class));
                }
                break;
            case R.id.ll_spending:
                if (!UserInfoHelper.isHasBindPhoneNumber()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    Context context = mActivity;
                    context.startActivity(new Intent(context, SpendingHistoryActivity.class));
                }
                break;
            case R.id.ll_my_list:
                // The list shortcut works only when the host is MainActivity; in any other
                // activity the tap does nothing.
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).showMyList();
                }
                break;
            case R.id.ll_feedback:
                // A new feedback dialog is built on each tap.
                FeedbackDialog feedbackDialog = new FeedbackDialog();
                feedbackDialog.showAllowingStateLoss(getChildFragmentManager(), "FeedbackDialog");
                break;
            case R.id.ll_top_up_end:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The sign-in prompt is hidden once a phone number is bound and shown again otherwise, and
        // this is checked on every resume.
        if (UserInfoHelper.isHasBindPhoneNumber()) {
            mTvSign.setVisibility(View.GONE);
        } else {
            mTvSign.setVisibility(View.VISIBLE);
        }
        // Requests points and order authorization on each resume, each through a FavoriteCallback
        // tagged 0 or 1 respectively.
        BusinessUtil.getIntegral(new FavoriteCallback(this, 0));
        BusinessUtil.queryOrderAuth(new FavoriteCallback(this, 1));
        mTvUid.setText("UID : " + Config.getUserId());
        if (UserInfoHelper.isHasBindPhoneNumber()) {
            String mobile = UserInfoHelper.getBindingPhoneNumber();
            // Masks the middle of the number by keeping the first three characters and everything
            // from index 7 on, so an 11-digit 12345678901 shows as 123****8901.
            mTvNickName.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
        } else {
            mTvNickName.setText(ResourcesUtils.getString(R.string.vip_mine_sign));
        }
    }
}
