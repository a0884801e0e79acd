package com.torrono.mobile.qgdj.module.setting;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.web.WebActivity;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;

/**
 * 关于我们: the app version, and links to the agreement and the privacy policy.
 */
@SuppressLint("NonConstantResourceId")
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public final void initViewAndData() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).navigationBarColor(R.color.navigation_bar_color).fullScreen(true).init();
        mTvVersion.setText(getString(R.string.about_us_version, AppUtils.getAppVersionName()));
    }

    @OnClick({R.id.iv_back, R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_user_agreement:
                WebActivity.startWithCode(mActivity, "fC563pZD");
                break;
            case R.id.tv_privacy_policy:
                WebActivity.startWithCode(mActivity, "F52tBTBG");
                break;
            default:
                break;
        }
    }
}
