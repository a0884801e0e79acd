/*
 * Checks StandInServer's rules for tokens, episode unlocks and coin charges, favourites and orders
 * by sending requests through the app's ApiService, which setUp points straight at the server's
 * api/ path. call builds a post from alternating name and value arguments and blocks until any
 * response arrives, success or error alike, so tests can assert on envelope codes. unlock adds a
 * fresh timestamp and the MD5 sign. Each test uses its own user id.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.torrono.mobile.libnetwork.ApiResponse;
import com.torrono.mobile.libnetwork.ApiService;
import com.torrono.mobile.libnetwork.request.PostRequest;
import com.torrono.mobile.libnetwork.response.Callback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

/** The stand-in server's rules, reached through the app's own request code (ApiService). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInServerTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ApiService.setToken(null);
        ApiService.init(server.baseUrl() + "api/", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private ApiResponse<Object> call(String path, Object... params) throws InterruptedException {
        // params must come in name, value pairs; an odd count would make params[i + 1] run past
        // the end.
        PostRequest<Object> request = ApiService.post(path);
        for (int i = 0; i < params.length; i += 2) {
            request.addParam((String) params[i], params[i + 1]);
        }
        ApiResponse<Object>[] result = new ApiResponse[1];
        // Both callbacks keep the response, so the returned code is the envelope's own whichever
        // path ran; null comes back if nothing arrives in about 5 seconds.
        request.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> response) {
                result[0] = response;
            }

            @Override
            public void onError(ApiResponse response) {
                result[0] = response;
            }
        });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    private ApiResponse<Object> unlock(String uid, int position) throws Exception {
        long ts = System.currentTimeMillis();
        // sign is the MD5 of uid, timestamp and salt; %032x keeps leading zeros, so the hex is
        // always 32 characters.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((uid + ts + "YOUR_SIGN_SALT").getBytes("UTF-8"));
        return call("xydj/content/unlock", "userId", uid, "contentPkgCode", "d01", "position", position,
                "timestamp", ts, "sign", String.format("%032x", new BigInteger(1, md5)));
    }

    @Test
    public void tokenThenUnlockChargesCoinsUntilTheyRunShort() throws Exception {
        // no token yet: 401, isg/token, retry
        assertEquals(0, call("gsg/commonconfig/list-by-pcode", "pcode", "unlock_config").getCode());
        // Position 4 is unlocked once from 15 coins; the balance check below expects 5 left.
        server.setCoins("u1", 15);
        assertEquals(0, unlock("u1", 4).getCode());
        // Repeating position 4, then trying positions 5 and 2, each draw their own non-zero code
        // and charge nothing more, as the final balance of 5 shows.
        assertEquals(20712, unlock("u1", 4).getCode());
        assertEquals(20713, unlock("u1", 5).getCode());
        assertEquals(20714, unlock("u1", 2).getCode());
        assertEquals(5, server.coins("u1"));
        // Unlocking position 4 left positions 1 to 4 unlocked.
        assertEquals("[1, 2, 3, 4]", call("xydj/content/list-unlocked", "userId", "u1", "contentPkgCode", "d01").getData().toString());
    }

    @Test
    public void favouriteAddThenListAndIsCollected() throws Exception {
        // extra is sent as a JSON array holding one object.
        call("ssg/favorite/add", "userId", "u2", "type", "contentpkg", "code", "d02", "extra", "[{\"subType\":\"xydj\",\"contentpkgName\":\"The Last Heir\"}]");
        // The codes list ends with a comma; only d02 must be reported as collected.
        Map<?, ?> collected = (Map<?, ?>) ((Map<?, ?>) call("ssg/favorite/is-collected", "userId", "u2", "codes", "d01,d02,").getData()).get("result");
        assertEquals(Boolean.FALSE, collected.get("d01"));
        assertEquals(Boolean.TRUE, collected.get("d02"));
        Map<?, ?> item = (Map<?, ?>) ((List<?>) ((Map<?, ?>) call("ssg/favorite/list", "userId", "u2", "pageNumber", 1, "pageSize", 500).getData()).get("dataList")).get(0);
        // The list returns that one object alone as a string, not the array that was sent.
        assertEquals("{\"subType\":\"xydj\",\"contentpkgName\":\"The Last Heir\"}", item.get("extra"));
    }

    @Test
    public void orderStaysUnpaidUntilPaid() throws Exception {
        // coin_100 ordered for u3; after payOrder the test expects 110 coins credited.
        assertEquals(0, call("ssg/mall/order/place-order", "skuCode", "coin_100", "skuQuantity", 1, "clientId", "u3").getCode());
        String orderNo = server.lastOrderNo();
        assertEquals("unpaid", call("ssg/mall/order/get-order-status-by-no", "orderNo", orderNo).getData());
        assertTrue(server.payOrder(orderNo));
        assertEquals("paid", call("ssg/mall/order/get-order-status-by-no", "orderNo", orderNo).getData());
        assertEquals(110, server.coins("u3"));
    }
}
