/*
 * First step of turning teen mode on: the user types a code and the next button hands it on for a
 * second entry. The public password field travels under the extra key teen_psd to
 * SetTeenModePsdActivityV2. The next button starts disabled, and the input listener receives this
 * activity. password is not assigned within this class.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

/**
 * Description 开启青少年模式
 */
public class SetTeenModePsdActivity extends BaseActivity {

    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.ic_back)
    ImageView mIcBack;

    @BindView(R.id.vciv_code)
    VerificationCodeInputView mVcivCode;
    public String password;

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_set_teen_mode_psd;
    }

    @Override
    public final void initViewAndData() {
        ImmersionBar.with(this).statusBarView(R.id.status_view).navigationBarColor(R.color.transparent).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fullScreen(true).init();
        // Next starts disabled, and nothing in this class enables it.
        mBtnNext.setEnabled(false);
        mVcivCode.setOnInputListener(new SetTeenModePsdInputListener(this));
    }

    @OnClick({R.id.ic_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // Sends the current password value, which is null if nothing has set it.
                jumpToReConfirmPsdPage(password);
                break;

        }
    }

    /**
     * This screen is not finished, so going back from the second step shows it again.
     */
    private void jumpToReConfirmPsdPage(String psd) {
        Intent intent = new Intent(mActivity, SetTeenModePsdActivityV2.class);
        intent.putExtra("teen_psd", psd);
        mActivity.startActivity(intent);
    }

}
