/*
 * Binds the home-page banner of materials and plays the inline video of the selected page. convert
 * copies the group's materials into the shared materials list, builds a HomeBannerAdapter and
 * wires the page, click and action-button listeners, then reports page 0 as selected 200 ms later.
 * Integer events received through EventBus, registered only while the view is attached, are
 * treated as page numbers, and handMsg turns them into startPlay calls. startPlay releases the
 * previous video and attaches to the page's VideoView. Lifecycle events restart play on ON_RESUME
 * and post BannerControlTask with 0 on ON_PAUSE. currentPosition, videoView, banner and
 * bannerAdapter are shared across all these paths.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import android.util.Log;
import android.widget.Button;

import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.module.detail.activity.PkgPlayActivity;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.util.LongLogUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import listener.PageChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public final class BannerItemProvider extends BaseItemProvider<GroupBean> {
    /**
     * Replaced on every convert. handMsg and the ON_RESUME path use whichever adapter was built
     * last.
     */
    public HomeBannerAdapter bannerAdapter;
    public Button actionButton;
    public Banner banner;
    /**
     * Set only by startPlay, when a page holder has a VideoView. Each startPlay releases it and
     * clears it first.
     */
    public VideoView videoView;
    /**
     * The materials index whose video startPlay last attached, starting at 0. handMsg ignores
     * pages that map to any other index, and ON_RESUME replays this index.
     */
    public int currentPosition = 0;
    /**
     * One instance for the provider's whole life. convert clears and refills it instead of
     * replacing it, so startPlay and handMsg always read the same list object.
     */
    public final ArrayList materials = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.item_banner;
    }

    @Override
    public final int getItemViewType() {
        return 0;
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // EventBus throws if an object is registered twice, so the isRegistered check lets
        // repeated attaches pass safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, GroupBean o) {
        GroupBean groupBean = (GroupBean) o;
        Log.d("BannerItemProvider", "convert() called with: holder = [" + holder + "], item = [" + groupBean + "]");
        Log.d("BannerItemProvider", "convert: " + currentPosition);
        ArrayList<MaterialBean> materials = groupBean.getMaterials();
        ArrayList items = this.materials;
        items.clear();

        for (MaterialBean material : materials) {
            items.add(material);
        }

        banner = (Banner) holder.findView(R.id.banner);
        actionButton = (Button) holder.findView(R.id.action_button);
        RectangleIndicator indicator = (RectangleIndicator) holder.getView(R.id.rectangle_indicator);
        // A new adapter is built on every bind over the shared materials list.
        bannerAdapter = new HomeBannerAdapter(items);
        banner.setAdapter(bannerAdapter);
        banner.setIndicator(indicator, false);

        PageChangeListener pageChangeListener = new PageChangeListener(this);
        // Tapping a page opens PkgPlayActivity for that page's material with index 1, using the
        // provider's context.
        banner.setOnBannerListener((data, position) -> PkgPlayActivity.start(context, ((MaterialBean) data).getObjectCode(), 1));
        banner.addOnPageChangeListener(pageChangeListener);
        // Runs the page-0 selection path 200 ms after binding, so the first page goes through the
        // same play logic as later page changes.
        banner.postDelayed(() -> pageChangeListener.onPageSelected(0), 200L);
        // startPlay reads this button's selected state to pick the volume.
        actionButton.setOnClickListener(new ClickDispatcher(this, 0));
    }

    /**
     * realPosition indexes materials; position is a key into adapter.holders. Any earlier video is
     * released first so only one plays. Only video materials with getPosition() > 0 try to play;
     * every other path posts BannerControlTask(banner, 1).
     */
    public final void startPlay(int realPosition, int position, ArrayList materials, HomeBannerAdapter adapter, Banner banner) {
        LongLogUtil.logLong("BannerItemProvider", "startPlay() called with: realPosition = [" + realPosition + "], position = [" + position + "]");
        // Every VideoView registered under the "list" tag is released before the new one is added
        // under the same tag at the add call below.
        VideoViewManager.instance().releaseByTag("list");
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        // Stays true unless a holder with a VideoView is found. If it is still true at the end,
        // the fallback post runs.
        boolean video = true;
        MaterialBean currentMaterial = (MaterialBean) materials.get(realPosition);
        if (currentMaterial.isVideo() && currentMaterial.getPosition() > 0) {
            HashMap<Integer, HomeBannerAdapter.Holder> holders = adapter.holders;
            // A null or empty holder map falls through to the post-and-return after this block.
            if (holders != null && holders.size() != 0) {
                HomeBannerAdapter.Holder holder = (HomeBannerAdapter.Holder) holders.get(position);
                // The page number may not key a created holder. In that case the loop maps each
                // key through getRealPosition. For example, if key 3 maps to realPosition,
                // position becomes 3. If no key matches, position is unchanged and the second
                // lookup can still return null.
                if (holder == null || holder.mVideoView == null) {
                    LongLogUtil.logLong("BannerItemProvider", "onPageSelected() called with: viewHolder is null 11");

                    // look up the holder whose page maps to the requested real position
                    for (Map.Entry<Integer, HomeBannerAdapter.Holder> entry : holders.entrySet()) {
                        Integer holderPosition = entry.getKey();
                        int rp = adapter.getRealPosition(holderPosition);
                        if (realPosition == rp) {
                            position = holderPosition;
                            break;
                        }
                    }

                    holder = (HomeBannerAdapter.Holder) holders.get(position);
                }

                if (holder != null) {
                    VideoView mVideoView = holder.mVideoView;
                    if (mVideoView != null) {
                        video = false;
                        videoView = mVideoView;
                        VideoViewManager.instance().add(videoView, "list");
                        PlayStateListener playStateListener = new PlayStateListener(this, banner);
                        videoView.setOnStateChangeListener(playStateListener);
                        // When auto-play is disabled, the video is still attached and
                        // currentPosition still updated, but the video is not started and
                        // BannerControlTask is posted instead.
                        boolean disableAutoPlay = Config.disableAutoPlay();
                        // This is set before the auto-play check, so later Integer events for this
                        // page pass handMsg's filter either way.
                        currentPosition = realPosition;
                        if (!disableAutoPlay) {
                            videoView.start();
                            // A selected action button means muted: volume 0 on both channels,
                            // otherwise 1.
                            if (actionButton.isSelected()) {
                                videoView.setVolume(0.0F, 0.0F);
                            } else {
                                videoView.setVolume(1.0F, 1.0F);
                            }
                        } else {
                            banner.post(new BannerControlTask(banner, 1));
                        }
                    }
                }

                if (video) {
                    LongLogUtil.logLong("BannerItemProvider", "onPageSelected() called with: viewHolder is null 22");
                    banner.post(new BannerControlTask(banner, 1));
                }
                return;
            }

            banner.post(new BannerControlTask(banner, 1));
            return;
        }
        LongLogUtil.logLong("BannerItemProvider", "startPlay() called with: realPosition = [" + realPosition + "], position = [" + position + "], materials = [" + materials + "], adapter = [" + adapter + "], banner = [" + banner + "]");
        banner.post(new BannerControlTask(banner, 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handMsg(Integer integer) {
        // Converts the page number carried by the event into a materials index.
        int realPosition = bannerAdapter.getRealPosition(integer);
        LongLogUtil.logLong("BannerItemProvider", "handMsg() called with: position = [" + integer + "] , mCurrentPosition = [" + currentPosition + "] , realPosition = [" + realPosition + "]");
        // Only events for the page whose video was last attached trigger a replay. Events for
        // other pages are dropped here.
        if (currentPosition != realPosition) {
            return;
        }
        // After a 100 ms delay, startPlay receives the raw page number as the holder key.
        banner.postDelayed(() -> startPlay(realPosition, integer, materials, bannerAdapter, banner), 100L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handMsg(Lifecycle.Event event) {
        if (event == null) {
            return;
        } else {
            switch(event) {
                default:
                    break;
                case ON_RESUME:
                    // On resume, a video that is already playing is left alone. Otherwise play
                    // restarts at currentPosition, using the banner's current item as the holder
                    // key.
                    if (videoView != null && videoView.isPlaying()) {
                        return;
                    }
                    banner.post(() -> startPlay(currentPosition, banner.getCurrentItem(), materials, bannerAdapter, banner));
                    break;
                // ON_PAUSE posts BannerControlTask with 0. Every other lifecycle event is ignored.
                case ON_PAUSE:
                    banner.post(new BannerControlTask(banner, 0));
            }
        }
    }
}
