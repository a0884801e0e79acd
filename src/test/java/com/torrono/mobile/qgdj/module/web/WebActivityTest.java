/*
 * Opens WebActivity with a page code in its intent and checks that the title and HTML body come
 * from the StandInServer started in setUp, and that the web view refuses mixed content. setUp
 * initialises BaseConfig with the application before any activity is built, and tearDown stops the
 * server.
 */
package com.torrono.mobile.qgdj.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torrono.mobile.qgdj.MainLooperWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import standin.StandInServer;

/** A web page by code, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.appContext = app;
        BaseConfig.initConfig(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void webPageByCodeShowsTheServersPage() throws Exception {
        // The code extra selects the page the activity asks the server for; the expected title and
        // text below belong to that page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("code", "F52tBTBG");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        // The title fills in only after the server's answer arrives, so it is polled instead of
        // read right after setup.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Privacy policy", title.getText().toString());
        // The page body is handed to loadDataWithBaseURL rather than loaded by URL, so the
        // shadow's last such call holds the HTML.
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("We keep your account id"));
        // the page has the native bridge attached: no insecure content joins a secure page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
    }
}
