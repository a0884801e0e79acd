// Stand-in for the app's backend: the main API (api/), the account host (account/), the order-auth
// host (boss/) and the resources (res/), as one small HTTP server on the loopback. Its state lives in
// memory; the catalogue, page columns and remote config come from catalog.json beside this file.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Everything below is held in memory and ends with the process; only catalog.json is read, and
 * nothing is ever written back to it, setConfig included.
 */
public class StandInServer {
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Gson GSON = new Gson();
    /** Endpoints that answer 10002 when the userId is empty. */
    private static final Set<String> USER_PATHS = new HashSet<>(Arrays.asList("isg/log/login", "gsg/user/login",
            "xydj/user/cancel", "gsg/user/get-teenager-state", "gsg/user/update-teenager-state",
            "xydj/content/get-content-info", "ssg/playrecord/add-play-record", "ssg/playrecord/get-play-record-list",
            "xydj/content/list-watched-position", "xydj/content/list-unlocked", "xydj/content/unlock",
            "xydj/ad/iaa-unlock", "ssg/favorite/is-collected", "ssg/favorite/add", "ssg/favorite/remove",
            "ssg/favorite/list", "ssg/like/add-like", "ssg/like/remove-like", "ssg/integral/get-integral",
            "ssg/integral/get-integral-log", "ssg/feedback/report"));

    private HttpServer mServer;
    private String mBase;
    private JsonObject mData;
    private final Map<String, JsonObject> mDramas = new LinkedHashMap<>();
    private final Set<String> mTokens = new HashSet<>();
    private final Set<String> mTokenParams = new HashSet<>();           // strengthened mode
    private final Map<String, User> mUsers = new HashMap<>();
    private final Map<String, String> mDeviceGuests = new HashMap<>();  // device code -> guest uid
    private final Map<String, String> mPhones = new HashMap<>();        // phone -> bound uid
    private final Map<String, Set<String>> mLikes = new HashMap<>();    // episode code -> uids
    private final Map<String, Order> mOrders = new LinkedHashMap<>();
    private final List<JsonObject> mLogs = new ArrayList<>();
    private final List<JsonObject> mFeedback = new ArrayList<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();         // uploads by res path
    private byte[] mImage;
    private int mSeq;

    static class User {
        String uid, deviceCode, phone, teenState = "close", teenPassword;
        int coins;
        long memberUntil;
        boolean loggedIn;
        final Map<String, JsonObject> favourites = new LinkedHashMap<>();
        final Map<String, long[]> records = new LinkedHashMap<>();      // pkg -> {position, duration, time}
        final Map<String, Set<Integer>> unlocked = new HashMap<>();
        final Set<String> boughtPkgs = new HashSet<>();
        final List<JsonObject> integralLog = new ArrayList<>();
    }

    static class Order {
        JsonObject record, template;
        String userId, pkgCode;
    }

    /** Starts on a free loopback port and points the app's setting {@code qgdj.server} at it. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        InputStream in = StandInServer.class.getResourceAsStream("catalog.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get(System.getProperty("qgdj.catalog", "stubs/server/standin/catalog.json")));
        }
        server.mData = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : server.mData.getAsJsonArray("dramas")) {
            server.mDramas.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject());
        }
        // One blank 16 by 16 PNG serves every image URL, whatever drama or index the URL names.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.mImage = png.toByteArray();
        server.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.mServer.createContext("/", server::handle);
        server.mServer.start();
        server.mBase = "http://127.0.0.1:" + server.mServer.getAddress().getPort() + "/";
        // The property is JVM-wide, so starting a second server in one process points it at the
        // later one.
        System.setProperty("qgdj.server", server.mBase);
        return server;
    }

    public void stop() {
        mServer.stop(0);
    }

    public String baseUrl() {
        return mBase;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8480).baseUrl());
    }

    // ---- test-only calls ----

    /** Marks an order paid, as the payment provider would, and credits its coins, membership or series. */
    public synchronized boolean payOrder(String orderNo) {
        // Nothing outside this class marks an order paid here: it stays unpaid until a test calls
        // this, and an unknown or already paid number returns false without crediting anything.
        Order order = mOrders.get(orderNo);
        if (order == null || "paid".equals(s(order.record, "status"))) {
            return false;
        }
        order.record.addProperty("status", "paid");
        order.record.addProperty("payTime", now());
        User u = user(order.userId);
        String type = s(order.template, "type");
        if ("coin".equals(type)) {
            int coins = num(order.template, "chargeCoin") + num(order.template, "giveCoin");
            u.coins += coins;
            logIntegral(u, "incr", coins, "Top-up " + s(order.template, "name"), null, 0);
        } else if ("member".equals(type)) {
            // Bought days extend whatever membership is left: with 5 days left and vipDay 30,
            // membership ends 35 days from now; a lapsed one restarts from now.
            u.memberUntil = Math.max(u.memberUntil, System.currentTimeMillis()) + num(order.template, "vipDay") * 86400000L;
        } else if ("contentpkg".equals(type)) {
            u.boughtPkgs.add(order.pkgCode);
        }
        return true;
    }

