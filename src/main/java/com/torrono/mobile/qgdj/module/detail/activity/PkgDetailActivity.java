/*
 * Shows one drama package: its poster, title, tags, synopsis, an episode list split into tabs of
 * 30, related dramas and a favorite toggle. Setup sends two requests at once, the favorite state
 * and the unlocked episodes. The unlocked-episodes reply then requests the package details, and
 * that reply runs bindPkgDetail, which fills the views, buckets the episodes, requests related
 * content and posts a task that focuses the tab holding the remembered episode. Choosing a tab
 * through selectEpisodeTab rebuilds the list adapter from that tab's bucket, and onNewIntent
 * reruns both first requests for a new package.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.module.detail.adapter.ContentPkgListAdapter;
import com.torrono.mobile.qgdj.module.detail.adapter.ContentPkgTagAdapter;
import com.torrono.mobile.qgdj.net.request.ContentListRequest;
import com.torrono.mobile.qgdj.net.response.ContentBean;
import com.torrono.mobile.qgdj.net.response.ContentListBean;
import com.torrono.mobile.qgdj.net.response.PkgDetailBean;
import com.torrono.mobile.qgdj.net.response.PkgRecord;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.BusinessUtil;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import me.jessyan.autosize.utils.ScreenUtils;

public class PkgDetailActivity extends BaseActivity {

    private final static int ZERO = 0;
    /**
     * 1-based episode number taken from the intent, 0 when absent; it is handed to every list
     * adapter and decides which tab bindPkgDetail focuses.
     */
    public int index = ZERO;
    /**
     * Filled from the details reply, so it stays null until that reply arrives; it is sent with
     * the add-favorite call.
     */
    public String pkgName;
    /**
     * Package code from the intent; every request on this screen is keyed on it.
     */
    public String pkgCode;
    /**
     * Kept so a new tab choice can cancel a tab-line animation that is still running.
     */
    public ObjectAnimator tabLineAnimator;
    /**
     * Episode buckets filled by bindPkgDetail by list index, 30 per bucket; the last bucket also
     * takes everything past index 149, so a 200-episode package puts 50 in it. All are cleared
     * before each refill.
     */
    public final ArrayList<ContentBean> episodes1To30 = new ArrayList<>();
    public final ArrayList<ContentBean> episodes31To60 = new ArrayList<>();
    public final ArrayList<ContentBean> episodes61To90 = new ArrayList<>();
    public final ArrayList<ContentBean> episodes91To120 = new ArrayList<>();
    public final ArrayList<ContentBean> episodes121To150 = new ArrayList<>();
    public final ArrayList<ContentBean> episodes151To180 = new ArrayList<>();

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_tag)
    RecyclerView mRvTag;
    @BindView(R.id.tv_synopsis)
    TextView mTvSynopsis;
    @BindView(R.id.tv_list_1_30)
    TextView mTvList_1_30;
    @BindView(R.id.tv_list_31_60)
    TextView mTvList_31_60;
    @BindView(R.id.tv_list_61_90)
    TextView mTvList_61_90;
    @BindView(R.id.tv_list_91_120)
    TextView mTvList_91_120;
    @BindView(R.id.tv_list_121_150)
    TextView mTvList_121_150;
    @BindView(R.id.tv_list_151_180)
    TextView mTvList_151_180;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rv_relate_short)
    RecyclerView mRvRelateShort;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.fr_collect)
    FrameLayout mFrCollect;
    @BindView(R.id.tab_line)
    View mTabLine;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.cl_play)
    ConstraintLayout mClPlay;

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_pkg_details;
    }

    @Override
    public final void initViewAndData() {
        //状态栏和导航栏设置
        ImmersionBar.with(this).statusBarView(R.id.view_status_bar).navigationBarColor(R.color.black).fullScreen(true).init();

        mPageTag = "oversea_details_column";
        pkgCode = getIntent().getStringExtra("code");
        index = getIntent().getIntExtra("index", ZERO);

        // The poster spans the full screen width at a 3:4 width-to-height ratio, e.g. a 1080 px
        // wide screen gives 1080 x 1440.
        int[] size = ScreenUtils.getScreenSize(mActivity);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvLogo.getLayoutParams();
        layoutParams.width = size[0];
        layoutParams.height = layoutParams.width * 4 / 3;
        mIvLogo.setLayoutParams(layoutParams);

        mRvTag.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRvRelateShort.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mScrollView.setOnScrollChangeListener(new ScrollAlphaListener(this));
        // The details request is not sent here but from the unlocked-episodes reply, so the
        // unlocked list is already known when details are bound and lock flags can be set.
        requestCollectState();
        requestUnlockedEpisodes();
    }

    /**
     * Asks the server whether this package is in the user's favorites; IsCollectedCallback applies
     * the answer to the collect views. The enqueued request's tag is kept in mRequestTags, as with
     * every request on this screen.
     */
    public final void requestCollectState() {
        mRequestTags.add(
                ApiService.<Object>post("ssg/favorite/is-collected")
                        .addParam("appCode", BaseConfig.APP_CODE)
                        .addParam("userId", Config.getUserId())
                        .addParam("codes", pkgCode)
                        .addParam("type", "contentpkg")
                        .enqueue(new IsCollectedCallback(this)));
    }

    @OnClick({R.id.iv_back, R.id.fr_collect, R.id.cl_play, R.id.tv_list_1_30, R.id.tv_list_31_60, R.id.tv_list_61_90, R.id.tv_list_91_120, R.id.tv_list_121_150, R.id.tv_list_151_180})
    public void onClick(View view) {
        // Clicks refused by allowClick are dropped before any branch runs.
        if (!allowClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_list_1_30:
                selectEpisodeTab(mTvList_1_30);
                break;
            case R.id.tv_list_31_60:
                selectEpisodeTab(mTvList_31_60);
                break;
            case R.id.tv_list_61_90:
                selectEpisodeTab(mTvList_61_90);
                break;
            case R.id.tv_list_91_120:
                selectEpisodeTab(mTvList_91_120);
                break;
            case R.id.tv_list_121_150:
                selectEpisodeTab(mTvList_121_150);
                break;
            case R.id.tv_list_151_180:
                selectEpisodeTab(mTvList_151_180);
                break;
            case R.id.cl_play:
                // Play fetches the user's watched positions for this package first;
                // WatchedPositionCallback then starts playback at the recorded episode, or at
                // episode 1 when there is none or the request fails.
                mRequestTags.add(ApiService.<List<PkgRecord>>post("xydj/content/list-watched-position")
                        .addParam("appCode", BaseConfig.APP_CODE)
                        .addParam("userId", Config.getUserId())
                        .addParam("contentPkgCode", pkgCode)
                        .enqueue(new WatchedPositionCallback(this)));
                break;
            case R.id.fr_collect:
                // The selected state of mTvCollect, set by IsCollectedCallback, stands for the
                // current favorite state, so a click removes a collected package and adds an
                // uncollected one.
                boolean collect = mTvCollect.isSelected();
                if (collect) {
                    BusinessUtil.removeFavorite(pkgCode, new CollectCallback(this, 0));
                } else {
                    // pkgName comes from the details reply, so it is null if this click lands
                    // before that reply.
                    BusinessUtil.addFavorite(pkgCode, pkgName, new CollectCallback(this, 1));
                }
                break;
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The code and index are re-read here. getIntent() still returns the first intent.
        pkgCode = intent.getStringExtra("code");
        index = intent.getIntExtra("index", ZERO);
        // The favorite state and the whole unlocked-then-details chain rerun for the new code.
        requestCollectState();
        requestUnlockedEpisodes();

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Page logging is skipped while mPageTag is empty. When an earlier page left a current
        // source, a visit from that source to this package is logged; this page then becomes the
        // current source, of type column, for whatever page opens next.
        if (!TextUtils.isEmpty(mPageTag)) {
            if (!TextUtils.isEmpty(PageLogHelper.getInstance().getCurSource())) {
                PageLogHelper.getInstance().addPageLog(this, PageLogHelper.getInstance().getCurSource(), mPageTag, "column", "contentpkg", pkgCode);
            }
            PageLogHelper.getInstance().setCurSource(mPageTag);
            PageLogHelper.getInstance().setCurSourceType("column");

        }
    }

    /**
     * Fetches the unlocked episodes of this package for the configured product;
     * UnlockedEpisodesCallback uses the reply to request the package details.
     */
    public final void requestUnlockedEpisodes() {
        mRequestTags.add(ApiService.<List<String>>post("xydj/content/list-unlocked")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("contentPkgCode", pkgCode)
                .addParam("productId", BaseConfig.BOSS_PRODUCT_ID)
                .enqueue(new UnlockedEpisodesCallback(this)));
    }

    /**
     * Binds the details reply to the views; it returns early when the details are null or the
     * activity is gone or finishing, so no view of a closing screen is touched.
     */
    public static void bindPkgDetail(final PkgDetailActivity pkgActivity, PkgDetailBean detailData, List unlockedEpisodes) {
        if (detailData == null || pkgActivity.mActivity == null || pkgActivity.mActivity.isFinishing())
            return;

        // A null unlocked list becomes empty, which marks every episode as locked below.
        if (unlockedEpisodes == null) {
            unlockedEpisodes = new ArrayList<>();
        }

        String logoUrl = ImageLoader.buildImageUrl(detailData.getImageUrl(), "img0");
        ImageLoader.loadImage(pkgActivity.mActivity, logoUrl, pkgActivity.mIvLogo);
        pkgActivity.pkgName = detailData.getName();
        pkgActivity.mTvTitle.setText(pkgActivity.pkgName);

        ContentPkgTagAdapter tagAdapter = new ContentPkgTagAdapter(R.layout.item_pkd_tag, detailData.getTags());
        pkgActivity.mRvTag.setAdapter(tagAdapter);

        List<PkgDetailBean.TagsBean> tags = detailData.getTags();
        // Tag codes that are null or empty are left out of the related-content query.
        ArrayList<String> tagList = new ArrayList<>();
        if (tags != null) {
            for (PkgDetailBean.TagsBean bean : tags) {
                String tagCode = bean.getTagCode();
                if (!TextUtils.isEmpty(tagCode)) {
                    tagList.add(tagCode);
                }
            }
        }

        // 相关剧集
        ContentListRequest request = new ContentListRequest();
        // Asks for the first page of up to 10 items sharing the package's tags; ordering by time
        // is requested only when at least one tag code exists.
        request.setPageNumber(1);
        request.setPageSize(10);
        request.setTagList(tagList);
        request.setExtra("{\"show\": \"true\"}");
        request.setUserId(Config.getUserId());
        if (!tagList.isEmpty()) {
            request.setOrderBy("time");
        }
        pkgActivity.mRequestTags.add(
                ApiService.<ContentListBean>post("xydj/content/list")
                        .addObject(request)
                        .enqueue(new RelatedShortCallback(pkgActivity)));

        pkgActivity.mTvSynopsis.setText(detailData.getDescription());
        // Buckets are emptied first so a rebind after onNewIntent does not append to the previous
        // package's episodes.
        pkgActivity.episodes1To30.clear();
        pkgActivity.episodes31To60.clear();
        pkgActivity.episodes61To90.clear();
        pkgActivity.episodes91To120.clear();
        pkgActivity.episodes121To150.clear();
        pkgActivity.episodes151To180.clear();
        List<ContentBean> contents = detailData.getContents();
        if (contents != null && contents.size() > 0) {
            int size = contents.size();
            // Tab labels show the real range: with 45 episodes the first tab reads 1-30, the
            // second 31-45 and tabs three to six are hidden. A tab holding a single episode, e.g.
            // size 31, shows just that number.
            if (size < 30) {
                pkgActivity.mTvList_1_30.setText(String.format("1-%d", size));
            } else {
                pkgActivity.mTvList_1_30.setText("1-30");
            }
            if (size > 30) {
                pkgActivity.mTvList_31_60.setVisibility(View.VISIBLE);
                if (size == 31) {
                    pkgActivity.mTvList_31_60.setText("31");
                } else if (size < 60) {
                    pkgActivity.mTvList_31_60.setText(String.format("31-%d", size));
                } else {
                    pkgActivity.mTvList_31_60.setText("31-60");
                }
            } else {
                pkgActivity.mTvList_31_60.setVisibility(View.GONE);
            }

            if (size > 60) {
                pkgActivity.mTvList_61_90.setVisibility(View.VISIBLE);
                if (size == 61) {
                    pkgActivity.mTvList_61_90.setText("61");
                } else if (size < 90) {
                    pkgActivity.mTvList_61_90.setText(String.format("61-%d", size));
                } else {
                    pkgActivity.mTvList_61_90.setText("61-90");
                }
            } else {
                pkgActivity.mTvList_61_90.setVisibility(View.GONE);
            }

            if (size > 90) {
                pkgActivity.mTvList_91_120.setVisibility(View.VISIBLE);
                if (size == 91) {
                    pkgActivity.mTvList_91_120.setText("91");
                } else if (size < 120) {
                    pkgActivity.mTvList_91_120.setText(String.format("91-%d", size));
                } else {
                    pkgActivity.mTvList_91_120.setText("91-120");
                }
            } else {
                pkgActivity.mTvList_91_120.setVisibility(View.GONE);
            }

            if (size > 120) {
                pkgActivity.mTvList_121_150.setVisibility(View.VISIBLE);
                if (size == 121) {
                    pkgActivity.mTvList_121_150.setText("121");
                } else if (size < 150) {
                    pkgActivity.mTvList_121_150.setText(String.format("121-%d", size));
                } else {
                    pkgActivity.mTvList_121_150.setText("121-150");
                }
            } else {
                pkgActivity.mTvList_121_150.setVisibility(View.GONE);
            }

            // The last tab has no upper bound, so 200 episodes label it 151-200.
            if (size > 150) {
                pkgActivity.mTvList_151_180.setVisibility(View.VISIBLE);
                if (size == 151) {
                    pkgActivity.mTvList_151_180.setText("151");
                } else {
                    pkgActivity.mTvList_151_180.setText(String.format("151-%d", size));
                }
            } else {
                pkgActivity.mTvList_151_180.setVisibility(View.GONE);
            }

            for (int i = 0; i < size; i++) {
                ContentBean bean = contents.get(i);
                // An episode is marked locked when its position is not in the unlocked list.
                bean.setLocked(!unlockedEpisodes.contains(bean.getPosition()));
                // Buckets are chosen by list index, not by the position field: indices 0-29 go to
                // the first, 30-59 to the second, and so on.
                if (i < 30) {
                    pkgActivity.episodes1To30.add(bean);
                } else if (i < 60) {
                    pkgActivity.episodes31To60.add(bean);
                } else if (i < 90) {
                    pkgActivity.episodes61To90.add(bean);
                } else if (i < 120) {
                    pkgActivity.episodes91To120.add(bean);
                } else if (i < 150) {
                    pkgActivity.episodes121To150.add(bean);
                } else {
                    pkgActivity.episodes151To180.add(bean);
                }
            }

            //定位到历史记录的剧集组,并选中历史集
            int episodesIndex = pkgActivity.index - 1;
            // index is 1-based, so index 45 gives 44 and posts focus to the second tab with
            // argument 2; the default index 0 gives -1 and lands on the first tab. Past 150 the
            // task gets 0. Posting to the tab view runs the task later on the UI thread, after
            // this binding pass.
            if (episodesIndex < 30) {
                pkgActivity.mTvList_1_30.post(new TabFocusTask(pkgActivity, 1));
            } else if (episodesIndex < 60) {
                pkgActivity.mTvList_31_60.post(new TabFocusTask(pkgActivity, 2));
            } else if (episodesIndex < 90) {
                pkgActivity.mTvList_61_90.post(new TabFocusTask(pkgActivity, 3));
            } else if (episodesIndex < 120) {
                pkgActivity.mTvList_91_120.post(new TabFocusTask(pkgActivity, 4));
            } else if (episodesIndex < 150) {
                pkgActivity.mTvList_121_150.post(new TabFocusTask(pkgActivity, 5));
            } else {
                pkgActivity.mTvList_151_180.post(new TabFocusTask(pkgActivity, 0));
            }
        }
    }

    /**
     * Marks one tab as chosen and shows its bucket: clears all six selected states, moves the tab
     * line under the tab and installs a fresh adapter.
     */
    public final void selectEpisodeTab(View tab) {
        mTvList_1_30.setSelected(false);
        mTvList_31_60.setSelected(false);
        mTvList_61_90.setSelected(false);
        mTvList_91_120.setSelected(false);
        mTvList_121_150.setSelected(false);
        mTvList_151_180.setSelected(false);

        // A running animation is cancelled first so the new one starts from the line's current x
        // instead of competing with the old one.
        if (tabLineAnimator != null) {
            tabLineAnimator.cancel();
        }
        Log.d("PkgDetailActivityTag", "doTabLineAnim() " + mTabLine.getX() + "   " + tab.getX());
        tabLineAnimator = ObjectAnimator.ofFloat(mTabLine, "x", mTabLine.getX(), tab.getX() + (tab.getWidth() - mTabLine.getWidth()) / 2);
        tabLineAnimator.setDuration(200);
        tabLineAnimator.start();

        tab.setSelected(true);
        ContentPkgListAdapter listAdapter;
        // Any id other than the first five tabs falls through to the last bucket.
        if (R.id.tv_list_1_30 == tab.getId()) {
            listAdapter = new ContentPkgListAdapter(index, episodes1To30);
        } else if (R.id.tv_list_31_60 == tab.getId()) {
            listAdapter = new ContentPkgListAdapter(index, episodes31To60);
        } else if (R.id.tv_list_61_90 == tab.getId()) {
            listAdapter = new ContentPkgListAdapter(index, episodes61To90);
        } else if (R.id.tv_list_91_120 == tab.getId()) {
            listAdapter = new ContentPkgListAdapter(index, episodes91To120);
        } else if (R.id.tv_list_121_150 == tab.getId()) {
            listAdapter = new ContentPkgListAdapter(index, episodes121To150);
        } else {
            listAdapter = new ContentPkgListAdapter(index, episodes151To180);
        }
        // Selections in the list are reported through a CollectCallback given 2, the same callback
        // type the favorite toggle builds with 0 and 1.
        listAdapter.selectListener = new CollectCallback(this, 2);
        mRvList.setAdapter(listAdapter);
        // Scrolling is posted so it runs after the new adapter has been set.
        mRvList.post(new ScrollToPositionTask(this, listAdapter));
    }

    public static void onRelatedVideoClick(PkgDetailActivity activity, String code) {
        // A related drama opens at episode 1.
        PkgPlayActivity.start(activity.mActivity, code, 1);
    }

    /**
     * Starts playback of this package at the given 1-based episode; WatchedPositionCallback calls
     * it with the watched position or 1.
     */
    public static void playPkgAtIndex(PkgDetailActivity activity, int index) {
        PkgPlayActivity.start(activity.mActivity, activity.pkgCode, index);
    }

    @Override
    public final boolean needLogAccess() {
        return false;
    }

}
