/*
 * Exercises MainActivity's home, recommend, my-list and mine tabs from end to end. Each test first
 * launches SplashActivity as a returning user and then opens MainActivity with the intent the
 * splash screen started. One StandInServer is started per class, and setUp swaps it for a new
 * instance on the same port before every test. Server state therefore never carries between tests,
 * while the app's address stays valid. await steps the looper and yields to the server thread
 * until a condition holds, and tap clicks a view and drains the looper. A few tests bypass the UI
 * to check paging and load-more arithmetic directly.
 */
package com.torrono.mobile.qgdj.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.event.ScrollState;
import com.torrono.mobile.qgdj.helper.SharedPreferenceHelper;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.home.activity.MainActivity;
import com.torrono.mobile.qgdj.module.home.adapter.FollowVideoAdapter;
import com.torrono.mobile.qgdj.module.home.adapter.FollowVideoLoadMoreProvider;
import com.torrono.mobile.qgdj.module.home.fragment.FollowListFragment;
import com.torrono.mobile.qgdj.module.home.fragment.PlayListFragment;
import com.torrono.mobile.qgdj.module.home.fragment.RecommendFragment;
import com.torrono.mobile.qgdj.module.search.SearchActivity;
import com.torrono.mobile.qgdj.net.response.GroupBean;
import com.torrono.mobile.qgdj.net.response.MaterialBean;
import com.torrono.mobile.qgdj.net.response.RecommendBean;
import com.torrono.mobile.qgdj.ui.activity.SplashActivity;
import com.torrono.mobile.qgdj.util.BusinessUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** MainActivity's four tabs against the in-process stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private static StandInServer server;
    private MainActivity activity;
    /**
     * The id the splash flow left in UserInfoHelper, so coins seeded on the server target the same
     * account the app uses.
     */
    private String uid;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // a fresh server on the port the app was pointed at, then the launch of a returning user
        int port = URI.create(server.baseUrl()).getPort();
        // The old instance must stop first to free the port before start(port) binds it again.
        server.stop();
        server = StandInServer.start(port);
        // Robolectric's media player plays any source for a minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Marks the privacy agreement as accepted so the splash screen goes on to start its next
        // activity.
        SharedPreferenceHelper.setBoolean(MyApplication.appContext, "has_agree_privacy_protocol", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the started intent, which then launches
        // MainActivity with the splash screen's extras.
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        activity = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        uid = UserInfoHelper.getUserId();
    }

    /**
     * Like DetailTest's waitFor, but it checks once before the first idle and steps 100 ms of
     * looper time per round. Up to 300 rounds give 30 s of looper time before a bare assertTrue
     * fails.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 300 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Drains the main looper so work posted by the click, such as switching fragments, has run
        // before the caller checks views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsSectionsOfThePageDetails() throws Exception {
        tap(R.id.tv_home);
        // banner, introduce, continue-watching, row, two columns, then the ranking list
        await(() -> activity.homeFragment.homeAdapter.getData().size() == 6);
        StringBuilder types = new StringBuilder();
        for (GroupBean group : activity.homeFragment.homeAdapter.getData()) {
            types.append(group.getItemType());
        }
        // Item types are concatenated in adapter order, so one comparison checks both the kinds of
        // section and their order.
        assertEquals("042156", types.toString());
        // covers are decoded from the server's image (Glide, through the app's ImageLoader)
        ImageView cover = activity.homeFragment.getView().findViewById(R.id.iv_cover);
        // The cover is awaited because its drawable becomes a BitmapDrawable only once the image
        // has loaded.
        await(() -> cover.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) cover.getDrawable()).getBitmap());
        tap(R.id.iv_search);
        // The started intent is only read from the queue; SearchActivity itself is never launched.
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendLikesAndCollectsOnTheServer() throws Exception {
        // contentInfo is set once the first recommended drama has loaded, and the like and collect
        // buttons act on it.
        await(() -> activity.recommendFragment.contentInfo != null);
        TextView like = activity.findViewById(R.id.tv_switch_like);
        TextView collect = activity.findViewById(R.id.tv_switch_collect);
        tap(R.id.tv_switch_like);
        await(like::isSelected);
        // On fresh server state, one like shows a count of "1".
        assertEquals("1", like.getText().toString());
        tap(R.id.tv_switch_collect);
        await(collect::isSelected);
        // the collect reached the server: the follow tab lists it
        tap(R.id.tv_my_list);
        // followList() returns null until the my-list fragment exists, so that check guards the
        // size check.
        await(() -> followList() != null && followList().adapter.getData().size() == 1);
    }

    @Test
    public void recommendPagingWrapsAfterTheLastPage() throws Exception {
        RecommendFragment feed = activity.recommendFragment;
        await(() -> feed != null && feed.adapter != null && !feed.isLoading);
        // the pinned drama is not shown again among the recommendations: each drama appears once
        assertEquals(feed.recommendList.size(), feed.recommendList.stream().map(RecommendBean::getCode).distinct().count());
        // page 0 (the refresh) is shown; page 1 of two (counted from 0) is the last: it is appended
        // and the next load starts over at page 1 instead of asking for the missing page 2
        int size = feed.recommendList.size();
        // The sublist is copied into a new list so the method gets its own list rather than a view
        // backed by recommendList, which the method appends to.
        RecommendFragment.parseRecommendData(feed, new ArrayList<>(feed.recommendList.subList(size - 1, size)), 2);
        assertEquals(size + 1, feed.adapter.getItemCount());
        assertEquals(1, feed.pageNum);
    }

    @Test
    public void recommendLoadsAgainAfterAFailedRequest() throws Exception {
        RecommendFragment feed = activity.recommendFragment;
        await(() -> feed != null && feed.adapter != null && !feed.isLoading);
        // With the server stopped, the request fails. The test passes only if a failure also
        // clears isLoading, so a later load is not blocked.
        server.stop();
        feed.loadRecommendList();
        await(() -> !feed.isLoading);
        assertFalse(feed.isLoading);
    }

    @Test
    public void collectWorksAfterAScreenCancelledARequest() throws Exception {
        // One favourite is sent and every pending request is cancelled. The next call must still
        // deliver its result, so cancelling does not leave the request machinery unusable.
        BusinessUtil.addFavorite("d02", "x", null);
        BusinessUtil.cancelAllRequests();
        boolean[] done = {false};
        // The one-element array lets the lambda set a flag, because lambdas capture only
        // effectively final locals.
        BusinessUtil.addFavorite("d01", "x", result -> done[0] = true);
        await(() -> done[0]);
    }

    @Test
    public void myListShowsFollowsAndHistory() throws Exception {
        // One play record for d01, so the history page has exactly one entry.
        BusinessUtil.addPlayRecord(2, "d01");
        tap(R.id.tv_my_list);
        // no favourites: the follow tab shows the recommendations
        await(() -> followList() != null && followList().getView().findViewById(R.id.nested_scroll).getVisibility() == View.VISIBLE);
        ((ViewPager2) activity.findViewById(R.id.mVgPlaylist)).setCurrentItem(1, false);
        // Page 1 of the pager is the history list. setCurrentItem without smooth scroll switched
        // to it at once.
        await(() -> playList() != null && playList().adapter.getData().size() == 1);
        assertEquals("d01", playList().adapter.getData().get(0).getObjectCode());

        // a recreated view keeps the two pages of the two tabs
        activity.getSupportFragmentManager().beginTransaction().detach(activity.myListFragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(activity.myListFragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.mVgPlaylist)).getAdapter().getItemCount());
    }

    @Test
    public void mineShowsUidAndCoins() throws Exception {
        // Coins are set on the server before the mine tab opens, because the tab reads them when
        // it is shown.
        server.setCoins(uid, 55);
        tap(R.id.tv_mine);
        TextView money = activity.findViewById(R.id.tv_money);
        await(() -> "55".equals(money.getText().toString()));
        assertEquals("UID : " + uid, ((TextView) activity.findViewById(R.id.tv_uid)).getText().toString());
    }

    @Test
    public void rankingLoadsTenMoreOnScroll() {
        // Runs without the UI: 25 materials, 10 of them already in the adapter. Each ScrollState
        // adds up to 10 more, from 10 to 20, then only the remaining 5 for 25.
        FollowVideoLoadMoreProvider provider = new FollowVideoLoadMoreProvider();
        provider.materials = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            provider.materials.add(new MaterialBean());
        }
        // The adapter gets a copy of the first ten, so its list is separate from materials.
        provider.adapter = new FollowVideoAdapter(new ArrayList<>(provider.materials.subList(0, 10)));
        provider.handMsg(new ScrollState());
        assertEquals(20, provider.adapter.getItemCount());
        provider.handMsg(new ScrollState());
        assertEquals(25, provider.adapter.getItemCount());
    }

    private FollowListFragment followList() {
        // Index 0 of fragments is the follow page and index 1 the history page. Both helpers
        // return null while myListFragment has not been created.
        return activity.myListFragment == null ? null : (FollowListFragment) activity.myListFragment.fragments.get(0);
    }

    private PlayListFragment playList() {
        return activity.myListFragment == null ? null : (PlayListFragment) activity.myListFragment.fragments.get(1);
    }
}
