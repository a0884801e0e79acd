/*
 * Watches for the Home key through a single process-wide instance. register builds an intent
 * filter from the system close-dialogs broadcast plus a set of extra action strings. The anonymous
 * receiver turns any matching broadcast into a call on the one callback set through
 * setOnHomeCallback. The callback and the empty-reason flag are read when a broadcast arrives, so
 * they may be set before or after register. unregister detaches the same receiver object from the
 * application context.
 */
package com.torrono.tv.lib.utils.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.torrono.tv.lib.utils.AppContext;

import java.util.HashSet;

public class HomeWatcherUtil {

    /**
     * Public action string that this class does not add to the watched set itself; callers must
     * pass it to register for it to count.
     */
    public static final String LU_TONG_NET_PRESS_HOME = "com.torrono.action.PRESS_HOME";

    /**
     * Created lazily in getInstance and kept for the life of the process, together with the
     * application context it captures.
     */
    private static HomeWatcherUtil INSTANCE;

    private IOnHomePressedCallback mOnHomePressedCallback;

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    /**
     * When true, a close-dialogs broadcast with no reason extra also counts as a Home press; the
     * default is true.
     */
    private boolean mExitAppOfEmptyReason = true;

    private final Context mContext;

    /**
     * Extra actions that count as a Home press. The set only grows, and duplicates from repeated
     * register calls collapse because it is a set.
     */
    private final HashSet<String> mRegisteredSet = new HashSet<>();

    public interface IOnHomePressedCallback {

        void onHomePressed();
    }

    private HomeWatcherUtil() {
        mContext = AppContext.getContext();
    }

    public static HomeWatcherUtil getInstance() {
        if (null == INSTANCE) {
            synchronized (HomeWatcherUtil.class) {
                if (null == INSTANCE) {
                    INSTANCE = new HomeWatcherUtil();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Adds two fixed actions first, then every caller action that is not null or empty. Example:
     * register("a", "", null) leaves the two fixed actions plus "a".
     */
    private void initRegisteredSet(String... registerAction) {
        // Huawei & Unionman
        mRegisteredSet.add("com.unionman.action.PRESS_HOME");
        mRegisteredSet.add("com.huawei.stb.fjyd.KEY_HOME");
        // A null array arrives only when a caller passes a literal null; the fixed actions have
        // already been added by then.
        if (null == registerAction) {
            return;
        }
        for (String key : registerAction) {
            if (!TextUtils.isEmpty(key)) {
                mRegisteredSet.add(key);
            }
        }
    }

    @SuppressWarnings("unused")
    public void register(String... registerAction) {
        // Without an application context nothing is registered and the set is left unchanged.
        if (null == mContext) {
            return;
        }
        initRegisteredSet(registerAction);
        // The filter always includes the system close-dialogs action, whatever the caller passed
        // in.
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        for (String key : mRegisteredSet) {
            iFilter.addAction(key);
        }
        mContext.registerReceiver(mReceiver, iFilter);
    }

    @SuppressWarnings("unused")
    public void setExitAppOfEmptyReason(boolean exitAppOfEmptyReason) {
        mExitAppOfEmptyReason = exitAppOfEmptyReason;
    }

    @SuppressWarnings("unused")
    public void setOnHomeCallback(IOnHomePressedCallback onHomePressedCallback) {
        mOnHomePressedCallback = onHomePressedCallback;
    }

    @SuppressWarnings("unused")
    public void unregister() {
        if (null != mContext) {
            mContext.unregisterReceiver(mReceiver);
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action and reason are logged before the callback check, so broadcasts are logged
            // even when no callback is set.
            String action = intent.getAction();
            Log.i("wtf", "HomeReceiver:action-->" + action);
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            Log.i("wtf", "HomeReceiver:reason-->" + reason);
            if (null == mOnHomePressedCallback) {
                return;
            }
            // For the system action, reason "homekey" fires once, and a null or empty reason fires
            // once only when the flag is on. Any other reason fires nothing here.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    mOnHomePressedCallback.onHomePressed();
                }
                if (mExitAppOfEmptyReason && TextUtils.isEmpty(reason)) {
                    mOnHomePressedCallback.onHomePressed();
                }
            }
            // This loop fires the callback at most once per broadcast because of the break.
            for (String key : mRegisteredSet) {
                if (key.equals(action)) {
                    mOnHomePressedCallback.onHomePressed();
                    break;
                }
            }
        }
    };

}
