/*
 * Shows either an e-book description, fetched by code and rendered as local HTML, or a remote URL
 * passed in the intent. Loading is configured in initViewAndData, which sets up the WebView, both
 * clients and the "Android" JavaScript bridge. After each page loads, ActivityWebViewClient and
 * BackButtonCallback store the page's answer in backButtonMode, and onKeyDown uses it to decide
 * whether the back key goes to the page, the WebView history or finishing.
 */
package com.torrono.mobile.qgdj.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.net.ApiUrls;
import com.torrono.mobile.qgdj.net.response.EBookDetailBean;
import com.torrono.mobile.qgdj.ui.base.BaseActivity;

public class WebActivity extends BaseActivity {

    /**
     * Title bar text: the e-book name on the ebook path, the "title" extra on the URL path.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public final String TAG = "WebActivity";


    /**
     * Assigned by WebActivity_ViewBinding and again by findViewById in initViewAndData. Set to
     * null in onDestroy, which the lifecycle null checks rely on.
     */
    @BindView(R.id.webView)
    WebView webView;
    /**
     * ebookCode, url and title come from intent extras. A non-empty ebookCode wins over url.
     */
    public String ebookCode;
    public String url;
    public String title;

    /**
     * Only "code" is put in the intent, so url and title stay null and the activity always takes
     * the e-book path.
     */
    public static void startWithCode(Context context, String code) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public final int provideLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public final void initViewAndData() {

        // Full-screen immersive layout. The top_view element stands in for the status bar height,
        // and the navigation bar is drawn black.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .navigationBarColor(R.color.black)
                .fullScreen(true)
                .init();

        // Missing extras leave all four fields null, which later means nothing is loaded. mPageTag
        // is a field inherited from BaseActivity.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            ebookCode = bundle.getString("code");
            url = bundle.getString("url");
            title = bundle.getString("title");
            mPageTag = bundle.getString("mPageTag");
        }
        Log.i(TAG, "onCreate: " + url);
        // 找到WebView
        webView = (WebView) findViewById(R.id.webView);

        // 获取 WebView 的设置对象
        WebSettings webSettings = webView.getSettings();

        // 设置自适应屏幕
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, pages are zoomed out to fit the screen width instead of
        // showing at desktop width.
        webSettings.setLoadWithOverviewMode(true);

        // 启用 JavaScript
        webSettings.setJavaScriptEnabled(true);

        // 启用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 启用 DOM 存储
        webSettings.setDomStorageEnabled(true);

        // 启用数据库存储
        webSettings.setDatabaseEnabled(true);

        // An https page cannot pull http sub-resources. Such images or scripts are blocked rather
        // than loaded.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webSettings.setBlockNetworkImage(false);

        // 设置网页加载完成后的行为
        webView.setWebViewClient(new ActivityWebViewClient(this));

        // The chrome client may replace the activity title with the page's title, but only when no
        // "title" extra was given.
        webView.setWebChromeClient(new WebChromeTitleClient(this));

        Log.d(TAG, "initData() called");

