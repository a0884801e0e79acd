/*
 * Settings screen: shows the disable-autoplay switch backed by a stored preference, shows the
 * combined cache size, clears caches, opens the about, account-cancel and teen-rule screens, and
 * on each resume shows the cancel entry only when a phone number is bound. Switch changes come
 * back through ActivityCheckedListener index 1 into saveDisableAutoplay.
 */
package com.torrono.mobile.qgdj.module.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.teen.activity.TeenRuleActivity;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.tv.lib.utils.storage.FileUtil;

@SuppressLint("NonConstantResourceId")
public class SettingActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.switch_on_off)
    Switch mSwitchOnOff;
    @BindView(R.id.tv_cache_history)
    TextView mTvCacheHistory;
    @BindView(R.id.tv_logout_account)
    TextView mTvLogoutAccount;


    /**
     * Called by ActivityCheckedListener with index 1; writes under the disable_autoplay key that
     * initViewAndData reads back with a default of false.
     */
    public static void saveDisableAutoplay(SettingActivity activity, boolean isChecked) {
        SharedPreferenceHelper.setBoolean(activity.mActivity, "disable_autoplay", isChecked);
    }

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void initViewAndData() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).navigationBarColor(R.color.navigation_bar_color).fullScreen(true).init();

        // 设置页面标签
        this.mPageTag = "oversea_setting_column";

        boolean isDisabledAutoPlay = SharedPreferenceHelper.getBoolean(mActivity, "disable_autoplay", false);
        // The saved state is applied before the listener is attached, so this setChecked does not
        // write the preference back.
        mSwitchOnOff.setChecked(isDisabledAutoPlay);
        mSwitchOnOff.setOnCheckedChangeListener(new ActivityCheckedListener(this, 1));

        try {
            // Shows the size of the internal plus external cache folders; if any step throws, the
            // stack trace is printed and the text stays as laid out.
            mTvCacheHistory.setText(FileUtil.getFormatSize(FileUtil.getFolderSize(mActivity.getCacheDir()) + FileUtil.getFolderSize(mActivity.getExternalCacheDir())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_about_us, R.id.tv_logout_account, R.id.ll_cache, R.id.ll_teen_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case R.id.tv_logout_account:
                startActivity(new Intent(mActivity, LogoutAccountActivity.class));
                break;
            case R.id.ll_cache:
                //清理缓存
                FileUtil.deleteFolderFile(mActivity.getCacheDir().getPath(), false);
                // The external cache is skipped unless shared storage is mounted; the internal one
                // is always cleared.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    FileUtil.deleteFolderFile(mActivity.getExternalCacheDir().getPath(), false);
                }

                showLoading("");
                // CacheClearRunnable is posted through the cache-size view to run 1000 ms after
                // the deletions above.
                mTvCacheHistory.postDelayed(new CacheClearRunnable(this), 1000);
                break;
            case R.id.ll_teen_rule:
                startActivity(new Intent(mActivity, TeenRuleActivity.class));
                break;

            default:
                break;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // 显示/隐藏注销账号
        mTvLogoutAccount.setVisibility(UserInfoHelper.isHasBindPhoneNumber() ? View.VISIBLE : View.GONE);
    }
}
