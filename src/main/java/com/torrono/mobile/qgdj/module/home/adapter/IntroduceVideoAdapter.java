/*
 * Binds MaterialBean items to an introduction row: poster, name, an optional tag badge, a
 * description, a follow count and a collect toggle. The tag comes from the bean's extra field,
 * while the description and counts come from its text field, each looked up by key. The collect
 * icon is registered as a child click view, so the host handles collect taps through the adapter's
 * child-click listener.
 */
package com.torrono.mobile.qgdj.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

import image.ImageLoader;

public class IntroduceVideoAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public IntroduceVideoAdapter() {
        super(R.layout.item_introduce_video_adapter, null);
        addChildClickViewIds(R.id.ivCollect);
    }

    @Override
    public final void convert(BaseViewHolder holder, MaterialBean bean) {
        Context context = getContext();
        // The poster uses image index 1 of the bean.
        String imgUrl = bean.getImageUrlByIndex(1);
        ImageView ivPoster = holder.getView(R.id.ivPoster);
        // Without a context no image request is made, and the poster keeps whatever it showed
        // before.
        if (context != null) {
            // 圆角 + 居中裁剪
            // Only the two left corners are rounded; the right edge stays square.
            GranularRoundedCorners cornerTransform = new GranularRoundedCorners(SizeUtils.dp2px(8), 0, 0, SizeUtils.dp2px(8));
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            // The size is the ImageView's current width and height, which are 0 if the view has
            // not been laid out yet.
            options.override(ivPoster.getWidth(), ivPoster.getHeight());
            // CenterCrop runs before the corner transform, so the corners are cut from the cropped
            // image.
            options.transform(new Transformation[]{new CenterCrop(), cornerTransform});
            Glide.with(context).load(ImageLoader.buildImageUrl(imgUrl)).apply(options).into(ivPoster);
        }

        holder.setText(R.id.tvVideoName, bean.getName());

        String episode = "";
        // Hiding the tag first resets a recycled row, so a previous item's tag never stays
        // visible.
        holder.setGone(R.id.tvTag, true);
        if (!TextUtils.isEmpty(bean.getExtra())) {
            episode = bean.getExtraValueByKey("drama_tag");
            // The tag is hidden when drama_tag is empty. When the extra field itself is empty, it
            // stays hidden.
            holder.setGone(R.id.tvTag, TextUtils.isEmpty(episode));
            if (!TextUtils.isEmpty(episode)) {
                // The badge background depends on the tag text: each of two fixed labels has its
                // own drawable, and every other tag uses a third.
                if (TextUtils.equals("最新", episode)) {
                    holder.setBackgroundResource(R.id.tvTag, R.drawable.bg_episode0);
                } else if (TextUtils.equals("热门", episode)) {
                    holder.setBackgroundResource(R.id.tvTag, R.drawable.bg_episode1);
                } else {
                    holder.setBackgroundResource(R.id.tvTag, R.drawable.bg_episode2);
                }
                holder.setText(R.id.tvTag, episode);
            }
        }

        String desc = "";
        // follow stays 0 when text is empty, or when both counts are missing or not numeric.
        int follow = 0;
        if (!TextUtils.isEmpty(bean.getText())) {
            desc = bean.getTextValueByKey("refine_description");

            // The shown count is favoriteCount plus init_follow; for example, 120 and 30 give
            // "150人在追". An unparsable value counts as 0, and the other is still added.
            String follow1Str = bean.getTextValueByKey("favoriteCount");
            if (!TextUtils.isEmpty(follow1Str)) {
                try {
                    follow = Integer.parseInt(follow1Str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            String follow2Str = bean.getTextValueByKey("init_follow");
            if (!TextUtils.isEmpty(follow2Str)) {
                try {
                    follow += Integer.parseInt(follow2Str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        holder.setText(R.id.tvDesc, desc);
        holder.setText(R.id.tvFollow, follow + "人在追");

        View ivCollect = holder.getView(R.id.ivCollect);
        // The icon and its label share the selected state, so both drawables and the label string
        // switch together.
        ivCollect.setSelected(bean.isCollected());
        TextView tvCollectText = holder.getView(R.id.tvCollectText);
        tvCollectText.setSelected(bean.isCollected());
        tvCollectText.setText(ResourcesUtils.getString(bean.isCollected() ? R.string.collect_text2 : R.string.collect_text1));
    }

}