        // ebookCode is checked first, then url. If both are empty the WebView stays blank apart
        // from the bridge registration.
        if (!TextUtils.isEmpty(ebookCode)) {
            // The request tag is kept in the inherited mRequestTags list. The result comes back
            // through ApiCallback.onApiSuccess only when the response code is 0.
            mRequestTags.add(
                    ApiService.post(ApiUrls.SSG_EBOOK_DETAILS)
                            .addParam("appCode", BaseConfig.APP_CODE)
                            .addParam("ebookCode", ebookCode)
                            .enqueue(new ApiCallback<ApiResponse<EBookDetailBean>, EBookDetailBean>() {
                                @Override
                                public void onApiSuccess(EBookDetailBean eBookDetailBean) {
                                    // Nothing is rendered when the bean is null or its description
                                    // is empty. The name is shown only once a description exists.
                                    if (eBookDetailBean != null && !TextUtils.isEmpty(eBookDetailBean.getDescription())) {
                                        mTvTitle.setText(eBookDetailBean.getName());
                                        webView.getSettings().setJavaScriptEnabled(true);
                                        webView.loadDataWithBaseURL("file:///android_asset/", "<!DOCTYPE html>\n" +
                                                "<html>\n" +
                                                "<head>\n" +
                                                "    <meta charset=\"UTF-8\" />\n" +
                                                "    <meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\" />\n" +
                                                "    <meta content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0,viewport-fit=cover\"" +
                                                " name=\"viewport\" />\n" +
                                                "    <title>test</title>\n" +
                                                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/froala/css/froala_style" +
                                                ".min.css\" />\n" +
                                                "    <style type=\"text/css\">\n" +
                                                "        body {\n" +
                                                "            margin: 0;\n" +
                                                "            padding: 16px;\n" +
                                                "        }\n" +
                                                "        p {\n" +
                                                "            margin: 0;\n" +
                                                "            padding: 0;\n" +
                                                "        }\n" +
                                                "        .fr-view p[data-f-id]:last-child {\n" +
                                                "            display: none;\n" +
                                                "        }\n" +
                                                "    </style>\n" +
                                                "</head>\n" +
                                                "<body>\n" +
                                                "<div class=\"fr-view\">\n" +
                                                eBookDetailBean.getDescription() + "</div>\n" +
                                                "<script type=\"text/javascript\">\n" +
                                                "    let videoobjs = document.getElementsByTagName('video')\n" +
                                                "    let audioobjs = document.getElementsByTagName('audio');\n" +
                                                "    \n" +
                                                "    function pauseFun(i,type){\n" +
                                                "        for(let j=0;j<videoobjs.length;j++){\n" +
                                                "          if(type==='video'){ // 如果当前播放为视频, 则关闭自身以外的所有视频加所有音频\n" +
                                                "            if(i!=j){\n" +
                                                "              videoobjs[j].pause();\n" +
                                                "            }\n" +
                                                "          }else{\n" +
                                                "            videoobjs[j].pause();\n" +
                                                "          }\n" +
                                                "        }\n" +
                                                "        for(let k=0;k<audioobjs.length;k++){\n" +
                                                "          if(type==='audio'){ // 如果当前播放为音频, 则关闭自身以外的所有音频加所有视频\n" +
                                                "            if(i!=k){\n" +
                                                "              audioobjs[k].pause();\n" +
                                                "            }\n" +
                                                "          }else{\n" +
                                                "            audioobjs[k].pause();\n" +
                                                "          }        \n" +
                                                "        }\n" +
                                                "    }\n" +
                                                "    if(videoobjs.length >0 || audioobjs.length){\n" +
                                                "      for(let i=0;i<videoobjs.length;i++){\n" +
                                                "        videoobjs[i].addEventListener('play',function(){\n" +
                                                "          pauseFun(i,'video')\n" +
                                                "        })\n" +
                                                "      }\n" +
                                                "      for(let i=0;i<audioobjs.length;i++){\n" +
                                                "        audioobjs[i].addEventListener('play',function(){\n" +
                                                "          pauseFun(i,'audio')\n" +
                                                "        })\n" +
                                                "      }\n" +
                                                "    }\n" +
                                                "</script>" +
                                                "</body></html>", "text/html", "utf-8", null);
                                    }
                                }
                            }));
        } else if (!TextUtils.isEmpty(url)) {
            // The URL path shows the "title" extra directly, which may be null if none was passed.
            webView.loadUrl(url);
            mTvTitle.setText(title);
        }
        // The bridge object is registered under the JavaScript name "Android" after the load call,
        // with this activity as its context, so finishActivity can close it.
        Log.d(TAG, "initData() called url = " + url);
        // 添加 JavaScript 接口
        webView.addJavascriptInterface(new AndroidJsBridge(this), "Android");
    }


    public static final int DEFAULT_FLAG = 0;
    /**
     * "1" means the current page handles the back key via androidBackButton(). Any other value,
     * including the default "0" or "null" from a page without the function, uses history or
     * finishes.
     */
    public String backButtonMode = "0";

    /**
     * Wired by WebActivity_ViewBinding to the back image. onBackPressed does not pass through
     * onKeyDown, so this button ignores backButtonMode.
     */
    @OnClick(R.id.back_image_view)
    public void onClick() {
        onBackPressed();
    }

    /**
     * The cache is cleared and the view destroyed before the reference is set to null. Later
     * onPause/onResume calls then skip the WebView instead of touching a destroyed one.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed by returning true: the page in mode "1", otherwise the previous
        // history entry, otherwise the activity is finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backButtonMode.equals("1")) {
                // The javascript: URL runs androidBackButton() in the current page without
                // navigating away.
                webView.loadUrl("javascript:androidBackButton()");
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwarding pause lets the WebView suspend its page work while the activity is hidden. The
     * null check covers calls after onDestroy.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        // Resumes the WebView together with the activity. It mirrors onPause and has the same null
        // guard.
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }
}
