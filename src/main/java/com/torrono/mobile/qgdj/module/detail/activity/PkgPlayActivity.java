/*
 * Plays a package of episodes in a vertical ViewPager2 and moves one shared VideoView into the
 * page that is currently shown. initViewAndData reads the package code and the 1-based episode
 * number from the Intent. requestUnlockList(true) then feeds requestPkgDetail, which fills
 * contents with per-episode lock flags and either plays the target directly or moves the pager to
 * it. playContent resolves a playable URL and hands off to startPlay, which attaches the player to
 * the matching page holder. For a locked episode, startPlay first asks the server to unlock it,
 * and setProgress limits playback to a timed preview before goToPay opens the unlock dialog. The
 * episode list, the current index and the playable and contentInfo fields are shared by all of
 * these paths and by helper listener classes that receive this activity.
 */
package com.torrono.mobile.qgdj.module.detail.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.ad.TTAdManagerHolder;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.event.AccountEvent;
import com.torrono.mobile.qgdj.event.PkgEvent;
import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.detail.dialog.AdCompleteDialog;
import com.torrono.mobile.qgdj.module.detail.dialog.ShowAdDialog;
import com.torrono.mobile.qgdj.module.detail.dialog.SubSetDialog;
import com.torrono.mobile.qgdj.module.home.adapter.VideoListAdapter;
import com.torrono.mobile.qgdj.module.setting.LoginActivity;
import com.torrono.mobile.qgdj.module.topup.dailog.SeriesUnLockDialog;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.AdIaaResponseBean;
import com.torrono.mobile.qgdj.net.response.ContentBean;
import com.torrono.mobile.qgdj.net.response.ContentInfoResponse;
import com.torrono.mobile.qgdj.net.response.PkgDetailBean;
import com.torrono.mobile.qgdj.pay.PayManager;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.BusinessUtil;
import com.torrono.mobile.qgdj.util.LongLogUtil;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.mobile.qgdj.widget.controller.PortraitWhenFullScreenController;
import com.torrono.mobile.qgdj.widget.controller.VideoControllerView;
import com.torrono.mobile.qgdj.widget.render.TikTokRenderViewFactory;
import com.torrono.tv.lib.utils.decryption.MD5Utils;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Registers itself as a control component so the player controller feeds it progress ticks through
 * setProgress. It also listens to the bottom SeekBar so the user can seek.
 */
