/*
 * Shows the user's favourited content packages as a paged pull-to-refresh list, and falls back to
 * a recommendation grid when the first page is empty or the favourites request fails. Each
 * favourites page is shown only after a second request fetches watched positions for its codes and
 * copies them onto the items. The shared currentPage decides in every callback whether a page
 * replaces or extends the list and whether refresh or load-more is ended. Showing favourites and
 * showing recommendations toggle the refresh layout and the nested scroll container in opposite
 * ways.
 */
package com.torrono.mobile.qgdj.module.home.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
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
import com.torrono.mobile.qgdj.module.home.adapter.FollowListAdapter
import com.torrono.mobile.qgdj.module.home.adapter.FollowVideoAdapter
import com.torrono.mobile.qgdj.module.search.SearchActivity
import com.torrono.mobile.qgdj.net.ApiCallback
import com.torrono.mobile.qgdj.net.response.FavoriteDataBean
import com.torrono.mobile.qgdj.net.response.PageDetailBean
import com.torrono.mobile.qgdj.net.response.PkgRecord
import com.torrono.mobile.qgdj.ui.base.BaseLazyFragment
import com.torrono.tv.lib.utils.resource.ResourcesUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 收藏视频
 */
class FollowListFragment : BaseLazyFragment() {
    /**
     * One-based page number, reset to 1 by pull-to-refresh and onResume and raised by load-more.
     * The callbacks read it when they run, not when the request was sent, so page 1 means the list
     * is replaced and refresh is finished.
     */
    var currentPage: Int = 1

    @BindView(R.id.rv_list)
    lateinit var mRvList: RecyclerView

    @BindView(R.id.iv_empty)
    lateinit var mIvEmpty: ImageView

    @BindView(R.id.nested_scroll)
    lateinit var mNestedScroll: NestedScrollView

    @BindView(R.id.rv_recommend)
    lateinit var mRvRecommend: RecyclerView

