/*
 * Shows the user's play records from the last 30 days in a pull-to-refresh list, and falls back to
 * a three-column recommendation grid when there are no records or the record request fails.
 * onResume resets currentPage to 1 and calls requestPlayRecords. A non-empty result goes to
 * onFavoritesLoaded, which asks the server which returned items are collected and marks each item.
 * It then replaces the adapter list when currentPage is 1, or appends to it otherwise. The
 * companion functions take the fragment as a parameter and read its views, adapter and
 * currentPage, so initViewAndData must have run before any response arrives.
 */
package com.torrono.mobile.qgdj.module.home.fragment

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.torrono.mobile.libnetwork.ApiResponse
import com.torrono.mobile.libnetwork.ApiService
import com.torrono.mobile.qgdj.R
import com.torrono.mobile.qgdj.common.BaseConfig
import com.torrono.mobile.qgdj.common.Config
import com.torrono.mobile.qgdj.module.home.adapter.FollowVideoAdapter
import com.torrono.mobile.qgdj.module.home.adapter.PlayListAdapter
import com.torrono.mobile.qgdj.module.search.SearchActivity
import com.torrono.mobile.qgdj.net.ApiCallback
import com.torrono.mobile.qgdj.net.response.CollectedResultBean
import com.torrono.mobile.qgdj.net.response.FavoriteDataBean
import com.torrono.mobile.qgdj.net.response.PageDetailBean
import com.torrono.mobile.qgdj.ui.base.BaseLazyFragment
import com.torrono.tv.lib.utils.resource.ResourcesUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import shared.PageChangeListener

/**
 * 播放记录
 */
class PlayListFragment : BaseLazyFragment() {

    @BindView(R.id.rv_list)
    lateinit var mRvList: RecyclerView

    /**
     * Holds the recommendation section. requestRecommendGroups shows it and hides mRefresh, and
     * onFavoritesLoaded does the reverse, so the two take turns on screen.
     */
    @BindView(R.id.nested_scroll)
    lateinit var mNestedScroll: NestedScrollView

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    @BindView(R.id.rv_recommend)
    lateinit var mRvRecommend: RecyclerView

    @BindView(R.id.tv_recommend)
    lateinit var mTvRecommend: TextView

    @BindView(R.id.iv_empty)
    lateinit var mIvEmpty: ImageView

