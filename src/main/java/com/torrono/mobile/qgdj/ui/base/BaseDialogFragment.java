/*
 * Base dialog fragment that inflates a subclass layout once, binds views with ButterKnife, applies
 * full-screen ImmersionBar settings and then hands off to initViewAndData. Resuming or being shown
 * again records a "popbox" page log through PageLogHelper, compared against the shared current
 * source. Destroying the view unbinds, hides the keyboard and cancels requests whose tags
 * subclasses put in mRequestTags. It also carries click debouncing, tips dialogs, toasts, a
 * dismiss listener hook and a show path that tolerates saved state.
 */
package com.torrono.mobile.qgdj.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.ui.dialog.CommonTipsDialog;
import com.torrono.mobile.qgdj.util.BusinessUtil;

import java.lang.reflect.Field;
import java.util.HashSet;

public abstract class BaseDialogFragment extends DialogFragment {

    protected AppCompatActivity mActivity;
    protected Unbinder mUnbinder;
    protected String mPageTag;
    protected View mRootView;
    /**
     * Tags of requests started by this dialog; subclasses add them, and cancelAllRequest cancels
     * each one through ApiService when the view is destroyed.
     */
    protected HashSet<Long> mRequestTags = new HashSet<>(4);
    protected Window mWindow;

    // 连续点击的时间间隔
    private long mLastClickTime = 0;
    /**
     * Default debounce window in milliseconds, used by allowClick().
     */
    private final long DEFAULT_TIME_INTERVAL = 500;
    /**
     * Optional listener that onDismiss calls after the superclass has handled the dismissal; null
     * means none.
     */
    private DialogInterface.OnDismissListener mDismissListener;

    public BaseDialogFragment() {
    }

    public abstract int provideLayoutResId();

    public abstract void initViewAndData();

    /**
     * Logs only when logging is enabled, a page tag is set, the dialog is not hidden, and
     * PageLogHelper's current source is non-empty and differs from mPageTag. An empty current
     * source logs nothing, and this path never changes the current source.
     */
    private void performLog() {
        if (needToLogAccess() && !TextUtils.isEmpty(mPageTag) && !isHidden()) {
            if (!TextUtils.isEmpty(PageLogHelper.getInstance().getCurSource())
                    && !PageLogHelper.getInstance().getCurSource().equals(mPageTag)) {

                addAccessLog(mPageTag);
            }
        }
    }

    public void addAccessLog(String origin) {
        addAccessLog(PageLogHelper.getInstance().getCurSource(), origin);
    }

    public void addAccessLog(String source, String origin) {
        // Dialog access logs are always recorded with the "popbox" type.
        PageLogHelper.getInstance().addPageLog(getContext(), source, origin, "popbox");
    }

    public void addButtonLog(String origin) {
        addButtonLog(PageLogHelper.getInstance().getCurSource(), origin);
    }

    public void addButtonLog(String source, String origin) {
        PageLogHelper.getInstance().addButtonLog(getContext(), source, origin);
    }

    //防抖动
    public boolean allowClick() {
        return allowClick(DEFAULT_TIME_INTERVAL);
    }

    /**
     * A click passes only if more than interval ms have passed since the last accepted click, and
     * a rejected click does not move the timestamp. With interval 500: accepted at 1000, rejected
     * at 1400, accepted at 1501.
     */
    public boolean allowClick(long interval) {
        boolean canClick = false;
        long tmpTime = System.currentTimeMillis();
        if (tmpTime - mLastClickTime > interval) {
            mLastClickTime = tmpTime;
            canClick = true;
        }
        return canClick;
    }

    /**
     * Cancels each tagged request, then also calls BusinessUtil.cancelAllRequests().
     */
    public void cancelAllRequest() {
        for (Long requestTag : mRequestTags) {
            ApiService.cancelRequestByTag(requestTag);
        }
        BusinessUtil.cancelAllRequests();
    }

    public boolean needToLogAccess() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If DialogFragment already supplies a view, it is used as is, and binding, ImmersionBar
        // setup and initViewAndData are all skipped.
        mRootView = super.onCreateView(inflater, container, savedInstanceState);

        if (mRootView == null) {
            mRootView = inflater.inflate(provideLayoutResId(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            // Runs after binding and before initViewAndData, so subclass setup sees bound views
            // with the bar settings already applied.
            ImmersionBar.with(this)
                    .statusBarView(R.id.status_bar_view)
                    .navigationBarColor(R.color.v3_black)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .fullScreen(true)
                    .init();
            initViewAndData();
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mUnbinder stays null when the inflation branch was skipped.
        if (mUnbinder != null)
            mUnbinder.unbind();

        KeyboardUtils.hideSoftInput(mActivity);
        cancelAllRequest();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // performLog ignores hidden states, so in effect only showing the dialog logs.
        performLog();
    }

    @Override
    public void onResume() {
        super.onResume();
        performLog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mWindow is null until the first onStart and is refreshed on every start.
        mWindow = getDialog().getWindow();
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }

    // 通过反射重置DialogFragment内部的显示状态，再以commitAllowingStateLoss方式显示，避免状态保存后显示时抛出异常
    public void showAllowingStateLoss(FragmentManager fragmentManager, String tag) {
        // Reflection failures are only printed, and the transaction below still runs.
        try {
            Field d = DialogFragment.class.getDeclaredField("mDismissed");
            d.setAccessible(true);
            d.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field d = DialogFragment.class.getDeclaredField("mShownByMe");
            d.setAccessible(true);
            d.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Removing and adding in one transaction re-adds the fragment under the new tag, even if
        // it was already added.
        ft.remove(this).add(this, tag);
        ft.commitAllowingStateLoss();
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

        // The negative button is added only when its text is non-empty; otherwise its listener is
        // ignored and only the positive button shows.
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeButtonClick);
        }

        // Shown through the child fragment manager with an empty tag, so the tips dialog belongs
        // to this fragment.
        builder.build().show(getChildFragmentManager(), "");
    }


    public void showTipsWithCancel(String msg, CommonTipsDialog.OnDialogButtonClickListener positiveButtonClick) {
        showTipsWithCancel(msg, "确定", positiveButtonClick);
    }

    public void showTipsWithCancel(String msg, String okStr, CommonTipsDialog.OnDialogButtonClickListener positiveButtonClick) {
        // The cancel button gets an empty listener, so pressing it runs no code of its own.
        showTips(msg
                , "取消"
                , () -> {
                }
                , okStr
                , positiveButtonClick);
    }

    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }


    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
