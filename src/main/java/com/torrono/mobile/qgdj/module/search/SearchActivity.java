/*
 * Search screen. On start it requests the search page details, lists the returned groups in the
 * default list, and puts a random name from the first group into the input hint. A keyword comes
 * from the search button, from the input hint when the input is empty, or from tapping an entry in
 * the default list through the provider's callback. Each search calls the content list endpoint
 * and converts the hits into MaterialBean rows for the result adapter. A non-empty result swaps
 * the default list for the result panel; an error or empty result swaps it back. Each request's
 * tag is added to mRequestTags.
 */
package com.torrono.mobile.qgdj.module.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.response.ContentListBean;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.net.response.PageDetailBean;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;
import com.torrono.mobile.qgdj.util.ToastUtil;
import com.torrono.tv.lib.utils.resource.ResourcesUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class SearchActivity extends BaseActivity implements View.OnKeyListener {
    @BindView(R.id.cons_search_detail)
    ConstraintLayout mConsSearchDetail;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    /**
     * Adapter for the list shown before any search; it is filled with the page groups once the
     * details request succeeds.
     */
    public SearchProviderAdapter providerAdapter;
    @BindView(R.id.rv_default)
    RecyclerView mRvDefault;
    @BindView(R.id.rv_result)
    RecyclerView mRvResult;
    /**
     * Backing list handed to the result adapter at construction. Each successful search clears and
     * refills this same object.
     */
    public ArrayList results;
    public SearchResultAdapter resultAdapter;
    @BindView(R.id.tv_search_result)
    TextView mTvSearchResult;

    public static final int defaultType = 0;
    @Override public final int provideLayoutResId() {
        return R.layout.activity_search;
    }

    @Override public final void initViewAndData() {
        ImmersionBar.with(this).statusBarView(R.id.transparent_view).navigationBarColor(R.color.navigation_bar_color).fullScreen(true).init();
        this.mRvDefault.setLayoutManager(new LinearLayoutManager(this.mActivity));
        ClickableGroupProvider searchProvider = new ClickableGroupProvider();
        // Tapping a keyword in the default list runs the same search as the button.
        searchProvider.callback = keyWord -> searchContent((String) keyWord);
        // Same code that the page details request sends below.
        this.mPageTag = "oversea_search_column";
        this.providerAdapter = new SearchProviderAdapter();
        this.providerAdapter.addItemProvider(searchProvider);
        this.mRvDefault.setAdapter(this.providerAdapter);
        this.results = new ArrayList();
        this.mRvResult.setLayoutManager(new LinearLayoutManager(this.mActivity));
        this.resultAdapter = new SearchResultAdapter(this.results);
        // Turns on keyword coloring for result rows. The keyword itself is set on every search.
        this.resultAdapter.highlight = true;
        this.mRvResult.setAdapter(this.resultAdapter);
        // Mode 0 makes the shared key listener forward the input's key events to this activity's
        // onKey.
        mEdtSearch.setOnKeyListener(new SearchKeyListener(this, 0));
        // The response fills both the hint and the default list; a failure leaves both unchanged.
        this.mRequestTags.add(ApiService.post("xydj/page/details").addParam("appCode", BaseConfig.APP_CODE).addParam("code", "oversea_search_column").addParam("showExtra", true).addParam("showTags", true).enqueue(new ApiCallback<ApiResponse<PageDetailBean>, PageDetailBean>() {
            @Override
            public void onApiSuccess(PageDetailBean result) {
                if (result != null) {
                    ArrayList<GroupBean> groups = result.getGroups();
                    // Only a response with exactly two groups is used. With any other count,
                    // neither the hint nor the list changes.
                    if (groups != null && groups.size() == 2) {
                        ArrayList<MaterialBean> materials = groups.get(0).getMaterials();
                        if (materials != null && materials.size() > 0) {
                            // A random index over the first group's materials picks the hint, e.g.
                            // 5 materials give an index from 0 to 4.
                            MaterialBean materialBean = materials.get((new Random()).nextInt(materials.size()));
                            if (materialBean != null) {
                                SearchActivity.this.mEdtSearch.setHint(materialBean.getName());
                            }
                        }

                        // Both groups go to the default list, not only the second one.
                        SearchActivity.this.providerAdapter.setList(groups);
                    }
                }

            }
        }));
    }

    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_back:
                this.onBackPressed();
                break;
            case R.id.tv_search:
                String keyWord = this.mEdtSearch.getText().toString();
                // Empty input searches for the hint text instead. The hint is set only after the
                // page details arrive; before that an empty input does nothing.
                if (!TextUtils.isEmpty(keyWord)) {
                    this.searchContent(keyWord);
                } else if (this.mEdtSearch.getHint() != null) {
                    this.searchContent(this.mEdtSearch.getHint().toString());
                }
        }

    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns true only for key code 66, marking that key as consumed so the input does not
        // process it. Every other key returns false and reaches the view as usual.
        return keyCode == 66;
    }

    public final void searchContent(String keyWord) {
        // The keyword is stored before the request so that rows bound after the response color the
        // searched term.
        this.resultAdapter.keyword = keyWord;
        // Asks for up to 10000 items in one page, ordered by time, so no paging is done on this
        // screen.
        this.mRequestTags.add(ApiService.post("xydj/content/list").addParam("appCode", BaseConfig.APP_CODE).addParam("userId", Config.getUserId()).addParam("keyword", keyWord).addParam("pageSize", 10000).addParam("extra", "{\"show\": \"true\"}").addParam("orderBy", "time").enqueue(new ApiCallback<ApiResponse<ContentListBean>, ContentListBean>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                // On error the default list comes back and a no-result message is shown through
                // ToastUtil.show.
                SearchActivity.this.mConsSearchDetail.setVisibility(View.GONE);
                SearchActivity.this.mRvDefault.setVisibility(View.VISIBLE);
                ToastUtil.getInstance().show(ResourcesUtils.getString(R.string.text_search_no_result));
            }

            @Override
            public void onApiSuccess(ContentListBean result) {
                // A null result, a null list or an empty list all count as no result.
                if (result != null && result.getDataList() != null && !result.getDataList().isEmpty()) {
                    SearchActivity.this.mConsSearchDetail.setVisibility(View.VISIBLE);
                    SearchActivity.this.mRvDefault.setVisibility(View.GONE);
                    ArrayList<ContentListBean.DataListBean> dataList = result.getDataList();
                    // Each hit becomes one MaterialBean in the same order: code goes to objectCode
                    // and extra goes to the text field.
                    ArrayList<MaterialBean> materials = new ArrayList(dataList.size());
                    Iterator<ContentListBean.DataListBean> iterator = dataList.iterator();

                    while(iterator.hasNext()) {
                        ContentListBean.DataListBean data = iterator.next();
                        MaterialBean material = new MaterialBean();
                        material.setObjectCode(data.getCode());
                        material.setName(data.getName());
                        material.setImageUrl(data.getImageUrl());
                        material.setText(data.getExtra());
                        material.setTags(data.getTags());
                        materials.add(material);
                    }

                    // The shared list is refilled in place and then passed to setList so the
                    // adapter redraws.
                    SearchActivity.this.results.clear();
                    SearchActivity.this.results.addAll(materials);
                    SearchActivity.this.resultAdapter.setList(SearchActivity.this.results);
                } else {
                    SearchActivity.this.mConsSearchDetail.setVisibility(View.GONE);
                    SearchActivity.this.mRvDefault.setVisibility(View.VISIBLE);
                    // This branch sets the message text and a long duration on ToastUtil's own
                    // view and toast, then shows it directly rather than through show.
                    ToastUtil toastUtil = ToastUtil.getInstance();
                    String message = ResourcesUtils.getString(R.string.text_search_no_result);
                    ((TextView) toastUtil.messageView).setText(message);
                    Toast toast = (Toast) toastUtil.toast;
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                }

            }
        }));
    }
}
