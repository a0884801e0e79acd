/*
 * Builds the home tab as a vertical list of column groups. initViewAndData sets up the
 * RecyclerView and HomeAdapter, then loadHomeColumns fetches the page layout, maps each group's
 * template code to an adapter item type and appends the groups in order. When the final kept group
 * is of type 3, it is switched to type 6 and appended only after loadGroupContent fills it with
 * ranked content, so it still lands last. Each request's tag goes into mRequestTags. The fragment
 * stays registered on EventBus from initViewAndData until onDestroy, and its resume, pause and
 * destroy hooks drive the video player stored under the key "list".
 */
package com.torrono.mobile.qgdj.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.event.AccountEvent;
import com.torrono.mobile.qgdj.module.home.adapter.HomeAdapter;
import com.torrono.mobile.qgdj.module.search.SearchActivity;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.ContentListBean;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.net.response.PageDetailBean;
import com.torrono.mobile.qgdj.ui.base.BaseLazyFragment;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;
import com.torrono.tv.lib.utils.view.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class HomeFragment extends BaseLazyFragment {

    @BindView(R.id.rv_data)
    RecyclerView mRvData;

    /**
     * Single adapter for every group row; both request callbacks append to it, and handEvent
     * rebinds rows in it.
     */
    public HomeAdapter homeAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public final void initViewAndData() {
        // Test builds read the test column code, and the same check picks the code sent in
        // loadHomeColumns.
        mPageTag = BaseConfig.isTestEnvironment() ? "oversea_home_column" : "oversea_new_home_column";
        // Registration lasts until onDestroy unregisters, so AccountEvent reaches handEvent only
        // while the fragment is alive.
        EventBus.getDefault().register(this);
        mRvData.setLayoutManager(new LinearLayoutManager(mActivity));
        homeAdapter = new HomeAdapter();
        mRvData.setAdapter(homeAdapter);
        // Limits fling speed for this list to 4000.
        RecyclerViewUtil.setMaxFlingVelocity(mRvData, 4000.0F);
        mRvData.addOnScrollListener(new LoadMoreScrollListener(this));
        // The first fetch runs only once the views and adapter exist, since its callback adds
        // straight to homeAdapter.
        loadHomeColumns();
    }

    public final void loadHomeColumns() {
        // The returned tag is stored in mRequestTags together with the other requests this
        // fragment starts.
        mRequestTags.add(ApiService.<PageDetailBean>post("xydj/page/details")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("code", BaseConfig.isTestEnvironment() ? "oversea_home_column" : "oversea_new_home_column")
                .addParam("showExtra", true)
                .addParam("showTags", true)
                .enqueue(new ApiCallback<ApiResponse<PageDetailBean>, PageDetailBean>() {
                    @Override
                    public void onApiSuccess(PageDetailBean data) {
                        // A null body or an empty group list leaves the adapter untouched.
                        if (data == null) {
                            return;
                        }
                        ArrayList<GroupBean> groups = data.getGroups();
                        if (groups == null || groups.size() == 0) {
                            return;
                        }
                        ArrayList<GroupBean> list = new ArrayList<>();
                        // Keeps known templates and maps them to item types: t6 and t1 to 0, t7 to
                        // 1, t8 to 2, t9 and t4 to 3, t2 to 4, t3 to 5. Any other code, including
                        // null, is dropped by continue, and server order is kept.
                        for (GroupBean bean : groups) {
                            String templateCode = bean.getTemplateCode();
                            if (TextUtils.equals("xydj_t6", templateCode) || TextUtils.equals("xydj_t1", templateCode)) {
                                bean.setItemType(0);
                            } else if (TextUtils.equals("xydj_t7", templateCode)) {
                                bean.setItemType(1);
                            } else if (TextUtils.equals("xydj_t8", templateCode)) {
                                bean.setItemType(2);
                            } else if (TextUtils.equals("xydj_t9", templateCode) || TextUtils.equals("xydj_t4", templateCode)) {
                                bean.setItemType(3);
                            } else if (TextUtils.equals("xydj_t2", templateCode)) {
                                bean.setItemType(4);
                            } else if (TextUtils.equals("xydj_t3", templateCode)) {
                                bean.setItemType(5);
                            } else {
                                continue;
                            }
                            list.add(bean);
                        }
                        // Nothing is shown when every group had an unknown template.
                        if (list.size() == 0) {
                            return;
                        }
                        // 查询榜单和min 类型
                        for (int i = 0; i < list.size(); i++) {
                            // Groups are appended in list order, so the adapter mirrors the server
                            // order except for the deferred final type-3 group.
                            GroupBean groupBean = list.get(i);
                            int itemType = groupBean.getItemType();
                            if (itemType == 0) {
                                // 设置视频标志和位置
                                ArrayList<MaterialBean> materials = groupBean.getMaterials() != null ? groupBean.getMaterials() : new ArrayList<>();
                                for (MaterialBean material : materials) {
                                    String position = material.getExtraValueByKey("position");
                                    // p stays -1 unless position parses, so an unparsable value
                                    // marks the material as not video. For example, "3" gives a
                                    // video at position 3, while "0", "-2" or "abc" give not
                                    // video.
                                    int p = -1;
                                    if (TextUtils.isEmpty(position)) {
                                        // An empty or missing position marks the material as not
                                        // video and leaves its stored position as it was.
                                        material.setVideo(false);
                                    } else {
                                        try {
                                            p = Integer.parseInt(position);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        material.setVideo(p > 0);
                                    }
                                    // Non-video materials keep whatever position they had; only
                                    // video ones get p written.
                                    if (!material.isVideo()) {
                                        continue;
                                    }
                                    material.setPosition(p);
                                }
                                homeAdapter.addData(groupBean);
                            } else if (itemType == 3 && i == list.size() - 1) { // 只匹配最后一个min
                                groupBean.setItemType(6);
                                // The group is not appended here. Each branch of
                                // loadGroupContent's success callback appends it, after this loop
                                // has already added all earlier groups.
                                loadGroupContent(groupBean);
                            } else {
                                homeAdapter.addData(groupBean);
                            }
                        }
                    }
                }));
    }

    /**
     * 加载分类下面的榜单数据
     */
    public final void loadGroupContent(GroupBean groupBean) {
        // The ranking order comes from the group's ranking_type extra and defaults to "time" when
        // that value is absent or empty.
        String orderType = groupBean.getExtraValueByKey("ranking_type");
        // A page size of 10000 fetches the ranking in a single page.
        mRequestTags.add(ApiService.<ContentListBean>post("xydj/content/list")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("pageSize", 10000)
                .addParam("extra", "{\"show\": \"true\"}")
                .addParam("orderBy", TextUtils.isEmpty(orderType) ? "time" : orderType)
                .enqueue(new ApiCallback<ApiResponse<ContentListBean>, ContentListBean>() {
                    @Override
                    public void onApiSuccess(ContentListBean data) {
                        // Without content, the group is still appended with its designed materials
                        // as they are.
                        if (data == null) {
                            homeAdapter.addData(groupBean);
                            return;
                        }
                        ArrayList<ContentListBean.DataListBean> dataList = data.getDataList();
                        if (dataList == null || dataList.isEmpty()) {
                            homeAdapter.addData(groupBean);
                            return;
                        }
                        ArrayList<MaterialBean> designMaterials = groupBean.getMaterials();
                        // When there are no designed materials, the ranking items alone become the
                        // group's materials, in server order.
                        if (designMaterials == null || designMaterials.isEmpty()) {
                            ArrayList<MaterialBean> materialList = new ArrayList<>();
                            for (ContentListBean.DataListBean dataBean : dataList) {
                                MaterialBean bean = new MaterialBean();
                                bean.setObjectCode(dataBean.getCode());
                                bean.setName(dataBean.getName());
                                bean.setImageUrl(dataBean.getImageUrl());
                                bean.setText(dataBean.getExtra());
                                bean.setTags(dataBean.getTags());
                                materialList.add(bean);
                            }
                            groupBean.setMaterials(materialList);
                            homeAdapter.addData(groupBean);
                            return;
                        }
                        // 将数据集合转换成物料集合
                        ArrayList<MaterialBean> list = new ArrayList<>(dataList.size());
                        for (ContentListBean.DataListBean dataBean : dataList) {
                            MaterialBean materialBean = new MaterialBean();
                            materialBean.setObjectCode(dataBean.getCode());
                            materialBean.setName(dataBean.getName());
                            materialBean.setImageUrl(dataBean.getImageUrl());
                            materialBean.setText(dataBean.getExtra());
                            materialBean.setTags(dataBean.getTags());
                            list.add(materialBean);
                        }
                        // The removeAll below depends on MaterialBean.equals, so a ranking item
                        // counts as a duplicate only when it equals a designed material under that
                        // method.
                        Log.d("pylps", "onApiSuccess() called with 111: list = [" + list.size() + "]");
                        // 去掉和物料相同的
                        list.removeAll(designMaterials);
                        Log.d("pylps", "onApiSuccess() called with 222: list = [" + list.size() + "]");
                        // 查询物料指定的榜单位置，并处理
                        for (MaterialBean designMaterial : designMaterials) {
                            // Each designed material is inserted at its 1-based
                            // yxdj_hotrank_position, or appended when the value is out of range,
                            // missing or not a number. For example, with 5 ranked items, position
                            // 2 inserts at index 1 and gives 6 items, while position 9 or 0
                            // appends. Materials are placed in list order, so a later insertion
                            // can shift an earlier one down.
                            String positionStr = designMaterial.getExtraValueByKey("yxdj_hotrank_position");
                            try {
                                int position = Integer.parseInt(positionStr);
                                if (position > 0 && position <= list.size()) {
                                    list.add(position - 1, designMaterial);
                                } else {
                                    list.add(designMaterial);
                                }
                            } catch (NumberFormatException e) {
                                Log.e("pylps", "onApiSuccess: " + e.getMessage());
                                list.add(designMaterial);
                            }
                        }
                        Log.d("pylps", "onApiSuccess() called with 333: list = [" + list.size() + "]");
                        // The merged list replaces the designed materials before the group is
                        // appended.
                        groupBean.setMaterials(list);
                        homeAdapter.addData(groupBean);
                        // The cache size is set to the adapter's full row count, so rows scrolled
                        // off screen keep their views. This happens only on the merge path.
                        mRvData.setItemViewCacheSize(homeAdapter.getItemCount());
                    }
                }));
    }

    /**
     * 类型2 更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(AccountEvent accountEvent) {
        // Events arrive on the main thread, and a null event does nothing.
        if (accountEvent == null) {
            return;
        }
        List<GroupBean> data = homeAdapter.getData();
        // Every row of item type 2, built from template t8, is rebound in place; other rows are
        // left alone.
        for (int i = 0; i < data.size(); i++) {
            GroupBean dataBean = data.get(i);
            int itemType = dataBean.getItemType();
            if (itemType == 2) {
                homeAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Both search icons share this handler through the binding class. The main icon opens
     * SearchActivity, and the second only shows a toast.
     */
    @OnClick({R.id.iv_search, R.id.iv_second_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                Context context = mActivity;
                context.startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.iv_second_search:
                ToastUtil.getInstance().show(ResourcesUtils.getString(R.string.toast_menu_button));
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posts ON_RESUME on the default EventBus for any subscriber to that event type.
        EventBus.getDefault().post(Lifecycle.Event.ON_RESUME);
        // The player shared under the key "list" may not exist yet, so each lifecycle hook checks
        // it for null.
        BaseVideoView videoView = VideoViewManager.instance().get("list");
        if (videoView != null) {
            // Autoplay off leaves the player as it is. Otherwise a paused player resumes and one
            // not paused starts afresh.
            if (!Config.disableAutoPlay()) {
                if (videoView.getCurrentPlayState() == BaseVideoView.STATE_PAUSED) {
                    videoView.resume();
                } else {
                    videoView.start();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Posts ON_PAUSE, mirroring onResume.
        EventBus.getDefault().post(Lifecycle.Event.ON_PAUSE);
        BaseVideoView videoView = VideoViewManager.instance().get("list");
        if (videoView != null) {
            // A playing player is paused. One already paused is kept for onResume.
            // Anything else is released.
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                if (videoView.getCurrentPlayState() != BaseVideoView.STATE_PAUSED) {
                    videoView.release();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BaseVideoView videoView = VideoViewManager.instance().get("list");
        if (videoView != null) {
            // The player is released whatever its state, unlike in onPause, and the EventBus
            // registration from initViewAndData ends below.
            videoView.release();
        }
        EventBus.getDefault().unregister(this);
    }
}
