/*
 * Shows a vertically paged feed of recommended dramas and plays one item at a time in a single
 * shared VideoView. initViewAndData sets up the player and listeners and calls loadPageDetails.
 * That call fetches optional custom materials and then always calls loadRecommendList, whose pages
 * go through parseRecommendData into recommendList and the ViewPager2 adapter. batchDecryptPlayUrl
 * resolves a playable URL for an item when needed and then calls startPlay, which moves the shared
 * VideoView into that item's container, fills the title and filing number, and fetches
 * like/collect state through loadContentInfo. The fragment is also a player control component and
 * a SeekBar listener: player progress drives mSeekBar, and a drag seeks the player.
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.common.Constant;
import com.torrono.mobile.qgdj.event.AccountEvent;
import com.torrono.mobile.qgdj.event.PkgEvent;
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.detail.activity.PkgDetailActivity;
import com.torrono.mobile.qgdj.module.detail.activity.PkgPlayActivity;
import com.torrono.mobile.qgdj.module.home.adapter.VideoListAdapter;
import com.torrono.mobile.qgdj.module.teen.TeenModeDialog;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.BaseListBean;
import com.torrono.mobile.qgdj.net.response.ContentInfoResponse;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.net.response.PageDetailBean;
import com.torrono.mobile.qgdj.net.response.RecommendBean;
import com.torrono.mobile.qgdj.ui.base.BaseLazyFragment;
import com.torrono.mobile.qgdj.util.BusinessUtil;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.mobile.qgdj.widget.controller.PortraitWhenFullScreenController;
import com.torrono.mobile.qgdj.widget.controller.VideoControllerView;
import com.torrono.mobile.qgdj.widget.render.TikTokRenderViewFactory;
import com.torrono.tv.lib.utils.date.DateUtils;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The fragment implements IControlComponent so the player controller can push progress into
 * setProgress, and SeekBar.OnSeekBarChangeListener so a drag on mSeekBar becomes a seek. The lint
 * suppression covers the switch on R.id constants in onClick.
 */
