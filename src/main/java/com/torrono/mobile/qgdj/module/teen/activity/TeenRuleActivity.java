/*
 * Shows the teen mode rules with an agreement checkbox whose label carries a clickable
 * RuleLinkSpan. Confirming moves on to SetTeenModePsdActivity only when the box is checked.
 * Otherwise a toast asks the user to read and agree to the children's personal information
 * protection rules. The back icon acts as the back key.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

public class TeenRuleActivity extends BaseActivity {

    @BindView(R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.cb_teen_cb_instructions)
    CheckBox mCbTeenInstructions;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_teen_rule;
    }

    @Override
    public final void initViewAndData() {
        ImmersionBar.with(this)
                .statusBarView(R.id.statusBarView)
                .navigationBarColor(R.color.white).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true).init();

        String tips = ResourcesUtils.getString(R.string.series_lock_tip1);
        SpannableString spannableString = new SpannableString(tips);
        // The span covers the label from character 2 to its end, so the first two characters stay
        // plain; a tip shorter than 2 characters would make setSpan throw.
        spannableString.setSpan(new RuleLinkSpan(this), 2, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        mCbTeenInstructions.setText(spannableString);
        //没有背景色
        mCbTeenInstructions.setHighlightColor(Color.TRANSPARENT);
        //开始响应点击事件
        mCbTeenInstructions.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.ic_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                // Returns early so that nothing is started while the box is unchecked.
                if (!mCbTeenInstructions.isChecked()) {
                    ToastUtil.getInstance().show("请阅读并同意儿童个人信息保护规则");
                    return;
                }
                // This screen is not finished, so going back from the password screen returns
                // here.
                startActivity(new Intent(mActivity, SetTeenModePsdActivity.class));
                break;
        }
    }
}