@SuppressLint("NonConstantResourceId")
public class PkgPlayActivity extends BaseActivity implements IControlComponent, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.btnPlay)
    ImageView mBtnPlay;

    @BindView(R.id.bottom_progress)
    SeekBar mSeekBar;

    @BindView(R.id.tv_record)
    TextView mTVRecordNumber;

    @BindView(R.id.vp_pkg_play)
    ViewPager2 mViewPager;

    @BindView(R.id.cons_pkg_info)
    ConstraintLayout mConsPkgInfo;

    @BindView(R.id.cons_try_info)
    ConstraintLayout mConsTryInfo;

    @BindView(R.id.tv_try_info)
    TextView mTvTryInfo;

    @BindView(R.id.tv_try_time)
    TextView mTvTryTime;

    @BindView(R.id.tv_count_time)
    TextView mTvCountTime;

    @BindView(R.id.tv_next_time)
    TextView mTvNextTime;

    @BindView(R.id.tv_like)
    TextView mTvLike;

    @BindView(R.id.tv_collect)
    TextView mTvCollect;

    @BindView(R.id.tv_pkg_name)
    TextView mTvName;

    @BindView(R.id.tv_subset_index)
    TextView mTvSubsetIndex;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Cover view of the page that startPlay last bound; startPlay reassigns it on every switch to
     * another episode.
     */
    public ImageView coverImage;

    /**
     * The single player for the whole activity. startPlay detaches it from the old page container
     * and adds it to the new one, and onDestroy sets it to null after releasing it.
     */
    public VideoView videoView;

    public PortraitWhenFullScreenController videoController;

    public boolean adLoading;

    public SubSetDialog subSetDialog;

    public SeriesUnLockDialog seriesUnLockDialog;

    public ShowAdDialog adDialog;

    public TTRewardVideoAd rewardVideoAd;

    public AdCompleteDialog adCompleteDialog;

    /**
     * Episodes in list order. Code elsewhere treats index i as episode number i + 1; for example,
     * onUnlockSuccessCallback(4) touches contents.get(3).
     */
    public final ArrayList<ContentBean> contents = new ArrayList<>();

    /**
     * Zero-based index of the episode being played. It is -1 until startPlay first finds a page
     * holder, and getCurrentContent returns null while it is out of range.
     */
    public final AtomicInteger currentIndex = new AtomicInteger(-1);

    public RecyclerView recyclerView;

    public String pkgCode;

    public int unlockCharge;

    public String pkgName;

    /**
     * One-based episode number requested through the Intent. initViewAndData raises values of 0 or
     * less to 1, but onNewIntent stores the raw extra.
     */
    public int targetIndex = 1;

    public boolean isNewIntent;

    /**
     * True while the user drags the SeekBar, so that setProgress does not move the thumb under the
     * finger.
     */
    public boolean isSeeking;

    /**
     * Like and collect info from the last requestContentInfo reply. It can belong to an earlier
     * episode, which is why onClick compares its contentCode with the current episode's code.
     */
    public ContentInfoResponse contentInfo;

    /**
     * One-shot flag read by onResume. After onResume gets past its early returns it clears the
     * flag, whatever its value.
     */
    public boolean skipResume = false;

    /**
     * -1000 marks that no unlock is pending; goToPay resets it to that value whenever the phone
     * number is bound.
     */
    public int pendingUnlockPosition = -1000;

    public String coverUrl;
    /**
     * Sent as adNum by requestAdUnlock and reset to 0 once an ad unlock succeeds.
     */
    public int adCount = 0;
    /**
     * Set to false when a locked episode's preview runs out, so onResume will not restart
     * playback. Login, a successful ad unlock and initViewAndData set it back to true.
     */
    public boolean playable;
    public PkgPlayRewardInteractionListener rewardAdListener;
    public String adMediaId;

    /**
     * The index extra is a 1-based episode number. A null context is ignored instead of throwing.
     */
    public static void start(Context context, String pkgCode, int index) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PkgPlayActivity.class);
        intent.putExtra("code", pkgCode);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_pkg_play;
    }

    @Override
    public final void initViewAndData() {
        // Needed for the AccountEvent and PkgEvent handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mPageTag = "oversea_play_column";
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .navigationBarColor(R.color.black_1E)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .init();
        // One VideoView with the TikTok-style render factory and no looping. The state listener
        // gets this activity so it can react to play-state changes.
        videoView = new VideoView(mActivity);
        videoView.setLooping(false);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        videoController = new PortraitWhenFullScreenController(mActivity);
        videoView.setVideoController(videoController);
        videoView.addOnStateChangeListener(new PkgPlayStateListener(this));
        mViewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // ViewPager2's first child is its internal RecyclerView. startPlay scans that view's
        // attached children to find the holder for a position.
        recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        mSeekBar.setOnSeekBarChangeListener(this);
        PkgPlayPageListener onPageChangeCallback = new PkgPlayPageListener(this);
        mViewPager.registerOnPageChangeCallback(onPageChangeCallback);
        if (coverImage != null) {
            coverImage.setOnClickListener(new PkgPlayClickListener(this, 0));
        }
        //解析Intent中的数据
        pkgCode = getIntent().getStringExtra("code");
        // A missing extra defaults to 1, and 0 or negative becomes 1. For example, 0 → 1 and 5
        // stays 5.
        int temp = getIntent().getIntExtra("index", 1);
        targetIndex = temp <= 0 ? 1 : temp;
        // Without a package code there is nothing to load, so the activity finishes before any
        // request is sent.
        if (TextUtils.isEmpty(pkgCode)) {
            ToastUtil.getInstance().show("剧集参数错误");
            finish();
            return;
        }
        playable = true;
        //查询已解锁列表
        requestUnlockList(true);
    }

    /**
     * position is a zero-based index. With force set, a locked episode still plays, as a timed
     * preview watched by setProgress; requestUnlock uses this when the unlock fails and ad
     * unlocking is on. Without force, a locked episode only triggers requestUnlock.
     */
    public final void startPlay(int position, boolean force) {
        if (isFinishing()) {
            return;
        }
        //切换集时不显示底部信息
        mConsPkgInfo.setVisibility(View.GONE);
        mTVRecordNumber.setVisibility(View.GONE);
        mConsTryInfo.setVisibility(View.GONE);
        VideoListAdapter.ViewHolder holder = null;
        VideoControllerView videoControllerView;
        boolean findPosition = false;
        // Each page's root view carries its VideoListAdapter.ViewHolder as a tag, and the holder's
        // position field is matched against the requested index. Only pages currently attached to
        // the RecyclerView are found.
        for (int i = 0, size = recyclerView.getChildCount(); i < size; i++) {
            //遍历所有item，寻找item位置index匹配的item，目的是获取控制器并添加view
            VideoListAdapter.ViewHolder tempHolder = (VideoListAdapter.ViewHolder) recyclerView.getChildAt(i).getTag();
            if (tempHolder.position == position) {
                holder = tempHolder;
                findPosition = true;
                break;
            }
        }
        // The target page may not be laid out yet, for example right after setCurrentItem. A
        // PlayPageTask retries in 50 ms unless currentIndex already equals this position.
        if (!findPosition) {
            //目标item还未加载，稍后重试
            if (currentIndex.get() != position) {
                mViewPager.postDelayed(new PlayPageTask(this, position, 2), 50);
            }
            return;
        }
        // Must be set before getCurrentContent, which reads currentIndex.
        currentIndex.set(position);
        ContentBean content = getCurrentContent();
        if (content == null) {
            return;
        }
        // The player is stopped and then removed from its old FrameLayout parent, because a View
        // can have only one parent when it is added to the new holder below.
        videoView.release();
        //移除view
        if (videoView != null) {
            ViewParent parent = videoView.getParent();
            if (parent instanceof FrameLayout) {
                ((FrameLayout) parent).removeView(videoView);
            }
        }
        //视频切换时，非播放状态时，先展示封面
        coverImage = holder.cover;
        coverImage.setOnClickListener(new PkgPlayClickListener(this, 1));
        // Shows a 1-based counter; for index 2 of 10 episodes the text is "3 / 10".
        mTvSubsetIndex.setText(String.format("%d / %d", position + 1, contents.size()));
        // coverUrl is the package's first image from requestPkgDetail, so every episode shows the
        // same cover until playback starts.
        ImageLoader.loadImage(mActivity, coverUrl, coverImage);
        coverImage.setClickable(false);
        // Asynchronous: likes and favourites update later through updateLikeAndCollect.
        requestContentInfo(content);
        if (isDialogShowing(subSetDialog)) {
            subSetDialog.dismissAllowingStateLoss();
            subSetDialog = null;
        }
        coverImage.setVisibility(View.VISIBLE);
        setInfoVisible(true);
        // content.getPosition() is the episode's 1-based number as text, so parsing "3" asks the
        // server to unlock episode 3. Nothing plays until requestUnlock's callbacks replay the
        // episode or open the payment path.
        if (content.isLocked() && !force) {
            requestUnlock(Integer.parseInt(content.getPosition()));
            return;
        }
        //显示底部信息
        if (!content.isLocked()) {
            mConsPkgInfo.setVisibility(View.VISIBLE);
            mTVRecordNumber.setVisibility(View.VISIBLE);
        }
        String playUrl = content.getPlayRealUrl();
        LongLogUtil.logLong("PkgPlayActivityTag", "startPlay() called with: playUrl = [" + playUrl + "]");
        videoView.setUrl(playUrl);
        videoControllerView = holder.controller;
        videoControllerView.setContentBean(content);
        videoControllerView.setOnVisibilityChangeListener(new PkgPlayCallback(this, 5));
        videoControllerView.setClickListener(new PkgPlayClickListener(this, 2));
        // Components from the previous page are dropped, then the new page's controller view and
        // this activity are added. Adding this activity is what delivers progress ticks to
        // setProgress.
        videoController.removeAllControlComponent();
        //添加控制器
        videoController.addControlComponent(videoControllerView, true);
        videoController.addControlComponent(this, true);
        // Index 0 puts the video beneath the holder's other children, such as the cover, in
        // drawing order.
        holder.container.addView(videoView, 0);
        boolean disableAutoPlay = Config.disableAutoPlay();
        if (!disableAutoPlay) {
            videoView.start();
        }
        // When autoplay is disabled the play button is shown, and the user starts playback by
        // hand.
        mBtnPlay.setVisibility(disableAutoPlay ? View.VISIBLE : View.GONE);
    }

    /**
     * A count of 0 or less shows the plain label string, and a positive count shows
     * ImageLoader.formatCount's text. The selected state mirrors whether the user has already
     * liked or collected.
     */
    public final void updateLikeAndCollect() {
        if (videoController != null) {
            videoController.startFadeOut();
        }
        if (contentInfo == null) {
            mTvLike.setText(ResourcesUtils.getString(R.string.zan));
            mTvCollect.setText(ResourcesUtils.getString(R.string.collect));
            return;
        }
        int like_count = contentInfo.getLikeCount();
        mTvLike.setText(like_count <= 0 ? ResourcesUtils.getString(R.string.zan) : ImageLoader.formatCount(like_count));
        mTvLike.setSelected(contentInfo.isLiked());

        int collect_count = contentInfo.getCollectedCount();
        mTvCollect.setText(collect_count <= 0 ? ResourcesUtils.getString(R.string.collect) : ImageLoader.formatCount(collect_count));
        mTvCollect.setSelected(contentInfo.isCollected());
    }

    /**
     * position is the 1-based episode number. The episode is marked unlocked locally at once,
     * while requestUnlockList(false) refreshes every flag in the background. If that episode is
     * the current one it is replayed through playContent; for example, unlocking episode 4 while
     * on index 3 calls playContent(3). Otherwise a PlayPageTask is posted.
     */
    public void onUnlockSuccessCallback(int position) {
        requestUnlockList(false);
        contents.get(position - 1).setLocked(false);
        if (isDialogShowing(subSetDialog)) {
            subSetDialog.dismissAllowingStateLoss();
        }
        if (currentIndex.get() == position - 1) {
            playContent(position - 1);
        } else {
            mViewPager.post(new PlayPageTask(this, position, 0));
        }
    }

    /**
     * Relies on currentIndex already pointing at an episode. With ad unlocking on, a locked
     * episode leaves the current visibility unchanged.
     */
    public final void setInfoVisible(boolean b) {
        if (getCurrentContent().isLocked() && Config.AD_UNLOCK) {
            return;
        }
        mConsPkgInfo.setVisibility(b ? View.VISIBLE : View.GONE);
        mTVRecordNumber.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvLike.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvCollect.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * position is the 1-based episode number. The sign is the MD5 of the user id, the millisecond
     * timestamp and a fixed suffix.
     */
    public final void requestUnlock(final int position) {
        long timestamp = System.currentTimeMillis();
        mRequestTags.add(ApiService.post("xydj/content/unlock")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("timestamp", timestamp)
                .addParam("sign", MD5Utils.getMD5Str(Config.getUserId() + timestamp + "YOUR_SIGN_SALT"))
                .addParam("userId", Config.getUserId())
                .addParam("contentPkgCode", pkgCode)
                .addParam("position", position)
                .enqueue(new ApiCallback<ApiResponse<String>, String>() {

                    // Results are handled in onSuccess and onError by response code, so nothing is
                    // done here.
                    @Override
                    public void onApiSuccess(String content) {
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        super.onError(response);
                        //20712表示已经解锁了
                        if (response.getCode() == 20712) {
                            onUnlockSuccessCallback(position);
                            return;
                        }
                        if (Config.AD_UNLOCK) {
                            startPlay(position - 1, true);
                        } else {
                            goToPay(position);
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        super.onSuccess(response);
                        int code = response.getCode();
                        //0、20712、20714 均按解锁成功处理
                        if (code == 0 || code == 20712 || code == 20714) {
                            if (code == 0) {
                                showToast(String.format(ResourcesUtils.getString(R.string.diamond_yu_e), unlockCharge));
                            }
                            onUnlockSuccessCallback(position);
                            return;
                        }
                        // In ad-unlock mode the episode plays as a forced preview. Otherwise the
                        // player is emptied and the cover made clickable before the unlock dialog
                        // opens.
                        if (Config.AD_UNLOCK) {

                            startPlay(position - 1, true);
                        } else {
                            if (videoView != null) {
                                videoView.release();
                                videoView.setUrl("");
                            }
                            if (coverImage != null) {
                                coverImage.setClickable(true);
                            }
                            goToPay(position);
                        }
                    }
                }));
    }

    /**
     * With startPlay true, the reply seeds requestPkgDetail. A null list, a failure or an error
     * all pass an empty list, so every episode starts locked. For example, a reply of ["1","2"]
     * unlocks only the episodes whose position text is exactly "1" or "2".
     */
    public final void requestUnlockList(boolean startPlay) {
        mRequestTags.add(ApiService.post("xydj/content/list-unlocked")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("contentPkgCode", pkgCode)
                .addParam("productId", BaseConfig.BOSS_PRODUCT_ID)
                .enqueue(new ApiCallback<ApiResponse<List<String>>, List<String>>() {
                    @Override
                    public void onApiSuccess(List<String> unlockSubset) {
                        if (startPlay) {
                            if (unlockSubset == null) {
                                unlockSubset = new ArrayList<>();
                            }
                            requestPkgDetail(unlockSubset);
                            return;
                        }
                        // With startPlay false, only the existing beans are re-flagged. A null
                        // list locks every episode.
                        if (!contents.isEmpty()) {
                            for (int i = 0, size = contents.size(); i < size; i++) {
                                ContentBean content = contents.get(i);
                                content.setLocked(unlockSubset == null || !unlockSubset.contains(content.getPosition()));
                            }
                        }
                    }

                    @Override
                    public void onApiFailed(ApiResponse<List<String>> response) {
                        super.onApiFailed(response);
                        if (startPlay) {
                            requestPkgDetail(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        if (startPlay) {
                            requestPkgDetail(new ArrayList<>());
                        }
                    }
                }));
    }

    /**
     * Three cases: a missing bean or origin URL still goes through startPlay, which may request an
     * unlock; a URL decrypted earlier is reused; otherwise the server decrypts the origin URL
     * first. An index beyond the list is ignored.
     */
    public final void playContent(int position) {
        if (contents.size() <= position) {
            return;
        }
        ContentBean content = contents.get(position);
        if (content == null || TextUtils.isEmpty(content.getOriginPlayUrl())) {
            startPlay(position, false);
            return;
        }

        //如果有播放地址，直接播放
        if (!TextUtils.isEmpty(content.getPlayRealUrl())) {
            startPlay(position, false);
            return;
        }

        //有加密播放地址，获取真实地址
        if (videoView != null) {
            videoView.release();
        }
        mRequestTags.add(ApiService.post("ssg/mp/play-url-decryption")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("playUrl", content.getOriginPlayUrl())
                .addParam("type", "aliCloud")
                .addParam("effectiveTime", 10080)
                .enqueue(new ApiCallback<ApiResponse<String>, String>() {

                    @Override
                    public void onError(ApiResponse response) {
                        super.onError(response);
                        startPlay(position, false);
                    }

                    @Override
                    public void onApiSuccess(String decryptedUrl) {
                        // The decrypted URL is cached on the bean, so returning to this episode
                        // skips the request.
                        content.setPlayRealUrl(decryptedUrl);
                        startPlay(position, false);
                    }
                }));
    }

    /**
     * The reply is stamped with the episode code that was requested, which lets onClick reject
     * stale info. A null reply keeps the previous contentInfo.
     */
    public final void requestContentInfo(ContentBean content) {
        mRequestTags.add(ApiService.post("xydj/content/get-content-info")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("contentPkgCode", pkgCode)
                .addParam("contentCode", content.getCode())
                .enqueue(new ApiCallback<ApiResponse<ContentInfoResponse>, ContentInfoResponse>() {

                    @Override
                    public void onApiSuccess(ContentInfoResponse contentInfo) {
                        if (contentInfo != null) {
                            PkgPlayActivity.this.contentInfo = contentInfo;
                            contentInfo.setContentCode(content.getCode());
                            updateLikeAndCollect();
                        }
                    }
                }));
    }

    /**
     * unlockSubset must not be null; each bean is locked unless its position text is in the list.
     */
    public void requestPkgDetail(List<String> unlockSubset) {

        mRequestTags.add(ApiService.post("xydj/content/contentpkg-details")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("code", pkgCode)
                .enqueue(new ApiCallback<ApiResponse<PkgDetailBean>, PkgDetailBean>() {

                    @Override
                    public void onApiSuccess(PkgDetailBean response) {
                        if (response == null) {
                            ToastUtil.getInstance().show("获取剧集数据为空");
                            finish();
                            return;
                        }
                        pkgName = response.getName();
                        String filingNumber = "";
                        boolean drama = false;
                        // extra is a JSON string. A malformed value is only logged, which leaves
                        // the filing number empty and hides the icon.
                        if (!TextUtils.isEmpty(response.getExtra())) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.getExtra());
                                filingNumber = jsonObject.optString("filing_number", "");
                                if (TextUtils.isEmpty(filingNumber)) {
                                    filingNumber = "";
                                }
                                String drama_type = jsonObject.optString("drama_type", "");
                                // Only drama_type "1" or "3" adds the icon before the filing
                                // number.
                                drama = "1".equals(drama_type) || "3".equals(drama_type);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        mTVRecordNumber.setText(filingNumber);
                        if (drama) {
                            Drawable drawable = ContextCompat.getDrawable(PkgPlayActivity.this, R.drawable.drama_unavailable);
                            if (drawable != null) {
                                int width = SizeUtils.dp2px(14);
                                int height = SizeUtils.dp2px(13);
                                int top = SizeUtils.dp2px(1);
                                // Bounds are 14×13 dp, shifted down by 1 dp so the icon lines up
                                // with the text.
                                drawable.setBounds(0, top, width, top + height);
                                mTVRecordNumber.setCompoundDrawables(drawable, null, null, null);
                                mTVRecordNumber.setCompoundDrawablePadding(SizeUtils.dp2px(4));
                            } else {

                                // Fallback when the drawable cannot be loaded: the resource id is
                                // set with its intrinsic bounds instead.
                                mTVRecordNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.drama_unavailable, 0, 0, 0);
                                mTVRecordNumber.setCompoundDrawablePadding(SizeUtils.dp2px(4));
                            }
                        } else {
                            mTVRecordNumber.setCompoundDrawables(null, null, null, null);
                        }
                        unlockCharge = response.getUnlockCharge();
                        mTvName.setText(pkgName);
                        coverUrl = response.getImageUrlByIndex(0);
                        List<ContentBean> contentBeans = response.getContents();
                        // A package with no episodes cannot be played, so the user is told and the
                        // activity finishes.
                        if (contentBeans == null || contentBeans.isEmpty()) {
                            ToastUtil.getInstance().show("剧集内容为空或已下线");
                            finish();
                            return;
                        }
                        for (int i = 0, size = contentBeans.size(); i < size; i++) {
                            ContentBean content = contentBeans.get(i);
                            content.setLocked(!unlockSubset.contains(content.getPosition()));
                        }
                        // The list is replaced in place, so the field stays the same ArrayList
                        // that SubSetDialog.contentList also references. A fresh adapter is
                        // created over it.
                        contents.clear();
                        contents.addAll(contentBeans);
                        VideoListAdapter adapter = new VideoListAdapter(contents);
                        mViewPager.setAdapter(adapter);
                        // If the pager already sits on the target, moving it would change nothing,
                        // so the episode is played directly. After onNewIntent loads another
                        // package, currentIndex is 0; with targetIndex 1, 0 == 0 and
                        // playContent(0) runs. On first load currentIndex is -1, so the pager is
                        // moved instead.
                        if (currentIndex.get() == targetIndex - 1) {
                            playContent(targetIndex - 1);
                        } else {
                            // The guard is needed because onNewIntent stores targetIndex without
                            // raising it to 1.
                            mViewPager.setCurrentItem(targetIndex <= 0 ? 0 : targetIndex - 1, false);
                        }
                    }

                    @Override
                    public void onApiFailed(ApiResponse<PkgDetailBean> response) {
                        super.onApiFailed(response);
                        // The server's text is preferred over the default message. Without details
                        // the screen cannot work, so it finishes.
                        String msg = "获取剧集信息失败";
                        if (response != null && !TextUtils.isEmpty(response.getText())) {
                            msg = response.getText();
                        }
                        ToastUtil.getInstance().show(msg);
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        String msg = "网络请求失败，请稍后重试";
                        if (!TextUtils.isEmpty(message)) {
                            msg = message;
                        }
                        ToastUtil.getInstance().show(msg);
                        finish();
                    }
                }));
    }


    /**
     * Nothing restarts when autoplay is off, after a preview has run out, or while the unlock
     * dialog is open. A player in a playback state, such as paused, is resumed unless skipResume
     * is set; any other state is started again from the URL already set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (videoView == null || Config.disableAutoPlay()) {
            return;
        }
        if (!playable || isDialogShowing(seriesUnLockDialog)) {
            return;
        }
        Log.d("PkgPlayActivityTag", "onResume() called");
        if (inPlaybackState()) {
            if (!skipResume) {
                videoView.resume();
            }
        } else {
            videoView.start();
        }
        skipResume = false;
    }

    // dkplayer keeps isInPlaybackState() protected: the same test on the public play state
    private boolean inPlaybackState() {
        int state = videoView.getCurrentPlayState();
        return state != BaseVideoView.STATE_ERROR && state != BaseVideoView.STATE_IDLE && state != BaseVideoView.STATE_PREPARING
                && state != BaseVideoView.STATE_START_ABORT && state != BaseVideoView.STATE_PLAYBACK_COMPLETED;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("PkgPlayActivityTag", "onPause() called");
        // A playing video is paused so that onResume can resume it. A player outside a playback
        // state is released, and onResume then calls start.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else if (!inPlaybackState()) {
                videoView.release();
            }
        }
    }

    /**
     * The previous page's source, if any, is logged as leading to this package. This page then
     * becomes the current source for the next page.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(mPageTag)) {
            if (!TextUtils.isEmpty(PageLogHelper.getInstance().getCurSource())) {
                PageLogHelper.getInstance().addPageLog(this, PageLogHelper.getInstance().getCurSource(), mPageTag, "column", "contentpkg", pkgCode);
            }
            PageLogHelper.getInstance().setCurSource(mPageTag);
            PageLogHelper.getInstance().setCurSourceType("column");
        }
    }

    /**
     * Any account event refreshes like and collect info for the current episode. Only a login also
     * re-reads the unlocked list; nothing else runs when no episode is current yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(AccountEvent event) {
        ContentBean curContent = getCurrentContent();
        if (event == null || curContent == null) {
            return;
        }
        requestContentInfo(curContent);
        if (event.isLogin) {

            playable = true;
            //查询已解锁列表
            requestUnlockedList(new ApiCallback<ApiResponse<List<String>>, List<String>>() {

                @Override
                public void onApiSuccess(List<String> response) {
                    if (!contents.isEmpty()) {
                        for (int i = 0, size = contents.size(); i < size; i++) {
                            ContentBean content = contents.get(i);
                            content.setLocked(response == null || !response.contains(content.getPosition()));
                        }
                        // An unlocked current episode is replayed. A locked one goes through
                        // requestUnlock, where currentIndex + 1 turns index 2 into episode 3.
                        if (getCurrentContent() != null && !getCurrentContent().isLocked()) {
                            playContent(currentIndex.get());
                        } else {

                            requestUnlock(currentIndex.get() + 1);
                        }
                    }
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(PkgEvent event) {
        ContentBean content = getCurrentContent();
        if (event == null || content == null) {
            return;
        }
        requestContentInfo(content);
    }

    @Override
    public final boolean needLogAccess() {
        return false;
    }

    /**
     * Releases the player, dismisses both dialogs, unregisters from EventBus, resets PayManager
     * and destroys any reward ad's mediation manager.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (isDialogShowing(subSetDialog)) {
            subSetDialog.dismissAllowingStateLoss();
        }
        subSetDialog = null;
        if (isDialogShowing(seriesUnLockDialog)) {
            seriesUnLockDialog.dismissAllowingStateLoss();
        }
        seriesUnLockDialog = null;
        EventBus.getDefault().unregister(this);
        PayManager.getInstance().reset();
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
    }

    /**
     * allowClick gates every button.
     */
    @OnClick({R.id.tv_like, R.id.tv_collect, R.id.iv_sub_set, R.id.tv_pkg_name, R.id.iv_back, R.id.view_subset, R.id.tv_next_time, R.id.tv_count_time})
    public void onClick(View v) {
        if (!allowClick()) {
            return;
        }
        ContentBean content = getCurrentContent();
        Context context = mActivity;
        switch (v.getId()) {
            case R.id.tv_like:
                if (videoController != null) {
                    videoController.stopFadeOut();
                }
                // Like and collect act only when contentInfo belongs to the current episode, so a
                // reply still pending for a previously played episode cannot toggle the wrong one.
                if (content == null || contentInfo == null || !content.getCode().equals(contentInfo.getContentCode())) {
                    return;
                }
                if (contentInfo.isLiked()) {

                    content = getCurrentContent();
                    if (content == null) {
                        return;
                    }
                    BusinessUtil.removeLike(content.getCode(), new PkgPlayCallback(this, 4));
                } else {

                    content = getCurrentContent();
                    if (content == null) {
                        return;
                    }
                    BusinessUtil.addLike(content.getCode(), new PkgPlayCallback(this, 2));
                }
                break;
            case R.id.tv_collect:
                if (videoController != null) {
                    videoController.stopFadeOut();
                }
                if (content == null || contentInfo == null || !content.getCode().equals(contentInfo.getContentCode())) {
                    return;
                }
                if (contentInfo.isCollected()) {
                    // Favourites are per package: pkgCode is passed, not the episode code.
                    BusinessUtil.removeFavorite(pkgCode, new PkgPlayCallback(this, 0));
                } else {
                    BusinessUtil.addFavorite(pkgCode, pkgName, new PkgPlayCallback(this, 3));
                }
                break;
            case R.id.tv_count_time:
            // Both countdown labels pause playback and open the unlock flow for the current
            // episode's 1-based number.
            case R.id.tv_next_time:
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                }
                goToPay(currentIndex.get() + 1);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_sub_set:
            case R.id.view_subset:

                // A second tap closes an open dialog. The dialog object is kept between shows, and
                // its title and list are refreshed each time.
                if (isDialogShowing(subSetDialog)) {
                    subSetDialog.dismissAllowingStateLoss();
                    subSetDialog = null;
                    return;
                }
                if (subSetDialog == null) {
                    subSetDialog = new SubSetDialog();
                    subSetDialog.playbackInfo = new PkgPlayCallback(this, 6);
                    subSetDialog.selectListener = new PkgPlayCallback(this, 1);
                }
                subSetDialog.title = pkgName;
                subSetDialog.contentList = contents;
                subSetDialog.showAllowingStateLoss(getSupportFragmentManager(), "SubSetDialog");
                break;
            case R.id.tv_pkg_name:
                if (context != null) {
                    Intent intent = new Intent(context, PkgDetailActivity.class);
                    intent.putExtra("code", pkgCode);
                    // The detail screen receives the current 1-based episode number.
                    intent.putExtra("index", currentIndex.get() + 1);
                    context.startActivity(intent);
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Of the IControlComponent callbacks only setProgress does any work, so the others are left
     * empty.
     */
    @Override
    public final void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public final View getView() {
        // added as a private component: no view of its own
        return null;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public final void onPlayStateChanged(int playState) {
    }

    @Override
    public final void onPlayerStateChanged(int playerState) {
    }

    /**
     * Receives duration and position in milliseconds from the controller. For a locked episode it
     * drives the preview countdown; for example, with a 30-second preview, position 12500 shows
     * "18秒". It then updates the SeekBar unless the user is dragging it.
     */
    @Override
    public final void setProgress(int duration, int position) {

        ContentBean content = getCurrentContent();
        if (content != null && content.isLocked()) {

            mConsTryInfo.setVisibility(View.VISIBLE);
            // During the first second the labels are reset to the full preview length, and the
            // countdown cannot be clicked yet.
            if (position / 1000 == 0) {

                mTvCountTime.setClickable(false);
                mTvTryTime.setText(String.format("试看%d秒", Config.UNLOCK_PREVIEW_TIME));
                mTvCountTime.setText(String.format("%d秒", Config.UNLOCK_PREVIEW_TIME));
                mTvCountTime.setTextColor(Color.parseColor("#FF1890FF"));
                mTvTryInfo.setText(String.format("本集未解锁,免费试看%d秒", Config.UNLOCK_PREVIEW_TIME));

            } else if ((int) position / 1000 >= Config.UNLOCK_PREVIEW_TIME) {

                // At or past the limit, playback pauses and playable turns false so onResume will
                // not restart it, the countdown becomes clickable, and goToPay opens the unlock
                // dialog. goToPay may be reached again on later ticks.
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                }
                mTvCountTime.setText("试看结束");
                mTvCountTime.setTextColor(ResourcesUtils.getColor(R.color.white));
                mTvCountTime.setClickable(true);
                playable = false;
                Log.d("PkgPlayActivityTag", "setProgress() called with: 试看结束");
                goToPay(currentIndex.get() + 1);
            } else {
                // Math.max keeps the remaining time from going negative.
                mTvCountTime.setText(String.format("%d秒", Math.max(Config.UNLOCK_PREVIEW_TIME - (int) position / 1000, 0)));
            }
        }
        if (isSeeking) {
            return;
        }
        if (mSeekBar != null) {
            if (duration > 0) {
                mSeekBar.setEnabled(true);
                // The thumb is scaled to the bar's maximum: with position 15000, duration 60000
                // and a max of 1000, pos is 250.
                int pos = (int) (1.0 * position / duration * mSeekBar.getMax());
                mSeekBar.setProgress(pos);
            } else {
                mSeekBar.setEnabled(false);
            }
            // Buffering of 95% or more fills the secondary bar; below that the percent is
            // multiplied by 10, so 40% gives 400.
            int percent = videoView.getBufferedPercentage();
            if (percent >= 95) {
                mSeekBar.setSecondaryProgress(mSeekBar.getMax());
            } else {
                mSeekBar.setSecondaryProgress(percent * 10);
            }
        }
    }

    @Override
    public final void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
        if (videoController == null) {
            return;
        }
        videoController.stopProgress();
        videoController.stopFadeOut();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The product is done in long arithmetic: 3,600,000 ms × progress 1000 is 3.6 billion,
        // which would overflow an int.
        long position = (long) videoView.getDuration() * seekBar.getProgress() / mSeekBar.getMax();
        videoView.seekTo((int) position);
        isSeeking = false;
        videoController.startProgress();
        videoController.startFadeOut();
    }

    /**
     * For the same package, the pager moves to the requested episode. If that episode is already
     * playing, only the unlock request runs, and only when it is locked and ad unlocking is off.
     * Another package resets the labels and the player, sets currentIndex to 0 and reloads through
     * requestUnlockList(true).
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        targetIndex = intent.getIntExtra("index", 1);
        isNewIntent = true;
        String code = intent.getStringExtra("code");
        if (TextUtils.equals(code, pkgCode)) {
            if (targetIndex == currentIndex.get() + 1) {
                ContentBean curContent = getCurrentContent();
                if (curContent != null && curContent.isLocked() && !Config.AD_UNLOCK) {
                    requestUnlock(targetIndex);
                }
                //如果当前就已经在目标剧集了，就不用做处理了
                return;
            }
            // Zero-based page for the 1-based target; 0 or less maps to the first page.
            int index = targetIndex > 0 ? targetIndex - 1 : 0;
            mViewPager.setCurrentItem(index, false);
        } else {
            pkgCode = code;
            if (videoView != null) {
                videoView.release();
                videoView.setUrl("");
            }
            // With currentIndex set to 0, requestPkgDetail plays episode 1 directly when it is the
            // target, because the pager may already be on page 0.
            currentIndex.set(0);
            mTVRecordNumber.setText("");
            mTvName.setText("");
            mTvLike.setText("");
            mTvLike.setSelected(false);
            mTvCollect.setText("");
            mTvCollect.setSelected(false);
            mTvSubsetIndex.setText("");
            if (coverImage != null) {
                coverImage.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            requestUnlockList(true);
        }
    }

    /**
     * position is the 1-based episode number given to PayFinishCallback. Without a bound phone
     * number the login screen opens instead of the dialog.
     */
    public final void goToPay(int position) {
        Log.d("PkgPlayActivityTag", "goToPay() called with: position = [" + position + "]");

        if (UserInfoHelper.isHasBindPhoneNumber()) {
            pendingUnlockPosition = -1000;
            if (isDialogShowing(seriesUnLockDialog)) {
                // already open: a later preview tick must not close it
                Log.d("PkgPlayActivityTag", "showSeriesUnLockDialog() called with:111 position = [" + position + "]");
            } else {
                Log.d("PkgPlayActivityTag", "showSeriesUnLockDialog() called with:222 position = [" + position + "]");
                if (seriesUnLockDialog == null) {
                    seriesUnLockDialog = new SeriesUnLockDialog();
                }
                seriesUnLockDialog.unlockNum = unlockCharge;
                seriesUnLockDialog.payCallback = new PayFinishCallback(this, position);
                seriesUnLockDialog.seriesId = pkgCode;
                // The episode id comes from the current episode, not from the position argument.
                seriesUnLockDialog.episodeId = getCurrentContent().getCode();
                seriesUnLockDialog.setDismissListener(new ShowAdDismissListener(this));

                // A dialog that was added but is not showing is removed first. Showing a
                // DialogFragment that is already added throws IllegalStateException.
                if (seriesUnLockDialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(seriesUnLockDialog).commit();
                }
                seriesUnLockDialog.showAllowingStateLoss(getSupportFragmentManager(), "SeriesUnLockDialog");
            }
        } else {
            //没有绑定手机号，跳转到登录界面
            startActivity(new Intent(mActivity, LoginActivity.class));
        }

    }


    /**
     * 查询已解锁列表，不重新获取剧集列表
     */
    public final void requestUnlockedList(ApiCallback apiCallback) {
        mRequestTags.add(ApiService.post("xydj/content/list-unlocked")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("contentPkgCode", pkgCode)
                .addParam("productId", BaseConfig.BOSS_PRODUCT_ID)
                .enqueue(apiCallback));
    }

    /**
     * Returns null before the first startPlay, while currentIndex is -1, or when the index is past
     * the end of the list.
     */
    public final ContentBean getCurrentContent() {
        if (currentIndex.get() < 0 || currentIndex.get() >= contents.size()) {
            return null;
        }
        return contents.get(currentIndex.get());
    }


    public void loadRewardVideoAd() {
        Log.d("PkgPlayActivityTag", "loadRewardVideoAd() called");
        adLoading = false;
        adMediaId = BaseConfig.AD_MEDIA_ID;
        // The previous ad's mediation manager is destroyed before a new load replaces it.
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adMediaId).setOrientation(1).build();
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(mActivity);
        // The load listener is local, while the interaction listener is kept in rewardAdListener
        // so it outlives this call. Both receive this activity.
        PkgPlayRewardLoadListener loadListener = new PkgPlayRewardLoadListener(this);
        rewardAdListener = new PkgPlayRewardInteractionListener(this);
        adNative.loadRewardVideoAd(adSlot, loadListener);
    }


    public final void requestAdUnlock() {
        // The timestamp is in seconds here, while requestUnlock sends milliseconds; both are
        // signed the same way.
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = MD5Utils.getMD5Str(Config.getUserId() + timestamp + "YOUR_SIGN_SALT");

        mRequestTags.add(ApiService.post("xydj/ad/iaa-unlock")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("timestamp", timestamp)
                .addParam("sign", sign)
                .addParam("contentPkgCode", pkgCode)
                .addParam("position", getCurrentContent().getPosition())
                .addParam("adNum", adCount)
                .enqueue(new ApiCallback<ApiResponse<AdIaaResponseBean>, AdIaaResponseBean>() {
                    @Override
                    public void onApiSuccess(AdIaaResponseBean response) {
                        playable = true;
                        adCount = 0;
                        // 广告解锁成功
                        if (videoView != null && videoView.getCurrentPlayState() == BaseVideoView.STATE_PAUSED) {
                            videoView.resume();
                            mConsPkgInfo.setVisibility(View.VISIBLE);
                            mTVRecordNumber.setVisibility(View.VISIBLE);
                            mConsTryInfo.setVisibility(View.GONE);
                            coverImage.setVisibility(View.GONE);
                            getCurrentContent().setLocked(false);
                        }
                        // Re-reads the unlocked list so every lock flag matches the server after
                        // the ad unlock.
                        requestUnlockList(false);
                    }
                }));
    }

}
