/*
 * Base for content fragments that start their content lazily: initViewAndData runs once per view,
 * only after the activity is created and while the user-visible hint is true.
 * FragmentUserVisibleController receives the pause, resume and hint events and calls back
 * onVisibleToUserChanged, which logs repeat appearances and can check the network first. The
 * inflated layout is wrapped in a FrameLayout, so the content can be hidden as a network-error
 * state. Loading dialogs are created on the UI thread. EventBus registration lasts from
 * onViewCreated to onDestroyView, and destroying the view also cancels requests and disposes the
 * collected Rx disposables.
 */
package com.torrono.mobile.qgdj.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.ui.dialog.CommonTipsDialog;
import com.torrono.mobile.qgdj.ui.dialog.LoadingDialog;
import com.torrono.mobile.qgdj.util.BusinessUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements FragmentUserVisibleController.UserVisibleCallback {
    private static final String TAG = "BaseFragment";
    protected Activity mActivity;
    protected LoadingDialog mLoadingDialog;
    /**
     * Request tags that cancelAllRequest cancels when the view is destroyed.
     */
    protected HashSet<Long> mRequestTags = new HashSet<>(0);
    /**
     * Set in onActivityCreated and cleared in onDestroyView; lazyLoad needs it to be true.
     */
    protected boolean mViewInitiated = false;
    /**
     * Makes initViewAndData run only once per view; it is reset in onDestroyView so a recreated
     * view initializes again.
     */
    protected boolean mViewAndDataInitiated = false;
    protected String mPageTag;
    /**
     * mContentView is the inflated layout and mContainer is the FrameLayout wrapper returned as
     * the fragment root, so hiding the content leaves the root in place.
     */
    protected View mContentView;
    protected ViewGroup mContainer;
    protected LayoutInflater mInflater;
    /**
     * Each entry is disposed in onDestroyView if it is not already disposed.
     */
    protected List<Disposable> mDisposableList = new ArrayList<>();

    private Unbinder unbinder;
    /**
     * Counts transitions to visible; onVisibleToUserChanged logs only from the second one on,
     * since lazyLoad logs the first display.
     */
    private int mVisibleTime = 0;
    private final FragmentUserVisibleController userVisibleController;
    protected View statusBarView;//沉浸式状态栏View

    public BaseFragment() {
        // The controller receives this fragment both as the fragment it tracks and as its
        // callback.
        userVisibleController = new FragmentUserVisibleController(this, this);
    }

    /**
     * Lets the controller reach Fragment's own setUserVisibleHint, bypassing this class's
     * override, which forwards back to the controller.
     */
    @Override
    public void callSuperSetUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
    }

    public abstract void initViewAndData();

    public abstract int provideLayoutResId();

    /**
     * While the activity is finishing or destroyed the dialog is not dismissed, and the reference
     * is kept.
     */
    private void doHideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                return;
            }
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * An available network restores the content and logs; an unavailable one hides the content
     * view.
     */
    void applyVisibleToUser(Boolean isVisibleToUser) {
        if (isVisibleToUser) {
            hideNetErrorView();
            performLog();
        } else {
            showNetErrorView();
        }
    }

    /**
     * A dialog already showing is dismissed and replaced; the new one is shown unless the activity
     * is finishing or destroyed.
     */
    void doShowLoading(boolean cancelable, String message) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        mLoadingDialog = new LoadingDialog.Builder(mActivity)
                .setCancelable(cancelable)
                .setMessage(message)
                .setMsgTextColor(R.color.v3_white)
                .setImageResId(R.drawable.icon_loading)
                .setShouldRotateImage(true)
                .build();


        if (!mLoadingDialog.isShowing()) {
            if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                return;
            }
            mLoadingDialog.show();
        }
    }

    /**
     * Called from onViewCreated, onActivityCreated and setUserVisibleHint, so whichever comes last
     * triggers it. Example: hint true, then onViewCreated (mViewInitiated still false, no-op),
     * then onActivityCreated sets the flag and initialization runs.
     */
    private void lazyLoad() {
        if (getUserVisibleHint() && mViewInitiated && !mViewAndDataInitiated) {
            initViewAndData();
            performLog();
            // Set only after initViewAndData and the first log have run.
            mViewAndDataInitiated = true;
        }
    }

    public void addAccessLog(String origin) {
        addAccessLog(PageLogHelper.getInstance().getCurSource(), origin);
    }

    public void addAccessLog(String source, String origin) {
        PageLogHelper.getInstance().addAccessLog(getContext(), source, origin);
    }

    public void addButtonLog(String origin) {
        addButtonLog(PageLogHelper.getInstance().getCurSource(), origin);
    }

    public void addButtonLog(String source, String origin) {
        PageLogHelper.getInstance().addButtonLog(getContext(), source, origin);
    }

    public void addToDisposableList(Disposable disposable) {
        mDisposableList.add(disposable);
    }

    /**
     * Subclasses return true so that a repeat appearance checks the network asynchronously before
     * logging.
     */
    public boolean autoHandleNetError() {

        return false;
    }

    public boolean isNetworkAvailable(int status) {
        // Only status 2 counts as unavailable; every other value is available.
        return status != 2;
    }

    /**
     * Empty hook for subclasses.
     */
    public void networkChanged(int status) {
    }

    // 连续点击的时间间隔
    private long mLastClickTime = 0;
    private final long DEFAULT_TIME_INTERVAL = 500;

    //防抖动
    public boolean allowClick() {
        return allowClick(DEFAULT_TIME_INTERVAL);
    }

    public boolean allowClick(long interval) {
        boolean canClick = false;
        long tmpTime = System.currentTimeMillis();
        if (tmpTime - mLastClickTime > interval) {
            mLastClickTime = tmpTime;
            canClick = true;
        }
        return canClick;
    }

    public void cancelAllRequest() {
        for (Long requestTag : mRequestTags) {
            ApiService.cancelRequestByTag(requestTag);
        }
        BusinessUtil.cancelAllRequests();
    }

    public void disposeObserver(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Posted to the UI thread; does nothing before onAttach sets mActivity.
     */
    public void hideLoading() {
        if (mActivity == null) {
            return;
        }

        mActivity.runOnUiThread(() -> doHideLoading());
    }

    /**
     * Needs onCreateView to have run, since mContentView is null before that.
     */
    public void hideNetErrorView() {
        mContentView.setVisibility(View.VISIBLE);
    }

    public boolean isViewAndDataInitiated() {
        return mViewAndDataInitiated;
    }

    @Override
    public boolean isVisibleToUser() {
        return userVisibleController.isVisibleToUser();
    }

    @Override
    public boolean isWaitingShowToUser() {
        return userVisibleController.isWaitingShowToUser();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller is notified before mViewInitiated is set and lazyLoad runs.
        userVisibleController.activityCreated();
        mViewInitiated = true;
        lazyLoad();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContentView = inflater.inflate(provideLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, mContentView);
        // mActivity is the wrapper's context and is set in onAttach, which runs before
        // onCreateView.
        mContainer = new FrameLayout(mActivity);
        mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer.addView(mContentView);
        return mContainer;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are cleared so that the next view runs lazy initialization again.
        mViewInitiated = false;
        mViewAndDataInitiated = false;

        if (unbinder != null) {
            unbinder.unbind();
        }

        // Pairs with the registration in onViewCreated.
        unregisterEventBus();

        KeyboardUtils.hideSoftInput(mActivity);
        cancelAllRequest();

        for (Disposable disposable : mDisposableList) {
            disposeObserver(disposable);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only showing the fragment logs, not hiding it.
        if (!hidden)
            performLog();
    }

    @Override
    public void onPause() {
        super.onPause();
        userVisibleController.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        userVisibleController.resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws when it registers a class with no @Subscribe methods, so every subclass
        // needs at least one.
        registerEventBus();
        lazyLoad();
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        if (isVisibleToUser) {
            mVisibleTime++;

            // Repeat appearances only, and only when the page is loggable and not hidden. With
            // autoHandleNetError the async check's result goes to applyVisibleToUser, which then
            // logs or shows the error state.
            if (mVisibleTime > 1 && needToLogAccess() && !TextUtils.isEmpty(mPageTag) && !isHidden()) {
                if (autoHandleNetError()) {
                    NetworkUtils.isAvailableAsync(networkAvailable -> applyVisibleToUser(networkAvailable));
                } else {
                    performLog();
                }
            }
        }
    }

    /**
     * Logs a move from the current source to this page, then makes this page the current source
     * with type "column". Example: current "A", tag "B" logs A→B and sets current to B, so showing
     * B again logs nothing.
     */
    public void performLog() {
        if (needToLogAccess() && !TextUtils.isEmpty(mPageTag) && !isHidden()) {
            if (!TextUtils.isEmpty(PageLogHelper.getInstance().getCurSource())
                    && !PageLogHelper.getInstance().getCurSource().equals(mPageTag)) {

                addAccessLog(mPageTag);
            }

            // Runs even when no log was written, for instance when the current source was empty.
            PageLogHelper.getInstance().setCurSource(mPageTag);
            PageLogHelper.getInstance().setCurSourceType("column");
        }
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Order: superclass, then controller, then lazyLoad, so lazyLoad reads the updated hint.
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleController.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        userVisibleController.setWaitingShowToUser(waitingShowToUser);
    }

    public void showLoading() {
        // Fixed default message; the dialog is cancelable.
        showLoading("数据加载中...");
    }

    public void showLoading(boolean cancelable) {
        showLoading("数据加载中...", cancelable);
    }

    public void showLoading(final String message) {
        showLoading(message, true);
    }

    public void showLoading(final String message, boolean cancelable) {
        if (mActivity == null) {
            return;
        }

        // Posted to the UI thread; does nothing before onAttach.
        mActivity.runOnUiThread(() -> doShowLoading(cancelable, message));
    }

    public boolean needToLogAccess() {
        return true;
    }

    public void showNetErrorView() {
        mContentView.setVisibility(View.GONE);
    }

    public void showTips(String msg) {
        showTips(msg, "确定", null);
    }

    public void showTips(String msg, CommonTipsDialog.OnDialogButtonClickListener positiveButtonClick) {
        showTips(msg, "确定", positiveButtonClick);
    }

    public void showTips(String msg, String positiveText, CommonTipsDialog.OnDialogButtonClickListener positiveButtonClick) {
        showTips(msg, null, null, positiveText, positiveButtonClick);
    }

    public void showTips(String msg,
                         String negativeText,
                         CommonTipsDialog.OnDialogButtonClickListener negativeButtonClick,
                         String positiveText,
                         CommonTipsDialog.OnDialogButtonClickListener positiveButtonClick) {

        CommonTipsDialog.Builder builder = new CommonTipsDialog.Builder()
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton(positiveText, positiveButtonClick);

        // The negative button appears only with non-empty text.
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeButtonClick);
        }

        // Attached through the child fragment manager with an empty tag.
        builder.build().show(getChildFragmentManager(), "");
    }

    public void showTipsWithCancel(String msg, CommonTipsDialog.OnDialogButtonClickListener positiveButtonClick) {
        showTipsWithCancel(msg, "确定", positiveButtonClick);
    }

    public void showTipsWithCancel(String msg, String okStr, CommonTipsDialog.OnDialogButtonClickListener positiveButtonClick) {
        // The cancel button gets an empty listener.
        showTips(msg
                , "取消"
                , () -> {
                }
                , okStr
                , positiveButtonClick);
    }

    public void showToast(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }


    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
