/*
 * Exercises ApiService requests against a fresh StandInServer for each test: a failing envelope
 * code, a stale token replaced with the call retried, the device account lookup through
 * LTAccountLoginHelper, and a multipart upload with progress. Callbacks write into the two-slot
 * result array, and await polls until slot 0 is set. setUp clears the token so no test inherits
 * one.
 */
package com.torrono.mobile.qgdj.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.helper.LTAccountLoginHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.net.response.UploadFileResponseBean;
import com.torrono.tv.lib.utils.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import okhttp3.MediaType;

import standin.StandInServer;

/** The network layer as the screens use it: envelope codes, the 401 token flow, the account host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {
    private StandInServer server;
    /**
     * Slot 0 holds the outcome tag or value the test waits on, slot 1 the data, error code or
     * message that goes with it; await stops as soon as slot 0 is non-null.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.appContext = app;
        BaseConfig.initConfig(app);
        ApiService.setToken(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void await() throws InterruptedException {
        // At most 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds; on
        // timeout slot 0 stays null and the assertions fail.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Posts one parameter and records which of the three callback paths ran, then waits.
     */
    private void post(String path, String key, String value) throws InterruptedException {
        ApiService.<String>post(path).addParam(key, value)
                .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                    @Override
                    public void onApiSuccess(String data) {
                        result[0] = "ok";
                        result[1] = data;
                    }

                    @Override
                    public void onApiFailed(ApiResponse<String> response) {
                        result[0] = "failed";
                        result[1] = response.getCode();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        result[0] = "error";
                        result[1] = code;
                    }
                });
        await();
    }

    @Test
    public void nonZeroEnvelopeCodeReachesOnApiFailed() throws Exception {
        // An empty userId draws the non-zero envelope code 10002, which must reach onApiFailed
        // rather than onError.
        post("xydj/user/cancel", "userId", "");
        assertEquals("failed", result[0]);
        assertEquals(10002, result[1]);
    }

    @Test
    public void unknownTokenIsReplacedFromIsgTokenAndTheCallRetried() throws Exception {
        // A token the server does not know; the call still succeeds, so the layer must fetch a new
        // token and repeat the request.
        ApiService.setToken("stale");
        post("gsg/user/get-teenager-state", "userId", "u1");
        assertEquals("ok", result[0]);
        assertEquals("close", result[1]);
    }

    @Test
    public void deviceAccountIsCreatedOnTheAccountHostAndKept() throws Exception {
        // The first lookup creates the account on the server and stores its uuid as the user id.
        LTAccountLoginHelper.getInstance().getAccountInfo(new LTAccountLoginHelper.GetAccountInfoCallback() {
            @Override
            public void onSuccess(String uuid, boolean needReset) {
                result[0] = uuid;
            }

            @Override
            public void onError(String message) {
                result[1] = message;
            }
        });
        await();
        // If the lookup failed, its error message becomes the assertion's failure text.
        assertNotNull(String.valueOf(result[1]), result[0]);
        assertEquals(result[0], UserInfoHelper.getUserId());
        String uid = (String) result[0];
        // Cleared so the second lookup's result can be told apart from the first.
        result[0] = null;
        LTAccountLoginHelper.getInstance().getAccountInfo(new LTAccountLoginHelper.GetAccountInfoCallback() {
            @Override
            public void onSuccess(String uuid, boolean needReset) {
                result[0] = uuid;
            }

            @Override
            public void onError(String message) {
            }
        });
        // No await precedes this check: it passes only if the stored account is handed back, with
        // the same uuid, before getAccountInfo returns.
        assertEquals(uid, result[0]);
    }

    @Test
    public void fileUploadSendsMultipartAndReportsProgress() throws Exception {
        File file = File.createTempFile("pic", ".jpg");
        Files.write(file.toPath(), new byte[2048]);
        // -1 until the progress listener runs, so a final 0 shows it ran and reported nothing left
        // to send.
        final long[] remaining = {-1};
        ApiService.<UploadFileResponseBean>fileUpload("isg/oss/batch-file-upload", (total, left) -> remaining[0] = left)
                .addParam("dir", "qgdj/teenager/reset/u1")
                .addFiles(Collections.singletonList(file), "files", MediaType.parse("multipart/form-data"))
                .enqueue(new ApiCallback<ApiResponse<UploadFileResponseBean>, UploadFileResponseBean>() {
                    @Override
                    public void onApiSuccess(UploadFileResponseBean data) {
                        // The server reports the stored paths; the first must end with the
                        // uploaded file's name.
                        result[0] = data.getPaths().get(0);
                    }
                });
        await();
        assertTrue(String.valueOf(result[0]), String.valueOf(result[0]).endsWith(file.getName()));
        assertEquals(0, remaining[0]);
    }
}