    public synchronized String lastOrderNo() {
        String last = null;
        for (String no : mOrders.keySet()) {
            last = no;
        }
        return last;
    }

    public synchronized int coins(String uid) {
        return user(uid).coins;
    }

    public synchronized void setCoins(String uid, int coins) {
        user(uid).coins = coins;
    }

    /** Changes one entry of the remote config (pcode unlock_config), e.g. android_ad_unlock. */
    public synchronized void setConfig(String code, String value) {
        for (JsonElement e : mData.getAsJsonObject("config").getAsJsonArray("unlock_config")) {
            if (code.equals(s(e.getAsJsonObject(), "code"))) {
                e.getAsJsonObject().addProperty("value", value);
            }
        }
    }

    /** The params of every request stored on a log path, e.g. "isg/log/login". */
    public synchronized List<JsonObject> logs(String path) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject log : mLogs) {
            if (path.equals(s(log, "path"))) {
                list.add(log.getAsJsonObject("params"));
            }
        }
        return list;
    }

    // ---- JSON helpers ----

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static String s(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject p, String key, int def) {
        try {
            return s(p, key).isEmpty() ? def : (int) Double.parseDouble(s(p, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int num(JsonObject p, String key) {
        return num(p, key, 0);
    }

    private static JsonObject json(String text) {
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    private static JsonObject ok(Object data) {
        return obj("code", 0, "text", "", "data", data);
    }

    private static JsonObject fail(int code, String text) {
        return obj("code", code, "text", text);
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(millis));
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static List<String> codes(String joined) {
        List<String> list = new ArrayList<>();
        for (String code : joined.split(",")) {
            if (!code.trim().isEmpty()) {
                list.add(code.trim());
            }
        }
        return list;
    }

    private static JsonObject page(List<JsonObject> all, int pageNumber, int pageSize) {
        pageSize = Math.max(pageSize, 1);
        int pageCount = (all.size() + pageSize - 1) / pageSize;
        JsonArray list = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i >= 0 && i < all.size() && i < pageNumber * pageSize; i++) {
            list.add(all.get(i));
        }
        return obj("current", pageNumber, "pageSize", pageSize, "pageCount", pageCount, "rowCount", all.size(),
                "first", 1, "last", pageCount, "dataList", list);
    }

    // ---- catalogue ----

    private static String playToken(JsonObject d, int position) {
        return "pv_" + s(d, "code") + "_" + position;
    }

    private String imageUrl(JsonObject d) {
        String img = mBase + "res/img/" + s(d, "code");
        return obj("img0", img + "_0.png", "img1", img + "_1.png").toString();
    }

    private int favouriteCount(String pkg) {
        int n = 0;
        for (User u : mUsers.values()) {
            n += u.favourites.containsKey(pkg) ? 1 : 0;
        }
        return n;
    }

    private String dramaExtra(JsonObject d) {
        JsonObject extra = d.getAsJsonObject("extra").deepCopy();
        extra.addProperty("favoriteCount", String.valueOf(favouriteCount(s(d, "code"))));
        return extra.toString();
    }

    private static JsonArray tags(JsonObject d) {
        JsonArray tags = d.getAsJsonArray("tags").deepCopy();
        for (JsonElement t : tags) {
            t.getAsJsonObject().addProperty("contentPkgCode", s(d, "code"));
        }
        return tags;
    }

    /** A drama as the list endpoints give it (ContentListBean.DataListBean). */
    private JsonObject listItem(JsonObject d) {
        return obj("code", s(d, "code"), "name", s(d, "name"), "description", s(d, "description"),
                "imageUrl", imageUrl(d), "extra", dramaExtra(d), "unlockCharge", num(d, "unlockCharge"),
                "contentPkgHit", num(d, "hot"), "followNum", favouriteCount(s(d, "code")), "tags", tags(d));
    }

    private JsonObject episode(JsonObject d, int position) {
        String code = s(d, "code") + "-" + position;
        return obj("code", code, "name", "Episode " + position, "position", String.valueOf(position),
                "contentUrl", obj("url0", playToken(d, position)).toString(),
                "extra", obj("position", String.valueOf(position)).toString(),
                "imageUrl", imageUrl(d), "likeCount", likes(code).size());
    }

    /** The playable URL behind a play-url token. */
    private String playUrl(String token) {
        for (JsonObject d : mDramas.values()) {
            for (int i = 1; i <= num(d, "episodes"); i++) {
                if (playToken(d, i).equals(token)) {
                    return mBase + "res/video/" + s(d, "code") + "-" + i + ".mp4";
                }
            }
        }
        return null;
    }

    private JsonObject pageDetails(String code, boolean showExtra, boolean showTags) {
        JsonArray groups = new JsonArray();
        JsonArray page = mData.getAsJsonObject("pages").getAsJsonArray(code);
        for (int g = 0; g < page.size(); g++) {
            JsonObject def = page.get(g).getAsJsonObject();
            JsonArray materials = new JsonArray();
            JsonArray defs = def.getAsJsonArray("materials");
            for (int i = 0; i < defs.size(); i++) {
                JsonElement m = defs.get(i);
                JsonObject d = mDramas.get(m.isJsonPrimitive() ? m.getAsString() : s(m.getAsJsonObject(), "drama"));
                JsonObject extra = obj("drama_tag", s(d.getAsJsonObject("extra"), "drama_tag"));
                if (m.isJsonObject() && m.getAsJsonObject().has("extra")) {
                    for (Map.Entry<String, JsonElement> e : m.getAsJsonObject().getAsJsonObject("extra").entrySet()) {
                        extra.add(e.getKey(), e.getValue());
                    }
                }
                JsonObject material = obj("id", code + "_" + g + "_" + i, "code", code + "_" + g + "_" + i,
                        "objectCode", s(d, "code"), "name", s(d, "name"), "description", s(d, "description"),
                        "type", "contentpkg", "sequence", i, "imageUrl", imageUrl(d), "text", dramaExtra(d));
                if (showExtra) {
                    material.addProperty("extra", extra.toString());
                }
                if (showTags) {
                    material.add("tags", tags(d));
                }
                materials.add(material);
            }
            JsonObject group = obj("id", code + "_" + g, "code", code + "_" + g, "name", s(def, "name"),
                    "templateCode", s(def, "templateCode"), "sequence", g, "showName", true, "materials", materials);
            if (showExtra) {
                group.addProperty("extra", def.has("extra") ? def.get("extra").toString() : "{}");
            }
            groups.add(group);
        }
        return obj("code", code, "groups", groups);
    }

    // ---- users and state ----

    private User user(String uid) {
        return mUsers.computeIfAbsent(uid, k -> {
            User u = new User();
            u.uid = k;
            return u;
        });
    }

    private User newUser(String deviceCode) {
        User u = user(String.valueOf(10000000 + ++mSeq));
        u.deviceCode = deviceCode;
        return u;
    }

    private String newGuest(String deviceCode) {
        String uid = newUser(deviceCode).uid;
        mDeviceGuests.put(deviceCode, uid);
        return uid;
    }

    private static boolean member(User u) {
        return u.memberUntil > System.currentTimeMillis();
    }

    private Set<String> likes(String episodeCode) {
        return mLikes.computeIfAbsent(episodeCode, k -> new HashSet<>());
    }

    /** Positions the user may watch: the free ones, the unlocked ones, or all for a member or a bought series. */
    private static Set<Integer> unlockedPositions(User u, JsonObject d) {
        Set<Integer> set = new TreeSet<>(u.unlocked.getOrDefault(s(d, "code"), Collections.emptySet()));
        int all = member(u) || u.boughtPkgs.contains(s(d, "code")) ? num(d, "episodes") : num(d, "free");
        for (int i = 1; i <= all; i++) {
            set.add(i);
        }
        return set;
    }

    private void logIntegral(User u, String type, int count, String description, JsonObject d, int position) {
        JsonObject log = obj("id", String.valueOf(++mSeq), "userId", u.uid, "type", type, "integralType", "integral",
                "count", count, "balance", u.coins, "description", description, "createTime", now());
        if (d != null) {
            log.addProperty("contentPkgCode", s(d, "code"));
            log.addProperty("contentPkgName", s(d, "name"));
            log.addProperty("position", position);
        }
        u.integralLog.add(0, log);
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        // Being synchronized, this answers one request at a time, under the same lock as the
        // test-only methods.
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            int slash = path.indexOf('/');
            String host = slash < 0 ? path : path.substring(0, slash);
            String rest = slash < 0 ? "" : path.substring(slash + 1);
            if (host.equals("res")) {
                // Uploaded files come from mFiles; any path under video/ gets status 200 with an
                // empty body, so no video data is ever served.
                byte[] file = rest.startsWith("img/") ? mImage : rest.startsWith("video/") ? new byte[0] : mFiles.get(rest);
                send(ex, file == null ? 404 : 200, rest.startsWith("img/") ? "image/png" : rest.startsWith("video/") ? "video/mp4"
                        : "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            List<Object[]> files = new ArrayList<>();
            JsonObject p = params(ex, files);
            JsonObject answer = null;
            // Any caller gets a new token without credentials, and tokens here never expire or get
            // revoked.
            if (rest.equals("isg/token")) {
                String token = newId();
                mTokens.add(token);
                answer = ok(token);
            } else if (rest.equals("isg/token/get")) {
                // The param is kept as valid even when userId is empty and the answer is error
                // 10002.
                String param = newId();
                mTokenParams.add(param);
                answer = s(p, "userId").isEmpty() ? fail(10002, "userId is empty") : ok(param);
            } else if (!authorised(ex.getRequestHeaders().getFirst("Authorization")) && !authorised(s(p, "token"))) {
                send(ex, 401, "application/json; charset=utf-8", fail(401, "token missing or unknown").toString().getBytes(StandardCharsets.UTF_8));
                return;
            } else if (host.equals("api")) {
                answer = api(rest, p, files);
            } else if (host.equals("account")) {
                answer = account(rest, p);
            } else if (host.equals("boss") && rest.equals("united/order/auth/more")) {
                answer = orderAuth(p);
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", fail(404, "no such endpoint: " + path).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An issued token; in the strengthened mode, a token built on an issued param. */
    private boolean authorised(String token) {
        if (token == null || token.isEmpty()) {
            return false;
        }
        // A token passes when any issued param occurs inside it, e.g. a param wrapped in any
        // prefix and suffix; otherwise it must equal an issued token exactly.
        for (String param : mTokenParams) {
            if (token.contains(param)) {
                return true;
            }
        }
        return mTokens.contains(token);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    /** Query string, JSON body, form body and multipart fields, in one object; files go to the list. */
    private static JsonObject params(HttpExchange ex, List<Object[]> files) throws IOException {
        JsonObject p = new JsonObject();
        addForm(p, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                if (!name.find()) {
                    continue;
                }
                byte[] content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                if (file.find()) {
                    files.add(new Object[]{name.group(1), file.group(1), content});
                } else {
                    p.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : json(text).entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        } else {
            addForm(p, text);
        }
        return p;
    }

    private static void addForm(JsonObject p, String form) throws IOException {
        for (String pair : form == null ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    // ---- main API ----

    private JsonObject api(String path, JsonObject p, List<Object[]> files) throws Exception {
        if (path.startsWith("isg/log/")) {
            JsonArray names = new JsonArray();
            for (Object[] f : files) {
                names.add((String) f[1]);
            }
            mLogs.add(obj("path", path, "params", p, "files", names, "time", now()));
        }
        String uid = s(p, "userId");
        if (uid.isEmpty() && USER_PATHS.contains(path)) {
            return fail(10002, "userId is empty");
        }
        User u = uid.isEmpty() ? null : user(uid);
        JsonObject d = mDramas.get(!s(p, "contentPkgCode").isEmpty() ? s(p, "contentPkgCode") : s(p, "code"));
        switch (path) {
            case "gsg/commonconfig/list-by-pcode": {
                JsonElement list = mData.getAsJsonObject("config").get(s(p, "pcode"));
                return ok(list == null ? new JsonArray() : list);
            }
            case "isg/util/get-server-time":
                return ok(new SimpleDateFormat(s(p, "format").isEmpty() ? TIME_FORMAT : s(p, "format")).format(new Date()));
            case "isg/log/login": {
                boolean first = !u.loggedIn;
                if (first) {
                    u.loggedIn = true;
                    u.coins += num(mData, "firstLoginCoins");
                    logIntegral(u, "incr", num(mData, "firstLoginCoins"), "First login gift", null, 0);
                }
                return ok(obj("firstLogin", first, "firstWxLogin", false, "integral", u.coins));
            }
            case "gsg/user/login":
                return ok(obj("userId", u.uid, "phone", u.phone, "thirdId", u.phone, "role", "user", "orderType", member(u) ? "month" : "free"));
            case "xydj/user/cancel": {
                mPhones.values().remove(u.uid);
                mUsers.remove(u.uid);
                // Cancelling drops the user record and its phone binding and answers a fresh uid,
                // a device guest when the user had a device code.
                return ok(u.deviceCode != null ? newGuest(u.deviceCode) : newUser(null).uid);
            }
            case "gsg/user/get-teenager-state":
                return ok(u.teenState);
            case "gsg/user/update-teenager-state": {
                String password = s(p, "password");
                String type = s(p, "type");
                if (type.equals("open")) {
                    if (password.isEmpty()) {
                        return fail(20601, "password is empty");
                    }
                    u.teenPassword = password;
                    u.teenState = "open";
                } else if (type.equals("close") || type.equals("verify")) {
                    if (!password.equals(u.teenPassword)) {
                        return fail(20602, "wrong password");
                    }
                    u.teenState = type.equals("close") ? "close" : u.teenState;
                } else {
                    return fail(10001, "unknown type");
                }
                return ok(u.teenState);
            }
            case "xydj/page/details":
                return !mData.getAsJsonObject("pages").has(s(p, "code")) ? fail(10004, "no such page")
                        : ok(pageDetails(s(p, "code"), !"false".equals(s(p, "showExtra")), !"false".equals(s(p, "showTags"))));
            case "xydj/content/list": {
                JsonObject want = json(s(p, "extra"));
                List<String> tagList = new ArrayList<>();
                for (JsonElement t : p.has("tagList") && p.get("tagList").isJsonArray() ? p.getAsJsonArray("tagList") : new JsonArray()) {
                    tagList.add(t.getAsString());
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject drama : mDramas.values()) {
                    boolean match = s(drama, "name").toLowerCase().contains(s(p, "keyword").toLowerCase());
                    for (Map.Entry<String, JsonElement> e : want.entrySet()) {
                        match &= e.getValue().getAsString().equals(s(drama.getAsJsonObject("extra"), e.getKey()));
                    }
                    boolean tagged = tagList.isEmpty();
                    for (JsonElement t : drama.getAsJsonArray("tags")) {
                        tagged |= tagList.contains(s(t.getAsJsonObject(), "tagCode"));
                    }
                    if (match && tagged) {
                        list.add(drama);
                    }
                }
                String orderBy = s(p, "orderBy");
                if (orderBy.equals("time")) {
                    list.sort(Comparator.comparing((JsonObject x) -> s(x, "onlineTime")).reversed());
                } else if (!orderBy.isEmpty()) {
                    list.sort(Comparator.comparing((JsonObject x) -> -num(x, orderBy)));
                }
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject drama : list) {
                    items.add(listItem(drama));
                }
                return ok(page(items, num(p, "pageNumber", 1), num(p, "pageSize", 10)));
            }
            case "xydj/content/list-recommend": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject drama : mDramas.values()) {
                    if (!"false".equals(s(drama.getAsJsonObject("extra"), "show"))) {
                        list.add(drama);
                    }
                }
                // The order comes only from randomValue: the same value always gives the same
                // shuffle, and a missing one counts as 0.
                Collections.shuffle(list, new Random(num(p, "randomValue")));
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject drama : list) {
                    JsonObject item = listItem(drama);
                    JsonObject first = episode(drama, 1);
                    item.addProperty("contentCode", s(first, "code"));
                    item.addProperty("position", "1");
                    item.addProperty("type", "contentpkg");
                    item.addProperty("contentUrl", s(first, "contentUrl"));
                    item.addProperty("onlineTime", s(drama, "onlineTime"));
                    items.add(item);
                }
                // this list counts its pages from 0
                return ok(page(items, num(p, "pageNumber") + 1, num(p, "pageSize", 5)));
            }
            case "xydj/content/contentpkg-details": {
                if (d == null) {
                    return fail(10004, "no such series");
                }
                JsonArray contents = new JsonArray();
                for (int i = 1; i <= num(d, "episodes"); i++) {
                    contents.add(episode(d, i));
                }
                JsonObject o = listItem(d);
                o.addProperty("followed", u != null && u.favourites.containsKey(s(d, "code")));
                o.add("contents", contents);
                return ok(o);
            }
            case "xydj/content/get-content-info": {
                if (d == null) {
                    return fail(10004, "no such series");
                }
                String contentCode = s(p, "contentCode");
                int position = num(obj("p", contentCode.substring(contentCode.lastIndexOf('-') + 1)), "p");
                return ok(obj("contentCode", contentCode, "likeCount", likes(contentCode).size(), "liked", likes(contentCode).contains(u.uid),
                        "collectedCount", favouriteCount(s(d, "code")), "collected", u.favourites.containsKey(s(d, "code")),
                        "unlock", unlockedPositions(u, d).contains(position)));
            }
            case "ssg/ebook/details": {
                JsonObject book = mData.getAsJsonObject("ebooks").getAsJsonObject(s(p, "ebookCode"));
                return book == null ? fail(10004, "no such ebook") : ok(obj("code", s(p, "ebookCode"), "name", s(book, "name"), "description", s(book, "description")));
            }
            case "ssg/mp/play-url-decryption":
            case "xydj/content/get-playurl-by-position": {
                // No decryption happens here: the play URL is only matched against the pv_ tokens
                // that episode() hands out.
                String url = playUrl(path.startsWith("ssg") ? s(p, "playUrl") : d == null ? "" : playToken(d, num(p, "position")));
                return url == null ? fail(10004, "no such play url") : ok(url);
            }
            case "ssg/playrecord/add-play-record": {
                if (!mDramas.containsKey(s(p, "objectCode"))) {
                    return fail(10004, "no such series");
                }
                u.records.remove(s(p, "objectCode"));
                u.records.put(s(p, "objectCode"), new long[]{num(p, "position"), num(p, "duration"), System.currentTimeMillis()});
                return ok("");
            }
            case "ssg/playrecord/get-play-record-list": {
                long since = System.currentTimeMillis() - num(p, "days", 30) * 86400000L;
                List<JsonObject> items = new ArrayList<>();
                for (Map.Entry<String, long[]> r : u.records.entrySet()) {
                    JsonObject drama = mDramas.get(r.getKey());
                    if (r.getValue()[2] >= since) {
                        items.add(0, obj("id", r.getKey(), "objectCode", r.getKey(), "objectCodeType", "contentpkg",
                                "objectName", s(drama, "name"), "imageUrl", imageUrl(drama), "objectExtra", dramaExtra(drama),
                                "position", r.getValue()[0], "duration", r.getValue()[1], "updateTime", time(r.getValue()[2])));
                    }
                }
                return ok(page(items, num(p, "pageNumber", 1), num(p, "pageSize", 20)));
            }
            case "xydj/content/list-watched-position": {
                JsonArray list = new JsonArray();
                for (String code : codes(s(p, "contentPkgCode"))) {
                    if (u.records.containsKey(code)) {
                        list.add(obj("objectCode", code, "position", u.records.get(code)[0]));
                    }
                }
                return ok(list);
            }
            case "xydj/content/list-unlocked": {
                if (d == null) {
                    return fail(10004, "no such series");
                }
                JsonArray list = new JsonArray();
                for (int position : unlockedPositions(u, d)) {
                    list.add(String.valueOf(position));
                }
                return ok(list);
            }
            case "xydj/content/unlock":
            case "xydj/ad/iaa-unlock": {
                // The sign is the hex MD5 of userId, timestamp and SIGN_SALT joined, compared
                // case-insensitively.
                if (!md5(uid + s(p, "timestamp") + SIGN_SALT).equalsIgnoreCase(s(p, "sign"))) {
                    return fail(10003, "bad sign");
                }
                int position = num(p, "position");
                if (d == null || position < 1 || position > num(d, "episodes")) {
                    return fail(10004, "no such episode");
                }
                Set<Integer> set = u.unlocked.computeIfAbsent(s(d, "code"), k -> new TreeSet<>());
                if (path.equals("xydj/ad/iaa-unlock")) {
                    JsonObject iaa = mData.getAsJsonObject("iaa");
                    // Ad views are taken from adNum as sent, capped at maxAds; nothing confirms an
                    // ad was shown.
                    int ads = Math.min(num(p, "adNum"), num(iaa, "maxAds"));
                    if (ads < 1) {
                        return fail(20715, "no ad watched");
                    }
                    // the first ad unlocks firstUnlock episodes, each further one unlockAdd more
                    int count = num(iaa, "firstUnlock") + (ads - 1) * num(iaa, "unlockAdd");
                    // With firstUnlock 2, unlockAdd 3 and 2 ads, 5 episodes from position are
                    // added, e.g. 4 to 8 of a 10-episode series, stopping at the last episode.
                    for (int i = position; i < position + count && i <= num(d, "episodes"); i++) {
                        set.add(i);
                    }
                    return ok(iaa);
                }
                if (set.contains(position) || u.boughtPkgs.contains(s(d, "code"))) {
                    return fail(20712, "already unlocked");
                }
                if (position <= num(d, "free") || member(u)) {
                    return fail(20714, "free to watch");
                }
                int charge = num(d, "unlockCharge");
                if (u.coins < charge) {
                    return fail(20713, "not enough coins");
                }
                u.coins -= charge;
                set.add(position);
                logIntegral(u, "decr", charge, "Unlock " + s(d, "name") + " episode " + position, d, position);
                return ok("");
            }
            case "xydj/ad/iaa":
                return ok(mData.getAsJsonObject("iaa"));
            case "ssg/favorite/is-collected": {
                JsonObject result = new JsonObject();
                for (String code : codes(s(p, "codes"))) {
                    result.addProperty(code, u.favourites.containsKey(code));
                }
                return ok(obj("result", result));
            }
            case "ssg/favorite/add":
            case "ssg/favorite/remove": {
                if (d == null) {
                    return fail(10004, "no such series");
                }
                u.favourites.remove(s(d, "code"));
                if (path.endsWith("add")) {
                    u.favourites.put(s(d, "code"), obj("extra", s(p, "extra"), "addTime", now()));
                }
                return ok("");
            }
            case "ssg/favorite/list": {
                List<JsonObject> items = new ArrayList<>();
                for (Map.Entry<String, JsonObject> fav : u.favourites.entrySet()) {
                    JsonObject drama = mDramas.get(fav.getKey());
                    // the app sends extra as a one-element array and reads it back as one object
                    String sent = s(fav.getValue(), "extra");
                    JsonElement extra = sent.startsWith("[") || sent.startsWith("{") ? JsonParser.parseString(sent) : new JsonObject();
                    if (extra.isJsonArray()) {
                        extra = extra.getAsJsonArray().size() > 0 ? extra.getAsJsonArray().get(0) : new JsonObject();
                    }
                    items.add(0, obj("id", fav.getKey(), "code", fav.getKey(), "type", "contentpkg", "objectCode", fav.getKey(),
                            "objectName", s(drama, "name"), "imageUrl", imageUrl(drama), "objectExtra", dramaExtra(drama),
                            "extra", extra.toString(), "addTime", s(fav.getValue(), "addTime"), "isCollected", true));
                }
                return ok(page(items, num(p, "pageNumber", 1), num(p, "pageSize", 20)));
            }
            case "ssg/like/add-like":
            case "ssg/like/remove-like": {
                if (s(p, "code").isEmpty()) {
                    return fail(10001, "code is empty");
                }
                if (path.endsWith("add-like")) {
                    likes(s(p, "code")).add(u.uid);
                } else {
                    likes(s(p, "code")).remove(u.uid);
                }
                return ok(obj("total", likes(s(p, "code")).size()));
            }
            case "ssg/integral/get-integral":
                return ok(obj("count", u.coins));
            case "ssg/integral/get-integral-log": {
                JsonArray list = new JsonArray();
                for (JsonObject log : u.integralLog) {
                    if ((s(p, "type").isEmpty() || s(p, "type").equals(s(log, "type")))
                            && (s(p, "integralType").isEmpty() || s(p, "integralType").equals(s(log, "integralType")))) {
                        list.add(log);
                    }
                }
                return ok(list);
            }
            case "xydj/order/order-template": {
                JsonArray list = new JsonArray();
                for (JsonElement t : mData.getAsJsonArray("orderTemplates")) {
                    // Content-package templates are listed only when the request names a known
                    // series.
                    if (d != null || !"contentpkg".equals(s(t.getAsJsonObject(), "type"))) {
                        list.add(t);
                    }
                }
                return ok(list);
            }
            case "ssg/mall/order/place-order":
                return placeOrder(p);
            case "ssg/mall/order/get-order-status-by-no": {
                Order order = mOrders.get(s(p, "orderNo"));
                return order == null ? fail(10004, "no such order") : ok(s(order.record, "status"));
            }
            case "ssg/mall/order/list-my-order": {
                List<JsonObject> items = new ArrayList<>();
                for (Order order : mOrders.values()) {
                    if (order.userId.equals(uid)) {
                        items.add(0, order.record);
                    }
                }
                return ok(page(items, num(p, "pageNumber", 1), num(p, "pageSize", 20)));
            }
            case "isg/oss/batch-file-upload": {
                if (files.isEmpty()) {
                    return fail(10001, "no file");
                }
                JsonArray paths = new JsonArray();
                for (Object[] f : files) {
                    String name = "upload/" + s(p, "dir") + "/" + (++mSeq) + "_" + f[1];
                    mFiles.put(name, (byte[]) f[2]);
                    paths.add(mBase + "res/" + name);
                }
                return ok(obj("paths", paths));
            }
            case "ssg/feedback/report": {
                JsonObject o = p.deepCopy();
                o.addProperty("id", String.valueOf(++mSeq));
                o.addProperty("createTime", now());
                mFeedback.add(o);
                return ok(s(o, "id"));
            }
            default:
                return path.startsWith("isg/log/") ? ok("") : null;
        }
    }

    private JsonObject placeOrder(JsonObject p) {
        String uid = s(p, "clientId");
        if (uid.isEmpty()) {
            return fail(10002, "clientId is empty");
        }
        JsonObject template = null;
        for (JsonElement t : mData.getAsJsonArray("orderTemplates")) {
            template = s(t.getAsJsonObject(), "code").equals(s(p, "skuCode")) ? t.getAsJsonObject() : template;
        }
        if (template == null) {
            return fail(10004, "no such sku");
        }
        String pkg = s(json(s(p, "extra")), "purchaseContentpkgCode");
        if ("contentpkg".equals(s(template, "type")) && !mDramas.containsKey(pkg)) {
            return fail(10001, "purchaseContentpkgCode is missing");
        }
        int quantity = num(p, "skuQuantity", 1);
        int price = num(template, "price") * quantity;
        // Order numbers are QG, the current milliseconds and the shared counter, so two orders in
        // one millisecond still differ.
        String orderNo = "QG" + System.currentTimeMillis() + (++mSeq);
        JsonArray lines = new JsonArray();
        lines.add(obj("id", orderNo + "-1", "productCode", s(template, "type"), "skuCode", s(template, "code"),
                "skuName", s(template, "name"), "skuQuantity", quantity, "totalPrice", price));
        Order order = new Order();
        order.userId = uid;
        order.template = template;
        order.pkgCode = pkg;
        order.record = obj("id", orderNo, "orderNo", orderNo, "appCode", s(p, "appCode"), "channelCode", s(p, "channelCode"),
                "clientId", uid, "groupName", s(p, "groupName"), "payChannelType", s(p, "payChannelType"), "extra", s(p, "extra"),
                "status", "unpaid", "orderTime", now(), "itemQuantity", quantity, "totalPrice", price, "orderLineList", lines);
        mOrders.put(orderNo, order);
        // what the payment SDKs would be handed; the stand-in never completes a payment
        JsonObject sdk = obj("orderId", orderNo, "price", price, "productName", s(template, "name"), "appId", "standin",
                "partnerId", "standin", "prepayId", "prepay_" + orderNo, "noncestr", newId(),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin",
                "orderInfo", "out_trade_no=" + orderNo + "&total_amount=" + price);
        return ok(obj("order", order.record, "sdkParameter", sdk));
    }

    /** Order-auth host: answers the raw OrderAuthBean, no envelope. */
    private JsonObject orderAuth(JsonObject p) {
        if (s(p, "userId").isEmpty()) {
            return fail(10002, "userId is empty");
        }
        User u = user(s(p, "userId"));
        JsonObject boss = mData.getAsJsonObject("boss");
        String productId = s(p, "productId").isEmpty() ? s(boss, "productId") : s(p, "productId");
        // Authorisation here depends only on membership time; any productId is echoed back with
        // the catalogue's productName.
        JsonObject auth = obj("authResult", member(u), "productId", productId, "productName", s(boss, "productName"));
        if (member(u)) {
            auth.addProperty("expiredDate", time(u.memberUntil));
        }
        JsonObject o = auth.deepCopy();
        o.addProperty("code", 0);
        o.addProperty("text", "");
        o.add("authMap", obj(productId, auth));
        return o;
    }

    /** Account host: answers the raw LTLoginResultBean, no envelope. */
    private JsonObject account(String path, JsonObject p) {
        // fail(0, "") is the bare code 0, empty text reply that each account answer adds its
        // fields to.
        JsonObject o = fail(0, "");
        String deviceCode = s(p, "deviceCode");
        switch (path) {
            case "user/create":
            case "user/create-uid": {
                String uid;
                if (mDeviceGuests.containsKey(deviceCode)) {
                    uid = mDeviceGuests.get(deviceCode);
                } else if (path.equals("user/create")) {
                    uid = newGuest(deviceCode.isEmpty() ? "dc" + newId() : deviceCode);
                } else {
                    uid = deviceCode.isEmpty() ? newUser(null).uid : newGuest(deviceCode);
                }
                o.add("userInfo", userInfo(user(uid), s(p, "product")));
                return o;
            }
            case "device/bind-list": {
                if (deviceCode.isEmpty()) {
                    return fail(10001, "deviceCode is empty");
                }
                JsonObject map = new JsonObject();
                for (User u : mUsers.values()) {
                    if (deviceCode.equals(u.deviceCode)) {
                        map.add(u.uid, userInfo(u, s(p, "product")));
                    }
                }
                o.add("userMap", map);
                o.addProperty("guest", mDeviceGuests.get(deviceCode));
                return o;
            }
            case "user/login": {
                String phone = s(p, "thirdId");
                if (phone.isEmpty() || s(p, "uid").isEmpty()) {
                    return fail(10001, "uid or thirdId is empty");
                }
                // The first uid that logs in with a phone keeps it; later logins with that phone
                // get that uid back as bindUid, whatever uid they send.
                if (!mPhones.containsKey(phone)) {
                    mPhones.put(phone, s(p, "uid"));
                    user(s(p, "uid")).phone = phone;
                }
                if (!deviceCode.isEmpty()) {
                    user(mPhones.get(phone)).deviceCode = deviceCode;
                }
                o.addProperty("bindUid", mPhones.get(phone));
                return o;
            }
            case "user/logout": {
                String guest = mDeviceGuests.get(deviceCode);
                // A new guest is made when the device has none or its guest has since been bound
                // to a phone.
                o.addProperty("guestUid", guest == null || user(guest).phone != null ? newGuest(deviceCode) : guest);
                return o;
            }
            case "thrid/get-bindedUid-by-thirdId": {
                JsonArray list = new JsonArray();
                if (mPhones.containsKey(s(p, "thirdId"))) {
                    list.add(mPhones.get(s(p, "thirdId")));
                }
                o.add("bindList", list);
                return o;
            }
            default:
                return null;
        }
    }

    private static JsonObject userInfo(User u, String product) {
        return obj("uid", u.uid, "deviceCode", u.deviceCode, "product", product, "thridIds", obj("phone", u.phone));
    }
}