    @BindView(R.id.tv_recommend)
    lateinit var mTvRecommend: TextView

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    /**
     * Created in initViewAndData; processFavoriteData and its callbacks use it, so the views must
     * be set up before any load completes.
     */
    lateinit var adapter: FollowListAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_follow_list
    }

    override fun initViewAndData() {
        mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                loadFavoriteList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request, so a load-more from page 2 asks for page
                // 3.
                currentPage++
                loadFavoriteList()
            }
        })
        mRvList.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        adapter = FollowListAdapter()

        adapter.setOnItemClickListener(FavoriteCallback(this, 2))

        /* 添加 footer */
        val footer = createFooterView(mRvList, ResourcesUtils.getString(R.string.follow_footer))
        // The footer is added once here; processFavoriteData shows it only when the last page has
        // been reached.
        adapter.addFooterView(footer, -1, LinearLayout.VERTICAL)

        mRvList.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, so the list is rebuilt whenever the fragment comes
        // back into view.
        currentPage = 1
        loadFavoriteList()
    }

    /**
     * Requests one page of at most 500 favourites, with its tag kept in mRequestTags.
     */
    fun loadFavoriteList() {
        /* 查询收藏列表 */
        mRequestTags.add(
            ApiService.post<FavoriteDataBean>("ssg/favorite/list")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("type", "contentpkg")
                .addParam("pageNumber", currentPage)
                .addParam("pageSize", 500)
                .enqueue(object : ApiCallback<ApiResponse<FavoriteDataBean>, FavoriteDataBean>() {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        super.onError(errorCode, errorMsg)
                        // On an error on any page, the matching spinner is ended, paging is
                        // switched off and the recommendation grid is requested.
                        finishRefreshOrLoadMore(currentPage == 1)
                        mRefresh.setNoMoreData(true)
                        mRefresh.setEnableLoadMore(false)
                        loadRecommendPage()
                    }

                    override fun onApiSuccess(data: FavoriteDataBean?) {
                        // A later page with data, or a non-empty first page, is shown as favourites.
                        // A later page with no data stops paging. Only an empty or missing first
                        // page switches to recommendations.
                        if (data != null && (currentPage != 1 || (data.dataList != null && data.dataList.isNotEmpty()))) {
                            processFavoriteData(data)
                            return
                        }

                        // For example, an empty page 3 ends load-more and turns paging off, but
                        // the page-1 and page-2 items stay in the list.
                        finishRefreshOrLoadMore(currentPage == 1)
                        mRefresh.setNoMoreData(true)
                        mRefresh.setEnableLoadMore(false)
                        if (currentPage == 1) {
                            loadRecommendPage()
                        }
                    }
                })
        )
    }

    fun loadRecommendPage() {
        mRequestTags.add(
            ApiService.post<PageDetailBean>("xydj/page/details")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("code", "oversea_mylist_column")
                .addParam("showExtra", true)
                .addParam("showTags", true)
                .enqueue(object : ApiCallback<ApiResponse<PageDetailBean>, PageDetailBean>() {
                    // Any response other than one with exactly two groups leaves the screen
                    // unchanged; only the first group's materials are shown.
                    override fun onApiSuccess(data: PageDetailBean?) {
                        if (data == null) {
                            return
                        }
                        val groups = data.groups
                        if (groups == null || groups.size != 2) {
                            return
                        }
                        /* 显示推荐容器 */
                        mNestedScroll.visibility = View.VISIBLE
                        // Hiding the refresh layout leaves the nested scroll container as the only
                        // visible content.
                        mRefresh.visibility = View.GONE
                        // Nested scrolling is turned off so the three-column grid scrolls with the
                        // NestedScrollView instead of on its own.
                        mRvRecommend.isNestedScrollingEnabled = false
                        mRvRecommend.layoutManager =
                            GridLayoutManager(getFragmentActivity(), 3)
                        mRvRecommend.adapter = FollowVideoAdapter(groups[0].materials)
                    }
                })
        )
    }

    /**
     * 处理收藏数据
     */
    fun processFavoriteData(data: FavoriteDataBean) {
        // Switches back to the list view and updates the footer, then joins the page's codes and
        // requests their watched positions; the items reach the adapter only after that second
        // request succeeds or fails.
        val dataList = data.dataList
        mNestedScroll.visibility = View.GONE
        mRefresh.visibility = View.VISIBLE
        val pageCount = data.pageCount
        if (adapter.hasFooterLayout()) {
            // With pageCount 3, the footer shows on page 3 and stays hidden on pages 1 and 2.
            adapter.footerLayout?.visibility = if (currentPage >= pageCount) View.VISIBLE else View.GONE
        }
        // Codes are joined with a trailing comma, so codes a and b are sent as "a,b,".
        val stringBuilder = StringBuilder()
        for (dataBean in dataList) {
            stringBuilder.append(dataBean.code).append(",")
        }

        /* 加载收藏带来的播放点位置 */
        mRequestTags.add(
            ApiService.post<List<PkgRecord>>("xydj/content/list-watched-position")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", Config.getUserId())
                .addParam("contentPkgCode", stringBuilder.toString())
                .enqueue(object :
                    ApiCallback<ApiResponse<List<PkgRecord>>, List<PkgRecord>>() {
                    override fun onApiSuccess(data: List<PkgRecord>?) {
                        // The spinner is ended first, so it also stops on the early return below.
                        finishRefreshOrLoadMore(currentPage == 1)

                        if (data == null || data.isEmpty()) {
                            /* 没有播放记录，直接显示收藏列表 */
                            if (currentPage == 1) {
                                adapter.setList(dataList)
                            } else {
                                adapter.addData(dataList)
                            }
                            // With pageCount 3, page 2 keeps load-more enabled, while page 3 marks
                            // no more data and disables it.
                            mRefresh.setNoMoreData(currentPage >= pageCount)
                            mRefresh.setEnableLoadMore(currentPage < pageCount)
                            return
                        }

                        // Maps objectCode to position; when two records share an objectCode, the
                        // later one wins.
                        val map: MutableMap<String?, Int?> = HashMap(data.size)
                        var i = 0
                        val j = data.size
                        while (i < j) {
                            val record = data[i]
                            map[record.objectCode] = record.position
                            i++
                        }
                        // Only items with a matching record get a position; the others keep the
                        // value they arrived with.
                        for (dataListBean in dataList) {
                            val code: String = dataListBean.code
                            if (map.containsKey(code)) {
                                dataListBean.position = map[code]!!
                            }
                        }

                        if (currentPage == 1) {
                            adapter.setList(dataList)
                        } else {
                            adapter.addData(dataList)
                        }
                        mRefresh.setNoMoreData(currentPage >= pageCount)
                        mRefresh.setEnableLoadMore(currentPage < pageCount)
                    }

                    // If the position request fails, the page is still shown, just without watched
                    // positions.
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        super.onError(errorCode, errorMsg)
                        finishRefreshOrLoadMore(currentPage == 1)
                        if (currentPage == 1) {
                            adapter.setList(dataList)
                        } else {
                            adapter.addData(dataList)
                        }
                        mRefresh.setNoMoreData(currentPage >= pageCount)
                        mRefresh.setEnableLoadMore(currentPage < pageCount)
                    }
                })
        )
    }

    /**
     * Returns mActivity as nullable; it is used as the context for the recommendation grid's
     * layout manager.
     */
    fun getFragmentActivity(): FragmentActivity? {
        return mActivity
    }

    /**
     * Callers pass currentPage == 1, so page 1 ends the pull-to-refresh and later pages end the
     * load-more.
     */
    fun finishRefreshOrLoadMore(isRefresh: Boolean) {
        // 视图解绑后 mRefresh 可能为空
        if (::mRefresh.isInitialized) {
            if (isRefresh) {
                mRefresh.finishRefresh()
            } else {
                mRefresh.finishLoadMore()
            }
        }
    }

    @OnClick(R.id.tv_to_index)
    fun onClick() {
        // The tv_to_index button opens SearchActivity from the host activity.
        mActivity.startActivity(Intent(mActivity, SearchActivity::class.java))
    }
}
