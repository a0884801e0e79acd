/*
 * Drives the coin top-up dialog, the series unlock sheet, the payment-channel picker and the two
 * history screens through Robolectric, against a StandInServer started fresh for each test. setUp
 * gives the user 50 coins and a themed host activity. It also registers the test on the default
 * EventBus, so onPay can record the PayStatusBean code; tearDown undoes both. openTopUp and pay
 * drive the screens tap by tap, and every wait goes through await, which polls a condition and
 * then idles the main looper. Orders placed here stay unpaid until the test calls server.payOrder,
 * which is how coin credits are checked.
 */
package com.torrono.mobile.qgdj.module.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.qgdj.MyApplication;
import com.torrono.mobile.qgdj.MainLooperWait;
import com.torrono.mobile.qgdj.R;
import com.torrono.mobile.qgdj.common.BaseConfig;
import com.torrono.mobile.qgdj.event.PayStatusBean;
import com.torrono.mobile.qgdj.helper.UserInfoHelper;
import com.torrono.mobile.qgdj.module.home.fragment.MineFragment;
import com.torrono.mobile.qgdj.module.topup.activity.SpendingHistoryActivity;
import com.torrono.mobile.qgdj.module.topup.activity.TopUpHistoryActivity;
import com.torrono.mobile.qgdj.module.topup.dailog.SeriesUnLockDialog;
import com.torrono.mobile.qgdj.module.topup.dailog.TopUpDialog;
import com.torrono.mobile.qgdj.net.ApiCallback;
import com.torrono.tv.lib.log.LogConfig;
import com.torrono.tv.lib.log.LogManager;
import com.torrono.tv.lib.utils.decryption.MD5Utils;
import com.youth.banner.Banner;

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
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Top-up dialog, unlock sheet, payment (always unpaid here) and the two histories, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopUpPayTest {
    /**
     * User id shared by the account setup, the server's coin ledger and the signed unlock request.
     */
    private static final String UID = "u-topup";
    private StandInServer server;
    private AppCompatActivity host;
    /**
     * Null until onPay receives a PayStatusBean; pay waits on it, and JUnit builds a new instance
     * for each test, so it starts null every time.
     */
    private Integer payCode;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.appContext = app;
        BaseConfig.initConfig(app);
        UserInfoHelper.setUserId(UID);
        UserInfoHelper.setBindingPhoneNumber("13800000000");
        // Seeds the balance that the dialogs show as "50" and that a paid order later raises.
        server.setCoins(UID, 50);
        // as SplashActivity does once the account is known
        LogManager.initLogConfig(app, new LogConfig().setBaseApiPath(BaseConfig.URL_API)
                .setAppCode(BaseConfig.APP_CODE).setUserId(UID));
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup() runs onCreate, so it is in place when
        // the activity and its dialogs inflate views.
        c.get().setTheme(R.style.AppTheme);
        host = c.setup().get();
        // tearDown unregisters the test, because the default bus is shared and would otherwise
        // keep delivering pay events to this finished instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onPay(PayStatusBean bean) {
        payCode = bean.getPayCode();
    }

    /**
     * Polls done through MainLooperWait, then idles the main looper once more so work queued by
     * the change that met the condition runs before the caller asserts.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        MainLooperWait.waitFor(done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View view(DialogFragment d, int id) {
        // Null while the DialogFragment has not built its Dialog yet, so wait conditions can probe
        // a dialog that is still opening.
        return d.getDialog() == null ? null : d.getDialog().findViewById(id);
    }

    private static String text(DialogFragment d, int id) {
        View v = view(d, id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static int offers(DialogFragment d) {
        View v = view(d, R.id.topup_recycler_coin_list);
        // -1 stands for a grid that is not on screen yet, so offers(d) == 2 stays false until the
        // list shows both offers.
        return v == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount();
    }

    /** Taps "upgrade" on the Mine tab, as a user with a bound phone does. */
    private TopUpDialog openTopUp() throws InterruptedException {
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the click on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.getView().findViewById(R.id.tv_upgrade).performClick();
        // The dialog is added under the tag TopUpDialog to MineFragment's child fragment manager,
        // not the activity's.
        await(() -> mine.getChildFragmentManager().findFragmentByTag("TopUpDialog") != null);
        TopUpDialog dialog = (TopUpDialog) mine.getChildFragmentManager().findFragmentByTag("TopUpDialog");
        // Returns only once both offers are listed and the balance text is filled, so callers can
        // read them without waiting again.
        await(() -> offers(dialog) == 2 && text(dialog, R.id.topup_text_balance).length() > 0);
        return dialog;
    }

    /** Ticks the agreement, taps the offer, picks the channel in ChoosePayDialog and pays; the order number. */
    private String pay(DialogFragment dialog, View offer, int channel) throws InterruptedException {
        ((CheckBox) view(dialog, R.id.cb_licence)).setChecked(true);
        // offer is either a grid cell or the unlock sheet's own view; tapping it is what opens
        // ChoosePayDialog, awaited next.
        offer.performClick();
        // ChoosePayDialog lives on the host activity's fragment manager, unlike TopUpDialog.
        await(() -> host.getSupportFragmentManager().findFragmentByTag("ChoosePayDialog") != null);
        DialogFragment choose = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("ChoosePayDialog");
        await(() -> view(choose, R.id.tv_pay_confirm) != null);
        // channel is the radio button id of the payment method, e.g. R.id.rb_pay_wechat or
        // R.id.rb_pay_alipay.
        view(choose, channel).performClick();
        view(choose, R.id.tv_pay_confirm).performClick();
        // Ends once a PayStatusBean arrives on the bus; the order number is then taken from the
        // server as its most recently placed order.
        await(() -> payCode != null);
        return server.lastOrderNo();
    }

    @Test
    public void topUpDialogShowsBalanceAndOffers() throws Exception {
        TopUpDialog dialog = openTopUp();
        // Matches the 50 coins set in setUp.
        assertEquals("50", text(dialog, R.id.topup_text_balance));
        assertEquals(2, offers(dialog));
        assertEquals(1, ((Banner) view(dialog, R.id.topup_banner)).getRealCount());
    }

    @Test
    public void wechatPayEndsUnpaidAndATestPaidOrderCreditsCoins() throws Exception {
        TopUpDialog dialog = openTopUp();
        RecyclerView grid = (RecyclerView) view(dialog, R.id.topup_recycler_coin_list);
        String orderNo = pay(dialog, grid.getChildAt(0), R.id.rb_pay_wechat);
        // The bus reports PAY_FAILED for this channel, and the balance checked below is still 50.
        assertEquals(PayStatusBean.PAY_FAILED, (int) payCode);
        assertNotNull(orderNo);
        assertEquals(50, server.coins(UID));
        // payOrder returns true, so the order was still open after the failed payment; it now
        // marks it paid and credits the coins.
        assertTrue(server.payOrder(orderNo)); // it was still unpaid
        dialog.dismissAllowingStateLoss();
        // A new dialog rereads the balance: the first offer credits 110 coins, so 50 becomes 160.
        TopUpDialog again = openTopUp();
        await(() -> "160".equals(text(again, R.id.topup_text_balance)));
        assertEquals("160", text(again, R.id.topup_text_balance));
    }

    @Test
    public void unlockSheetShowsPriceAndAlipayEndsUnpaid() throws Exception {
        Integer[] result = new Integer[1];
        SeriesUnLockDialog sheet = new SeriesUnLockDialog();
        // Fields are set directly before showing; the charge text checked below must mention this
        // count of 10.
        sheet.unlockNum = 10;
        sheet.seriesId = "d01";
        sheet.episodeId = "d01-5";
        // payCallback receives the pay code directly, while pay() still waits for the bus event,
        // so both deliveries must happen.
        sheet.payCallback = code -> result[0] = code;
        sheet.showAllowingStateLoss(host.getSupportFragmentManager(), "SeriesUnLockDialog");
        // Waits for both offers and the price to be filled before they are read.
        await(() -> offers(sheet) == 2 && "4.9".equals(text(sheet, R.id.view_price)));
        assertEquals("50", text(sheet, R.id.topup_text_balance));
        assertEquals("4.9", text(sheet, R.id.view_price));
        assertTrue(text(sheet, R.id.view_unlock_charge).contains("10"));

        // Here the tapped view is the sheet's unlock block, and the channel is Alipay.
        String orderNo = pay(sheet, view(sheet, R.id.cons_unlock), R.id.rb_pay_alipay);
        assertEquals(PayStatusBean.PAY_FAILED, (int) result[0]);
        // payOrder succeeding shows the order placed through the sheet was still unpaid.
        assertTrue(server.payOrder(orderNo));
    }

    @Test
    public void historiesShowEmptyViewWithoutRecords() throws Exception {
        TopUpHistoryActivity topUps = Robolectric.buildActivity(TopUpHistoryActivity.class).setup().get();
        SpendingHistoryActivity spending = Robolectric.buildActivity(SpendingHistoryActivity.class).setup().get();
        // A fresh server holds no orders or unlocks for UID, so both screens must end on their
        // empty view.
        await(() -> topUps.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE
                && spending.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, topUps.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.VISIBLE, spending.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void historiesListTheServersRecords() throws Exception {
        boolean[] unlocked = new boolean[1];
        // The sign is the MD5 of user id, timestamp and salt, the same recipe StandInServerTest
        // builds with MessageDigest.
        String ts = String.valueOf(System.currentTimeMillis());
        // Unlocking position 5 of d01 gives the spending history its one record.
        ApiService.<String>post("xydj/content/unlock").addParam("userId", UID).addParam("contentPkgCode", "d01")
                .addParam("position", 5).addParam("timestamp", ts)
                .addParam("sign", MD5Utils.getMD5Str(UID + ts + "YOUR_SIGN_SALT"))
                .enqueue(new ApiCallback<ApiResponse<String>, String>() {
                    @Override
                    public void onApiSuccess(String data) {
                        unlocked[0] = true;
                    }
                });
        // The callback runs only on success, so this wait ends only if the unlock was accepted.
        await(() -> unlocked[0]);
        TopUpDialog dialog = openTopUp();
        // The second offer this time; once payOrder marks it paid, it becomes the single top-up
        // record.
        String orderNo = pay(dialog, ((RecyclerView) view(dialog, R.id.topup_recycler_coin_list)).getChildAt(1), R.id.rb_pay_wechat);
        server.payOrder(orderNo);

        TopUpHistoryActivity topUps = Robolectric.buildActivity(TopUpHistoryActivity.class).setup().get();
        SpendingHistoryActivity spending = Robolectric.buildActivity(SpendingHistoryActivity.class).setup().get();
        RecyclerView orders = topUps.findViewById(R.id.rv_data);
        RecyclerView spent = spending.findViewById(R.id.rv_data);
        // Each history is expected to hold exactly one record: the unlock and the paid order
        // above.
        await(() -> orders.getAdapter().getItemCount() == 1 && spent.getAdapter().getItemCount() == 1);
        assertEquals(1, orders.getAdapter().getItemCount());
        assertEquals(1, spent.getAdapter().getItemCount());
        // With a record present, the top-up history hides its empty view.
        assertEquals(View.GONE, topUps.findViewById(R.id.tv_empty).getVisibility());
    }
}
