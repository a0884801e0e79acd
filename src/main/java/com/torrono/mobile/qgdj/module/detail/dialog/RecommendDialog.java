/*
 * Shows a bottom-anchored dialog that requests up to ten content items matching the codes of the
 * given tags, laying them out in a horizontal list. initViewAndData reads the public tags field
 * once, so callers must set it before the view is initialised. It builds a page-one request from
 * the tag codes, posts it, and hands the response to RecommendListCallback. onStart sizes and
 * positions the window.
 */
package com.torrono.mobile.qgdj.module.detail.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.libnetwork.request.PostRequest;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.net.request.ContentListRequest;
import com.torrono.mobile.qgdj.net.response.PkgDetailBean;
import com.torrono.mobile.qgdj.ui.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class RecommendDialog extends BaseDialogFragment {

    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * May be null; a null list is handled as if no tags were supplied.
     */
    public List<PkgDetailBean.TagsBean> tags;
    public String popupSource;

    @Override
    public final void initViewAndData() {
        mPageTag = "oversea_drama_recommend_popbox";
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        List<PkgDetailBean.TagsBean> tags = this.tags;
        ArrayList<String> tagCodes = new ArrayList<String>();
        // With null tags the code list stays empty and the request goes out with no tag filter
        // values.
        if (tags != null) {
            for (PkgDetailBean.TagsBean tag : tags) {
                String code = tag.getTagCode();
                // Null or empty codes are dropped, so tags with codes "a", "" and "b" yield ["a",
                // "b"].
                if (!TextUtils.isEmpty(code)) {
                    tagCodes.add(code);
                }
            }
        }
        ContentListRequest contentListRequest = new ContentListRequest();
        contentListRequest.setPageNumber(1);
        contentListRequest.setPageSize(10);
        contentListRequest.setTagList(tagCodes);
        contentListRequest.setExtra("{\"show\": \"true\"}");
        contentListRequest.setUserId(UserInfoHelper.getUserId());
        // Ordering by time is requested only when at least one tag code survived filtering;
        // otherwise the order field is left unset.
        if (!tagCodes.isEmpty()) {
            contentListRequest.setOrderBy("time");
        }
        PostRequest request = (PostRequest) ApiService.post("xydj/content/list")
                .addObject(contentListRequest);
        // The enqueued request's handle is kept in the base class's mRequestTags list alongside
        // any other requests of this dialog.
        mRequestTags.add(request.enqueue(new RecommendListCallback(this)));
    }

    @Override
    public final int provideLayoutResId() {
        return R.layout.dialog_recommend;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogFullScreen);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes the fragment without the exception a plain dismiss raises once state has been
        // saved.
        dismissAllowingStateLoss();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = mWindow;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);
        // 348dp is converted to pixels for the current screen density, so the sheet keeps the same
        // physical height across devices.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(348.0F));
        // A transparent window background leaves only the layout's own background visible.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(colorDrawable);
    }

}
