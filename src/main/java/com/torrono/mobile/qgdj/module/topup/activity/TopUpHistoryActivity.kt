/*
 * Pages through the user's order list, 20 orders per request, using pull-to-refresh and load-more.
 * pageNumber is the shared cursor: onResume and onRefresh reset it to 1, onLoadMore increments it,
 * and each change is followed by loadOrderList. Each callback uses the page number captured when
 * the request was sent. It uses that number to finish either the refresh or the load-more gesture,
 * to replace or append rows, and to decide from pageCount whether more pages remain.
 */
package com.torrono.mobile.qgdj.module.topup.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.torrono.mobile.libnetwork.ApiResponse
import com.torrono.mobile.libnetwork.ApiService
import com.torrono.mobile.qgdj.R
import com.torrono.mobile.qgdj.common.BaseConfig
import com.torrono.mobile.qgdj.common.Config
import com.torrono.mobile.qgdj.module.topup.adapter.TopUpHistoryAdapter
import com.torrono.mobile.qgdj.net.ApiCallback
import com.torrono.mobile.qgdj.net.response.BaseListBean
import com.torrono.mobile.qgdj.net.response.OrderRecordBean
import com.torrono.mobile.qgdj.ui.base.BaseActivity
import com.torrono.tv.lib.utils.resource.ResourcesUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class TopUpHistoryActivity : BaseActivity() {

    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout

    @BindView(R.id.rv_data)
    lateinit var mRvData: RecyclerView

    @BindView(R.id.tv_empty)
    lateinit var mTvEmpty: TextView

    var adapter: TopUpHistoryAdapter? = null

    /**
     * The page number is 1-based and is read when loadOrderList builds its request. Page 1 is the
     * only page that replaces the list rather than appending to it.
     */
    var pageNumber = 1

    override fun provideLayoutResId(): Int {
        return R.layout.activity_top_up_history
    }

    override fun initViewAndData() {

        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).navigationBarColor(R.color.black)
            .fullScreen(true).init()

        mRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 1
                loadOrderList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is incremented before the request is sent, so loadOrderList asks for
                // the next page.
                pageNumber++
                loadOrderList()
            }
        })

        mRvData.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        adapter = TopUpHistoryAdapter()
        val emptyView =
            createEmptyDataView(mRvData, ResourcesUtils.getString(R.string.str_empty_no_order))
        adapter!!.setEmptyView(emptyView)
        mRvData.adapter = adapter
        mPageTag = "oversea_top_up_history_column"
    }

    @OnClick(R.id.iv_back)
    fun onClick() {
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1. The page-1 reply goes through setList, so pages
        // appended before the screen was left are dropped and the list starts over.
        pageNumber = 1
        loadOrderList()
    }

    fun loadOrderList() {
        val requestPage = pageNumber
        mRequestTags.add(
            ApiService.post<BaseListBean<OrderRecordBean>>("ssg/mall/order/list-my-order").addParam(
                "appCode",
                BaseConfig.APP_CODE
            ).addParam(
                "userId",
                Config.getUserId()
            ).addParam("pageNumber", pageNumber)
                .addParam("pageSize", 20).enqueue(object :
                    ApiCallback<ApiResponse<BaseListBean<OrderRecordBean>>, BaseListBean<OrderRecordBean>>() {
                    override fun onApiSuccess(bean: BaseListBean<OrderRecordBean>?) {
                        // requestPage is captured when the request is sent, so the page handled
                        // here is the one that was requested.
                        val isFirstPage = requestPage == 1
                        if (mRefresh != null) {
                            if (isFirstPage) {
                                mRefresh.finishRefresh()
                            } else {
                                mRefresh.finishLoadMore()
                            }
                        }

                        // Only an empty first page shows the empty text. An empty later page takes
                        // the else branch and appends nothing. If that page also lacks pageCount,
                        // it falls back to requestPage, which turns load-more off.
                        if (requestPage == 1 && (bean == null || bean.dataList == null || bean.dataList!!.isEmpty())) {
                            mRefresh.setNoMoreData(true)
                            mRefresh.setEnableLoadMore(false)
                            mTvEmpty.visibility = View.VISIBLE
                            mRvData.visibility = View.GONE
                        } else {
                            mTvEmpty.visibility = View.GONE
                            mRvData.visibility = View.VISIBLE
                            val dataList = bean?.dataList ?: mutableListOf()
                            // With no pageCount, the requested page counts as the last one. For
                            // example, with requestPage 2 and pageCount 3, load-more stays
                            // enabled. With requestPage 3 and pageCount 3, setNoMoreData(true) is
                            // called and load-more is disabled.
                            val pageCount = bean?.pageCount ?: requestPage
                            if (requestPage == 1) {
                                adapter!!.setList(dataList)
                            } else {
                                adapter!!.addData(dataList)
                            }
                            mRefresh.setNoMoreData(requestPage >= pageCount)
                            mRefresh.setEnableLoadMore(requestPage < pageCount)
                        }

                    }

                    // An error on any page, including a load-more after rows are already shown,
                    // hides the list and disables load-more. A later refresh or resume whose first
                    // page has data sets load-more from pageCount again.
                    override fun onError(response: ApiResponse<*>?) {
                        super.onError(response)
                        val isFirstPage = requestPage == 1
                        if (mRefresh != null) {
                            if (isFirstPage) {
                                mRefresh.finishRefresh()
                            } else {
                                mRefresh.finishLoadMore()
                            }
                        }

                        mTvEmpty.visibility = View.VISIBLE
                        mRvData.visibility = View.GONE
                        mRefresh.setNoMoreData(true)
                        mRefresh.setEnableLoadMore(false)
                    }
                })
        )
    }

}
