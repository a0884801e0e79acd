/*
 * Hosts four bottom tabs and shows one tab fragment at a time in contentLayout. switchFragment
 * does the work: it hides the current fragment and caps its lifecycle at STARTED, then takes the
 * target from its cached field, from the fragment manager by its class-name tag, or creates it,
 * and shows or adds it with a RESUMED cap. onClick and showMyList call it with positions 0 to 3
 * and set the selected state so only the chosen tab text is marked. initViewAndData sets up the
 * bars, opens on position 1, and starts the WeChat registration, order query and startup log.
 */
package com.torrono.mobile.qgdj.module.home.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.module.home.fragment.HomeFragment;
import com.torrono.mobile.qgdj.module.home.fragment.MineFragment;
import com.torrono.mobile.qgdj.module.home.fragment.MyListFragment;
import com.torrono.mobile.qgdj.module.home.fragment.RecommendFragment;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.ui.base.BaseLazyFragment;
import com.torrono.mobile.qgdj.util.BusinessUtil;
import com.torrono.mobile.qgdj.wxapi.WXApiManager;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Position 0 is the home tab; currentPosition starts one below it.
     */
    public static final int DEFAULT_TAB = 0;

    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;
    @BindView(R.id.tv_my_list)
    TextView mTvMyList;
    @BindView(R.id.tv_mine)
    TextView mTvMine;

    /**
     * Each field stays null until its tab is first visited or a restored instance is found by tag;
     * after that the same instance is reused.
     */
    public HomeFragment homeFragment;
    public RecommendFragment recommendFragment;
    public MyListFragment myListFragment;
    public MineFragment mineFragment;
    /**
     * The fragment currently shown; null only before the first switchFragment call on this
     * instance.
     */
    public BaseLazyFragment currentFragment;
    /**
     * Starts at -1, which matches no tab, so the first switchFragment call never takes the early
     * return.
     */
    public int currentPosition = DEFAULT_TAB - 1;


    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public final void initViewAndData() {
        //设置statusbar 布局
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .navigationBarColor(R.color.immersion_bar_navigation_bar_color)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .init();

        // Opens on position 1 and marks the recommend tab to match it.
        switchFragment(1);
        mTvRecommend.setSelected(true);
        //注册微信
        WXApiManager.getInstance().registerToWX();
        // The callback body is empty, so this activity does nothing with the query's result.
        BusinessUtil.queryOrderAuth(result -> {
        });
        PageLogHelper.logDeviceStartup(getPackageName());
    }

    @OnClick({R.id.tv_home, R.id.tv_recommend, R.id.tv_my_list, R.id.tv_mine})
    public void onClick(View view) {
        // Each branch leaves exactly one of the four tab views selected; home updates the
        // selection before switching and the others after, both within the same click.
        switch (view.getId()) {
            case R.id.tv_home:
                mTvHome.setSelected(true);
                mTvRecommend.setSelected(false);
                mTvMyList.setSelected(false);
                mTvMine.setSelected(false);
                switchFragment(0);
                break;
            case R.id.tv_recommend:
                switchFragment(1);
                mTvHome.setSelected(false);
                mTvRecommend.setSelected(true);
                mTvMyList.setSelected(false);
                mTvMine.setSelected(false);
                break;
            case R.id.tv_my_list:
                // The list tab goes through showMyList, so it behaves the same as any other caller
                // of that method.
                showMyList();
                break;
            case R.id.tv_mine:
                switchFragment(3);
                mTvHome.setSelected(false);
                mTvRecommend.setSelected(false);
                mTvMyList.setSelected(false);
                mTvMine.setSelected(true);
                break;
        }
    }

    // 显示追剧单
    public final void showMyList() {
        // Position 2 is the list tab, matching the index its click listener is built with.
        switchFragment(2);
        mTvHome.setSelected(false);
        mTvRecommend.setSelected(false);
        mTvMyList.setSelected(true);
        mTvMine.setSelected(false);
    }



    // 切换 Fragment
    public final void switchFragment(int position) {
        // Choosing the tab already shown skips the transaction; onClick still re-applies the same
        // selection states.
        if (this.currentPosition == position) {
            return;
        }

        Log.d(TAG, "switchFragment() called with: position = [" + position + "]");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // currentFragment is null only on the first call for this instance, so the else branch
        // runs once at most.
        if (this.currentFragment != null) {
            transaction.hide(this.currentFragment);
            // STARTED 是 fragment 可见, 不可交互状态, 新建的fragment, 默认是 INITIALIZED, 得到焦点时, 应该是 RESUMED
            transaction.setMaxLifecycle(this.currentFragment, Lifecycle.State.STARTED);
        } else {
            // After recreation the fragment manager may already hold tab fragments; hide them so
            // only the chosen tab is shown.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // The four tab fragments are BaseLazyFragment subtypes, since each is assigned to
                // currentFragment, so they are the ones hidden here; any other fragment in the
                // manager is left alone.
                if (fragment instanceof BaseLazyFragment) {
                    transaction.hide(fragment);
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
            }
        }
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    // Looking up the same tag that add uses below lets a fragment already held by
                    // the manager be reused instead of adding a second copy; the other three cases
                    // follow this pattern.
                    homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
                }
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                // An instance already in the manager is only shown; a new one is added with its
                // tag so later lookups by tag find it.
                if (homeFragment.isAdded()) {
                    transaction.show(homeFragment);
                } else {
                    transaction.add(R.id.contentLayout, homeFragment, HomeFragment.class.getSimpleName());
                }
                currentFragment = homeFragment;
                break;
            case 1:
                if (recommendFragment == null) {
                    recommendFragment = (RecommendFragment) getSupportFragmentManager().findFragmentByTag(RecommendFragment.class.getSimpleName());
                }
                if (recommendFragment == null) {
                    recommendFragment = new RecommendFragment();
                }
                if (recommendFragment.isAdded()) {
                    transaction.show(recommendFragment);
                } else {
                    transaction.add(R.id.contentLayout, recommendFragment, RecommendFragment.class.getSimpleName());
                }
                currentFragment = recommendFragment;
                break;
            case 2:
                if (myListFragment == null) {
                    myListFragment = (MyListFragment) getSupportFragmentManager().findFragmentByTag(MyListFragment.class.getSimpleName());
                }
                if (myListFragment == null) {
                    myListFragment = new MyListFragment();
                }
                if (myListFragment.isAdded()) {
                    transaction.show(myListFragment);
                } else {
                    transaction.add(R.id.contentLayout, myListFragment, MyListFragment.class.getSimpleName());
                }
                currentFragment = myListFragment;
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
                }
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                if (mineFragment.isAdded()) {
                    transaction.show(mineFragment);
                } else {
                    transaction.add(R.id.contentLayout, mineFragment, MineFragment.class.getSimpleName());
                }
                currentFragment = mineFragment;
                break;

            // For a position outside 0–3, currentFragment keeps its previous value, which was
            // hidden above, and the RESUMED cap below is applied to it again.
            default:
                break;
        }
        // Recorded before the commit runs, so a repeated call with the same position returns early
        // even while the transaction is still pending.
        currentPosition = position;
        // Null only when the very first call gets a position outside 0–3.
        if (currentFragment != null) {
            // Only the fragment being shown may reach RESUMED; the fragments hidden above stay
            // capped at STARTED.
            transaction.setMaxLifecycle(currentFragment, Lifecycle.State.RESUMED);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, with the cost that the change can be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
