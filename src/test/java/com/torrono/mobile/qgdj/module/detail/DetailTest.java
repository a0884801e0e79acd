/*
 * Drives the drama detail screen and the episode player through Robolectric against a
 * StandInServer that each test starts in setUp and stops in tearDown. setUp must run first. It
 * installs the application context, the config and a fixed user id, and resets the unlock statics
 * that single tests then override. The main looper is paused, so server answers only reach the UI
 * while waitFor steps the looper. openPlayer combines launching the player with that wait. Coins
 * live on the server, so tests seed them with setCoins and read them back with coins.
 */
package com.torrono.mobile.qgdj.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.ad.TTAdManagerHolder;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.detail.activity.PkgDetailActivity;
import com.torrono.mobile.qgdj.module.detail.activity.PkgPlayActivity;
import com.torrono.mobile.qgdj.module.detail.activity.ShowAdDismissListener;
import com.torrono.mobile.qgdj.module.setting.LoginActivity;
import com.torrono.mobile.qgdj.ui.dialog.LoadingDialog;
import com.torrono.tv.lib.log.LogConfig;
import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.utils.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Detail screen, coin unlock and ad unlock against the in-process stand-in server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DetailTest {
    /**
     * One id shared by UserInfoHelper, the log config and the coin calls on the server, so seeded
     * coins and the app's requests refer to the same account.
     */
    private static final String UID = "u-detail";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The static context holders are set before any activity is built, because the app's
        // screens and helpers read the context from them.
        MyApplication.appContext = app;
        AppContext.setContext(app);
        BaseConfig.initConfig(app);
        UserInfoHelper.setUserId(UID);
        // as SplashActivity does once the account is known
        LogManager.initLogConfig(app, new LogConfig().setBaseApiPath(BaseConfig.URL_API).setAppCode(BaseConfig.APP_CODE).setUserId(UID));
        // These are statics, so every test resets them here or the values set by a previous test
        // would carry over. The defaults are coin unlock, a preview of 10, no ads and no reward
        // from TTAdSdk.
        Config.AD_UNLOCK = false;
        Config.UNLOCK_PREVIEW_TIME = 10;
        Config.MAX_ADS = 0;
        TTAdSdk.rewardForTest = false;
        // every episode URL plays as a one-minute video
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 300 times. Each round steps the paused main looper by 60 ms of virtual time and
     * sleeps 10 ms of real time so the server thread can reply. At worst that is 18 s of looper
     * time, then the test fails with "timed out". The last check also covers a condition met on
     * the final round.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Launches the player on d01 at a 1-based episode index and waits until currentIndex holds the
     * 0-based position. For example, index 5 waits for currentIndex 4, so callers then read
     * contents by 0-based position.
     */
    private static PkgPlayActivity openPlayer(int index) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PkgPlayActivity.class)
                .putExtra("code", "d01").putExtra("index", index);
        PkgPlayActivity activity = Robolectric.buildActivity(PkgPlayActivity.class, intent).setup().get();
        waitFor(() -> activity.currentIndex.get() == index - 1);
        return activity;
    }

    @Test
    public void detailShowsServerDramaAndPlayOpensPlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PkgDetailActivity.class).putExtra("code", "d01");
        PkgDetailActivity activity = Robolectric.buildActivity(PkgDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The adapter stays null until the detail data has arrived, so awaiting it is the wait for
        // loading.
        waitFor(() -> list.getAdapter() != null);

        assertEquals("Moonlight Bride", activity.pkgName);
        assertEquals(30, list.getAdapter().getItemCount());
        // Positions 0 to 2 (episodes 1 to 3) are free for d01. Position 3 (episode 4) is the first
        // locked one.
        assertFalse(activity.episodes1To30.get(2).isLocked());
        assertTrue(activity.episodes1To30.get(3).isLocked());

        // The play button starts the player with a 1-based index extra of 1, not 0.
        activity.findViewById(R.id.cl_play).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PkgPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index", 0));
    }

    @Test
    public void episodesLoadWhenThePlayerIsPausedWhileTheyLoad() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PkgPlayActivity.class)
                .putExtra("code", "d01").putExtra("index", 2);
        ActivityController<PkgPlayActivity> controller;
        // the server answers nothing until the player has been paused and resumed
        synchronized (server) {
            // The chain runs while this thread holds the server's monitor, so the requests issued
            // during setup are still pending through pause and resume.
            controller = Robolectric.buildActivity(PkgPlayActivity.class, intent).setup().pause().resume();
        }
        PkgPlayActivity activity = controller.get();
        // Index extra 2 is 0-based position 1.
        waitFor(() -> activity.currentIndex.get() == 1);
    }

    @Test
    public void lockedEpisodeUnlocksWithCoinsOnTheServer() throws Exception {
        // 25 coins cover one unlock. Opening episode 5 unlocks it automatically and the server
        // charges 10, which leaves 15.
        server.setCoins(UID, 25);
        PkgPlayActivity activity = openPlayer(5);

        waitFor(() -> !activity.contents.get(4).isLocked());
        assertEquals(15, server.coins(UID));

        // not enough coins left: nothing is charged and paying starts (no bound phone: login first)
        server.setCoins(UID, 5);
        // requestUnlock takes the 1-based number: episode 6 is contents position 5, which must
        // stay locked because 5 coins are too few.
        activity.requestUnlock(6);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, server.coins(UID));
        assertTrue(activity.contents.get(5).isLocked());
    }

    @Test
    public void lockedEpisodePausesAfterThePreview() throws Exception {
        // Ad unlock turns on the preview limit for locked episode 6. The 3 s idle below is chosen
        // to outlast a preview of 2.
        Config.AD_UNLOCK = true;
        Config.UNLOCK_PREVIEW_TIME = 2;
        PkgPlayActivity activity = openPlayer(6);
        waitFor(() -> activity.videoView.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(activity.videoView.isPlaying());
        // playable turns false once the preview limit stops playback.
        assertFalse(activity.playable);
        // unlocking needs a bound phone: the login screen opens
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adUnlockAnswersNoAdUntilTheStandInRewards() throws Exception {
        Config.AD_UNLOCK = true;
        // The ad SDK is initialised before the player opens, so the ad offer can request ads.
        TTAdManagerHolder.init(RuntimeEnvironment.getApplication());
        PkgPlayActivity activity = openPlayer(6);
        assertTrue(activity.getCurrentContent().isLocked());

        // the unlock sheet closed: the ad offer shows; with no ad the episode stays locked
        new ShowAdDismissListener(activity).onDismiss(null);
        // The dialog and its inflated view both appear asynchronously, so both are awaited before
        // the watch-ad button is clicked.
        waitFor(() -> activity.adDialog != null && activity.adDialog.getView() != null);
        activity.adDialog.getView().findViewById(R.id.btn_ad_jump).performClick();
        // MAX_ADS was zeroed in setUp, so its change to 3 shows the ad flow has run. The extra
        // second of looper time lets the failed load finish.
        waitFor(() -> Config.MAX_ADS == 3);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(activity.getCurrentContent().isLocked());
        // No reward was granted, so adCount stays 0.
        assertEquals(0, activity.adCount);
        // the failed load hides the loading dialog that the ad offer opened
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With rewards on, the same path now completes one ad and shows adCompleteDialog.
        TTAdSdk.rewardForTest = true;
        new ShowAdDismissListener(activity).onDismiss(null);
        waitFor(() -> activity.adDialog != null && activity.adDialog.getView() != null);
        activity.adDialog.getView().findViewById(R.id.btn_ad_jump).performClick();
        waitFor(() -> activity.adCompleteDialog != null && activity.adCompleteDialog.getView() != null);
        assertEquals(1, activity.adCount);
        // "continue watching" asks the server to unlock by the ads watched
        activity.adCompleteDialog.getView().findViewById(R.id.iv_close).performClick();
        // After one ad, positions 5 to 7 (episodes 6 to 8) are unlocked and position 8 stays
        // locked, so one ad unlocks three episodes here.
        waitFor(() -> !activity.contents.get(5).isLocked());
        assertFalse(activity.contents.get(7).isLocked());
        assertTrue(activity.contents.get(8).isLocked());
    }
}
