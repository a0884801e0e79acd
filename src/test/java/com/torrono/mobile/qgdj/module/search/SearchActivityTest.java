/*
 * Checks SearchActivity against a StandInServer started for each test. It covers the default list
 * of two entries and a keyword search whose match shows the result panel. It also covers a search
 * with no match, which hides the panel, shows the default list again and toasts the no-result
 * text. setUp points MyApplication and BaseConfig at the Robolectric application before the screen
 * is built.
 */
package com.torrono.mobile.qgdj.module.search;

import static org.junit.Assert.assertEquals;
import static com.torrono.mobile.qgdj.MainLooperWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.util.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import standin.StandInServer;

/** Search by keyword, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {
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
    public void searchFindsADramaByKeywordOrTellsOfNone() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The default list fills only after the server answers, so its two entries are awaited
        // first.
        waitFor(() -> activity.providerAdapter.getData().size() == 2);
        assertEquals(2, activity.providerAdapter.getData().size());

        activity.mEdtSearch.setText("heir");
        activity.findViewById(R.id.tv_search).performClick();
        waitFor(() -> !activity.results.isEmpty());
        assertEquals(View.VISIBLE, activity.mConsSearchDetail.getVisibility());
        // results holds the keyword matches, and the first is cast to MaterialBean to read its
        // name.
        assertEquals("The Last Heir", ((MaterialBean) activity.results.get(0)).getName());

        activity.mEdtSearch.setText("no such drama");
        // The looper is drained after the text change so any handling of that change has run
        // before the search click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_search).performClick();
        waitFor(() -> activity.mConsSearchDetail.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.mRvDefault.getVisibility());
        // The no-result text is read through ToastUtil's messageView field.
        assertEquals(activity.getString(R.string.text_search_no_result),
                ((TextView) ToastUtil.getInstance().messageView).getText().toString());
    }
}
