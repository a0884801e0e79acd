/*
 * Base fragment whose initViewAndData runs on the first onResume after the view exists while the
 * fragment is not hidden, and once per view lifetime. Views are bound with ButterKnife in
 * onViewCreated and unbound in onDestroyView, which also cancels tagged requests and resets both
 * flags. Each non-hidden resume and each unhide calls performLog, which records a page move and
 * updates PageLogHelper's current source. It also offers click debouncing and a footer text view
 * builder.
 */
package com.torrono.mobile.qgdj.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.util.BusinessUtil;

import java.util.HashSet;

public abstract class BaseLazyFragment extends Fragment {
    protected final String TAG = "pylps";
    protected FragmentActivity mActivity;
    private Unbinder mUnBinder;
    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    protected boolean mViewInitiated;
    /**
     * Makes initViewAndData run once per view; cleared in onDestroyView.
     */
    protected boolean mDataInitiated;
    protected String mPageTag;
    protected HashSet<Long> mRequestTags = new HashSet<>(4);

    // 连续点击的时间间隔
    private long mLastClickTime = 0;
    /**
     * Default debounce window in milliseconds.
     */
    private final long DEFAULT_TIME_INTERVAL = 500;



    public abstract void initViewAndData();

    public abstract int getLayoutId();

    //防抖动
    public boolean allowClick() {
        return allowClick(DEFAULT_TIME_INTERVAL);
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

    /**
     * Accepts a click only after more than interval ms since the last accepted one; rejected
     * clicks leave the timestamp unchanged.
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

    public View createFooterView(ViewGroup viewGroup, String string) {
        // Defaults: 10dp top margin and 0dp bottom margin.
        return createFooterView(viewGroup, string, 10, 0);
    }

    public View createFooterView(ViewGroup viewGroup, String string, int uPadding, int dPadding) {
        // The root of common_bottom_tip_text must be a TextView with margin layout params, or
        // these casts throw.
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.common_bottom_tip_text, viewGroup, false);
        textView.setText(string);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // Margins are given in dp and converted to pixels; 10 becomes SizeUtils.dp2px(10).
        layoutParams.topMargin = SizeUtils.dp2px(uPadding);
        layoutParams.bottomMargin = SizeUtils.dp2px(dPadding);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Initializes once per view, but logs on every call.
     */
    private void lazyLoad() {
        if (mViewInitiated && !mDataInitiated) {
            initViewAndData();
            mDataInitiated = true;
        }

        performLog();
    }


    public void cancelAllRequest() {
        for (Long requestTag : mRequestTags) {
            ApiService.cancelRequestByTag(requestTag);
        }

        BusinessUtil.cancelAllRequests();
    }

    public boolean isNetworkAvailable(int status) {
        // Only status 2 counts as unavailable.
        return status != 2;
    }

    public boolean needToLogAccess() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens in onViewCreated, not here.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d(TAG, "onDestroyView() called");

        cancelAllRequest();

        if (mUnBinder != null) {
            mUnBinder.unbind();
            // Cleared after unbinding, so a later destroy does not unbind again.
            mUnBinder = null;
        }

        mDataInitiated = false;
        mViewInitiated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden)
            performLog();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A hidden fragment neither initializes nor logs on resume; unhiding it only logs, so
        // initialization waits for a later resume while it is visible.
        if (!isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewInitiated = true;
        // Binds the view that onCreateView returned, after mViewInitiated is set.
        mUnBinder = ButterKnife.bind(this, view);
    }


    /**
     * Same rule as in BaseFragment: a log is written only when the current source is non-empty and
     * differs, and the current source then becomes mPageTag with type "column".
     */
    public void performLog() {
        if (needToLogAccess() && !TextUtils.isEmpty(mPageTag) && !isHidden()) {
            if (!TextUtils.isEmpty(PageLogHelper.getInstance().getCurSource())
                    && !PageLogHelper.getInstance().getCurSource().equals(mPageTag)) {

                addAccessLog(mPageTag);
            }

            PageLogHelper.getInstance().setCurSource(mPageTag);
            PageLogHelper.getInstance().setCurSourceType("column");
        }
    }
}