    /**
     * Assigned in initViewAndData. The response callbacks and companion functions read it, so
     * reading it before that method runs throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PlayListAdapter

    /**
     * 当前请求的数据位于第几页
     */
    var currentPage = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_play_list
    }

    override fun initViewAndData() {

        // Pull-to-refresh and load-more events are handed to PageChangeListener together with this
        // fragment.
        mRefresh
            .setOnRefreshLoadMoreListener(PageChangeListener(this))
        mRvList.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        adapter = PlayListAdapter()
        adapter.setOnItemClickListener(PlayListCallback(this))
        adapter.setOnItemChildClickListener(PlayListCallback(this))

        // This footer is the end-of-list notice, and onFavoritesLoaded shows it only once
        // currentPage reaches pageCount.
        val emptyView = createFooterView(mRvList, ResourcesUtils.getString(R.string.no_data))
        // 已有底部布局时替换其第一个子视图，否则新增底部视图
        val footerLayout = adapter.footerLayout
        if (footerLayout != null && footerLayout.childCount > 0) {
            footerLayout.removeViewAt(0)
            footerLayout.addView(emptyView, 0)
        } else {
            adapter.addFooterView(emptyView, 0, 1)
        }

        mRvList.adapter = adapter

    }

    /**
     * Runs on every resume, so coming back to this screen reloads the records from the first page
     * instead of keeping the pages already shown.
     */
    override fun onResume() {
        super.onResume()
        currentPage = 1
        requestPlayRecords()
    }

    /**
     * 获取播放记录
     */
    fun requestPlayRecords() {
        // Asks for up to 500 of the current user's records from the last 30 days per page, and
        // keeps the returned tag in mRequestTags with the other requests.
        mRequestTags.add(
            ApiService.post<FavoriteDataBean>("ssg/playrecord/get-play-record-list")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("objectType", "contentpkg")
                .addParam("pageNumber", currentPage)
                .addParam("pageSize", 500)
                .addParam("days", 30)
                .enqueue(object : ApiCallback<ApiResponse<FavoriteDataBean>, FavoriteDataBean>() {
                    // A failed request ends the running refresh or load-more, turns load-more off
                    // and switches to recommendations instead of the list.
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        finishRefreshOrLoadMore(this@PlayListFragment, currentPage == 1)
                        mRefresh.setNoMoreData(true)
                        mRefresh.setEnableLoadMore(false)
                        requestRecommendGroups()
                    }

                    override fun onApiSuccess(bean: FavoriteDataBean?) {
                        // Only an empty first page switches to recommendations, while results for
                        // later pages go straight to onFavoritesLoaded.
                        if (currentPage == 1 && (bean == null || bean.dataList == null || bean.dataList.isEmpty())) {
                            finishRefreshOrLoadMore(this@PlayListFragment, currentPage == 1)
                            mRefresh.setNoMoreData(true)
                            mRefresh.setEnableLoadMore(false)
                            requestRecommendGroups()
                            return
                        }
                        onFavoritesLoaded(this@PlayListFragment, bean!!)
                    }
                })
        )
    }

    /**
     * 推荐分组
     */
    fun requestRecommendGroups() {
        mRequestTags.add(
            ApiService.post<PageDetailBean>("xydj/page/details")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("code", "oversea_mylist_column")
                .addParam("showExtra", true)
                .addParam("showTags", true)
                .enqueue(object : ApiCallback<ApiResponse<PageDetailBean>, PageDetailBean>() {
                    override fun onApiSuccess(pageDetailBean: PageDetailBean?) {
                        if (pageDetailBean == null) return
                        val list = pageDetailBean.groups
                        // The recommendation section is used only when the page returns exactly
                        // two groups, and the grid shows the second one. Any other count leaves
                        // the screen as it is.
                        if (list == null || list.size != 2) return
                        mNestedScroll.visibility = View.VISIBLE
                        mRefresh.visibility = View.GONE

                        val gridLayoutManager = GridLayoutManager(mActivity, 3)
                        // Nested scrolling is turned off so that the grid scrolls together with
                        // mNestedScroll rather than on its own.
                        mRvRecommend.isNestedScrollingEnabled = false
                        mRvRecommend.layoutManager = gridLayoutManager

                        val recommendBean = list[1]
                        mRvRecommend.adapter = FollowVideoAdapter(recommendBean.materials)
                    }
                })
        )
    }

    @OnClick(R.id.tv_to_index)
    fun onClick() {
        mActivity.startActivity(Intent(mActivity, SearchActivity::class.java))
    }

    companion object {
        /**
         * 查询收藏状态后刷新列表
         */
        @JvmStatic
        fun onFavoritesLoaded(instance: PlayListFragment, bean: FavoriteDataBean) {
            val dataList = bean.dataList
            // Records are present, so the list takes the place of the recommendation section.
            instance.mNestedScroll.visibility = View.GONE
            instance.mRefresh.visibility = View.VISIBLE

            val pageCount = bean.pageCount
            // The end-of-list footer appears only on the last page. With a pageCount of 3, it
            // stays hidden on pages 1 and 2 and shows on page 3.
            if (instance.adapter.hasFooterLayout()) {
                instance.adapter.footerLayout?.visibility = if (instance.currentPage >= pageCount) View.VISIBLE else View.GONE
            }
            // Appends each objectCode followed by a comma, so codes A and B give "A,B," with the
            // trailing comma included.
            val codes = StringBuilder()
            for (favoriteBean in dataList) {
                codes.append(favoriteBean.objectCode).append(",")
            }
            Log.d("pylps", "requestIsCollected() called with: mCurrPage = [" + instance.currentPage + "]")
            Log.d("pylps", "requestIsCollected() called with: pageCount = [$pageCount]")
            instance.mRequestTags.add(ApiService.post<CollectedResultBean>("ssg/favorite/is-collected")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("codes", codes.toString())
                .addParam("type", "contentpkg")
                .enqueue(object : ApiCallback<ApiResponse<CollectedResultBean>, CollectedResultBean>() {
                    override fun onApiSuccess(resultBean: CollectedResultBean?) {
                        // The refresh or load-more indicator is finished before the list changes,
                        // whichever branch follows.
                        finishRefreshOrLoadMore(instance, instance.currentPage == 1)
                        // Without a result map, the records are shown with their isCollected
                        // values untouched, and the load-more flags keep their earlier state.
                        if (resultBean == null || resultBean.result == null) {
                            if (instance.currentPage == 1) {
                                instance.adapter.setList(dataList)
                            } else {
                                instance.adapter.addData(dataList)
                            }
                            return
                        }
                        val result = resultBean.result
                        for (favoriteBean in dataList) {
                            val code = favoriteBean.objectCode
                            // Codes missing from the map keep their current isCollected value.
                            if (result.containsKey(code)) {
                                favoriteBean.isCollected = result[code]!!
                            }
                        }
                        if (instance.currentPage == 1) {
                            instance.adapter.setList(dataList)
                        } else {
                            instance.adapter.addData(dataList)
                        }
                        // Load-more stays enabled while pages remain. On page 1 of 2 it is
                        // enabled, and on page 2 of 2 it is disabled and marked as no more data.
                        instance.mRefresh.setNoMoreData(instance.currentPage >= pageCount)
                        instance.mRefresh.setEnableLoadMore(instance.currentPage < pageCount)
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        // A failed collected lookup still shows the records, only without
                        // refreshed collected flags.
                        finishRefreshOrLoadMore(instance, instance.currentPage == 1)
                        if (instance.currentPage == 1) {
                            instance.adapter.setList(dataList)
                        } else {
                            instance.adapter.addData(dataList)
                        }
                        instance.mRefresh.setNoMoreData(instance.currentPage >= pageCount)
                        instance.mRefresh.setEnableLoadMore(instance.currentPage < pageCount)
                    }
                }))
        }

        @JvmStatic
        fun finishRefreshOrLoadMore(instance: PlayListFragment, refresh: Boolean) {
            // Checking the lateinit lets this be called before the views are bound without
            // throwing. In that case it does nothing.
            if (instance::mRefresh.isInitialized) {
                if (refresh) {
                    instance.mRefresh.finishRefresh()
                } else {
                    instance.mRefresh.finishLoadMore()
                }
            }
        }
    }

}
