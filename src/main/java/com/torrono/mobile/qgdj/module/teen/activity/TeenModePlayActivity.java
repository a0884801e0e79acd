/*
 * Plays a package of short-drama episodes in teen mode, one page per episode in a vertical
 * ViewPager2, using a single VideoView that moves from page to page. initViewAndData reads the
 * package code and a one-based start index from the intent, then requests the unlocked list. The
 * detail request fills contentList and the pager. preparePlay resolves a real URL when one is
 * needed, and startPlay then attaches the player to the target page's holder. A locked episode
 * first goes through an unlock request, whose callbacks return through afterUnlock or
 * showSeriesUnLockDialog. The teen countdown runs only between onResume and onPause.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.common.Constant;
import com.torrono.mobile.qgdj.event.TeenEvent;
import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.detail.dialog.SubSetDialog;
import com.torrono.mobile.qgdj.module.home.adapter.VideoListAdapter;
import com.torrono.mobile.qgdj.module.setting.LoginActivity;
import com.torrono.mobile.qgdj.module.topup.dailog.SeriesUnLockDialog;
import com.torrono.mobile.qgdj.net.response.ContentBean;
import com.torrono.mobile.qgdj.pay.PayManager;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.LongLogUtil;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.mobile.qgdj.widget.controller.PortraitWhenFullScreenController;
import com.torrono.mobile.qgdj.widget.controller.VideoControllerView;
import com.torrono.mobile.qgdj.widget.render.TikTokRenderViewFactory;
import com.torrono.tv.lib.utils.AppContext;
import com.torrono.tv.lib.utils.decryption.MD5Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import image.ImageLoader;
import teenmode.TeenTimeManager;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class TeenModePlayActivity extends BaseActivity {

    /**
     * Fallback page used by TeenPkgDetailCallback when startIndex is not positive, although
     * initViewAndData already clamps startIndex to at least 1.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Only one player exists for all pages. startPlay removes it from its previous FrameLayout
     * parent and inserts it at child index 0 of the target holder's container, so it sits beneath
     * that page's controls. onDestroy sets it to null.
     */
    public VideoView videoView;

    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.tv_record_number)
    TextView mTVRecordNumber;

    @BindView(R.id.cons_title)
    ConstraintLayout mConsTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_subset_index)
    TextView mTvSubsetIndex;

    @BindView(R.id.btn_play)
    ImageView mBtnPlay;

    /**
     * Zero-based index of the page the player is attached to. It stays -1 until startPlay first
     * finds a page holder, so getCurrentBean returns null before then.
     */
    public final AtomicInteger currentIndex = new AtomicInteger(-1);
    /**
     * Reset to an empty string on every detail response and filled only when the extra JSON has a
     * non-empty filing_number.
     */
    public String filingNumber;//备案号
    /**
     * One-based episode number taken from the intent's index extra. The pager page is startIndex -
     * 1, so an index of 0, a missing index or -2 all become 1, which is page 0.
     */
    public int startIndex = 1;
    /**
     * Shared controller; startPlay adds the current page's VideoControllerView to it as a control
     * component.
     */
    public PortraitWhenFullScreenController controller;
    /**
     * Set true at the start of startPlay and cleared only once the target page holder is found.
     * While it stays true and currentIndex differs from the target, a retry is posted.
     */
    public boolean pendingSwitch = true; // 上一次视频切换执行是否失败
    public RecyclerView pageRecyclerView;
    public SubSetDialog subSetDialog;

    /**
     * Set from the first image of the package detail and loaded into the cover of whichever page
     * startPlay attaches to.
     */
    public String coverImageUrl;
    public String contentName;
    public List tags;
    /**
     * Package code from the intent. It is sent with every request, and initViewAndData finishes
     * the activity when it is empty.
     */
    public String pkgCode;
    /**
     * When true, the next onResume leaves an already prepared player paused. Any onResume that
     * gets past its early return clears it again.
     */
    public boolean skipNextResume = false;

    /**
     * Kept across calls and reconfigured each time showSeriesUnLockDialog opens it; onDestroy sets
     * it to null.
     */
    public SeriesUnLockDialog unlockDialog;
    /**
     * Unlock cost from the package detail. It is passed to the unlock dialog and formatted into
     * the success toast.
     */
    public int unlockCharge;
    /**
     * True only between onResume and onPause. It decides whether startPlay starts playback at once
     * and whether a TeenEvent opens the verify screen.
     */
    public boolean isResumed;
    /**
     * Final and refilled in place, so the adapter and SubSetDialog keep the same list instance.
     * Indexes are zero-based, while episode positions used for unlocking are one-based (position 4
     * is index 3).
     */
    public final ArrayList<ContentBean> contentList = new ArrayList<>();
    /**
     * Cover of the page the player was last attached to; it is assigned in startPlay.
     */
    public ImageView coverView;
    public boolean selectedFromList;


    /**
     * The unlock list is handed to TeenPkgDetailCallback, which marks every episode whose position
     * is not in it as locked. A null list therefore locks every episode.
     */
    public void requestPkgDetail(List unlockSubset) {
        mRequestTags.add(ApiService.post("xydj/content/contentpkg-details")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("code", pkgCode)
                .enqueue(new TeenPkgDetailCallback(this, unlockSubset)));
    }


    /**
     * initViewAndData passes true so that the callback can go on to load details. afterUnlock
     * passes false, only to refresh the unlocked state.
     */
    public void requestUnlockedList(boolean needDetailData) {
        mRequestTags.add(ApiService.post("xydj/content/list-unlocked")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("contentPkgCode", pkgCode)
                .addParam("productId", BaseConfig.BOSS_PRODUCT_ID)
                .enqueue(new TeenUnlockedListCallback(this, needDetailData)));
    }

    /**
     * Resolves a real play URL only when needed. A null bean, a bean that already has a real URL,
     * or one without an origin URL goes straight to startPlay. An index past the end returns
     * silently.
     */
    public void preparePlay(int index) {
        if (contentList.size() <= index) return;
        ContentBean contentBean = contentList.get(index);
        if (contentBean == null || !TextUtils.isEmpty(contentBean.getPlayRealUrl()) || TextUtils.isEmpty(contentBean.getOriginPlayUrl())) {
            startPlay(index);
            return;
        }

        // Releases the player before the asynchronous URL request, so the previous episode stops
        // while the new address is being resolved.
        if (videoView != null) {
            videoView.release();
        }

        mRequestTags.add(ApiService.post("ssg/mp/play-url-decryption")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("playUrl", contentBean.getOriginPlayUrl())
                .addParam("type", "aliCloud")
                .addParam("effectiveTime", 60 * 24 * 7)
                .enqueue(new TeenPlayUrlCallback(this, contentBean, index)));
    }

    /**
     * Checks both bounds, so an index of -1 and an index left behind after the list shrinks both
     * yield null.
     */
    public ContentBean getCurrentBean() {
        if (currentIndex.get() >= 0 && currentIndex.get() < contentList.size()) {
            return contentList.get(currentIndex.get());
        }
        return null;
    }

    /**
     * Works as a toggle: if the dialog is showing, it is dismissed and dropped. Otherwise it is
     * set up with the charge, a pay callback for this one-based position, the package code and the
     * current episode code. A user with no bound phone number is sent to the login screen instead.
     */
    public void showSeriesUnLockDialog(int position) {
        if (UserInfoHelper.isHasBindPhoneNumber()) {
            if (isDialogShowing(unlockDialog)) {
                Log.d("PkgPlayActivityTag", "showSeriesUnLockDialog() called with:111 position = [" + position + "]");
                unlockDialog.dismissAllowingStateLoss();
                unlockDialog = null;
            } else {
                Log.d("PkgPlayActivityTag", "showSeriesUnLockDialog() called with:222 position = [" + position + "]");
                if (unlockDialog == null) {
                    unlockDialog = new SeriesUnLockDialog();
                }
                unlockDialog.unlockNum = unlockCharge;
                unlockDialog.payCallback = new TeenModePayCallback(this, position);
                unlockDialog.seriesId = pkgCode;
                unlockDialog.episodeId = getCurrentBean().getCode();
                unlockDialog.setDismissListener(new TeenModePlayDismissListener(this));
                // Removes a dialog that is still attached before showing it again, so the same
                // fragment instance is not added twice.
                if (unlockDialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(unlockDialog).commit();
                }
                unlockDialog.showAllowingStateLoss(getSupportFragmentManager(), "SeriesUnLockDialog");
            }
        } else {
            startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }

    /**
     * Subset and setting both toggle the same episode-list dialog, and back goes through
     * onBackPressed. allowClick from the base class can ignore the click.
     */
    @OnClick({R.id.image_subset, R.id.image_back, R.id.image_setting})
    public void onClick(View v) {
        if (!allowClick()) return;
        ContentBean currentBean = getCurrentBean();
        int id = v.getId();
        if (id == R.id.image_subset || id == R.id.image_setting) {
            if (isDialogShowing(subSetDialog)) {
                subSetDialog.dismissAllowingStateLoss();
                subSetDialog = null;
            } else {
                // Listeners are attached only when a new dialog is made. Because the dialog is set
                // to null on dismiss, each reopen builds a fresh one, while title and list are
                // refreshed on every open.
                if (subSetDialog == null) {
                    subSetDialog = new SubSetDialog();
                    subSetDialog.selectListener = new TeenModePlayListener(this);
                    subSetDialog.playbackInfo = new TeenModePlayListener(this);
                }
                subSetDialog.title = contentName;
                subSetDialog.contentList = contentList;
                subSetDialog.showAllowingStateLoss(getSupportFragmentManager(), "SubSetDialog");

            }
        } else if (id == R.id.image_back) {
            onBackPressed();
        }
    }

    /**
     * Events that arrive while paused are dropped; a resumed screen passes the event type to the
     * verify screen as the type extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMsg(TeenEvent event) {
        if (event != null) {
            if (isResumed) {
                Intent intent = new Intent(mActivity, TeenModeVerifyActivity.class);
                intent.putExtra("type", event.getType());
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * Finds the target page by walking the laid-out children of the pager's RecyclerView, each
     * tagged with its VideoListAdapter.ViewHolder, and matching holder.position to index. If no
     * child matches yet, currentIndex stays unchanged and a retry is posted after 50 ms.
     */
    public void startPlay(int index) {
        if (isFinishing()) return;
        final int childCount = pageRecyclerView.getChildCount();
        pendingSwitch = true;
        for (int i = 0; i < childCount; i++) {
            final View child = pageRecyclerView.getChildAt(i);
            VideoListAdapter.ViewHolder holder = (VideoListAdapter.ViewHolder) child.getTag();

            if (holder.position != index) {
                continue;
            }

            // currentIndex changes only once a matching holder exists, so getCurrentBean always
            // refers to a page that has a view.
            currentIndex.set(index);
            pendingSwitch = false;

            final ContentBean tempBean = getCurrentBean();
            if (tempBean == null) return;
            videoView.release();

            if (videoView != null) {
                final ViewParent parent = videoView.getParent();
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeView(videoView);
                }
            }

            coverView = holder.cover;
            coverView.setOnClickListener(new TeenModePlayClickListener(this, 1));
            // Shows a one-based counter: index 2 in a list of 10 reads "3 / 10".
            mTvSubsetIndex.setText(String.format("%d / %d", index + 1, contentList.size()));
            ImageLoader.loadImage(mActivity, coverImageUrl, coverView);

            // The cover stays unclickable unless the unlock request fails, in which case
            // TeenUnlockCallback makes it clickable again.
            coverView.setClickable(false);
            // 如果选集popup正在打开，需要先隐藏
            if (isDialogShowing(subSetDialog)) {
                subSetDialog.dismissAllowingStateLoss();
                subSetDialog = null;
            }
            coverView.setVisibility(View.VISIBLE);

            mConsTitle.setVisibility(View.VISIBLE);
            mTVRecordNumber.setVisibility(View.VISIBLE);

            // A locked episode is unlocked on the server first. TeenUnlockCallback then either
            // continues through afterUnlock or opens the unlock dialog, so nothing is attached here.
            if (tempBean.isLocked()) {
                // The episode position string must be numeric, because Integer.parseInt throws
                // NumberFormatException otherwise.
                int position = Integer.parseInt(tempBean.getPosition());
                long timestamp = System.currentTimeMillis();
                // The signature is the MD5 of the user id, this timestamp and a fixed salt joined
                // in that order. The same timestamp value is sent alongside it.
                String sign = MD5Utils.getMD5Str(Config.getUserId() + timestamp + "YOUR_SIGN_SALT");
                mRequestTags.add(ApiService.post("xydj/content/unlock")
                        .addParam("appCode", BaseConfig.APP_CODE)
                        .addParam("timestamp", timestamp)
                        .addParam("sign", sign)
                        .addParam("userId", Config.getUserId())
                        .addParam("contentPkgCode", pkgCode)
                        .addParam("position", position)
                        .enqueue(new TeenUnlockCallback(this, position)));
                return;
            }

            final String playRealUrl = tempBean.getPlayRealUrl();
            LongLogUtil.logLong("PkgPlayActivityTag", "startPlay() called with: playUrl = [" + playRealUrl + "]");
            videoView.setUrl(playRealUrl); // 设置视频地址
            VideoControllerView videoControllerView = holder.controller;
            videoControllerView.setContentBean(tempBean);
            videoControllerView.setOnVisibilityChangeListener(new TeenModePlayListener(this));
            videoControllerView.setClickListener(new TeenModePlayClickListener(this, 2));
            controller.addControlComponent(videoControllerView, true);
            holder.container.addView(videoView, 0);

            // With auto play disabled, the play button is shown and nothing starts. Otherwise
            // playback starts now if resumed; if not, onResume starts it later because the player
            // then has a parent.
            boolean disallowAutoPlay = Config.disableAutoPlay();
            if (!disallowAutoPlay && isResumed) {
                videoView.start();
            }

            mBtnPlay.setVisibility(disallowAutoPlay ? View.VISIBLE : View.GONE);

            break;// for:执行一次，防止重复添加player
        }

        // 目标页的 ViewHolder 尚未就绪时，稍后重试
        if (currentIndex.get() != index && pendingSwitch) {
            // Retries the switch on the pager's message queue once the page may have been laid
            // out.
            mViewPager.postDelayed(new TeenModePlayPageRunnable(this, index, 2), 50);
        }
    }

    /**
     * Takes a one-based position: position 4 clears the lock on contentList index 3. If that
     * episode is the current one it is prepared again, which resolves its URL. Otherwise the
     * switch is posted to the pager.
     */
    public void afterUnlock(final int position) {
        // Refreshes the unlocked list from the server without reloading details.
        requestUnlockedList(false);

        ContentBean bean = contentList.get(position - 1);
        bean.setLocked(false);

        if (isDialogShowing(subSetDialog)) {
            subSetDialog.dismissAllowingStateLoss();
        }
        // 当前正在播放的是解锁的剧集
        if (currentIndex.get() == position - 1) {
            preparePlay(position - 1);
        } else {
            mViewPager.post(new TeenModePlayPageRunnable(this, position, 0));
        }
    }

    @Override
    public int provideLayoutResId() {
        return R.layout.activity_pkgplay2;
    }

    @Override
    public void initViewAndData() {
        // Page tag used by onStart for the page-view log and the next page's source.
        mPageTag = "oversea_play_column";

        // Must be registered before any TeenEvent can reach handlerMsg; onDestroy unregisters it.
        EventBus.getDefault().register(TeenModePlayActivity.this);

        //透明状态栏
        ImmersionBar.with(this).statusBarView(R.id.top_view)
                .navigationBarColor(R.color.transparent)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .init();
        // The player is created once here and reused for every episode; looping is off, so each
        // episode ends in the completed state.
        videoView = new VideoView(mActivity);

        videoView.setLooping(false);
        // 使用自定义的渲染View
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        controller = new PortraitWhenFullScreenController(mActivity);
        videoView.setVideoController(controller);

        videoView.addOnStateChangeListener(new PlayStateListener(this));

        // 禁用越界滚动效果
        mViewPager.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER);
        // ViewPager2's first child is its internal RecyclerView, and startPlay walks its children
        // to find page holders.
        pageRecyclerView = (RecyclerView) mViewPager.getChildAt(0);
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        mViewPager.registerOnPageChangeCallback(pageChangeListener);
        if (coverView != null) {
            coverView.setOnClickListener(new TeenModePlayClickListener(this, 0));
        }

        Intent intent = getIntent();
        pkgCode = intent.getStringExtra("code");
        startIndex = intent.getIntExtra("index", 1);
        startIndex = startIndex > 0 ? startIndex : 1;

        // An empty code shows a toast and finishes before any request is sent.
        if (TextUtils.isEmpty(pkgCode)) {
            ToastUtil.getInstance().show("剧集参数错误");
            finish();
            // 避免后续执行
            return;
        }

        // Starts the load chain: unlocked list, then package detail, then the first play.
        requestUnlockedList(true);
    }

    @Override
    public boolean needLogAccess() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Remaining teen time in seconds from preferences, defaulting to 3600 when none is stored.
        // The countdown restarts on every resume.
        long remainTimeSeconds = SharedPreferenceHelper.getLong(AppContext.getContext(), Constant.KEY_TEEN_REMAIN_TIME, 3600L);
        TeenTimeManager.getInstance().start(remainTimeSeconds);
        isResumed = true;

        // With auto play disabled, onResume never restarts playback; the play button is left for
        // the user.
        if (videoView == null || Config.disableAutoPlay()) {
            return;
        }

        // A prepared player is resumed unless skipNextResume is set. An unprepared one that is
        // attached to a page is started from the URL already set.
        if (inPlaybackState()) { // 播放器已准备
            if (!skipNextResume) {
                videoView.resume();
            }
        } else if (videoView.getParent() != null) { // 尚未播放视频
            videoView.start();
        }
        skipNextResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown stops while in the background.
        isResumed = false;
        TeenTimeManager.getInstance().stop();
        // A playing video is paused so that onResume can resume it. A player that is neither
        // playing nor prepared is released instead.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else if (!inPlaybackState()) {
                videoView.release();
            }
        }
    }

    // dkplayer keeps isInPlaybackState() protected: the same test on the public play state
    private boolean inPlaybackState() {
        int state = videoView.getCurrentPlayState();
        return state != BaseVideoView.STATE_ERROR && state != BaseVideoView.STATE_IDLE && state != BaseVideoView.STATE_PREPARING
                && state != BaseVideoView.STATE_START_ABORT && state != BaseVideoView.STATE_PLAYBACK_COMPLETED;
    }

    /**
     * Logs a page view from the previous source to this page, then makes this page the current
     * source. Swapping the two steps would log this page as its own source.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(mPageTag)) {
            if (!TextUtils.isEmpty(PageLogHelper.getInstance().getCurSource())) {
                PageLogHelper.getInstance().addPageLog(this,
                        PageLogHelper.getInstance().getCurSource(),
                        mPageTag, "column",
                        "contentpkg", pkgCode);
            }
            PageLogHelper.getInstance().setCurSource(mPageTag);
            PageLogHelper.getInstance().setCurSourceType("column");
        }
    }


    /**
     * Unregisters from EventBus, releases the player, dismisses both dialogs and resets
     * PayManager, so nothing stays tied to the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(TeenModePlayActivity.this);
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (isDialogShowing(subSetDialog)) {
            subSetDialog.dismissAllowingStateLoss();
        }
        subSetDialog = null;
        if (isDialogShowing(unlockDialog)) {
            unlockDialog.dismissAllowingStateLoss();
        }
        unlockDialog = null;
        PayManager.getInstance().reset();
    }

}
