/*
 * Feeds the home banner carousel, where each MaterialBean page shows either an inline video player
 * or a static cover with tag and episode count. Holders are inflated and bound with Butter Knife
 * in onCreateHolder and filled in onBindView. While attached to the window they are tracked by
 * adapter position in holders. Video pages with no play URL fetch one from the server; the reply
 * is cached on the bean and the page position is posted on EventBus. Detaching a page also asks
 * VideoPlayerManager to release the player for that position.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.widget.controller.BannerController;
import com.torrono.mobile.qgdj.widget.dkplayer.BannerVideoPrepareView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

import image.ImageLoader;
import player.VideoPlayerManager;

public class HomeBannerAdapter extends BannerAdapter {
    private static final String TAG = "HomeBannerAdapter";
    /**
     * datas is the page list; its size only pre-sizes the holders map.
     */
    public HomeBannerAdapter(List datas) {
        super(datas);
        holders = new HashMap(datas.size());
    }

    /**
     * Taken from the parent in onCreateHolder and reused in onBindView for controllers and image
     * loading, so it is null until the first holder has been created.
     */
    public Context context;
    /**
     * Maps absolute adapter position to the attached Holder. Entries are added on attach and
     * removed on detach by the position seen at that moment.
     */
    public final HashMap holders;

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_item_banner, parent, false);
        Holder holder = new Holder(view);
        ButterKnife.bind(holder, view);
        // Makes the Holder reachable from the item view through getTag().
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        Holder viewHolder = (Holder) holder;
        MaterialBean bean = (MaterialBean) data;
        // The bean is stored on the video view under R.id.vv_video. The network callback compares
        // against it to tell whether the holder has since been rebound to another page.
        viewHolder.mVideoView.setTag(R.id.vv_video, bean);
        // Inline video is used only for video beans whose position is above 0. Any other bean
        // takes the cover branch.
        if (bean.isVideo() && bean.getPosition() > 0) {
            viewHolder.mVideoView.setVisibility(View.VISIBLE);
            viewHolder.mConsCover.setVisibility(View.GONE);
            // A new controller and prepare view are built on every bind. Orientation switching is
            // off, and the prepare view shows cover, tag and the "全N集" count over the player.
            BaseVideoController controller = new BannerController(this.context);
            controller.setEnableOrientation(false);
            BannerVideoPrepareView controlComponent = new BannerVideoPrepareView(this.context);
            controlComponent.setupCover(bean.getImageUrlByIndex(1));
            controlComponent.setupTag(bean.getExtraValueByKey("drama_tag"));
            controlComponent.setupTvNumber("全" + bean.getTextValueByKey("total_num") + "集");
            controller.addControlComponent(controlComponent);

            viewHolder.mVideoView.setPlayerFactory(IjkPlayerFactory.create());
            viewHolder.mVideoView.setVideoController(controller);
            // 设置视频URL
            String playUrl = bean.getPlayUrl();
            if (TextUtils.isEmpty(playUrl)) {
                // Requests the episode URL for the bean's object code and position, sending app
                // code, user id, CDN type and product id; the reply body is the URL string.
                ApiService.post("xydj/content/get-playurl-by-position").addParam("appCode", BaseConfig.APP_CODE)
                        .addParam("code", bean.getObjectCode()).addParam("position", bean.getPosition()).
                                addParam("userId", UserInfoHelper.getUserId()).addParam("cdnType", "aliCloud")
                        .addParam("productId", BaseConfig.BOSS_PRODUCT_ID)
                        .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                    @Override
                    public void onApiSuccess(String response) {
                        // Cached on the bean first, so the next bind of this bean takes the else
                        // branch even if this holder has moved on.
                        bean.setPlayUrl(response);
                        // Stale reply: the holder now shows another bean, so its player is left
                        // untouched and nothing is posted.
                        if (viewHolder.mVideoView.getTag(R.id.vv_video) != bean) {
                            return;
                        }
                        String playUrl = bean.getPlayUrl();
                        viewHolder.mVideoView.setUrl(playUrl);
                        // BannerItemProvider starts the page if it is the one shown.
                        EventBus.getDefault().post(viewHolder.getAbsoluteAdapterPosition());
                    }
                });
            } else {
                // The URL is already on the bean, so there is no request and no EventBus post.
                viewHolder.mVideoView.setUrl(playUrl);
            }
        } else {
            // Cover branch: hides the player and shows the image, badge and episode count instead.
            viewHolder.mVideoView.setVisibility(View.GONE);
            viewHolder.mConsCover.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, bean.getImageUrlByIndex(1), viewHolder.mIvCover);
            String textValueByKey = bean.getExtraValueByKey("drama_tag");
            // The badge is hidden for an empty drama_tag. Otherwise its background follows the
            // same latest, hot or default text match as the list adapters.
            viewHolder.mTvTag.setVisibility(TextUtils.isEmpty(textValueByKey) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(textValueByKey)) {
                if (TextUtils.equals("最新", textValueByKey)) {
                    viewHolder.mTvTag.setBackgroundResource(R.drawable.ic_bg_tag_latest);
                } else if (TextUtils.equals("热门", textValueByKey)) {
                    viewHolder.mTvTag.setBackgroundResource(R.drawable.ic_bg_tag_hot);
                } else {
                    viewHolder.mTvTag.setBackgroundResource(R.drawable.ic_bg_tag_default);
                }
                viewHolder.mTvTag.setText(textValueByKey);
            }
            String totalNum = bean.getTextValueByKey("total_num");
            viewHolder.mTvNum.setText("全" + totalNum + "集");
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Holder viewHolder = (Holder) holder;
        super.onViewAttachedToWindow(viewHolder);
        Log.d(TAG, "onViewAttachedToWindow() called with: holder = [" + viewHolder.getAbsoluteAdapterPosition() + "]");
        // The key is the absolute position at attach time.
        holders.put(viewHolder.getAbsoluteAdapterPosition(), viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Holder viewHolder = (Holder) holder;
        super.onViewDetachedFromWindow(viewHolder);
        Log.d(TAG, "onViewDetachedFromWindow() called with: holder = [" + viewHolder.getAbsoluteAdapterPosition() + "]");
        holders.remove(viewHolder.getAbsoluteAdapterPosition());
        // Release uses the same absolute position as the holders key removed just above.
        VideoPlayerManager.getInstance().releasePlayer(viewHolder.getAbsoluteAdapterPosition());
    }

    /**
     * Item view holder whose five fields HomeBannerAdapter$Holder_ViewBinding fills on bind and
     * sets to null on unbind.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.vv_video)
        VideoView mVideoView;
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.cons_cover)
        ConstraintLayout mConsCover;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.tv_num)
        TextView mTvNum;

        public Holder(View view) {
            super(view);
        }
    }

}
