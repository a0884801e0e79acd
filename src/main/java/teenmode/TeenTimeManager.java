/*
 * Runs a single, app-wide teen-mode countdown on the main thread. start cancels any pending tick
 * and schedules a new one. Each tick counts down one second, saves the remaining time and then
 * either reschedules itself or posts a single event, which ends the chain. stop cancels the
 * pending tick. release also drops the instance, so the next getInstance builds a fresh one.
 */
package teenmode;

import android.os.Handler;
import android.os.Looper;

import com.torrono.mobile.qgdj.common.Constant;
import com.torrono.mobile.qgdj.event.TeenEvent;
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.tv.lib.utils.AppContext;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * 青少年模式计时：每秒把剩余时间（秒）写入 Constant.KEY_TEEN_REMAIN_TIME。
 * 时间用完发 TeenEvent("type_anti")，晚上10点至次日早上6点发 TeenEvent("type_curfew")，打开验证页。
 */
public class TeenTimeManager {
    private static TeenTimeManager sInstance;

    /**
     * The Handler is bound to the main looper, so every tick runs on the UI thread, whichever
     * thread called start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The remaining time is in seconds, is changed only by start and mTick, and is reloaded from
     * nowhere on its own.
     */
    private long mRemainSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A value already at 0 is not decremented again or saved.
            if (mRemainSeconds > 0) {
                mRemainSeconds--;
                SharedPreferenceHelper.setLong(AppContext.getContext(), Constant.KEY_TEEN_REMAIN_TIME, mRemainSeconds);
            }
            // The hour is checked on every tick, so a countdown that is running still stops when
            // 22:00 arrives.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // For example, start(2) at 14:00 saves 1, then saves 0 a second later and posts
            // type_anti.
            if (mRemainSeconds <= 0) {
                EventBus.getDefault().post(new TeenEvent("type_anti"));
            } else if (hour >= 22 || hour < 6) {
                EventBus.getDefault().post(new TeenEvent("type_curfew"));
            } else {
                // Rescheduling happens only on this branch, so after either event no further ticks
                // run until start is called again.
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public static synchronized TeenTimeManager getInstance() {
        if (sInstance == null) {
            sInstance = new TeenTimeManager();
        }
        return sInstance;
    }

    /**
     * 从 seconds 开始倒计时；剩余为 0 时立即发出事件
     */
    public void start(long seconds) {
        // Removing the pending tick first keeps two chains from counting down at once.
        mHandler.removeCallbacks(mTick);
        mRemainSeconds = seconds;
        // A zero or negative start runs the tick at once, and that tick posts type_anti.
        mHandler.postDelayed(mTick, seconds > 0 ? 1000 : 0);
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
    }

    public void release() {
        stop();
        // Because the field is cleared here, a caller that still holds the old instance can go on
        // using it apart from the singleton.
        sInstance = null;
    }
}
