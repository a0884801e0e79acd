/*
 * Shows the teen-mode content page: a full-screen list of page groups fetched for
 * oversea_teenage_column, refreshed by pull only. While the screen is in front, onResume starts
 * TeenTimeManager with the stored remaining time and onPause stops it. The same pair toggles
 * foreground, which gates the TeenEvent handler. EventBus registration lasts from initViewAndData
 * to onDestroy, so events also arrive while the activity is paused and are dropped there.
 */
package com.torrono.mobile.qgdj.module.teen.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.torrono.mobile.libnetwork.ApiResponse
import com.torrono.mobile.libnetwork.ApiService
import com.torrono.mobile.qgdj.R
import com.torrono.mobile.qgdj.common.BaseConfig
import com.torrono.mobile.qgdj.common.Constant
import com.torrono.mobile.qgdj.event.TeenEvent
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper
import com.torrono.mobile.qgdj.module.teen.adapter.TeenModeAdapter
import com.torrono.mobile.qgdj.net.ApiCallback
import com.torrono.mobile.qgdj.net.response.PageDetailBean
import com.torrono.mobile.qgdj.ui.base.BaseActivity
import com.torrono.tv.lib.utils.AppContext
import com.torrono.tv.lib.utils.resource.ResourcesUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import teenmode.TeenTimeManager

/**
 * 青少年专题首页
 */
class TeenContentActivity : BaseActivity() {

    @BindView(R.id.rv_list)
    lateinit var mRvList: RecyclerView
    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout
    @BindView(R.id.tv_exit_teen)
    lateinit var mTvExit: TextView

    lateinit var adapter: TeenModeAdapter

    /**
     * This is true only between onResume and onPause, and handlerMsg ignores events while it is
     * false.
     */
    var foreground = false

    override fun provideLayoutResId(): Int {
        return R.layout.activity_teen_content
    }

    override fun initViewAndData() {

        // The page tag matches the code that requestPageDetails sends.
        mPageTag = "oversea_teenage_column"

        ImmersionBar.with(this)
            .statusBarView(R.id.immersion_bar_view) // 适配顶部状态栏对其内容的覆盖
            .navigationBarColor(R.color.color_black)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fullScreen(true)
            .init()

        mRvList.layoutManager = LinearLayoutManager(mActivity)
        adapter = TeenModeAdapter()
        val emptyView = createEmptyDataView(mRvList, ResourcesUtils.getString(R.string.no_data))
        adapter.addFooterView(emptyView, -1, 1)
        mRvList.adapter = adapter

        // Load-more is turned off, so the screen holds a single page that is refreshed through
        // TeenModePlayListener.
        mRefresh.setEnableLoadMore(false)
        mRefresh.setOnRefreshListener(TeenModePlayListener(this))

        EventBus.getDefault().register(this)

        // 请求网络
        requestPageDetails()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlerMsg(event: TeenEvent?) {
        // Each accepted event opens TeenModeVerifyActivity with the event's type as the "type"
        // extra. Events that arrive in the background are not kept for later.
        if (event == null) return
        if (!foreground) {
            return
        }
        val intent = Intent(mActivity, TeenModeVerifyActivity::class.java)
        intent.putExtra("type", event.type)
        mActivity.startActivity(intent)
    }

    @OnClick(R.id.tv_exit_teen)
    fun onClick(view: View) {
        // Only the exit button is bound here, and it opens CloseTeenModeActivity.
        when (view.id) {
            R.id.tv_exit_teen -> {
                startActivity(Intent(mActivity, CloseTeenModeActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // The timer is stopped whenever the activity leaves the foreground, and onResume starts it
        // again.
        foreground = false
        TeenTimeManager.getInstance().stop()
    }

    override fun onResume() {
        super.onResume()
        foreground = true
        // Falls back to 3600 when no remaining time has been stored under KEY_TEEN_REMAIN_TIME.
        val time = SharedPreferenceHelper.getLong(AppContext.getContext(), Constant.KEY_TEEN_REMAIN_TIME, 3600L)
        TeenTimeManager.getInstance().start(time)
    }

    /**
     * 获取专题内容
     */
    fun requestPageDetails() {
        mRequestTags.add(ApiService.post<PageDetailBean>("xydj/page/details")
            .addParam("appCode", BaseConfig.APP_CODE)
            .addParam("code", "oversea_teenage_column")
            .addParam("showExtra", true)
            .addParam("showTags", true)
            .enqueue(object : ApiCallback<ApiResponse<PageDetailBean>, PageDetailBean>() {

                // A failed response only ends the refresh indicator and leaves the current list in
                // place.
                override fun onApiFailed(response: ApiResponse<PageDetailBean>?) {
                    super.onApiFailed(response)
                    mRefresh.finishRefresh()
                }

                override fun onApiSuccess(pageDetailBean: PageDetailBean?) {
                    // The indicator is finished before any checks, so a null or empty result
                    // cannot leave it running.
                    mRefresh.finishRefresh()
                    if (pageDetailBean == null) return
                    val list = pageDetailBean.groups
                    // A null or empty group list keeps the items already shown instead of clearing
                    // them.
                    if (list == null || list.isEmpty()) {
                        return
                    }
                    adapter.setList(list)
                }
            })
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