@SuppressLint("NonConstantResourceId")
public class RecommendFragment extends BaseLazyFragment implements IControlComponent, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "RecommendFragmentTag";

    /**
     * startPlay casts this pager's first child to RecyclerView to find the laid-out item views.
     */
    @BindView(R.id.viewPager2)
    ViewPager2 mViewPager;

    /**
     * Shown only when auto play is disabled, because startPlay then leaves the video unstarted.
     */
    @BindView(R.id.iv_play)
    ImageView mBtnPlay;
    /**
     * Progress is scaled to and from the bar's max in setProgress and onStopTrackingTouch.
     */
    @BindView(R.id.sb_bottom_bar)
    SeekBar mSeekBar;

    /**
     * Refresh uses LikeRefreshListener. The load-more footer has zero height, and both indicators
     * are finished by every outcome of the list request.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Hidden and shown together with the other title views by setTitleVisible. Clicking it opens
     * PkgDetailActivity.
     */
    @BindView(R.id.cls_title)
    ConstraintLayout mConsTitle;

    @BindView(R.id.tv_drama_title)
    TextView mTvName;

    @BindView(R.id.tv_drama_viewall)
    TextView mTvViewAll;

    @BindView(R.id.tv_switch_like)
    TextView mTvLike;

    @BindView(R.id.tv_switch_collect)
    TextView mTvCollect;

    /**
     * Shows the filing number read from the current item's extra JSON, with an icon only for some
     * drama types.
     */
    @BindView(R.id.tv_record_number)
    TextView mTvRecordNumber;

    /**
     * Backs the adapter. A page-0 parse clears it and refills it with custom materials first and
     * de-duplicated recommendations after. Later pages only append to it.
     */
    public final ArrayList<RecommendBean> recommendList = new ArrayList<>();
    /**
     * Zero-based page for the next list request. When it is 0, the next successful response
     * replaces the list instead of appending. Only parseRecommendData changes it.
     */
    public int pageNum = 0;
    /**
     * Index in recommendList of the item the player is attached to. It is set in startPlay, and
     * getCurrentBean bounds-checks it because a refresh can shrink the list.
     */
    public final AtomicInteger currentIndex = new AtomicInteger(0);
    /**
     * One player shared by all items, moved between item containers by startPlay. It is set to
     * null in onDestroy, which the lifecycle checks rely on.
     */
    public VideoView videoView;
    /**
     * Its control components are cleared and replaced on each startPlay so that only the current
     * item's control view is attached.
     */
    public PortraitWhenFullScreenController controller;
    public ImageView coverView;
    /**
     * True while the user drags the seek bar, so setProgress leaves the thumb where the user holds
     * it.
     */
    public boolean isSeeking;
    /**
     * Like/collect state from the latest successful loadContentInfo. It can belong to an earlier
     * item, so onClick compares content codes before acting on it.
     */
    public ContentInfoResponse contentInfo;
    /**
     * Created anew on every page-0 parse. Later pages reuse it, so it exists whenever pageNum is
     * above 0.
     */
    public VideoListAdapter adapter;

    /**
     * Filing number of the current item, reset to empty on each startPlay before the extra JSON is
     * read.
     */
    public String recordNumber;
    /**
     * When true, the next onResume leaves a paused player paused. onResume resets it to false
     * whenever videoView exists.
     */
    public boolean skipResume = false;
    /**
     * A value in 1..100, drawn only when page 0 is requested and sent with every page, so later
     * pages of one pass share it.
     */
    public int randomValue;
    public String coverUrl;

    // 存放物料编码与物料对象的映射关系，避免重复添加节目数据，影响视屏播放的索引顺序
    public final HashMap<String, MaterialBean> materialMap = new HashMap<>();
    /**
     * Materials of the first group from the page-details response. It stays null when that request
     * fails or returns no groups.
     */
    public ArrayList<MaterialBean> materials;

    // 只在第一次刷新时添加自定义数据
    public boolean materialsPending = true;
    // 防止 list-recommend 接口重复调用
    public boolean isLoading = false;

    public int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    /**
     * The player, its controller and the listeners are set up before loadPageDetails, so the first
     * response can attach playback at once.
     */
    public void initViewAndData() {
        mPageTag = "oversea_foryou_column";

        // Paired with the unregister in onDestroy. Both handEvent methods receive account and
        // package events on the main thread.
        EventBus.getDefault().register(this);

        // A zero-height footer hides the load-more footer view.
        mSmartRefreshLayout.setFooterHeight(0);

        videoView = new VideoView(mActivity);
        // Looping is off, so each video ends rather than repeating.
        videoView.setLooping(false);

        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        controller = new PortraitWhenFullScreenController(mActivity);
        videoView.setVideoController(controller);

        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSeekBar.setOnSeekBarChangeListener(this);


        mViewPager.registerOnPageChangeCallback(new PageChangeCallback(this));
        videoView.addOnStateChangeListener(new PlayStateListener(this));

        mSmartRefreshLayout.setOnRefreshListener(new LikeRefreshListener(this, 3));

        loadPageDetails();
    }


    /**
     * 页面详情，获取自定义的播放列表数据等信息
     */
    public final void loadPageDetails() {
        // Every outcome (error, null data, groups or no groups) ends in exactly one
        // loadRecommendList call, so the feed still loads without custom materials.
        mRequestTags.add(ApiService.post("xydj/page/details")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("code", "oversea_foryou_column")
                .addParam("showExtra", true)
                .addParam("showTags", true)
                .enqueue(new ApiCallback<ApiResponse<PageDetailBean>, PageDetailBean>() {
                    @Override
                    public void onError(ApiResponse response) {
                        super.onError(response);

                        // 加载推荐列表
                        loadRecommendList();
                    }

                    @Override
                    public void onApiSuccess(PageDetailBean data) {
                        if (data == null) {
                            // 加载推荐列表
                            loadRecommendList();
                            return;
                        }

                        ArrayList<GroupBean> groups = data.getGroups();
                        if (groups != null && groups.size() != 0) {
                            // Only the first group's materials are used. When there are no groups,
                            // materials keeps its earlier value.
                            materials = groups.get(0).getMaterials();
                            // 加载推荐列表
                            loadRecommendList();
                        } else {
                            // 加载推荐列表
                            loadRecommendList();
                        }
                    }
                }));

    }


    /**
     * 加载推荐列表
     */
    public final void loadRecommendList() {
        // Only one list-recommend request runs at a time. isLoading is cleared on the success
        // paths, in parseRecommendData and when the request fails.
        if (isLoading) {
            return;
        }
        // Set before the request is enqueued, so a second call made before the response arrives
        // returns early.
        isLoading = true;

        // 第一页刷新时随机产生一个数字
        if (pageNum == 0) {
            // nextInt(100) yields 0..99, so the value sent is 1..100. It is not redrawn on later
            // pages.
            randomValue = new Random().nextInt(100) + 1;
        }

        // Pages of 5 items are requested, numbered from pageNum.
        mRequestTags.add(ApiService.post("xydj/content/list-recommend")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("randomValue", randomValue)
                .addParam("pageSize", 5)
                .addParam("pageNumber", pageNum)
                .enqueue(new ApiCallback<ApiResponse<BaseListBean<RecommendBean>>, BaseListBean<RecommendBean>>() {

                    @Override
                    public void onApiSuccess(BaseListBean<RecommendBean> response) {
                        // An empty or null page leaves pageNum unchanged, so the next refresh or
                        // load-more asks for the same page again.
                        if (response == null || response.getDataList() == null || response.getDataList().size() == 0) {
                            isLoading = false;
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            return;
                        }

                        // last is only logged. pageCount lets parseRecommendData detect the final
                        // page.
                        int last = response.getLast();
                        int pageCount = response.getPageCount();

                        Log.d(TAG, "onApiSuccess() called with: last = [" + last + "] , pageCount = [" + pageCount + "]");

                        ArrayList<RecommendBean> data = response.getDataList();
                        parseRecommendData(RecommendFragment.this, data, pageCount);
                    }

                    @Override
                    public void onApiFailed(ApiResponse<BaseListBean<RecommendBean>> response) {
                        // Routes API-level failures through onError so they get the same cleanup
                        // as transport errors.
                        onError(response.getCode(), response.getText());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        isLoading = false;
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                }));
    }

    /**
     * 解析推荐列表数据
     *
     * @param recommendList 推荐列表数据
     * @param pageCount     总页数
     */
    public static void parseRecommendData(RecommendFragment recommendFragment, ArrayList<RecommendBean> recommendList, int pageCount) {
        // Returns early when the list is empty or the views are gone. isLoading is cleared here,
        // but pageNum is left as it was.
        if (recommendList == null || recommendList.size() <= 0 || recommendFragment.mViewPager == null) {
            recommendFragment.isLoading = false;
            return;
        }
        Log.i(TAG, "parseRecommendData() mPageNum: " + recommendFragment.pageNum + "  data: " + recommendList.size());

        // Page 0 rebuilds the whole list and a new adapter. Example: materials A and B, and a
        // response of B, C, D, E, F, with B's code in materialMap, gives the list A, B, C, D, E, F
        // with A and B built from materials.
        if (recommendFragment.pageNum == 0) {
            // 刷新
            recommendFragment.mSmartRefreshLayout.finishRefresh();
            recommendFragment.recommendList.clear();

            // Custom materials are placed ahead of the recommendations, and only on the first
            // refresh that has them. Their dramas' codes go into materialMap for de-duplication.
            if (recommendFragment.materials != null && !recommendFragment.materials.isEmpty() && recommendFragment.materialsPending) {
                // 添加自定义物料
                for (MaterialBean materialBean : recommendFragment.materials) {
                    // materialMap is not cleared in this class. On later refreshes the materials
                    // are therefore not re-added, but recommendations carrying their codes are
                    // still skipped.
                    recommendFragment.materialMap.put(materialBean.getObjectCode(), materialBean);
                    RecommendBean recommendBean = new RecommendBean();
                    recommendBean.setCode(materialBean.getObjectCode());
                    // Episode code and position come from the material's extra values.
                    // batchDecryptPlayUrl sends the position for items of type contentpkg.
                    recommendBean.setContentCode(materialBean.getExtraValueByKey("episode_code"));
                    recommendBean.setPosition(materialBean.getExtraValueByKey("position"));

                    recommendBean.setName(materialBean.getName());
                    recommendBean.setImageUrl(materialBean.getImageUrl());
                    recommendBean.setType(materialBean.getType());
                    recommendBean.setExtra(materialBean.getText());

                    recommendFragment.recommendList.add(recommendBean);
                }
                recommendFragment.materialsPending = false;
            }

            // 添加正常播放列表中的数据，防止重复
            for (RecommendBean recommendBean : recommendList) {
                // Skips recommendations whose code matches a custom material, so the same drama
                // does not appear twice and shift playback indexes.
                if (recommendFragment.materialMap.containsKey(recommendBean.getCode())) {
                    continue;
                }
                recommendFragment.recommendList.add(recommendBean);
            }

            // A new adapter replaces the old one rather than being notified, because the whole
            // list was rebuilt.
            recommendFragment.adapter = new VideoListAdapter(recommendFragment.recommendList);
            recommendFragment.mViewPager.setAdapter(recommendFragment.adapter);
            // Posted so it runs later on the main thread's queue rather than during setAdapter.
            recommendFragment.mViewPager.post(new ResetPositionRunnable(recommendFragment));

            // The teen-mode dialog shows on a page-0 parse when the stored date differs from
            // today's yyyyMMdd string. The empty default means it shows when no date is stored.
            String lastDialogDate = SharedPreferenceHelper.getString(recommendFragment.mActivity, Constant.KEY_TEEN_DIALOG_DATE, "");
            if (!TextUtils.equals(DateUtils.getInstance().getCurrDay("yyyyMMdd"), lastDialogDate)) {
                TeenModeDialog dialog = new TeenModeDialog();
                dialog.showAllowingStateLoss(recommendFragment.getChildFragmentManager(), "teen_mode");
            }
        } else {
            recommendFragment.mSmartRefreshLayout.finishLoadMore();
            // Later pages append and notify only the inserted range. Example: oldSize 6 and 5
            // returned with 1 duplicate gives an insert at 6 of 4 items. If all are duplicates,
            // the count is 0.
            int oldSize = recommendFragment.recommendList.size();
            // 添加正常播放列表中的数据，防止重复
            for (RecommendBean recommendBean : recommendList) {
                if (recommendFragment.materialMap.containsKey(recommendBean.getCode())) {
                    continue;
                }
                recommendFragment.recommendList.add(recommendBean);
            }

            recommendFragment.adapter.notifyItemRangeInserted(oldSize, recommendFragment.recommendList.size() - oldSize);

            // After the last page, pageNum is set to 0 and the increment below makes it 1. With
            // pageCount 4, loading page 3 leads to page 1 being requested and appended next, with
            // the same randomValue.
            if (recommendFragment.pageNum == pageCount - 1) {
                // 已经滑动到了最后一页，则回到第一页
                recommendFragment.pageNum = 0;
            }
        }

        // Runs on both branches, so every successful parse advances exactly one page.
        ++recommendFragment.pageNum;
        recommendFragment.isLoading = false;
    }

    /**
     * Static accessor to the fragment's mActivity field.
     */
    public static FragmentActivity getHostActivity(RecommendFragment recommendFragment) {
        return recommendFragment.mActivity;
    }

    /**
     * 批量解密播放链接
     */
    public final void batchDecryptPlayUrl(int position) {
        // Every path that gets past the range check ends in startPlay(position). The request paths
        // call it only after the response. When an item has neither an origin URL nor a type, or
        // already holds a resolved URL, it plays at once. Otherwise the URL is fetched and cached
        // in the bean, so revisiting the item skips the request.
        Log.d(TAG, "batchDecryptPlayUrl() called with: position = [" + position + "]");

        // A position past the end returns without playing anything.
        if (recommendList.size() <= position) {
            return;
        }

        RecommendBean recommendBean = recommendList.get(position);
        String type = recommendBean.getType();
        if (!TextUtils.isEmpty(recommendBean.getOriginPlayUrl()) || !TextUtils.isEmpty(type)) {
            if (TextUtils.isEmpty(recommendBean.getPlayRealUrl())) {
                if (videoView != null) {
                    // Stops the previous video while the URL request is in flight.
                    videoView.release();
                }

                // Items of type contentpkg, such as those built from materials, get their URL from
                // the package code and position. All others decrypt their origin URL.
                if (TextUtils.equals(type, "contentpkg")) {
                    mRequestTags.add(ApiService.post("xydj/content/get-playurl-by-position")
                            .addParam("appCode", BaseConfig.APP_CODE)
                            .addParam("code", recommendBean.getCode())
                            .addParam("position", recommendBean.getPosition())
                            .addParam("userId", UserInfoHelper.getUserId())
                            .addParam("cdnType", "aliCloud")
                            .addParam("productId", BaseConfig.BOSS_PRODUCT_ID)
                            .enqueue(new ApiCallback<ApiResponse<String>, String>() {

                                @Override
                                public void onError(ApiResponse response) {
                                    super.onError(response);
                                    // Failure still calls startPlay, which then plays with
                                    // whatever playRealUrl the bean holds.
                                    startPlay(position);
                                }

                                @Override
                                public void onApiSuccess(String data) {
                                    // The position is captured from the call. If that item's view
                                    // is no longer a RecyclerView child when the response arrives,
                                    // startPlay attaches nothing.
                                    recommendBean.setPlayRealUrl(data);
                                    startPlay(position);
                                }
                            }));

                } else {
                    mRequestTags.add(ApiService.post("ssg/mp/play-url-decryption")
                            .addParam("appCode", BaseConfig.APP_CODE)
                            .addParam("playUrl", recommendBean.getOriginPlayUrl())
                            .addParam("type", "aliCloud")
                            .addParam("effectiveTime", 7 * 24 * 60)
                            .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                                @Override
                                public void onError(ApiResponse response) {
                                    super.onError(response);
                                    startPlay(position);
                                }

                                @Override
                                public void onApiSuccess(String data) {
                                    recommendBean.setPlayRealUrl(data);
                                    startPlay(position);
                                }
                            }));
                }
            } else {
                startPlay(position);
            }
        } else {
            startPlay(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(AccountEvent event) {
        // A change of account reloads like/collect state for the item on screen.
        if (event == null) {
            return;
        }
        RecommendBean currentBean = getCurrentBean();
        if (currentBean != null) {
            loadContentInfo(getCurrentBean());
        }
    }

    public final RecommendBean getCurrentBean() {
        // Returns null when the list is empty or currentIndex is stale after a refresh shrank the
        // list.
        if (currentIndex.get() >= 0 && currentIndex.get() < recommendList.size()) {
            return recommendList.get(currentIndex.get());
        }
        return null;
    }

    /**
     * 加载节目信息
     *
     * @param recommendBean 推荐节目信息
     */
    public final void loadContentInfo(final RecommendBean recommendBean) {
        // Errors are ignored, so contentInfo keeps its earlier value.
        mRequestTags.add(ApiService.post("xydj/content/get-content-info")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("contentPkgCode", recommendBean.getCode())
                .addParam("contentCode", recommendBean.getContentCode())
                .enqueue(new ApiCallback<ApiResponse<ContentInfoResponse>, ContentInfoResponse>() {
                    @Override
                    public void onApiSuccess(ContentInfoResponse data) {
                        if (data != null) {
                            contentInfo = data;
                            // Stamps the requested content code on the response. onClick uses it
                            // to check that contentInfo belongs to the current item.
                            data.setContentCode(recommendBean.getContentCode());
                            updateLikeCollect();
                        }
                    }
                }));
    }

    public final void updateLikeCollect() {
        if (controller != null) {
            controller.startFadeOut();
        }
        if (contentInfo == null) {
            mTvLike.setText(ResourcesUtils.getString(R.string.txt_switch_like));
            mTvCollect.setText(ResourcesUtils.getString(R.string.txt_switch_collect));
            return;
        }
        int likeCount = contentInfo.getLikeCount();
        // Counts of 0 or less show the label text. Positive counts are formatted by
        // ImageLoader.formatCount. The selected state mirrors liked or collected.
        mTvLike.setText(likeCount <= 0 ? ResourcesUtils.getString(R.string.txt_switch_like) : ImageLoader.formatCount(likeCount));
        mTvLike.setSelected(contentInfo.isLiked());
        int collectedCount = contentInfo.getCollectedCount();
        mTvCollect.setText(collectedCount <= 0 ? ResourcesUtils.getString(R.string.txt_switch_collect) : ImageLoader.formatCount(collectedCount));
        mTvCollect.setSelected(contentInfo.isCollected());
    }

    @OnClick({R.id.tv_switch_like, R.id.tv_switch_collect, R.id.tv_switch_share, R.id.tv_drama_viewall, R.id.iv_info_icon, R.id.cls_title})
    public void onClick(View view) {
        // Like and collect act only when contentInfo's content code equals the current item's.
        // Likes are keyed by content code, and favorites by package code (plus name when adding).
        RecommendBean recommendBean = getCurrentBean();
        switch (view.getId()) {
            case R.id.tv_switch_like:
                if (controller != null) {
                    controller.stopFadeOut();
                }

                if (recommendBean == null || contentInfo == null) {
                    return;
                }

                if (recommendBean.getContentCode().equals(contentInfo.getContentCode())) {
                    if (contentInfo.isLiked()) {
                        RecommendBean currentBean = getCurrentBean();
                        if (currentBean == null) {
                            return;
                        }
                        BusinessUtil.removeLike(currentBean.getContentCode(), new LikeRefreshListener(this, 1));
                    } else {
                        RecommendBean currentBean = getCurrentBean();
                        if (currentBean == null) {
                            return;
                        }
                        BusinessUtil.addLike(currentBean.getContentCode(), new LikeRefreshListener(this, 0));
                    }
                }
                break;
            case R.id.tv_switch_collect:
                if (controller != null) {
                    controller.stopFadeOut();
                }

                if (recommendBean == null || contentInfo == null) {
                    return;
                }

                if (recommendBean.getContentCode().equals(contentInfo.getContentCode())) {
                    if (contentInfo.isCollected()) {
                        RecommendBean currentBean = getCurrentBean();
                        if (currentBean == null) {
                            return;
                        }
                        BusinessUtil.removeFavorite(currentBean.getCode(), new RecommendCollectCallback(this, currentBean, 1));
                    } else {
                        RecommendBean currentBean = getCurrentBean();
                        if (currentBean == null) {
                            return;
                        }
                        BusinessUtil.addFavorite(currentBean.getCode(), currentBean.getName(), new RecommendCollectCallback(this, currentBean, 0));
                    }
                }
                break;
            case R.id.tv_switch_share:
            case R.id.iv_info_icon:
                ToastUtil.getInstance().show(ResourcesUtils.getString(R.string.msg_developing));
                break;
            case R.id.tv_drama_viewall:
                if (recommendBean != null) {
                    // If the first start throws, it is tried once more with the same arguments. A
                    // second exception propagates.
                    try {
                        PkgPlayActivity.start(mActivity, recommendBean.getCode(), 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        PkgPlayActivity.start(mActivity, recommendBean.getCode(), 1);
                    }
                }
                break;
            case R.id.cls_title:
                if (recommendBean != null && mActivity != null) {
                    // Opens the package detail screen with the current package code under "code".
                    Intent intent = new Intent(mActivity, PkgDetailActivity.class);
                    intent.putExtra("code", recommendBean.getCode());
                    mActivity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    public final void startPlay(int position) {
        Log.d(TAG, "startPlay() called with: position = [" + position + "]");
        // ViewPager2's first child is its RecyclerView. The loop matches laid-out item views by
        // the position stored in each holder from the view tag, not by adapter position.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        if (recyclerView == null)
            return;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Runs for every child visited, so the title shows whenever the pager has at least one
            // laid-out item.
            setTitleVisible(true);

            View view = recyclerView.getChildAt(i);
            VideoListAdapter.ViewHolder viewHolder = (VideoListAdapter.ViewHolder) view.getTag();
            if (viewHolder.position != position) {
                continue;
            }

            // currentIndex changes only when a matching item view exists, keeping it in step with
            // where the player is attached.
            currentIndex.set(position);
            RecommendBean recommendBean = getCurrentBean();
            if (recommendBean == null) {
                return;
            }

            // The item's cover is shown and loaded.
            coverView = viewHolder.cover;
            coverUrl = recommendBean.getImageUrlByIndex(0);
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mActivity, coverUrl, coverView);
            }

            videoView.release();

            if (videoView != null) {
                // A View can have only one parent, so the player is detached from the previous
                // item's FrameLayout before it is added below.
                ViewParent parent = videoView.getParent();
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeView(videoView);
                }
            }

            String url = recommendBean.getPlayRealUrl();
            Log.d(TAG, "startPlay: position: " + position + "  url: " + url);
            videoView.setUrl(url);
            VideoControllerView controlView = viewHolder.controller;
            LikeRefreshListener componentVisibilityListener = new LikeRefreshListener(this, 2);
            controlView.setOnVisibilityChangeListener(componentVisibilityListener);
            controlView.setClickListener(new PlayStateClickListener(this));

            // Clearing first stops the previous item's control view from receiving controller
            // callbacks. Adding this fragment routes progress to setProgress.
            controller.removeAllControlComponent();
            controller.addControlComponent(controlView, true);
            controller.addControlComponent(this, true);

            // Index 0 places the player below the container's other children.
            viewHolder.container.addView(videoView, 0);

            // With auto play disabled the URL is set but not started, and mBtnPlay is shown.
            boolean disableAutoPlay = Config.disableAutoPlay();
            if (!disableAutoPlay) {
                videoView.start();
            }

            mBtnPlay.setVisibility(disableAutoPlay ? View.VISIBLE : View.GONE);
            mTvName.setText(recommendBean.getName());

            // Reads the extra JSON: filing_number becomes the text, and drama_type "1" or "3" adds
            // the icon. Example: {"filing_number":"X","drama_type":"3"} shows X with the icon.
            // Malformed JSON is logged and leaves the text empty and no icon.
            boolean needRecord = false;
            recordNumber = "";
            if (!TextUtils.isEmpty(recommendBean.getExtra())) {
                try {
                    JSONObject jsonObject = new JSONObject(recommendBean.getExtra());
                    String record = jsonObject.optString("filing_number", "");
                    if (!TextUtils.isEmpty(record)) {
                        recordNumber = record;
                    }

                    String type = jsonObject.optString("drama_type", "");
                    if ("1".equals(type) || "3".equals(type)) {
                        needRecord = true;
                    }
                } catch (JSONException exception) {
                    Log.e(TAG, "startPlay: " + exception.getMessage());
                }
            }

            mTvRecordNumber.setText(recordNumber);

            if (needRecord && getContext() != null) {
                Drawable img = ContextCompat.getDrawable(getContext(), R.drawable.ic_record_number);
                if (img != null) {
                    // setCompoundDrawables uses the drawable's own bounds, so they are set here to
                    // 14 by 13 dp, shifted down 1 dp.
                    int width = SizeUtils.dp2px(14);
                    int height = SizeUtils.dp2px(13);
                    int topMargin = SizeUtils.dp2px(1);
                    img.setBounds(0, topMargin, width, topMargin + height);
                    mTvRecordNumber.setCompoundDrawables(img, null, null, null);
                    mTvRecordNumber.setCompoundDrawablePadding(SizeUtils.dp2px(4));
                } else {
                    // Falls back to the resource's intrinsic size when getDrawable returned null.
                    mTvRecordNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_record_number, 0, 0, 0);
                    mTvRecordNumber.setCompoundDrawablePadding(SizeUtils.dp2px(4));
                }
            } else {
                // 清除所有图标
                mTvRecordNumber.setCompoundDrawables(null, null, null, null);
            }

            // Fetches like/collect state for the newly attached item.
            loadContentInfo(recommendBean);
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
            // Setting videoView to null makes onResume and onPause skip player handling after
            // destruction.
            videoView = null;
        }

        // Matches the registration in initViewAndData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setProgress(int duration, int position) {
        // Ignores controller updates during a drag, so the thumb stays where the user holds it.
        if (isSeeking) return;
        if (mSeekBar != null) {
            if (duration > 0) {
                mSeekBar.setEnabled(true);
                // Maps the position to bar units. Example: position 30000, duration 120000 and max
                // 1000 give 250. A zero duration disables the bar.
                int pos = (int) (1.0 * position / duration * mSeekBar.getMax());
                mSeekBar.setProgress(pos);
            } else {
                mSeekBar.setEnabled(false);
            }
            int percent = videoView.getBufferedPercentage();
            // At 95% buffered or more the secondary bar is filled. Below that the percent is
            // scaled by 10, e.g. 40 becomes 400.
            if (percent >= 95) { //解决缓冲进度不能100%问题
                mSeekBar.setSecondaryProgress(mSeekBar.getMax());
            } else {
                mSeekBar.setSecondaryProgress(percent * 10);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (videoView != null) {
            // A paused player resumes unless skipResume is set. Otherwise the current
            // item is rebuilt through startPlay.
            if (videoView.getCurrentPlayState() == VideoView.STATE_PAUSED && !Config.disableAutoPlay()) {
                if (!skipResume) {
                    videoView.resume();
                    setTitleVisible(true);
                }
            } else {
                // Covers a player released in onPause, a player not yet started, and, with auto
                // play disabled, a paused one. startPlay rebuilds playback for currentIndex.
                startPlay(currentIndex.get());
            }
            skipResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // A player that is neither playing nor paused is released, so onResume
            // restarts it through startPlay.
            if (videoView.isPlaying()) {
                videoView.pause();
            } else if (videoView.getCurrentPlayState() != VideoView.STATE_PAUSED) {
                videoView.release();
            }
        }
    }

    /**
     * Only setProgress from IControlComponent is used. These callbacks are empty, so player state
     * and visibility changes leave this fragment's views alone.
     */
    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    /**
     * Empty because the seek is applied once, when the drag ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before the controller check, so progress updates stop even without a controller.
        isSeeking = true;
        if (controller == null)
            return;
        controller.stopProgress();
        controller.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = videoView.getDuration();
        // Multiplies in long before dividing. Example: duration 120000, progress 250 and max 1000
        // seek to 30000.
        long newPosition = (duration * seekBar.getProgress()) / mSeekBar.getMax();
        videoView.seekTo((int) newPosition);
        isSeeking = false;
        controller.startProgress();
        controller.startFadeOut();
    }

    /**
     * 设置标题是否显示
     *
     * @param visible 是否显示
     */
    public final void setTitleVisible(boolean visible) {
        // Toggles the six title and action views together. mBtnPlay and mSeekBar are not affected.
        mConsTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvName.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvViewAll.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvLike.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvCollect.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvRecordNumber.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(PkgEvent event) {
        if (event == null) {
            return;
        }

        RecommendBean currentBean = getCurrentBean();
        // Reloads like/collect state only when the event asks for a refresh and an item is
        // current.
        if (event.isNeedRefresh() && currentBean != null) {
            loadContentInfo(currentBean);
        }
    }


}
