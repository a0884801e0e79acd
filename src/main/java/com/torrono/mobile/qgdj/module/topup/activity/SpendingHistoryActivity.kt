/*
 * Shows the signed-in user's spending log as a vertical list. initViewAndData sets up the bar, the
 * layout manager and the adapter once. Each onResume posts a request for entries with type "decr"
 * and integralType "integral" and adds its tag to mRequestTags. The callback either fills the
 * adapter or shows mTvEmpty and hides the list.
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
import com.torrono.mobile.qgdj.module.topup.adapter.SpendingHistoryAdapter
import com.torrono.mobile.qgdj.net.ApiCallback
import com.torrono.mobile.qgdj.net.response.SpendingHistoryBean
import com.torrono.mobile.qgdj.ui.base.BaseActivity
import com.torrono.tv.lib.utils.resource.ResourcesUtils

class SpendingHistoryActivity : BaseActivity() {
    var adapter: SpendingHistoryAdapter? = null

    @BindView(R.id.rv_data)
    lateinit var mRvData: RecyclerView

    @BindView(R.id.tv_empty)
    lateinit var mTvEmpty: TextView

    override fun provideLayoutResId(): Int {
        return R.layout.activity_spending_history
    }

    override fun initViewAndData() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).navigationBarColor(R.color.black)
            .fullScreen(true).init()
        mPageTag = "oversea_spending_history_columm"

        mRvData.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        adapter = SpendingHistoryAdapter()
        // The adapter gets its own empty view as well. The callback below hides the whole
        // RecyclerView when there is no data, so mTvEmpty is what appears in that case.
        val emptyView =
            createEmptyDataView(mRvData, ResourcesUtils.getString(R.string.str_empty_no_order))
        adapter?.setEmptyView(emptyView)
        mRvData.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The request runs on every resume, not only on creation, so returning to the screen
        // refetches the log. Because the success path calls setList, which replaces rows, repeated
        // resumes do not duplicate entries.
        mRequestTags.add(
            ApiService.post<List<SpendingHistoryBean>>("ssg/integral/get-integral-log").addParam(
                "appCode",
                BaseConfig.APP_CODE
            ).addParam(
                "userId",
                Config.getUserId()
            ).addParam(
                "type",
                "decr"
            ).addParam("integralType", "integral").enqueue(object :
                ApiCallback<ApiResponse<List<SpendingHistoryBean>>, List<SpendingHistoryBean>>() {
                override fun onApiSuccess(bean: List<SpendingHistoryBean>?) {
                    // A null body and an empty list are handled the same way. The adapter is not
                    // touched in this branch, so any rows from an earlier load stay in it while
                    // the list is hidden.
                    if (bean == null || bean.isEmpty()) {
                        mTvEmpty.visibility = View.VISIBLE
                        mRvData.visibility = View.GONE
                    } else {
                        mTvEmpty.visibility = View.GONE
                        mRvData.visibility = View.VISIBLE
                        adapter?.setList(bean)
                    }
                }
            })
        )
    }

    @OnClick(R.id.iv_back)
    fun onClick() {
        onBackPressed()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
