/*
 * RecyclerView adapter for a video list that can resolve play URLs ahead of time into
 * VideoPlayerManager's cache. Each bind records the position on the holder. When autoPrepare is
 * set, a bind caches the resolved URL, or requests decryption of the original URL and caches the
 * result. Each detach then removes that URL's player entry, first flagging an entry that is still
 * preloading as cancelled. The only constructor sets autoPrepare to false, so both cache steps are
 * skipped.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.BaseDecryptionBean;
import com.torrono.mobile.qgdj.widget.controller.VideoControllerView;

import java.util.LinkedHashMap;
import java.util.List;

import player.PlayerEntry;
import player.VideoPlayerManager;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    /**
     * The list is held by reference. getItemCount treats null as empty, but bind and detach index
     * into it directly.
     */
    public final List<? extends BaseDecryptionBean> videoList;
    public final boolean autoPrepare;

    public VideoListAdapter(List<? extends BaseDecryptionBean> videoList) {
        super();
        this.videoList = videoList;
        this.autoPrepare = false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        BaseDecryptionBean bean = videoList.get(position);
        if (autoPrepare) {
            String playUrlReal = bean.getPlayRealUrl();
            String playUrl = bean.getOriginPlayUrl();
            // Decryption is requested only when there is no resolved URL but an original one
            // exists. Otherwise the resolved URL, even if empty, is cached directly.
            if (TextUtils.isEmpty(playUrlReal) && !TextUtils.isEmpty(playUrl)) {
                ApiService.post("ssg/mp/play-url-decryption")
                        .addParam("appCode", BaseConfig.APP_CODE)
                        .addParam("playUrl", playUrl)
                        .addParam("type", "aliCloud")
                        .addParam("effectiveTime", 24 * 60 * 7)
                        .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                            @Override
                            public void onApiSuccess(String data) {
                                // Storing the result on the bean lets a later bind skip the
                                // request and lets detach find the entry.
                                bean.setPlayRealUrl(data);
                                // The result is cached under the position captured when the
                                // request was sent.
                                VideoPlayerManager.getInstance(context).cachePlayUrl(position, data);
                            }
                        });
            } else {
                VideoPlayerManager.getInstance(context).cachePlayUrl(position, playUrlReal);
            }
        }
        // Detach reads this position to find the bean, so it is refreshed on every bind.
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return videoList != null ? videoList.size() : 0;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // 防止数据越界
        if (videoList.size() <= holder.position) {
            return;
        }
        BaseDecryptionBean bean = videoList.get(holder.position);
        if (autoPrepare) {
            VideoPlayerManager manager = VideoPlayerManager.getInstance(holder.itemView.getContext());
            String playUrlReal = bean.getPlayRealUrl();
            if (!TextUtils.isEmpty(playUrlReal)) {
                // Entries are keyed by resolved URL. A preloading entry is flagged cancelled
                // before it is removed from the map.
                LinkedHashMap playerEntries = manager.playerEntries;
                PlayerEntry entry = (PlayerEntry) playerEntries.get(playUrlReal);
                if (entry != null) {
                    if (entry.preloading) {
                        entry.cancelled = true;
                    }
                    playerEntries.remove(playUrlReal);
                }
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Child views are looked up once here instead of on every bind.
         */
        public final FrameLayout container;
        public final VideoControllerView controller;
        public final ImageView cover;
        public int position;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            controller = itemView.findViewById(R.id.controller);
            cover = itemView.findViewById(R.id.ivPoster);
            // The holder is stored as the item view's tag, so code that has only the view can get
            // the holder back.
            itemView.setTag(this);
        }
    }
}
