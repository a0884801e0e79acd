package com.torrono.mobile.qgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.helper.AccountHelper;
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.home.activity.MainActivity;
import com.torrono.mobile.qgdj.module.teen.activity.TeenContentActivity;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.ui.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/** The launch job: consent, guest account, main screen; and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LaunchTest.ShadowAppUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class LaunchTest {
    /**
     * The server is static and shared by every test in the class, so state the server keeps from
     * an earlier test can still be present.
     */
    private static StandInServer sServer;

    /** AppUtils.exitApp ends the process; here it only records the call. */
    @Implements(AppUtils.class)
    public static class ShadowAppUtils {
        /**
         * This is static, so it keeps its value across tests, and declineExits resets it first.
         */
        static boolean sExited;

        @Implementation
        protected static void exitApp() {
            sExited = true;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    private static SplashActivity launchAndChoose(int button) throws Exception {
        // This must be set before the activity is built, so any media the splash prepares reports
        // a duration of 60000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Running the looper for 200 ms lets the splash show the privacy dialog before it is
        // looked up by tag. The tag must match the one the splash uses, or the lookup returns
        // null.
        StartApp.run(200);
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyProtocolDescriptionDialog");
        privacy.getDialog().findViewById(button).performClick();
        return splash;
    }

    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL(sServer.baseUrl() + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void firstRunConsentCreatesAccountAndOpensRecommendTab() throws Exception {
        // Agreeing first is what lets the splash go on to create the account and open
        // MainActivity.
        SplashActivity splash = launchAndChoose(R.id.btn_agree);
        MainActivity main = StartApp.launchNext(splash, MainActivity.class).get();

        assertTrue(SharedPreferenceHelper.getBoolean(RuntimeEnvironment.getApplication(), "has_agree_privacy_protocol", false));
        // The account host keeps one guest per device: the one the app now holds.
        String deviceCode = AccountHelper.getInstance(RuntimeEnvironment.getApplication()).getDeviceCode();
        // The token endpoint's data field is the token the bind-list query needs.
        String token = get("api/isg/token").get("data").getAsString();
        JsonObject devices = get("account/device/bind-list?token=" + token + "&deviceCode=" + deviceCode);
        // The guest the server bound to this device code must equal the user id the app stored.
        assertEquals(UserInfoHelper.getUserId(), devices.get("guest").getAsString());
        // Opening on the recommend tab rather than home is checked both in the tab views and in
        // the activity's current fragment.
        assertTrue(main.findViewById(R.id.tv_recommend).isSelected());
        assertFalse(main.findViewById(R.id.tv_home).isSelected());
        assertSame(main.recommendFragment, main.currentFragment);
    }

    @Test
    public void relaunchWithTeenModeOpenGoesToTeenHome() throws Exception {
        // The first launch with consent creates the account, so a user id exists for the
        // teen-state update.
        StartApp.launchNext(launchAndChoose(R.id.btn_agree), MainActivity.class);
        // A one-element array lets the anonymous callback write a result that the test can read.
        String[] state = {null};
        ApiService.post("gsg/user/update-teenager-state")
                .addParam("appCode", BaseConfig.APP_CODE)
                .addParam("userId", UserInfoHelper.getUserId())
                .addParam("type", "open")
                .addParam("password", "1234")
                .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                    @Override
                    public void onApiSuccess(String s) {
                        state[0] = s;
                    }
                });
        // The looper is pumped in 50 ms steps, at most 100 times, until the callback has stored a
        // value.
        for (int i = 0; i < 100 && state[0] == null; i++) {
            StartApp.run(50);
        }
        assertEquals("open", state[0]);

        // Consent is stored now: the relaunch shows no dialog and routes by the server's state.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // launchNext throws an AssertionError unless the relaunch starts TeenContentActivity.
        StartApp.launchNext(splash, TeenContentActivity.class);
    }

    @Test
    public void declineExits() throws Exception {
        // The flag is reset because an earlier test in the same run may have set it.
        ShadowAppUtils.sExited = false;
        SplashActivity splash = launchAndChoose(R.id.btn_disagree);
        // The 3000 ms run gives the decline path time to reach exitApp.
        StartApp.run(3000);

        assertTrue(ShadowAppUtils.sExited);
        // Declining must not start any activity or store consent.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SharedPreferenceHelper.getBoolean(RuntimeEnvironment.getApplication(), "has_agree_privacy_protocol", false));
    }

    @Test
    public void failingCallsStillReachMain() throws Exception {
        // Nothing listens on the API address: the config, server-time and teen-state calls fail.
        ApiService.init("http://127.0.0.1:1/api/", null);
        try {
            SplashActivity splash = launchAndChoose(R.id.btn_agree);
            // Even when every call fails, the main screen opens with the recommend tab selected.
            assertTrue(StartApp.launchNext(splash, MainActivity.class).get().findViewById(R.id.tv_recommend).isSelected());
        } finally {
            ApiService.init(BaseConfig.URL_API, null);
        }
    }

    @Test
    public void nonZeroCodeReachesOnApiFailed() throws Exception {
        // MIN_VALUE marks that no callback has run yet, apart from 0 for success and any failure
        // code.
        int[] result = {Integer.MIN_VALUE};
        // No userId: the server answers code 10002.
        ApiService.post("gsg/user/get-teenager-state")
                .addParam("appCode", BaseConfig.APP_CODE)
                .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                    @Override
                    public void onApiSuccess(String state) {
                        result[0] = 0;
                    }

                    @Override
                    public void onApiFailed(ApiResponse<String> response) {
                        // The server's code is recorded only on the failure path, so 10002 proves
                        // onApiFailed was called.
                        result[0] = response.getCode();
                    }
                });
        for (int i = 0; i < 100 && result[0] == Integer.MIN_VALUE; i++) {
            StartApp.run(50);
        }
        assertEquals(10002, result[0]);
    }
}
