/*
 * Base activity that fixes the order of startup: an optional pre-layout hook, then the layout from
 * provideLayoutResId, then ButterKnife binding, then initViewAndData. It keeps request tags and
 * RxJava disposables, which onDestroy cancels and disposes. onStart records a page-access log
 * through PageLogHelper, first checking the network if a subclass enables that. The loading and
 * tips helpers hand their work to the UI thread or to CommonTipsDialog, and all tips overloads end
 * in the seven-argument showTips. It also hides the keyboard when the user touches outside a
 * focused EditText, and it throttles clicks.
 */
package com.torrono.mobile.qgdj.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.ui.dialog.CommonTipsDialog;
import com.torrono.mobile.qgdj.ui.dialog.LoadingDialog;
import com.torrono.mobile.qgdj.util.BusinessUtil;
import com.torrono.mobile.qgdj.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Tags of requests started by this page; cancelAllRequest cancels each one through ApiService.
     */
    public HashSet<Long> mRequestTags = new HashSet<>(0);
    protected LoadingDialog mLoadingDialog;
    protected Activity mActivity;
    /**
     * Page name used for access logging; when it is null or empty, performLog does nothing.
     */
    protected String mPageTag;

    /**
     * Time of the last click that allowClick accepted; it starts at 0, so the first click always
     * passes.
     */
    private long mLastClickTime = 0;
    private final long DEFAULT_TIME_INTERVAL = 500;

    protected List<Disposable> mDisposableList = new ArrayList<>();

    /**
     * @param event
     * @return 判断点击的是不是输入框区域，如果不是则需要隐藏输入法
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Returns true when the touch falls outside the view; because the comparisons are
            // strict, a touch exactly on an edge also counts as outside. For example, with left at
            // 100 and a width of 200, x = 300 counts as outside.
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void runHideLoading() {
        // The dialog is dismissed only while the activity is still alive, and the field is cleared
        // so the next showLoading builds a new dialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private void hideNetErrorView() {
    }

    private static void runTipsCancelAction() {
    }

    private void showNetErrorView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // This hook runs before the layout is set, so window settings applied here take effect
        // before any views exist.
        beforeSetContentView();
        setContentView(provideLayoutResId());
        // Binding happens after the layout is set and before initViewAndData, so bound views are
        // ready to use there.
        ButterKnife.bind(this);
        initViewAndData();
    }

    /**
     * 此方法需要在调setContentView前调用
     */
    public void beforeSetContentView() {
    }

    /**
     * @return 根布局资源id
     */
    public abstract int provideLayoutResId();

    /**
     * 初始化View和Data
     */
    public abstract void initViewAndData();

    @Override
    public void onDestroy() {
        Log.i(TAG, getClass().getSimpleName() + " onDestroy");
        // Pending requests are cancelled first, so their callbacks do not reach a page that is
        // being destroyed.
        cancelAllRequest();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
        // Every registered disposable is disposed after super.onDestroy; any that are null or
        // already disposed are skipped.
        for (Disposable disposable : mDisposableList) {
            disposeObserver(disposable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When network checking is on, logging waits for the async result and happens only if the
        // network is available.
        if (autoHandleNetError()) {
            NetworkUtils.isAvailableAsync(this::handleNetworkResult);
        } else {
            performLog();
        }
    }

    void handleNetworkResult(Boolean isAvailable) {
        if (isAvailable) {
            hideNetErrorView();
            performLog();
        } else {
            showNetErrorView();
        }
    }

    /**
     * 是否对接入日志，默认接入
     */
    public boolean needLogAccess() {
        return true;
    }

    public void performLog() {
        // Logs an access from the previous page to this one, then makes this page the current
        // source; for example, going from A to B logs (A, B) and sets the current source to B.
        if (!TextUtils.isEmpty(mPageTag) && needLogAccess()) {
            if (!TextUtils.isEmpty(PageLogHelper.getInstance().getCurSource())) {
                addAccessLog(PageLogHelper.getInstance().getCurSource(), mPageTag);
            }
            PageLogHelper.getInstance().setCurSource(mPageTag);
            PageLogHelper.getInstance().setCurSourceType("column");
        }
    }

    /**
     * 是否使用网络错误检查
     */
    public boolean autoHandleNetError() {
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 orientation requests are ignored; on every other version they are passed to
        // the framework.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public void cancelAllRequest() {
        for (Long tag : mRequestTags) {
            ApiService.cancelRequestByTag(tag);
        }
        // Cancels tagged requests and then the requests kept by BusinessUtil.
        BusinessUtil.cancelAllRequests();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on ACTION_DOWN, and the event is always passed on to normal dispatch whether
        // or not the keyboard was hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        // With a null token nothing happens, and the hideKeyboard() hook is not called either.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            // Public no-argument hook called after the keyboard is hidden; subclasses can override
            // it.
            hideKeyboard();
        }
    }

    public void hideKeyboard() {
    }

    /**
     * Uses the current page source from PageLogHelper as the button log's source.
     */
    public void addButtonLog(String txt) {
        addButtonLog(PageLogHelper.getInstance().getCurSource(), txt);
    }

    public void addButtonLog(String source, String txt) {
        PageLogHelper.getInstance().addButtonLog(this, source, txt);
    }

    public void addAccessLog(String txt) {
        addAccessLog(PageLogHelper.getInstance().getCurSource(), txt);
    }

    public void addAccessLog(String source, String txt) {
        PageLogHelper.getInstance().addAccessLog(this, source, txt);
    }

    /**
     * 是否允许点击
     */
    public boolean allowClick() {
        return allowClick(DEFAULT_TIME_INTERVAL);
    }

    /**
     * 是否允许点击
     */
    public boolean allowClick(long interval) {
        // For example, with an interval of 500 and a last click at 1000, a click at 1400 is
        // refused and the time is not updated; a click at 1600 is accepted and 1600 is stored.
        long now = System.currentTimeMillis();
        if (now - mLastClickTime > interval) {
            mLastClickTime = now;
            return true;
        }
        return false;
    }

    public View createEmptyDataView(ViewGroup parent, String text) {
        // Defaults to a 10 dp top margin and no bottom margin.
        return createEmptyDataView(parent, text, 10, 0);
    }

    public View createEmptyDataView(ViewGroup parent, String text, int topMarginDp, int bottomMarginDp) {
        // Inflating against the parent without attaching gives the view the parent's layout
        // params, which the margin cast below needs; the caller still has to add the view.
        TextView emptyTextView = (TextView) getLayoutInflater().inflate(R.layout.view_list_empty, parent, false);
        emptyTextView.setText(text);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) emptyTextView.getLayoutParams();
        params.topMargin = SizeUtils.dp2px(topMarginDp);
        params.bottomMargin = SizeUtils.dp2px(bottomMarginDp);
        emptyTextView.setLayoutParams(params);
        return emptyTextView;
    }

    public boolean isDialogShowing(DialogFragment dialogFragment) {
        return dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing();
    }

    public void showLoading() {
        showLoading("数据加载中...");
    }

    public void showLoading(boolean cancelable) {
        showLoading("数据加载中...", cancelable);
    }

    public void showLoading(String message) {
        showLoading(message, true);
    }

    public void showLoading(String message, boolean cancelable) {
        // Runs through runOnUiThread so that it can be called from any thread.
        runOnUiThread(() -> runShowLoading(cancelable, message));
    }

    void runShowLoading(boolean cancelable, String message) {
        // Any loading dialog already showing is replaced, so only one exists at a time.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        mLoadingDialog = new LoadingDialog.Builder(this)
                .setCancelable(cancelable)
                .setMessage(message)
                .setMsgTextColor(R.color.color_white)
                .setImageResId(R.mipmap.ic_loading)
                .setShouldRotateImage(true)
                .build();
        if (!mLoadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        runOnUiThread(this::runHideLoading);
    }

    public void changeLoadingDialogText(String text) {
        // If a loading dialog is showing, its text is updated; otherwise a new cancelable dialog
        // is shown with that text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.setContentText(text);
                } else {
                    showLoading(text);
                }
            }
        });
    }

    public void showToast(String text) {
        ToastUtil.getInstance().show(text);
    }

    public void showToast(int id) {
        ToastUtil toastUtil = ToastUtil.getInstance();
        String text = ((Context) toastUtil.context).getString(id);
        ((TextView) toastUtil.messageView).setText(text);
        ((Toast) toastUtil.toast).show();
    }

    public void showTips(String message) {
        // Shows a single OK button labelled 确定 that does nothing extra when pressed.
        showTips(message, "确定", null);
    }

    public void showTipsWithCancel(String message, CommonTipsDialog.OnDialogButtonClickListener action) {
        showTipsWithCancel(message, "确定", action);
    }

    public void showTipsWithCancel(String message, String okBtnText, CommonTipsDialog.OnDialogButtonClickListener action) {
        // Adds a 取消 cancel button whose action does nothing beyond closing the dialog.
        showTips(message, "取消", () -> runTipsCancelAction(), okBtnText, action);
    }

    public void showTips(String message, CommonTipsDialog.OnDialogButtonClickListener okAction) {
        showTips(message, "确定", okAction);
    }

    public void showTips(String message, String okBtnText, CommonTipsDialog.OnDialogButtonClickListener okAction) {
        // Passing null as the cancel text means no negative button is added.
        showTips(message, null, null, okBtnText, okAction);
    }

    public void showSpannableTips(SpannableString message) {
        // This dialog has a fixed title and cannot be cancelled, so the OK button is the only way
        // to close it.
        new CommonTipsDialog.Builder()
                .setTitle("温馨提示")
                .setMessageSS(message)
                .setCancelable(false)
                .setPositiveButton("确定", null)
                .build()
                .showAllowingStateLoss(getSupportFragmentManager(), "");
    }

    public void showTips(String message, String cancelBtnText, CommonTipsDialog.OnDialogButtonClickListener cancelAction, String okBtnText, CommonTipsDialog.OnDialogButtonClickListener okAction) {
        // Uses an empty title and makes the dialog cancelable.
        showTips("", message, cancelBtnText, cancelAction, okBtnText, okAction, true);
    }

    public void showTips(String title, String message, String cancelBtnText, CommonTipsDialog.OnDialogButtonClickListener cancelAction, String okBtnText, CommonTipsDialog.OnDialogButtonClickListener okAction, boolean cancelable) {
        CommonTipsDialog.Builder tipsBuilder = new CommonTipsDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okBtnText, okAction);
        // A negative button is added only when its text is not empty.
        if (!TextUtils.isEmpty(cancelBtnText)) {
            tipsBuilder.setNegativeButton(cancelBtnText, cancelAction);
        }
        // showAllowingStateLoss lets the dialog be shown even after the activity's state has been
        // saved.
        tipsBuilder.build()
                .showAllowingStateLoss(getSupportFragmentManager(), "");
    }

    public void disposeObserver(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void addToDisposableList(Disposable disposable) {
        // Disposables added here are disposed in onDestroy.
        mDisposableList.add(disposable);
    }

    /**
     * 设置状态栏黑色字体图标
     */
    public void setUpStatusBarDarkFont() {
        // Switches the status bar to dark text and icons.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

}
