/*
 * Application entry point that sets process-wide state once at startup. It stores the launch time
 * and application context in static fields, configures toast, screen-size adaptation, video player
 * and refresh-layout defaults, registers a notification channel on Android 8.0 and later, and
 * installs activity lifecycle callbacks. The static initializer runs when the class loads, before
 * onCreate, so refresh defaults are already in place for any layout inflated later. onTerminate
 * releases the TeenTimeManager singleton before the framework teardown.
 */
package com.torrono.mobile.qgdj;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ss.android.downloadlib.activity.JumpKllkActivity;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

import lifecycle.AppLifecycleCallbacks;

import me.jessyan.autosize.AutoSizeConfig;

import teenmode.TeenTimeManager;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class MyApplication extends Application {

    /**
     * Wall-clock milliseconds taken at the start of onCreate; it stays 0 until onCreate runs.
     */
    public static long startTime;

    /**
     * Application context kept for static access; it is null until onCreate assigns it.
     */
    public static Context appContext;

    @Override
    public final void onCreate() {
        super.onCreate();

        startTime = System.currentTimeMillis();
        // This runs before appContext is set, so MyApplication.appContext is still null for the
        // whole of this call.
        BaseConfig.initConfig(this);

        appContext = getApplicationContext();

        // toast 样式
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0).setMode("dark");

        // AutoSize
        AutoSizeConfig.getInstance().setCustomFragment(true);
        // Activities listed here are excluded from screen-size adaptation, so they keep their own
        // density. Each one is a stub, download or compliance activity from bundled third-party
        // libraries, and any new activity that should keep its own density must be added to this
        // chain.
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(Stub_Activity.class)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity.class)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T.class)
                .addCancelAdaptOfActivity(Stub_Standard_Activity.class)
                .addCancelAdaptOfActivity(Stub_Standard_Activity_T.class)
                .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity.class)
                .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity.class)
                .addCancelAdaptOfActivity(AppPrivacyPolicyActivity.class)
                .addCancelAdaptOfActivity(AppDetailInfoActivity.class)
                .addCancelAdaptOfActivity(TTDelegateActivity.class)
                .addCancelAdaptOfActivity(JumpKllkActivity.class)
                .addCancelAdaptOfActivity(DownloadTaskDeleteActivity.class)
                .addCancelAdaptOfActivity(JumpUnknownSourceActivity.class);

        // Video
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .setEnableAudioFocus(false)
                .build());

        // 通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android 8.0 (API 26), hence the version check;
            // on older versions this whole block is skipped.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notifications must name the id version_update to post on this channel; the channel's
            // importance is set to high.
            NotificationChannel channel = new NotificationChannel("version_update", "应用更新", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("********:+10086 版本更新");
            //开启闪光
            channel.enableLights(true);
            //设置通道灯光的颜色
            channel.setLightColor(Color.RED);
            //设置是否显示角标
            channel.setShowBadge(true);
            //设置绕过免打扰模式
            channel.setBypassDnd(true);
            //设置在锁屏界面上可见
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            //设置震动频率
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Creating a channel whose id already exists does not reset settings the user has
            // changed, so running this on every launch keeps the user's choices.
            notificationManager.createNotificationChannel(channel);
        }

        // Registered at the end of onCreate; the callbacks receive this application instance.
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

    /**
     * Android calls onTerminate only in emulated processes, not on production devices, so this
     * release cannot be relied on for cleanup.
     */
    @Override
    public final void onTerminate() {
        TeenTimeManager.getInstance().release();
        super.onTerminate();
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
