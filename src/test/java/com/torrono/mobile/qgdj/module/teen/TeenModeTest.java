/*
 * Tests the teen mode screens against a StandInServer started for each test, with the user id
 * fixed to teen-user. Server state is set up and checked through call. It posts a teen-mode
 * request with the app code, user id, type and password, and returns the data string, or "code N"
 * on failure. enterCode types a code, presses a button and waits until the screen starts an
 * activity, finishes or shows a new toast. tearDown releases the TeenTimeManager singleton so its
 * daily timer does not carry into the next test.
 */
package com.torrono.mobile.qgdj.module.teen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torrono.mobile.qgdj.MainLooperWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.common.Constant;
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.home.activity.MainActivity;
import com.torrono.mobile.qgdj.module.teen.activity.AppealActivity;
import com.torrono.mobile.qgdj.module.teen.activity.CloseTeenModeActivity;
import com.torrono.mobile.qgdj.module.teen.activity.SetTeenModePsdActivityV2;
import com.torrono.mobile.qgdj.module.teen.activity.TeenContentActivity;
import com.torrono.mobile.qgdj.module.teen.activity.TeenModePlayActivity;
import com.torrono.mobile.qgdj.module.teen.activity.TeenModeVerifyActivity;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.mobile.qgdj.widget.verificationcode.VerificationCodeInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.StandInServer;
import teenmode.TeenTimeManager;

/** Teen mode: opening with a password, the player, verify, close, the daily timer and the appeal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeenModeTest {
    private StandInServer server;
    /**
     * Robolectric's application, kept for building intents and reading preferences.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        MyApplication.appContext = app;
        BaseConfig.initConfig(app);
        UserInfoHelper.setUserId("teen-user");
    }

    @After
    public void tearDown() {
        // The singleton outlives the test, so it is released before the next test uses it.
        TeenTimeManager.getInstance().release();
        server.stop();
    }

    /** Posts to the stand-in the way the app does and returns the data, or the failure code. */
    private static String call(String path, String type, String password) throws InterruptedException {
        // Written by whichever callback runs; null means no answer has arrived yet.
        String[] out = new String[1];
        ApiService.<String>post(path).addParam("appCode", BaseConfig.APP_CODE).addParam("userId", "teen-user")
                .addParam("type", type).addParam("password", password)
                .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                    @Override
                    public void onApiSuccess(String data) {
                        out[0] = data;
                    }

                    @Override
                    public void onApiFailed(ApiResponse<String> response) {
                        // Failures are prefixed with "code " so callers can tell them apart from
                        // data strings.
                        out[0] = "code " + response.getCode();
                    }
                });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /**
     * The toast count is taken before the click, so only a toast caused by this click ends the
     * wait. Returns the next started activity, or null when the screen only finished or showed a
     * toast.
     */
    private static Intent enterCode(Activity activity, int codeId, String text, int buttonId) throws InterruptedException {
        VerificationCodeInputView code = activity.findViewById(codeId);
        ((EditText) code.getChildAt(0)).setText(text);
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(buttonId).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing()
                || ShadowToast.shownToastCount() > toasts);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingThePasswordOpensTeenHome() throws Exception {
        // The extra holds the first-entered password, and the typed code matches it to confirm.
        Intent intent = new Intent(app, SetTeenModePsdActivityV2.class).putExtra("teen_psd", "1234");
        Activity activity = Robolectric.buildActivity(SetTeenModePsdActivityV2.class, intent).setup().get();
        Intent next = enterCode(activity, R.id.vciv_code, "1234", R.id.btn_next);
        assertEquals(TeenContentActivity.class.getName(), next.getComponent().getClassName());
        // Empty type and password are sent; after setting the password, the server reports the
        // state as open.
        assertEquals("open", call("gsg/user/get-teenager-state", "", ""));
    }

    @Test
    public void teenPlayerLoadsTheDrama() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(app, TeenModePlayActivity.class).putExtra("code", "d04");
        TeenModePlayActivity activity = Robolectric.buildActivity(TeenModePlayActivity.class, intent).setup().get();
        waitFor(() -> activity.getCurrentBean() != null);
        // d04 has five episodes on the server, so the index label reads episode 1 of 5.
        assertEquals(5, activity.contentList.size());
        assertEquals("Little Chef", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1 / 5", ((TextView) activity.findViewById(R.id.tv_subset_index)).getText().toString());
        // the episode's URL is resolved through the server and handed to the player
        waitFor(() -> activity.videoView.isPlaying());
        // The expected URL is built from server.baseUrl(), so it holds on whatever port this
        // instance bound.
        assertEquals(server.baseUrl() + "res/video/d04-1.mp4", activity.getCurrentBean().getPlayRealUrl());
    }

    @Test
    public void verifyTakesOnlyTheRightPassword() throws Exception {
        // Opens teen mode on the server with password 1234 before the verify screen checks against
        // it.
        call("gsg/user/update-teenager-state", "open", "1234");
        Intent intent = new Intent(app, TeenModeVerifyActivity.class).putExtra("type", "type_anti");
        Activity activity = Robolectric.buildActivity(TeenModeVerifyActivity.class, intent).setup().get();
        // A wrong code shows exactly one toast and keeps the screen open; the right code then
        // finishes it.
        enterCode(activity, R.id.viciv_code, "0000", R.id.btn_next);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        enterCode(activity, R.id.viciv_code, "1234", R.id.btn_next);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingWithThePasswordEndsTeenMode() throws Exception {
        call("gsg/user/update-teenager-state", "open", "1234");
        Activity activity = Robolectric.buildActivity(CloseTeenModeActivity.class).setup().get();
        Intent next = enterCode(activity, R.id.vciv_code, "1234", R.id.btn_confirm);
        // Closing with the right code returns to MainActivity, and the server state becomes close.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("close", call("gsg/user/get-teenager-state", "", ""));
    }

    @Test
    public void usedUpTimeOpensVerify() throws Exception {
        // A remaining time of 1 runs out within the one-second idle below. The timer then stores 0
        // and starts verify with type_anti.
        SharedPreferenceHelper.setLong(app, Constant.KEY_TEEN_REMAIN_TIME, 1L);
        Activity activity = Robolectric.buildActivity(TeenContentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeenModeVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("type_anti", next.getStringExtra("type"));
        assertEquals(0L, SharedPreferenceHelper.getLong(app, Constant.KEY_TEEN_REMAIN_TIME, -1L));
    }

    @Test
    public void appealUploadsThePictureAndReports() throws Exception {
        File picture = new File(app.getCacheDir(), "picked.jpg");
        // Three bytes are enough for a real file that the picker result can point to.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Activity activity = Robolectric.buildActivity(AppealActivity.class).setup().get();
        activity.findViewById(R.id.iv_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker was started for a result. Feeding back RESULT_OK with the file's URI
        // simulates choosing this picture.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) activity.findViewById(R.id.email)).setText("parent@example.com");
        // With the picture and email filled in, confirm starts the server calls, and waitFor gives
        // them time to complete.
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(activity::isFinishing);
        // the page closes only once the upload and the report both succeed
        assertTrue(activity.isFinishing());
    }
}
