/*
 * Covers the account screens with Robolectric: phone login, account cancellation, the autoplay
 * switch and cache clearing on SettingActivity, the feedback dial intent and the recreation of a
 * tips dialog. In setUp the test registers itself on the default EventBus, and tearDown
 * unregisters it. In between it collects each AccountEvent, in order, in events so tests can check
 * what was posted. Each test starts a new StandInServer. The login test then queries the account
 * service directly through ApiService to confirm the phone is bound to the current user id.
 */
package com.torrono.mobile.qgdj.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.torrono.mobile.qgdj.MainLooperWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.libnetwork.response.Callback;
import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Config;
import com.torrono.mobile.qgdj.event.AccountEvent;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.ui.dialog.CommonTipsDialog;
import com.torrono.mobile.qgdj.ui.dialog.FeedbackDialog;
import com.torrono.tv.lib.log.LogManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;

/** Login by phone, account cancel, the settings screen and the feedback dial, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AccountSettingTest {
    private StandInServer server;
    /**
     * JUnit creates a new instance for every test method, so each test starts with an empty list.
     */
    private final List<AccountEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.appContext = app;
        BaseConfig.initConfig(app);
        LogManager.initLogConfig(app, null);
        // Registration comes before any screen is built, or the AccountEvent posted on login or
        // cancel would be missed.
        EventBus.getDefault().register(this);
        // a screen left open by another test may replay a video after the login event
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        // Unregistering stops this finished test instance from receiving events posted in later
        // tests.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * EventBus's default thread mode calls this on the posting thread.
     */
    @Subscribe
    public void onAccountEvent(AccountEvent event) {
        events.add(event);
    }

    /**
     * Clicks, then drains the main looper so the UI reaction is visible to the next assertion.
     */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginByPhoneBindsThePhoneOnTheServer() throws Exception {
        UserInfoHelper.setUserId("guest-login");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mEtPhoneNumber.setText("13800138000");
        // The code button stays disabled, even with a number entered, until the licence box is
        // ticked.
        assertFalse(activity.mBtnGetVerificationCode.isEnabled());
        click(activity.mCbLicence);
        click(activity.mBtnGetVerificationCode);
        // Child 1 of the flipper is the code entry page, shown once a code has been requested.
        assertEquals(1, activity.mViewFlipper.getDisplayedChild());
        ((EditText) activity.mVcivCode.getChildAt(0)).setText("1234");
        // Four digits in the first field of the code view are enough to enable login.
        assertTrue(activity.mBtnLogin.isEnabled());
        click(activity.mBtnLogin);
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("13800138000", UserInfoHelper.getBindingPhoneNumber());
        // The first collected event must have isLogin set.
        assertTrue(events.get(0).isLogin);
        String[] bound = new String[1];
        // Asks the account service which uid is bound to this phone. The raw response is kept for
        // the check below.
        ApiService.post("thrid/get-bindedUid-by-thirdId").useUrl(BaseConfig.URL_LUTONG_ACCOUNT_API)
                .addParam("thirdType", "phone").addParam("thirdId", "13800138000")
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onRawResponse(String response) {
                        bound[0] = response;
                    }
                });
        waitFor(() -> bound[0] != null);
        // The uid is matched with its surrounding quotes, so it must appear as a whole JSON string
        // value and not as part of a longer one.
        assertTrue(bound[0], bound[0].contains("\"" + Config.getUserId() + "\""));
    }

    @Test
    public void cancelAccountGetsANewGuestId() throws Exception {
        UserInfoHelper.setUserId("user-cancel");
        UserInfoHelper.setBindingPhoneNumber("13900000000");
        LogoutAccountActivity activity = Robolectric.buildActivity(LogoutAccountActivity.class).setup().get();
        // The click is ignored while the instructions box is unticked, so the screen stays open.
        click(activity.mTvLogoutAccount);
        assertFalse(activity.isFinishing());
        click(activity.mCbLogoutInstructions);
        click(activity.mTvLogoutAccount);
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Cancelling replaces the old id with a different, non-empty guest id and clears the bound
        // phone to an empty string.
        assertNotEquals("user-cancel", Config.getUserId());
        assertFalse(Config.getUserId().isEmpty());
        assertEquals("", UserInfoHelper.getBindingPhoneNumber());
        // Exactly one account event is posted for the cancel.
        assertEquals(1, events.size());
    }

    @Test
    public void autoplaySwitchIsStoredAndCacheIsCleared() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each click toggles the stored flag, so the second click brings autoplay back.
        click(activity.mSwitchOnOff);
        assertTrue(Config.disableAutoPlay());
        click(activity.mSwitchOnOff);
        assertFalse(Config.disableAutoPlay());

        // A file placed in the cache directory shows that clearing deletes its contents.
        File cached = new File(activity.getCacheDir(), "cached.bin");
        assertTrue(cached.createNewFile());
        click(activity.findViewById(R.id.ll_cache));
        assertFalse(cached.exists());
        // The size label updates after a delay, and 1100 ms of looper time passes it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertEquals("0M", activity.mTvCacheHistory.getText().toString());
    }

    @Test
    public void feedbackCallOpensTheDialerWithTheNumber() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        new FeedbackDialog().showAllowingStateLoss(activity.getSupportFragmentManager(), "FeedbackDialog");
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackDialog dialog = (FeedbackDialog) activity.getSupportFragmentManager().findFragmentByTag("FeedbackDialog");
        click(dialog.getDialog().findViewById(R.id.btn_positive));

        // The positive button only starts the dial intent, with the number as a tel: URI in its
        // data.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void showingTipsAreRecreatedWithTheScreen() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // recreate destroys and rebuilds the activity, and the fragment manager restores the shown
        // CommonTipsDialog from saved state.
        controller.get().showTips("tip", null);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonTipsDialog));
    }
}
