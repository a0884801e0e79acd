/*
 * Fills the play activity from the package detail response. It sets the title, the filing number,
 * an optional teen badge, the unlock charge, the cover and the tags. It then builds the episode
 * list, with a lock flag per episode from the unlocked positions, installs the pager adapter and
 * moves to the start page. A null body, an empty episode list, a failed API result or a network
 * error each show a toast and finish the activity.
 */
package com.torrono.mobile.qgdj.module.teen.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.module.home.adapter.VideoListAdapter;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.ContentBean;
import com.torrono.mobile.qgdj.net.response.PkgDetailBean;
import com.torrono.mobile.qgdj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TeenPkgDetailCallback extends ApiCallback<ApiResponse<PkgDetailBean>, PkgDetailBean> {

    final TeenModePlayActivity activity;
    /**
     * Unlocked episode positions as strings. They are compared with ContentBean.getPosition
     * through contains, so the values must match exactly.
     */
    final List unlockSubset;

    public TeenPkgDetailCallback(TeenModePlayActivity activity, List unlockSubset) {
        super();
        this.activity = activity;
        this.unlockSubset = unlockSubset;
    }

    @Override
    public void onApiSuccess(PkgDetailBean pkgDetailBean) {
        if (pkgDetailBean == null) {
            ToastUtil.getInstance().show("获取剧集数据为空");
            activity.finish();
            return;
        }
        activity.contentName = pkgDetailBean.getName();
        activity.filingNumber = "";
        boolean isTeenagers = false;
        // Extra is parsed as a JSON object. Malformed JSON is caught, which leaves the filing
        // number empty and shows no badge.
        if (!TextUtils.isEmpty(pkgDetailBean.getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(pkgDetailBean.getExtra());
                String tempFilingNumber = jsonObject.optString("filing_number", "");
                if (!TextUtils.isEmpty(tempFilingNumber)) {
                    activity.filingNumber = tempFilingNumber;
                }
                String dramaType = jsonObject.optString("drama_type", "");
                // A drama_type of "1" or "3" turns the teen badge on; any other value, or none,
                // turns it off.
                if ("1".equals(dramaType) || "3".equals(dramaType)) {
                    isTeenagers = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.mTVRecordNumber.setText(activity.filingNumber);
        if (isTeenagers) {
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.icon_teenager);
            if (drawable != null) {
                // setCompoundDrawables needs explicit bounds: a 14 by 13 dp icon, shifted down 1
                // dp, gives bounds (0, 1dp, 14dp, 14dp).
                int width = SizeUtils.dp2px(14);
                int height = SizeUtils.dp2px(13);
                int spacing = SizeUtils.dp2px(1);
                drawable.setBounds(0, spacing, width, spacing + height);
                activity.mTVRecordNumber.setCompoundDrawables(drawable, null, null, null);
                activity.mTVRecordNumber.setCompoundDrawablePadding(SizeUtils.dp2px(4));
            } else {
                // Fallback when the drawable could not be loaded directly; the resource is set
                // with its intrinsic size.
                activity.mTVRecordNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_teenager, 0, 0, 0);
                activity.mTVRecordNumber.setCompoundDrawablePadding(SizeUtils.dp2px(4));
            }
        } else {
            // Clears any badge left over from an earlier response.
            activity.mTVRecordNumber.setCompoundDrawables(null, null, null, null);
        }

        activity.unlockCharge = pkgDetailBean.getUnlockCharge();

        activity.mTvName.setText(activity.contentName);

        // With no unlock list, every episode ends up locked.
        List<String> tempList = unlockSubset;
        if (tempList == null) {
            tempList = new ArrayList<>();
        }

        activity.coverImageUrl = pkgDetailBean.getImageUrlByIndex(0);
        activity.tags = pkgDetailBean.getTags();
        List<ContentBean> contents = pkgDetailBean.getContents();
        if (contents != null && contents.size() > 0) {
            for (int i = 0, size = contents.size(); i < size; i++) {
                ContentBean contentBean = contents.get(i);
                // 解锁排序在这个列表中才是解锁的，否则是锁住的
                boolean locked = !tempList.contains(contentBean.getPosition());
                contentBean.setLocked(locked);
            }
            // Cleared and refilled in place so that references to contentList elsewhere see the
            // new episodes.
            activity.contentList.clear();
            activity.contentList.addAll(contents);
            final VideoListAdapter videoListAdapter = new VideoListAdapter(activity.contentList);
            activity.mViewPager.setAdapter(videoListAdapter);
            // Only when the player already sits on the target page is it prepared directly.
            // Otherwise the pager jumps there without animation.
            if (activity.currentIndex.get() == activity.startIndex - 1) {
                activity.preparePlay(activity.startIndex - 1);
            } else {
                activity.mViewPager.setCurrentItem(activity.startIndex > 0 ? activity.startIndex - 1 : TeenModePlayActivity.DEFAULT_INDEX, false);
            }
        } else {
            ToastUtil.getInstance().show("剧集内容为空或已下线");
            activity.finish();
        }
    }

    @Override
    public void onApiFailed(ApiResponse<PkgDetailBean> response) {
        super.onApiFailed(response);
        String msg;
        // The server's text is preferred, with a default message when it is missing.
        if (response != null && !TextUtils.isEmpty(response.getText())) {
            msg = response.getText();
        } else {
            msg = "获取剧集信息失败";
        }
        ToastUtil.getInstance().show(msg);
        activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        // An empty error message is replaced with a generic network failure text.
        if (TextUtils.isEmpty(msg)) {
            msg = "网络请求失败，请稍后重试";
        }
        ToastUtil.getInstance().show(msg);
        activity.finish();
    }

}
