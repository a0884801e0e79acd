package com.torrono.mobile.qgdj.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.helper.PageLogHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.tv.lib.log.LogConfig;
import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.log.enums.ExceptionTypeEnum;
import com.torrono.tv.lib.log.web.LogInteractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.StandInServer;

/** Page logs, monitor records and crash uploads reach the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploadTest {
    private StandInServer server;
    private Application app;
    /**
     * The crash test expects LogManager's handler to pass the throwable on to the handler that was
     * default before it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    @Before
    public void setUp() throws Exception {
        // The handler is saved before anything installs another one, so tearDown restores the
        // runner's own.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The server is started before initConfig, so the config picks up this server's address.
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // The test runs with a plain Application, so MyApplication's own setup does not run and
        // these two steps do its part.
        MyApplication.appContext = app;
        BaseConfig.initConfig(app);
        // The token is cleared because ApiService is static and an earlier test may have left one.
        ApiService.setToken(null);
        // Every upload must carry "u7" as its userId, and the tests assert this.
        UserInfoHelper.setUserId("u7");
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(mDefaultHandler);
        server.stop();
    }

    private List<JsonObject> awaitLogs(String path) throws InterruptedException {
        return awaitLogs(path, 1);
    }

    private List<JsonObject> awaitLogs(String path, int count) throws InterruptedException {
        // Each round idles the looper and sleeps 10 ms, up to 500 rounds (about 5 s). Whatever has
        // arrived is returned, so a timeout shows up as a failure in the caller.
        for (int i = 0; i < 500 && server.logs(path).size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return server.logs(path);
    }

    private void initLogConfig() {
        // as SplashActivity does once the account is known
        LogManager.initLogConfig(app, new LogConfig().setCanUploadLog(true).setAutoUploadCrashLog(true)
                .setBaseApiPath(BaseConfig.URL_API).setAppCode(BaseConfig.APP_CODE).setUserId(UserInfoHelper.getUserId()));
    }

    @Test
    public void pageAccessLogReachesServer() throws Exception {
        // A page-access log is posted without initLogConfig being called first.
        PageLogHelper.getInstance().addAccessLog(app, "ltstart", "home_recommend_column");
        JsonObject log = awaitLogs("isg/log/access").get(0);
        assertEquals("home_recommend_column", log.get("accessCode").getAsString());
        assertEquals("u7", log.get("userId").getAsString());
    }

    @Test
    public void playFailureSendsMonitorRecord() throws Exception {
        initLogConfig();
        // This posts through the config set just above, so the record carries user id "u7".
        LogManager.uploadMonitorRecord(ExceptionTypeEnum.PLAY_FAILED, "播放失败", "{}");
        JsonObject log = awaitLogs("isg/log/save-exception").get(0);
        assertEquals(ExceptionTypeEnum.PLAY_FAILED.getTagCode(), log.get("tagCode").getAsString());
        assertEquals("u7", log.get("userId").getAsString());

        // a page's record without a request id names its status first
        new LogInteractor(null, null).uploadMonitorRecord("pay-failed", "{}", "pay");
        // The first record came from uploadMonitorRecord above, so this one is read from index 1
        // after waiting for two records.
        assertEquals(ExceptionTypeEnum.PAY_FAILED.getTagCode(), awaitLogs("isg/log/save-exception", 2).get(1).get("tagCode").getAsString());
    }

    @Test
    public void uncaughtExceptionUploadsCrashZip() throws Exception {
        final Throwable[] ended = new Throwable[1];
        // The recorder is installed before initLogConfig, so LogManager's handler wraps it and the
        // crash never reaches the test runner.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> ended[0] = e);
        initLogConfig();
        RuntimeException crash = new RuntimeException("boom");
        // This calls whatever handler is default now, which is the one initLogConfig installed.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        JsonObject log = awaitLogs("isg/log/exception-output").get(0);
        assertEquals("crash", log.get("logPath").getAsString());
        // A crash sends both an exception-output upload and a save-exception record.
        assertTrue(awaitLogs("isg/log/save-exception").size() > 0);
        // The same throwable must reach the recorder installed earlier, which shows it was passed
        // on.
        assertEquals(crash, ended[0]);
    }
}
