package image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrono.mobile.qgdj.common.BaseConfig;

import org.json.JSONObject;

/**
 * Image loading (Glide) and the small string helpers the beans use on their image and extra
 * JSON strings.
 */
public class ImageLoader {

    /**
     * A path without a scheme is taken as relative to the resource host.
     */
    public static String buildImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return BaseConfig.URL_RESOURCE + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * The image under key (e.g. "img0") of a JSON object of image paths.
     */
    public static String buildImageUrl(String imageJson, String key) {
        return buildImageUrl(getExtraValue(imageJson, key));
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(buildImageUrl(url)).into(imageView);
    }

    /**
     * Counts from ten thousand on are shown in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format("%.1f万", count / 10000f);
    }

    /**
     * The value under key in a JSON-object string, or "" when absent or not JSON.
     */
    public static String getExtraValue(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
