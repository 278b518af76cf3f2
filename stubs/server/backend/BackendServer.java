// Stand-in for the app's backend server (not served): written from the app's callers (ApiService, ApiUtils,
// the response classes, DefaultObserver/TuObserver, the ad library's request classes), not from any published
// server. One JDK HttpServer on 127.0.0.1 answers every host the app talks to (main host, report host, TuTu
// render host, ad SSP/ADX, qiniu upload, H5/static/download), dispatching on the path only. All state is in
// memory; every answer is computed from the request and from what earlier requests did.
// Codes: 1 success on the main host (13 = session invalid, 3007 = task cannot be finished), 200 on the render
// host, 0 on the SSP list. Run: java -cp <classes>:gson-2.8.6.jar backend.BackendServer [port]
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {

    // ---------------------------------------------------------------- lifecycle

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /** Added to the wall clock; lets a test move the server's time forward (countdowns, next day). */
    private volatile long clockShift;

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot bind 127.0.0.1:" + port, e);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        registerRoutes();
        seed();
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Moves the server clock forward (tests: treasure countdown, next day's sign-in). */
    public void shiftClock(long millis) {
        clockShift += millis;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendServer server = start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    // ---------------------------------------------------------------- state

    static final class User {
        String userId, userType, deviceId, nickName, headPic = "", phoneNo = "", wxName = "", wxUnionId = "", wxOpenId = "",
                qqName = "", qqUnionId = "", qqOpenId = "", birth = "", tags = "", signature = "", city = "", position = "",
                location = "", latitude = "", longitude = "", photos = "", regTime, userPlan = "", yqCode, invitedBy, pushToken = "";
        int sex;
        long coins, cash, totalCoins;
        long regAt;
        boolean destroyed, authorized;
        final Set<String> focus = new LinkedHashSet<>();
        final Set<String> collects = new LinkedHashSet<>();
        final Set<String> unliked = new LinkedHashSet<>();
        final Set<String> onceDone = new LinkedHashSet<>();
        final Map<String, Integer> dayCount = new HashMap<>();   // "date|taskId" -> times rewarded
        final Set<String> claimable = new LinkedHashSet<>();     // "date|taskId" finished, reward not yet taken
        LocalDate lastSign;
        long lastSignAt;
        int serialDays, totalSignDays;
        long signCoinsTotal;
        LocalDate treasureDay;
        int treasureOpened;
        long treasureAt;
        int adViews;
        final Map<String, Integer> dayViews = new HashMap<>();
        final List<Map<String, Object>> sheet = new ArrayList<>();     // coin records (C1)
        final List<Map<String, Object>> cashSheet = new ArrayList<>(); // cash records (C2)
        final List<Msg> msgs = new ArrayList<>();
        final Set<String> finishedVideos = new LinkedHashSet<>();
        long shortLinkAt;
    }

    static final class Msg {
        String kind; // system, reply, praise, focus, finance, push
        String msgType, title, content, interactContent, fromUserId, appScheme, remark, addTime;
        boolean read;
    }

    static final class Dyn {
        String id, userId, dynamicType, tags = "", content = "", title = "", img = "", imgRatio = "", video = "",
                duration = "", city = "", position = "", latitude = "", longitude = "", visibility = "", addTime;
        long addAt;
        int readNum, shareNum;
        boolean deleted;
        final Set<String> praisers = new LinkedHashSet<>();
    }

    static final class Comment {
        String id, dynamicId, userId, parentId, replyUserId, content, img = "", imgRatio = "", addTime;
        long addAt;
        final Set<String> praisers = new LinkedHashSet<>();
    }

    /** A reward the user can take once: a red bag, a floating coin, an interact ad, a video double, a share. */
    static final class Record {
        String id, userId, kind, taskId, title, day;
        int coin, totalLimit;
        long createdAt;
        boolean claimed;
        String extra;
    }

    static final class Cashout {
        String orderId, userId, accountInfo, applyTime;
        long money, applyAt;
    }

    static final class Upload {
        byte[] bytes;
        String type;
    }

    /** A video of the content service (draralio SDK stand-in); cp indexes CONTENT_CPS. */
    static final class Media {
        String id, title, tag, albumId, addTime;
        boolean little;
        int cp, duration, likeNum, orderNum;
        final List<String[]> comments = new ArrayList<>(); // {id, content, nickname}
    }

    static final class Render {
        String taskId, assets, tplId;
        long createdAt;
        int polls;
    }

    private final Object lock = new Object();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();      // sessionId -> userId
    private final Map<String, String> phoneCodes = new HashMap<>();    // phoneNo -> code
    private final Map<String, Dyn> dynamics = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Set<String>> commentPraise = new HashMap<>();
    private final Map<String, Set<String>> otherPraise = new HashMap<>(); // praised ids outside the square (HT videos)
    private final Map<String, Record> records = new HashMap<>();
    private final Map<String, Cashout> cashouts = new LinkedHashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final Set<String> uploadTokens = new LinkedHashSet<>();
    private final Map<String, Render> renders = new HashMap<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<Map<String, String>> abuseReports = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final Map<String, int[]> adStats = new HashMap<>();          // pid/aid -> {requests, pv, click, pvEnd}
    private final Map<String, Media> videos = new LinkedHashMap<>();     // content service catalogue, by video_id
    /** The newest build published, and its note; 1.4.0 is the build the app reports. */
    private String release = "1.4.0", releaseNote = "当前已是最新版本";
    private long seq = 10000;

    private String nextId() {
        return String.valueOf(++seq);
    }

    private long now() {
        return System.currentTimeMillis() + clockShift;
    }

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(ZONE).toLocalDate();
    }

    private String time(long at) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(at), ZONE).format(TIME);
    }

    private int secondsToMidnight() {
        long midnight = today().plusDays(1).atStartOfDay(ZONE).toInstant().toEpochMilli();
        return (int) Math.max(1, (midnight - now()) / 1000);
    }

    // ---------------------------------------------------------------- catalogue (server configuration)

    /** taskId -> {title, coin, daily limit (0 = once), group} */
    private static final Map<String, Object[]> TASKS = new LinkedHashMap<>();

    static {
        TASKS.put("one_new_user", new Object[]{"新人登录红包", 3000, 0, "新手任务"});
        TASKS.put("one_new_youke", new Object[]{"游客福利", 200, 0, "新手任务"});
        TASKS.put("one_invite_code", new Object[]{"填写邀请码", 500, 0, "新手任务"});
        TASKS.put("one_release_dynamic", new Object[]{"首次发布动态", 300, 0, "新手任务"});
        TASKS.put("one_view_dynamic", new Object[]{"首次浏览动态", 50, 0, "新手任务"});
        TASKS.put("one_message_push", new Object[]{"开启消息推送", 100, 0, "新手任务"});
        TASKS.put("one_sign_warn", new Object[]{"开启签到提醒", 100, 0, "新手任务"});
        TASKS.put("one_view_ad", new Object[]{"首次观看视频", 200, 0, "新手任务"});
        TASKS.put("one_withdraw", new Object[]{"首次提现", 0, 0, "新手任务"});
        TASKS.put("day_sign", new Object[]{"每日签到", 0, 1, "日常任务"});
        TASKS.put("day_treasure_chest", new Object[]{"开宝箱", 0, 6, "日常任务"});
        TASKS.put("day_view_ad", new Object[]{"看视频赚金币", 100, 10, "日常任务"});
        TASKS.put("day_advertise", new Object[]{"看广告", 30, 20, "日常任务"});
        TASKS.put("day_dynamic", new Object[]{"发布动态", 200, 1, "日常任务"});
        TASKS.put("day_praise", new Object[]{"点赞动态", 20, 5, "日常任务"});
        TASKS.put("day_total_be_praise", new Object[]{"动态被点赞", 10, 10, "日常任务"});
        TASKS.put("day_comment", new Object[]{"评论动态", 30, 5, "日常任务"});
        TASKS.put("day_share", new Object[]{"分享动态", 100, 3, "日常任务"});
        TASKS.put("day_mine_share", new Object[]{"分享收益", 100, 1, "日常任务"});
        TASKS.put("day_search", new Object[]{"搜索", 20, 3, "日常任务"});
        TASKS.put("day_collect_bag", new Object[]{"阅读红包", 30, 20, "日常任务"});
        TASKS.put("day_sent_jb", new Object[]{"金币气泡", 20, 12, "日常任务"});
        TASKS.put("day_view_interact_ad1", new Object[]{"互动广告", 50, 5, "日常任务"});
        TASKS.put("day_view_interact_ad2", new Object[]{"互动广告", 50, 5, "日常任务"});
        TASKS.put("day_view_video", new Object[]{"限时视频", 60, 5, "日常任务"});
        TASKS.put("day_view_ks", new Object[]{"刷小视频", 50, 5, "日常任务"});
        TASKS.put("day_drink_water", new Object[]{"喝水打卡", 30, 8, "日常任务"});
        TASKS.put("day_play_game", new Object[]{"玩游戏", 50, 3, "日常任务"});
        TASKS.put("day_answer_question", new Object[]{"答题", 50, 3, "日常任务"});
        TASKS.put("one_play_game", new Object[]{"首次玩游戏", 100, 0, "新手任务"});
        TASKS.put("one_answer_question", new Object[]{"首次答题", 100, 0, "新手任务"});
        TASKS.put("day_invite_new", new Object[]{"邀请好友", 3000, 0, "日常任务"});
    }

    private static final String[][] SQUARE_TYPES = {{"1", "生活"}, {"2", "美食"}, {"3", "旅行"}, {"4", "萌宠"}, {"5", "搞笑"}};
    /** City names of the city codes the app sends (city2), as in the region list the app ships (pca-code.json). */
    private static final String[][] CITY_NAMES = {{"110100", "北京市"}, {"310100", "上海市"}, {"440100", "广州市"}, {"440300", "深圳市"}, {"330100", "杭州市"}};
    private static final String[][] USER_TAGS = {{"1", "运动"}, {"2", "音乐"}, {"3", "电影"}, {"4", "美食"}, {"5", "旅行"}, {"6", "游戏"}};
    /** Withdraw tiers: money (fen), times allowed, serial sign days needed, ad views needed today, invites needed. */
    private static final int[][] TIERS = {{30, 1, 0, 1, 0}, {100, 1, 2, 0, 0}, {500, 3, 3, 0, 0}, {1000, 5, 7, 0, 0},
            {3000, 10, 0, 0, 1}, {5000, 10, 0, 0, 2}};

    // ---------------------------------------------------------------- HTTP plumbing

    static final class Req {
        String method, path, base;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();
        final Map<String, String> partTypes = new HashMap<>();
        User user;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** A body that is not the {code,msg,data} envelope. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Req r = parse(ex);
            out = dispatch(r);
        } catch (Exception e) {
            out = json(500, m("code", 10, "msg", "server error: " + e.getClass().getSimpleName(), "data", null));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        r.path = decode(rawPath).replaceAll("^/+", "").replaceAll("/+$", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length > 0) {
            if (ct.startsWith("multipart/")) {
                parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
            } else if (ct.contains("json")) {
                JsonElement el = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (el.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                        r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s; // raw values (treasure2 sends its query unencoded)
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = null, type = "application/octet-stream";
            boolean isFile = false;
            for (String h : headers.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    for (String seg : h.split(";")) {
                        seg = seg.trim();
                        if (seg.startsWith("name=")) {
                            name = seg.substring(5).replace("\"", "");
                        } else if (seg.startsWith("filename=")) {
                            isFile = true;
                        }
                    }
                } else if (lower.startsWith("content-type:")) {
                    type = h.substring(13).trim();
                }
            }
            if (name != null) {
                if (isFile) {
                    r.parts.put(name, content);
                    r.partTypes.put(name, type);
                } else {
                    r.p.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private Raw json(int status, Object o) {
        return new Raw(status, "application/json;charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** Routes that open or check a session themselves, or belong to hosts without sessions. */
    private static final Set<String> OPEN = new LinkedHashSet<>(Arrays.asList(
            "core/login/youKeLogin", "core/login/sessionLogin", "core/login/getPhoneCode", "core/login/checkPhoneCode",
            "core/login/phoneCodeLogin", "core/login/weiXinLogin", "core/login/qqLogin", "core/login/phoneQuickLogin",
            "core/app/version", "report", "content/media", "content/comments", "content/topics", "v3/place/around"));

    private Raw dispatch(Req r) {
        Function<Req, Object> route = routes.get(r.path);
        if (route == null) {
            return other(r);
        }
        boolean render = r.path.startsWith("v1/render");
        synchronized (lock) {
            try {
                r.user = sessionUser(r);
                if (r.user == null && !OPEN.contains(r.path) && !render) {
                    throw new Fail(13, "登录已失效，请重新登录");
                }
                Object data = route.apply(r);
                if (data instanceof Raw) {
                    return (Raw) data;
                }
                return json(200, m("code", render ? 200 : 1, "msg", render ? "ok" : "成功", "data", abs(data, r.base)));
            } catch (Fail f) {
                return json(200, m("code", f.code, "msg", f.getMessage(), "data", null));
            }
        }
    }

    private User sessionUser(Req r) {
        String sid = r.get("sessionId");
        String uid = sessions.get(sid);
        if (uid == null || !uid.equals(r.get("userId"))) {
            return null;
        }
        User u = users.get(uid);
        return u == null || u.destroyed ? null : u;
    }

    private void route(String path, Function<Req, Object> f) {
        routes.put(path, f);
    }

    // ---------------------------------------------------------------- JSON helpers

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> coinRmb(long coin, long rmb) {
        return m("coin", coin, "rmb", rmb);
    }

    private static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.max(0, pageNo) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // ---------------------------------------------------------------- users, sessions, rewards

    private User newUser(String type, String deviceId) {
        User u = new User();
        u.userId = nextId();
        u.userType = type;
        u.deviceId = deviceId;
        u.nickName = ("5".equals(type) ? "游客" : "用户") + u.userId;
        u.headPic = "/static/avatar/" + u.userId + ".png";
        u.regAt = now();
        u.regTime = time(u.regAt);
        u.yqCode = "Y" + u.userId;
        u.treasureAt = now() + 60_000L; // the first chest opens a minute after sign-up
        u.userPlan = plan(u.userId);
        users.put(u.userId, u);
        addMsg(u, "system", "1", "欢迎", "欢迎来到这里，完成任务即可领取金币", null, "");
        return u;
    }

    /** The A/B plan string the app splits on "-" (segments like "9A", "28B"), derived from the user id. */
    private static String plan(String userId) {
        int[] tests = {9, 10, 11, 12, 14, 15, 17, 22, 23, 25, 26, 27, 28, 30};
        StringBuilder sb = new StringBuilder();
        long id = Long.parseLong(userId);
        for (int t : tests) {
            if (sb.length() > 0) {
                sb.append('-');
            }
            sb.append(t).append((char) ('A' + (id + t) % 2));
        }
        return sb.toString();
    }

    private String openSession(User u) {
        sessions.values().removeIf(u.userId::equals);
        String sid = new java.math.BigInteger(128, random).toString(16);
        sessions.put(sid, u.userId);
        return sid;
    }

    private Map<String, Object> userInfo(User viewer, User u, String sessionId, List<Object> taskReward, boolean newFlag) {
        int pics = 0, videos = 0;
        for (Dyn d : dynamics.values()) {
            if (!d.deleted && d.userId.equals(u.userId)) {
                if ("2".equals(d.dynamicType)) {
                    videos++;
                } else {
                    pics++;
                }
            }
        }
        int fans = 0;
        for (User o : users.values()) {
            if (o.focus.contains(u.userId)) {
                fans++;
            }
        }
        boolean me = viewer != null && viewer.userId.equals(u.userId);
        int relation = 0;
        if (viewer != null && !me) {
            boolean iFollow = viewer.focus.contains(u.userId), heFollows = u.focus.contains(viewer.userId);
            relation = iFollow && heFollows ? 3 : iFollow ? 1 : heFollows ? 2 : 0;
        }
        // "text" and "coin" are the mine page's invite row: the words before the invite reward, and the reward.
        Map<String, Object> o = m("userId", u.userId, "userType", u.userType, "nickName", u.nickName, "headPic", u.headPic,
                "sex", u.sex, "birth", u.birth, "city", u.city, "position", u.position, "location", u.location,
                "latitude", u.latitude, "longitude", u.longitude, "distance", "", "signature", u.signature,
                "tags", u.tags, "tagNames", tagNames(u.tags), "photos", u.photos, "regTime", u.regTime,
                "firstLoginTime", u.regTime, "coin", String.valueOf(TASKS.get("day_invite_new")[1]),
                "dynamicNum", pics + videos, "dynamicPicNum", pics, "dynamicVideoNum", videos, "fansNum", fans,
                "focusNum", u.focus.size(), "relationType", relation, "me", me, "identifyFlag", false, "identifyName", "",
                "weiBoName", "", "text", "每邀请一位好友得", "newFlag", newFlag, "taskReward", taskReward == null ? new ArrayList<>() : taskReward);
        if (me) {
            o.put("phoneNo", u.phoneNo);
            o.put("wxName", u.wxName);
            o.put("wxUnionId", u.wxUnionId);
            o.put("qqName", u.qqName);
            o.put("qqUnionId", u.qqUnionId);
            o.put("userPlan", u.userPlan);
            o.put("yaoXinAppScheme", "{\"SchemeName\":\"webView\",\"url\":\"/activity/invite?yqCode=" + u.yqCode + "\",\"title\":\"邀新有礼\"}");
        }
        if (sessionId != null) {
            o.put("sessionId", sessionId);
        }
        return o;
    }

    private static String tagNames(String ids) {
        List<String> names = new ArrayList<>();
        for (String id : nz(ids).split(",")) {
            for (String[] t : USER_TAGS) {
                if (t[0].equals(id.trim())) {
                    names.add(t[1]);
                }
            }
        }
        return String.join(",", names);
    }

    private Msg addMsg(User u, String kind, String msgType, String title, String content, User from, String appScheme) {
        Msg msg = new Msg();
        msg.kind = kind;
        msg.msgType = msgType;
        msg.title = title;
        msg.content = content;
        msg.fromUserId = from == null ? null : from.userId;
        msg.appScheme = appScheme;
        msg.addTime = time(now());
        msg.remark = msg.addTime;
        u.msgs.add(0, msg);
        return msg;
    }

    private void credit(User u, long coins, String desc) {
        u.coins += coins;
        if (coins > 0) {
            u.totalCoins += coins;
        }
        u.sheet.add(0, m("coins", coins, "money", 0, "createTime", time(now()), "applyTime", time(now()),
                "cashDesc", desc, "moneyType", "C1", "status", "1", "reason", "", "accountInfo", "", "cashType3", ""));
        if (coins > 0) {
            addMsg(u, "finance", "2", desc, String.valueOf(coins), null, "");
        }
    }

    private String dayKey(String taskId) {
        return today().format(DATE) + "|" + taskId;
    }

    private Object[] task(String taskId) {
        Object[] t = TASKS.get(taskId);
        if (t == null) {
            throw new Fail(3007, "任务不存在");
        }
        return t;
    }

    private boolean canReward(User u, String taskId) {
        Object[] t = task(taskId);
        int limit = (Integer) t[2];
        if (limit == 0) {
            return "day_invite_new".equals(taskId) || !u.onceDone.contains(taskId);
        }
        return u.dayCount.getOrDefault(dayKey(taskId), 0) < limit;
    }

    /** Pays a task's reward (or the given coins) and returns the RewardTaskResponse the app shows. */
    private Map<String, Object> pay(User u, String taskId, int coins) {
        Object[] t = task(taskId);
        if ((Integer) t[2] == 0) {
            u.onceDone.add(taskId);
        } else {
            u.dayCount.merge(dayKey(taskId), 1, Integer::sum);
        }
        u.claimable.remove(dayKey(taskId));
        credit(u, coins, (String) t[0]);
        Record video = newRecord(u, "video", taskId, (String) t[0], coins);
        return m("taskId", taskId, "title", t[0], "taskReward", coinRmb(coins, 0), "rewardDesc", coinRmb(coins, 0),
                "videoFlag", coins > 0, "videoReward", coinRmb(coins, 0), "balanceCoin", u.coins,
                "taskRecordId", video.id, "buttonName", "看视频再领" + coins + "金币", "coin", coins,
                "leftSecond", 0, "signStatus", false, "sumCoin", u.totalCoins, "money", 0, "tomorrowCoin", 0,
                "videoCoin", coins, "rewardWindowStyle", "1", "videoWindowStyle", "1", "nextRemind", "",
                "needJump", false, "lookVideo", false, "videoRewardRate", 1.0, "advertiseRate", 1.0);
    }

    private Map<String, Object> pay(User u, String taskId) {
        return pay(u, taskId, (Integer) task(taskId)[1]);
    }

    /** Rewards the task if its limit allows, else nothing: for rewards that ride on another action. */
    private List<Object> payIfOpen(User u, String taskId) {
        List<Object> list = new ArrayList<>();
        if (u != null && canReward(u, taskId)) {
            list.add(pay(u, taskId));
        }
        return list;
    }

    private Record newRecord(User u, String kind, String taskId, String title, int coin) {
        Record rec = new Record();
        rec.id = nextId();
        rec.userId = u.userId;
        rec.kind = kind;
        rec.taskId = taskId;
        rec.title = title;
        rec.coin = coin;
        rec.createdAt = now();
        rec.day = today().format(DATE);
        records.put(rec.id, rec);
        return rec;
    }

    private Record ownRecord(User u, String id) {
        Record rec = records.get(id);
        return rec != null && rec.userId.equals(u.userId) ? rec : null;
    }

    private int taskStatus(User u, String taskId) {
        Object[] t = TASKS.get(taskId);
        if ((Integer) t[2] == 0) {
            return u.onceDone.contains(taskId) ? 3 : 1;
        }
        if (u.claimable.contains(dayKey(taskId))) {
            return 2;
        }
        return u.dayCount.getOrDefault(dayKey(taskId), 0) >= (Integer) t[2] ? 3 : 1;
    }

    private Map<String, Object> taskItem(User u, String taskId) {
        Object[] t = TASKS.get(taskId);
        int coin = (Integer) t[1];
        int limit = (Integer) t[2];
        int done = limit == 0 ? (u.onceDone.contains(taskId) ? 1 : 0) : u.dayCount.getOrDefault(dayKey(taskId), 0);
        if ("day_sign".equals(taskId)) {
            coin = signCoin(nextSerial(u));
            done = today().equals(u.lastSign) ? 1 : 0;
        } else if ("day_treasure_chest".equals(taskId)) {
            coin = treasureCoin(u);
            done = treasureOpenedToday(u);
        }
        int status = "day_sign".equals(taskId) ? (done > 0 ? 3 : 1)
                : "day_treasure_chest".equals(taskId) ? treasureStatus(u) : taskStatus(u, taskId);
        String appScheme = "";
        if ("day_dynamic".equals(taskId) || "one_release_dynamic".equals(taskId)) {
            appScheme = "{\"SchemeName\":\"publishDynamic\"}";
        }
        return m("type", 1, "taskId", taskId, "title", t[0], "taskDesc", t[0] + (limit > 1 ? "（" + done + "/" + limit + "）" : ""),
                "jc", "", "img", "", "icon", 0, "signUrl", "", "buttonName", status == 2 ? "领取" : status == 3 ? "已完成" : "去完成",
                "rewardDesc", coinRmb(coin, 0), "taskReward", coinRmb(coin, 0), "videoReward", coinRmb(coin, 0), "videoFlag", coin > 0,
                "leftSecond", "day_treasure_chest".equals(taskId) ? treasureLeft(u) : 0, "totalSum", done, "taskStatus", status,
                "taskType", limit == 0 ? 1 : 2, "specialTaskInfo", null, "appScheme", appScheme, "recordId", "",
                "completeCoin", coin * done, "totalCoin", coin * Math.max(1, limit), "completeNum", done, "balanceCoins", u.coins);
    }

    // ---------------------------------------------------------------- sign-in and treasure box

    private int nextSerial(User u) {
        LocalDate t = today();
        if (t.equals(u.lastSign)) {
            return u.serialDays;
        }
        return t.minusDays(1).equals(u.lastSign) ? u.serialDays + 1 : 1;
    }

    private static int signCoin(int day) {
        int d = (day - 1) % 30 + 1;
        return d == 7 || d == 14 || d == 21 || d == 30 ? 500 : 100 + 50 * ((d - 1) % 7);
    }

    private static int signCash(int day) { // fen, milestone days only
        switch ((day - 1) % 30 + 1) {
            case 7: return 100;
            case 14: return 300;
            case 21: return 500;
            case 30: return 1000;
            default: return 0;
        }
    }

    private Map<String, Object> signData(User u, List<Object> taskReward) {
        boolean signed = today().equals(u.lastSign);
        int serial = signed ? u.serialDays : (today().minusDays(1).equals(u.lastSign) ? u.serialDays : 0);
        int shown = signed ? u.serialDays : serial + 1;
        List<Object> days = new ArrayList<>();
        int[] listed = {1, 2, 3, 4, 5, 6, 7, 14, 21, 30};
        for (int d : listed) {
            days.add(m("date", today().plusDays(d - shown).format(DATE), "day", d, "daySignStatus", d <= serial || (signed && d <= u.serialDays) ? 1 : 0,
                    "coins", signCoin(d), "signTaskReward", coinRmb(signCoin(d), signCash(d)),
                    "videoTaskReward", coinRmb(signCoin(d), signCash(d)), "isSpecial", signCash(d) > 0));
        }
        Record video = null;
        for (Record rec : records.values()) {
            if (rec.userId.equals(u.userId) && "video".equals(rec.kind) && "day_sign".equals(rec.taskId)
                    && rec.day.equals(today().format(DATE)) && !rec.claimed) {
                video = rec;
            }
        }
        int coin = signCoin(shown);
        int taken = signed ? 1 : 0; // today's sign rewards taken: the sign, then its video double
        for (Record rec : records.values()) {
            if (signed && rec.claimed && rec.userId.equals(u.userId) && "video".equals(rec.kind) && "day_sign".equals(rec.taskId)
                    && rec.day.equals(today().format(DATE))) {
                taken = 2;
            }
        }
        return m("signStatus", signed, "serialDays", signed ? u.serialDays : serial, "completeNum", taken,
                "coin", coin, "money", signCash(shown), "tomorrowCoin", signCoin(shown + (signed ? 1 : 0)),
                "sumCoin", u.signCoinsTotal, "totalSerialSignCoin", u.signCoinsTotal, "videoCoin", coin,
                "leftSecond", signed ? secondsToMidnight() : 0, "redoubleRate", 1.0,
                "signTime", signed ? time(u.lastSignAt) : "", "nextSignTime", signed ? today().plusDays(1).atStartOfDay().format(TIME) : time(now()),
                "buttonName", "看视频再领" + coin + "金币", "signUrl", "", "signStyle", "1",
                "signTaskReward", coinRmb(coin, signCash(shown)), "videoTaskReward", coinRmb(video != null ? video.coin : coin, 0),
                "signWarnReward", coinRmb(u.onceDone.contains("one_sign_warn") ? 0 : (Integer) TASKS.get("one_sign_warn")[1], 0),
                "signStatusVoList", days, "taskReward", taskReward == null ? new ArrayList<>() : taskReward);
    }

    private int treasureOpenedToday(User u) {
        return today().equals(u.treasureDay) ? u.treasureOpened : 0;
    }

    private int treasureLeft(User u) {
        return (int) Math.max(0, (u.treasureAt - now() + 999) / 1000);
    }

    private int treasureStatus(User u) {
        if (treasureOpenedToday(u) >= (Integer) TASKS.get("day_treasure_chest")[2]) {
            return 3;
        }
        return treasureLeft(u) > 0 ? 1 : 2;
    }

    private int treasureCoin(User u) {
        return 88 + 20 * treasureOpenedToday(u);
    }

    // ---------------------------------------------------------------- square

    private Map<String, Object> briefUser(User u, boolean withCoins) {
        Map<String, Object> o = m("userId", u.userId, "nickName", u.nickName, "headPic", u.headPic, "sex", u.sex);
        if (withCoins) {
            o.put("coins", u.coins);
        }
        return o;
    }

    private boolean visible(Dyn d, User viewer) {
        return !d.deleted && (viewer == null || !viewer.unliked.contains(d.id)) && (!"2".equals(d.visibility)
                || viewer != null && viewer.userId.equals(d.userId));
    }

    private Map<String, Object> dynItem(Dyn d, User viewer) {
        User author = users.get(d.userId);
        List<Object> lunbo = new ArrayList<>();
        for (String pid : d.praisers) {
            if (lunbo.size() < 3 && users.containsKey(pid)) {
                lunbo.add(briefUser(users.get(pid), true));
            }
        }
        return m("dynamicId", d.id, "dynamicType", d.dynamicType, "title", d.title, "content", d.content, "img", d.img,
                "imgNum", d.img.isEmpty() ? 0 : d.img.split("\\|").length, "imgRatio", d.imgRatio, "video", d.video,
                "duration", d.duration, "addTime", d.addTime, "praiseNum", d.praisers.size(),
                "praiseFlag", viewer != null && d.praisers.contains(viewer.userId), "redBagFlag", false, "taskInfoVO", null,
                "lunBoUserVOS", lunbo, "userInfo", briefUser(author, true));
    }

    private Map<String, Object> dynDetail(Dyn d, User viewer, String base) {
        User author = users.get(d.userId);
        int commentNum = 0;
        for (Comment c : comments.values()) {
            if (c.dynamicId.equals(d.id)) {
                commentNum++;
            }
        }
        return m("dynamicId", d.id, "dynamicType", d.dynamicType, "title", d.title, "content", d.content, "img", d.img,
                "imgNum", d.img.isEmpty() ? 0 : d.img.split("\\|").length, "imgRatio", d.imgRatio, "video", d.video,
                "addTime", d.addTime, "city", d.city, "position", d.position, "latitude", d.latitude, "longitude", d.longitude,
                "distance", null, "tags", d.tags, "praiseNum", d.praisers.size(), "praiseFlag", viewer != null && d.praisers.contains(viewer.userId),
                "collectStatus", viewer != null && viewer.collects.contains(d.id), "focusStatus", viewer != null && viewer.focus.contains(d.userId),
                "commentNum", commentNum, "readNum", d.readNum, "shareNum", d.shareNum, "shareUrl", base + "/share/dynamic/" + d.id,
                "isBrowsed", false, "logid", "", "referpage", "", "sourceType", 0, "dtkInfo", null, "interactAdData", null,
                "userInfo", briefUser(author, false));
    }

    private List<Dyn> squareList(Req r, User viewer) {
        String tag = r.get("tag"), otherUserId = r.get("otherUserId"), typeEnum = r.get("dynamicTypeEnum"), ids = r.get("dynamicIds");
        List<Dyn> list = new ArrayList<>();
        // dynamicIds: the ids the app already holds ("a|b", from its list), left out so a refresh or the next page brings new ones
        Set<String> seen = new LinkedHashSet<>(Arrays.asList(ids.split("[|,]")));
        for (Dyn d : dynamics.values()) {
            if (!visible(d, viewer) || seen.contains(d.id)) {
                continue;
            }
            if (!otherUserId.isEmpty() && !d.userId.equals(otherUserId)) {
                continue;
            }
            if ("30000".equals(tag) && (viewer == null || !d.userId.equals(viewer.userId))) {
                continue;
            }
            if ("2000".equals(tag) && (viewer == null || viewer.city.isEmpty() || !viewer.city.equals(d.city))) {
                continue;
            }
            if ("1000".equals(tag) && !"2".equals(d.dynamicType)) { // hot: the video dynamics
                continue;
            }
            if (!tag.isEmpty() && !"1000".equals(tag) && !"10000".equals(tag) && !"2000".equals(tag) && !"20000".equals(tag) && !"30000".equals(tag)
                    && !Arrays.asList(d.tags.split(",")).contains(tag)) {
                continue;
            }
            if ("PIC_DYNAMIC".equals(typeEnum) && !"1".equals(d.dynamicType) || "VIDEO_DYNAMIC".equals(typeEnum) && !"2".equals(d.dynamicType)) {
                continue;
            }
            list.add(d);
        }
        Collections.reverse(list); // newest first
        return list;
    }

    private Dyn dyn(String id) {
        Dyn d = dynamics.get(id);
        if (d == null || d.deleted) {
            throw new Fail(2, "动态不存在");
        }
        return d;
    }

    private Map<String, Object> commentItem(Comment c, User viewer, boolean withChildren) {
        List<Object> child = new ArrayList<>();
        int childNum = 0;
        for (Comment k : comments.values()) {
            if (c.id.equals(k.parentId)) {
                childNum++;
                if (withChildren && child.size() < 2) {
                    child.add(commentItem(k, viewer, false));
                }
            }
        }
        User author = users.get(c.userId);
        User replyTo = c.replyUserId == null ? null : users.get(c.replyUserId);
        return m("commentId", c.id, "content", c.content, "img", c.img, "imgRatio", c.imgRatio, "addTime", c.addTime,
                "praiseNum", c.praisers.size(), "praiseFlag", viewer != null && c.praisers.contains(viewer.userId),
                "hotFlag", c.praisers.size() >= 3, "commentNum", childNum, "child", child,
                "userInfo", briefUser(author, false), "replyUserInfo", replyTo == null ? null : briefUser(replyTo, false));
    }

    // ---------------------------------------------------------------- seed content (initial server data)

    private void seed() {
        String[][] authors = {{"小鹿", "1"}, {"阿晨", "2"}, {"木木", "1"}};
        List<User> seeded = new ArrayList<>();
        for (String[] a : authors) {
            User u = newUser("1", "seed");
            u.nickName = a[0];
            u.sex = Integer.parseInt(a[1]);
            u.msgs.clear();
            seeded.add(u);
        }
        // video dynamics (type 2), older than the picture posts: the hot page (tag 1000) lists them
        String[][] clips = {{"3", "2", "山顶看日出"}, {"2", "1", "一分钟学会番茄炒蛋"}, {"4", "3", "猫咪追着激光笔跑"},
                {"5", "2", "学猫叫的小狗"}}; // an even count keeps the ids' parity (the plan is derived from the user id)
        for (int i = 0; i < clips.length; i++) {
            Dyn d = new Dyn();
            d.id = nextId();
            d.userId = seeded.get(Integer.parseInt(clips[i][1]) - 1).userId;
            d.dynamicType = "2";
            d.tags = clips[i][0];
            d.content = clips[i][2];
            d.video = "/static/dynamic/" + d.id + ".mp4";
            d.img = "/static/dynamic/" + d.id + ".png";
            d.imgRatio = "720x1280";
            d.duration = String.valueOf(15 + i * 10);
            d.addAt = now() - (10 - i) * 3_600_000L;
            d.addTime = time(d.addAt);
            dynamics.put(d.id, d);
        }
        String[][] posts = {{"1", "1", "今天的晚霞"}, {"2", "2", "周末做了一锅红烧肉"}, {"3", "3", "海边走走"},
                {"4", "1", "家里的猫又在睡觉"}, {"5", "2", "一个冷笑话"}, {"1", "3", "清晨的公园"}};
        for (int i = 0; i < posts.length; i++) {
            Dyn d = new Dyn();
            d.id = nextId();
            d.userId = seeded.get(Integer.parseInt(posts[i][1]) - 1).userId;
            d.dynamicType = "1";
            d.tags = posts[i][0];
            d.content = posts[i][2];
            d.img = "/static/dynamic/" + d.id + ".png";
            d.imgRatio = "1080x1080";
            d.addAt = now() - (posts.length - i) * 3_600_000L;
            d.addTime = time(d.addAt);
            dynamics.put(d.id, d);
        }
        seedMedia();
    }

    /** Image paths stored relative; answers carry absolute URLs on whichever host the app used. */
    private Object abs(Object o, String base) {
        if (o instanceof String) {
            String s = (String) o;
            if (s.startsWith("/static/") || s.startsWith("/files/") || s.startsWith("/activity/")) {
                return base + s;
            }
            if (s.contains("\"url\":\"/activity/")) {
                return s.replace("\"url\":\"/activity/", "\"url\":\"" + base + "/activity/");
            }
            if (s.contains("|/static/") || s.contains("|/files/")) {
                StringBuilder sb = new StringBuilder();
                for (String part : s.split("\\|", -1)) {
                    sb.append(sb.length() > 0 ? "|" : "").append(abs(part, base));
                }
                return sb.toString();
            }
            return s;
        }
        if (o instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) o;
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                out.put(e.getKey(), abs(e.getValue(), base));
            }
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object x : (List<?>) o) {
                out.add(abs(x, base));
            }
            return out;
        }
        return o;
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        // ---- login / account
        route("core/login/youKeLogin", r -> {
            String device = r.get("deviceId");
            User u = null;
            for (User o : users.values()) {
                if (!o.destroyed && "5".equals(o.userType) && !device.isEmpty() && device.equals(o.deviceId)) {
                    u = o;
                }
            }
            boolean fresh = u == null;
            if (fresh) {
                u = newUser("5", device);
            }
            return userInfo(u, u, openSession(u), null, fresh);
        });
        route("core/login/sessionLogin", r -> {
            if (r.user == null) {
                throw new Fail(13, "登录已失效，请重新登录");
            }
            return userInfo(r.user, r.user, r.get("sessionId"), null, false);
        });
        route("core/login/getPhoneCode", r -> {
            String phone = r.get("phoneNo");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(2, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            phoneCodes.put(phone, code);
            System.out.println("[backend stand-in] phone code for " + phone + ": " + code);
            return m("phoneNo", phone, "phoneCode", code);
        });
        route("core/login/checkPhoneCode", r -> {
            checkCode(r.get("phoneNo"), r.get("phoneCode"), false);
            return null;
        });
        route("core/login/phoneCodeLogin", r -> {
            String phone = r.get("phoneNo");
            checkCode(phone, r.get("phoneCode"), true);
            return login(r, u -> phone.equals(u.phoneNo), u -> u.phoneNo = phone);
        });
        route("core/login/phoneQuickLogin", r -> {
            if (r.get("token").isEmpty() || r.get("opToken").isEmpty()) {
                throw new Fail(2, "一键登录校验失败");
            }
            // The carrier token stands for a phone number the carrier knows; derive a stable one from it.
            String phone = "19" + String.format("%09d", Math.abs((r.get("token") + r.get("operator")).hashCode()) % 1_000_000_000);
            return login(r, u -> phone.equals(u.phoneNo), u -> u.phoneNo = phone);
        });
        route("core/login/weiXinLogin", r -> {
            String union = r.get("wxUnionId");
            if (union.isEmpty()) {
                throw new Fail(2, "微信授权失败");
            }
            return login(r, u -> union.equals(u.wxUnionId), u -> bindWx(u, r));
        });
        route("core/login/qqLogin", r -> {
            String key = r.get("qqUnionId").isEmpty() ? r.get("qqOpenId") : r.get("qqUnionId");
            if (key.isEmpty()) {
                throw new Fail(2, "QQ授权失败");
            }
            return login(r, u -> key.equals(u.qqUnionId), u -> bindQq(u, r, key));
        });
        route("core/login/bindPhone", r -> {
            String phone = r.get("phoneNo");
            checkCode(phone, r.get("phoneCode"), true);
            for (User o : users.values()) {
                if (!o.destroyed && o != r.user && phone.equals(o.phoneNo)) {
                    throw new Fail(14, "手机号已被绑定");
                }
            }
            if (!r.user.phoneNo.isEmpty()) {
                throw new Fail(15, "已经绑定手机");
            }
            r.user.phoneNo = phone;
            registerIfGuest(r.user);
            return null;
        });
        route("core/login/bindWeiXin", r -> {
            String union = r.get("wxUnionId");
            if (union.isEmpty()) {
                throw new Fail(2, "微信授权失败");
            }
            for (User o : users.values()) {
                if (!o.destroyed && o != r.user && union.equals(o.wxUnionId)) {
                    throw new Fail(5, "该微信已绑定其他账号");
                }
            }
            bindWx(r.user, r);
            List<Object> reward = registerIfGuest(r.user);
            return userInfo(r.user, r.user, r.get("sessionId"), reward, false);
        });
        route("core/login/bindQq", r -> {
            String key = r.get("qqUnionId").isEmpty() ? r.get("qqOpenId") : r.get("qqUnionId");
            if (key.isEmpty()) {
                throw new Fail(2, "QQ授权失败");
            }
            for (User o : users.values()) {
                if (!o.destroyed && o != r.user && key.equals(o.qqUnionId)) {
                    throw new Fail(5, "该QQ已绑定其他账号");
                }
            }
            bindQq(r.user, r, key);
            List<Object> reward = registerIfGuest(r.user);
            return userInfo(r.user, r.user, r.get("sessionId"), reward, false);
        });
        route("core/login/logout", r -> {
            sessions.remove(r.get("sessionId"));
            return m("code", 1, "msg", "已退出", "data", null);
        });
        route("core/login/checkUnionId", r -> {
            // Confirms the third-party identity the user re-authorised is the one bound to this account.
            String wx = r.get("wxUnionId"), qq = r.get("qqUnionId");
            if (!wx.isEmpty() && !wx.equals(r.user.wxUnionId) || !qq.isEmpty() && !qq.equals(r.user.qqUnionId) || wx.isEmpty() && qq.isEmpty()) {
                throw new Fail(99, "授权账号与绑定账号不一致");
            }
            return null;
        });
        route("core/login/applyDestroyAccount", r -> {
            User u = r.user;
            if (!u.phoneNo.isEmpty()) {
                checkCode(u.phoneNo, r.get("phoneCode"), true);
            } else if (!r.get("wxUnionId").isEmpty() ? !r.get("wxUnionId").equals(u.wxUnionId)
                    : !r.get("qqUnionId").isEmpty() && !r.get("qqUnionId").equals(u.qqUnionId)) {
                throw new Fail(99, "授权账号与绑定账号不一致");
            }
            u.destroyed = true;
            sessions.values().removeIf(u.userId::equals);
            return null;
        });

        // ---- user
        route("core/user/queryMainPage", r -> {
            String qid = r.get("queryUserId");
            User u = qid.isEmpty() ? r.user : users.get(qid);
            if (u == null || u.destroyed) {
                throw new Fail(55, "用户不存在");
            }
            return abs(userInfo(r.user, u, null, null, false), r.base);
        });
        route("core/user/modifyUserInfo", r -> {
            String attrs = r.get("modifyAttrs").trim();
            if (!attrs.startsWith("{")) {
                attrs = decode(attrs);
            }
            JsonObject o;
            try {
                o = JsonParser.parseString(attrs).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(2, "参数错误");
            }
            User u = r.user;
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                String v = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
                switch (e.getKey()) {
                    case "nickName": if (!v.trim().isEmpty()) u.nickName = v.trim(); break;
                    case "signature": u.signature = v; break;
                    case "sex": try { u.sex = Integer.parseInt(v); } catch (NumberFormatException ignored) { } break;
                    case "birth": u.birth = v; break;
                    case "tags": u.tags = v; break;
                    case "location": u.location = v; break;
                    case "city": case "city2": u.city = v; break;
                    case "photos": u.photos = v; break;
                    case "headPic": u.headPic = v; break;
                    case "latitude": u.latitude = v; break;
                    case "longitude": u.longitude = v; break;
                    case "position": u.position = v; break;
                    default: break;
                }
            }
            return abs(userInfo(u, u, r.get("sessionId"), null, false), r.base);
        });
        route("core/user/queryTagList", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] t : USER_TAGS) {
                list.add(m("id", Integer.parseInt(t[0]), "tagName", t[1]));
            }
            return list;
        });
        route("core/user/authorize", r -> {
            r.user.authorized = "true".equals(r.get("isAuthorize"));
            return r.user.userPlan;
        });
        route("core/user/reportDeviceNo", r -> {
            r.user.pushToken = r.get("deviceNo");
            return null;
        });
        route("core/user/bindYQCode", r -> {
            User u = r.user;
            String code = r.get("yqCode").trim();
            User inviter = null;
            for (User o : users.values()) {
                if (!o.destroyed && code.equalsIgnoreCase(o.yqCode)) {
                    inviter = o;
                }
            }
            if (inviter == null || inviter == u) {
                throw new Fail(27, "邀请码不正确");
            }
            if (u.invitedBy != null) {
                return m("bindFlag", false, "taskReward", new ArrayList<>());
            }
            u.invitedBy = inviter.userId;
            List<Object> reward = new ArrayList<>();
            if (canReward(u, "one_invite_code")) {
                reward.add(pay(u, "one_invite_code"));
            }
            pay(inviter, "day_invite_new");
            addMsg(inviter, "system", "1", "邀请成功", u.nickName + " 填写了你的邀请码", u, "");
            return m("bindFlag", true, "taskReward", reward);
        });
        route("core/user/feedback", r -> {
            if (r.get("content").trim().isEmpty()) {
                throw new Fail(2, "请填写反馈内容");
            }
            feedbacks.add(m2("userId", r.user.userId, "content", r.get("content"), "imgs", r.get("imgs"), "time", time(now())));
            addMsg(r.user, "system", "1", "反馈已收到", "感谢你的反馈：" + r.get("content"), null, "");
            return null;
        });
        route("core/user/report", r -> {
            abuseReports.add(m2("userId", r.user.userId, "reportType", r.get("reportType"), "reportContent", r.get("reportContent"),
                    "childType", r.get("childType"), "reportedId", r.get("reportedId"), "reportUserId", r.get("reportUserId")));
            return null;
        });
        route("core/focus/operateFocus", r -> {
            String id = r.get("focusId");
            User target = users.get(id);
            if (target == null || target.destroyed || target == r.user) {
                throw new Fail(55, "用户不存在");
            }
            if ("1".equals(r.get("operateType"))) {
                if (r.user.focus.add(id)) {
                    addMsg(target, "focus", "3", "关注了你", "", r.user, "");
                }
            } else {
                r.user.focus.remove(id);
            }
            return true; // the callers read data as the Boolean "done" flag
        });
        route("core/focus/queryFocusOrFansList", r -> {
            User u = r.get("queryUserId").isEmpty() ? r.user : users.get(r.get("queryUserId"));
            if (u == null) {
                throw new Fail(55, "用户不存在");
            }
            List<User> list = new ArrayList<>();
            if ("2".equals(r.get("relationType"))) {
                for (User o : users.values()) {
                    if (!o.destroyed && o.focus.contains(u.userId)) {
                        list.add(o);
                    }
                }
            } else {
                for (String id : u.focus) {
                    if (users.containsKey(id) && !users.get(id).destroyed) {
                        list.add(users.get(id));
                    }
                }
            }
            List<Object> out = new ArrayList<>();
            for (User o : page(list, r.num("pageNo", 0), 10)) {
                boolean each = o.focus.contains(u.userId) && u.focus.contains(o.userId);
                out.add(m("userId", o.userId, "nickName", o.nickName, "headPic", o.headPic, "sex", o.sex, "birth", o.birth, "eachFlag", each));
            }
            return abs(out, r.base);
        });
        route("core/search/user", r -> {
            String kw = r.get("keywords").trim();
            List<Object> list = new ArrayList<>();
            List<User> hits = new ArrayList<>();
            for (User o : users.values()) {
                if (!o.destroyed && !kw.isEmpty() && (o.nickName.contains(kw) || o.userId.equals(kw))) {
                    hits.add(o);
                }
            }
            for (User o : page(hits, r.num("pageNo", 0), r.num("pageSize", 10))) {
                list.add(m("userId", o.userId, "nickName", o.nickName, "headPic", o.headPic, "sex", o.sex, "age", age(o.birth),
                        "distance", 0, "focusFlag", r.user.focus.contains(o.userId)));
            }
            return abs(m("list", list, "taskReward", r.num("pageNo", 0) == 0 && !kw.isEmpty() ? payIfOpen(r.user, "day_search") : new ArrayList<>()), r.base);
        });
        route("core/user/myCollect", r -> {
            String type = r.get("collectType");
            int pics = 0, videos = 0;
            List<Dyn> list = new ArrayList<>();
            for (String id : r.user.collects) {
                Dyn d = dynamics.get(id);
                if (d == null || d.deleted) {
                    continue;
                }
                if ("2".equals(d.dynamicType)) {
                    videos++;
                } else {
                    pics++;
                }
                if ("VIDEO_DYNAMIC".equals(type) == "2".equals(d.dynamicType)) {
                    list.add(d);
                }
            }
            Collections.reverse(list);
            List<Object> out = new ArrayList<>();
            for (Dyn d : page(list, r.num("pageNo", 0), r.num("pageSize", 10))) {
                out.add(dynItem(d, r.user));
            }
            return abs(m("collectPicNum", pics, "collectVideoNum", videos, "dynamicListVO", out), r.base);
        });
        route("core/user/collect", r -> {
            Dyn d = dyn(r.get("dynamicId"));
            if ("2".equals(r.get("operateType"))) {
                r.user.collects.add(d.id);
            } else {
                r.user.collects.remove(d.id);
            }
            return r.user.collects.contains(d.id);
        });
        route("core/user/unLikeDynamic", r -> {
            r.user.unliked.add(dyn(r.get("dynamicId")).id);
            return null;
        });

        // ---- square
        route("core/dynamic/type", r -> squareTypes(false, null));
        route("core/dynamic/squareType", r -> squareTypes("2".equals(r.get("isOpenPosition")), r.user));
        route("core/dynamic/dynamicTemplate", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                list.add(m("tplId", "tpl" + i, "tplName", "模板" + i, "tplVersion", "1", "tplUrl", r.base + "/static/template/tpl" + i + ".png",
                        "duration", String.valueOf(5 * i), "imgRatio", "720x1280", "assets", Arrays.asList("re_img1", "re_img2", "re_img3").subList(0, i)));
            }
            return list;
        });
        route("core/dynamic/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Dyn d : page(squareList(r, r.user), r.get("dynamicIds").isEmpty() ? r.num("pageNo", 0) : 0, r.num("pageSize", 10))) {
                out.add(dynItem(d, r.user));
            }
            return abs(out, r.base);
        });
        route("core/dynamic/detailList2", r -> {
            List<Dyn> all = squareList(r, r.user);
            List<Dyn> pageList;
            String first = r.get("dynamicId");
            if ("in".equals(r.get("refreshType")) && !first.isEmpty()) {
                Dyn d = dyn(first);
                all.remove(d);
                pageList = page(all, 0, 9);
                pageList.add(0, d);
            } else {
                pageList = page(all, r.get("dynamicIds").isEmpty() ? r.num("pageNo", 0) : 0, 10);
            }
            List<Object> out = new ArrayList<>();
            for (Dyn d : pageList) {
                out.add(dynDetail(d, r.user, r.base));
            }
            // insertion rule the detail page splits as V<n>-D|A<n>-V<n>-D|A<n>: after 5 dynamics one coupon (dtk) slot, twice
            return abs(m("dynamicRule", "V5-D1-V5-D1", "dtkList", new ArrayList<>(), "dynamicList", out), r.base);
        });
        route("core/dynamic/view", this::viewDynamic);
        route("core/dynamic/view2", this::viewDynamic);
        route("core/dynamic/release", r -> {
            String type = r.get("dynamicType");
            if (!"1".equals(type) && !"2".equals(type)) {
                type = r.get("video").isEmpty() ? "1" : "2";
            }
            if (r.get("img").isEmpty() && r.get("video").isEmpty() && r.get("content").trim().isEmpty()) {
                throw new Fail(2, "内容不能为空");
            }
            Dyn d = new Dyn();
            d.id = nextId();
            d.userId = r.user.userId;
            d.dynamicType = type;
            d.tags = r.get("tags");
            d.content = r.get("content");
            d.title = r.get("title");
            d.img = r.get("img");
            d.imgRatio = r.get("imgRatio");
            d.video = r.get("video");
            d.duration = r.get("duration");
            d.visibility = r.get("visibility");
            d.city = r.get("city");
            d.position = r.get("position");
            d.latitude = r.get("latitude");
            d.longitude = r.get("longitude");
            d.addAt = now();
            d.addTime = time(d.addAt);
            dynamics.put(d.id, d);
            List<Object> reward = new ArrayList<>();
            if (canReward(r.user, "one_release_dynamic")) {
                reward.add(pay(r.user, "one_release_dynamic"));
            }
            List<Object> special = new ArrayList<>();
            if (canReward(r.user, "day_dynamic") && !r.user.claimable.contains(dayKey("day_dynamic"))) {
                r.user.claimable.add(dayKey("day_dynamic")); // claimed through core/task/taskFinish
                special.add(taskItem(r.user, "day_dynamic"));
            }
            return m("dynamicId", d.id, "specialReward", special, "taskReward", reward);
        });
        route("core/dynamic/delete", r -> {
            Dyn d = dyn(r.get("dynamicId"));
            if (!d.userId.equals(r.user.userId)) {
                throw new Fail(2, "只能删除自己的动态");
            }
            d.deleted = true;
            return null;
        });
        route("core/search/dynamic", r -> {
            String kw = r.get("keywords").trim();
            List<Dyn> hits = new ArrayList<>();
            for (Dyn d : dynamics.values()) {
                if (visible(d, r.user) && !kw.isEmpty() && (d.content.contains(kw) || d.title.contains(kw))) {
                    hits.add(d);
                }
            }
            Collections.reverse(hits);
            List<Object> out = new ArrayList<>();
            for (Dyn d : page(hits, r.num("pageNo", 0), r.num("pageSize", 10))) {
                out.add(dynItem(d, r.user));
            }
            return abs(m("list", out, "taskReward", r.num("pageNo", 0) == 0 && !kw.isEmpty() ? payIfOpen(r.user, "day_search") : new ArrayList<>()), r.base);
        });
        route("core/praise/praise", r -> {
            boolean on = "2".equals(r.get("operateType")); // the app sends "2" to praise, "1" to take it back (as for collect)
            String id = r.get("praisedId");
            Set<String> set;
            User owner = null;
            if ("2".equals(r.get("praiseType"))) {
                Comment c = comments.get(id);
                if (c == null) {
                    throw new Fail(2, "评论不存在");
                }
                set = c.praisers;
                owner = users.get(c.userId);
            } else if (dynamics.containsKey(id)) {
                Dyn d = dyn(id);
                set = d.praisers;
                owner = users.get(d.userId);
            } else {
                set = otherPraise.computeIfAbsent(id, k -> new LinkedHashSet<>());
            }
            boolean changed = on ? set.add(r.user.userId) : set.remove(r.user.userId);
            List<Object> reward = new ArrayList<>();
            if (on && changed) {
                reward = payIfOpen(r.user, "day_praise");
                if (owner != null && owner != r.user) {
                    addMsg(owner, "praise", "2", "赞了你", "", r.user, "");
                    payIfOpen(owner, "day_total_be_praise");
                }
            }
            return m("praiseFlag", set.contains(r.user.userId), "taskReward", reward);
        });
        route("core/dynamic/getShortLink", r -> {
            // One short-link slot per user per minute: nextTime counts down to the next one, which shows for 15 s.
            long period = 60_000L;
            if (r.user.shortLinkAt == 0 || now() - r.user.shortLinkAt >= period) {
                r.user.shortLinkAt = now();
            }
            int next = (int) ((r.user.shortLinkAt + period - now() + 999) / 1000);
            return m("nextTime", next, "disappearTime", 15, "title", "看视频领" + TASKS.get("day_view_ad")[1] + "金币", "color", "#FF5A5A");
        });
        route("core/share/content", r -> {
            User u = r.user;
            Record rec = newRecord(u, "share", "200".equals(r.get("shareId")) ? "day_mine_share" : "day_share", "分享", 0);
            rec.extra = r.get("shareObjectId");
            String url, title, content, cover;
            Dyn d = dynamics.get(r.get("shareObjectId"));
            if (d != null && !d.deleted) {
                url = r.base + "/share/dynamic/" + d.id + "?shareRecordId=" + rec.id;
                title = d.title.isEmpty() ? users.get(d.userId).nickName + "的动态" : d.title;
                content = d.content;
                cover = String.valueOf(abs(d.img.split("\\|")[0], r.base));
            } else {
                url = r.base + "/activity/invite?yqCode=" + u.yqCode + "&shareRecordId=" + rec.id;
                title = u.nickName + "邀请你一起赚金币";
                content = "填写邀请码 " + u.yqCode + " 领新人红包";
                cover = r.base + "/static/common/ic_logo@2x.png";
            }
            return m("shareId", r.get("shareId"), "shareType", "1", "sharePlatform", r.get("sharePlatform"), "shareObjectId", r.get("shareObjectId"),
                    "shareRecordId", rec.id, "title", title, "content", content, "logo", r.base + "/static/common/ic_logo@2x.png",
                    "coverImg", cover, "shareUrl", url, "shareUserInfo", abs(m("userId", u.userId, "nickName", u.nickName, "headPic", u.headPic, "sex", String.valueOf(u.sex)), r.base));
        });
        route("core/share/success2", r -> {
            Record rec = ownRecord(r.user, r.get("shareRecordId"));
            List<Object> reward = new ArrayList<>();
            if (rec != null && "share".equals(rec.kind) && !rec.claimed) {
                rec.claimed = true;
                Dyn d = dynamics.get(rec.extra);
                if (d != null) {
                    d.shareNum++;
                }
                reward = payIfOpen(r.user, rec.taskId);
            }
            return m("dynamicId", rec == null ? "" : nz(rec.extra), "specialReward", new ArrayList<>(), "taskReward", reward);
        });

        // ---- comments
        route("core/comment/list", r -> {
            List<Comment> top = new ArrayList<>();
            for (Comment c : comments.values()) {
                if (c.dynamicId.equals(r.get("dynamicId")) && c.parentId == null) {
                    top.add(c);
                }
            }
            Collections.reverse(top);
            List<Object> out = new ArrayList<>();
            for (Comment c : page(top, r.num("pageNo", 0), r.num("pageSize", 10))) {
                out.add(commentItem(c, r.user, true));
            }
            return abs(out, r.base);
        });
        route("core/comment/childList", r -> {
            List<Comment> kids = new ArrayList<>();
            for (Comment c : comments.values()) {
                if (r.get("commentId").equals(c.parentId)) {
                    kids.add(c);
                }
            }
            List<Object> out = new ArrayList<>();
            for (Comment c : page(kids, r.num("pageNo", 0), r.num("pageSize", 10))) {
                out.add(commentItem(c, r.user, false));
            }
            return abs(out, r.base);
        });
        route("core/comment/release", r -> {
            Dyn d = dyn(r.get("dynamicId"));
            if (r.get("content").trim().isEmpty() && r.get("img").isEmpty()) {
                throw new Fail(2, "评论内容不能为空");
            }
            Comment c = new Comment();
            c.id = nextId();
            c.dynamicId = d.id;
            c.userId = r.user.userId;
            c.content = r.get("content");
            c.img = r.get("img");
            c.imgRatio = r.get("imgRatio");
            c.addAt = now();
            c.addTime = time(c.addAt);
            Comment parent = "1".equals(r.get("replayType")) ? comments.get(r.get("replayId")) : null;
            if (parent != null) {
                c.parentId = parent.parentId != null ? parent.parentId : parent.id;
            }
            c.replyUserId = r.get("replayUserId").isEmpty() ? (parent != null ? parent.userId : d.userId) : r.get("replayUserId");
            comments.put(c.id, c);
            User to = users.get(c.replyUserId);
            if (to != null && to != r.user) {
                addMsg(to, "reply", "1", parent != null ? "回复了你的评论" : "评论了你的动态", d.content, r.user,
                        "{\"SchemeName\":\"dynamicDetail\",\"dynamicId\":\"" + d.id + "\"}").interactContent = c.content;
            }
            return m("commentId", c.id, "taskReward", payIfOpen(r.user, "day_comment"));
        });

        // ---- messages
        route("core/message/queryMsgStatus", r -> {
            Map<String, Integer> n = new HashMap<>();
            Msg lastFinance = null, lastPush = null;
            for (Msg msg : r.user.msgs) {
                if (!msg.read) {
                    n.merge(msg.kind, 1, Integer::sum);
                }
                if ("finance".equals(msg.kind) && lastFinance == null) {
                    lastFinance = msg;
                }
                if ("push".equals(msg.kind) && lastPush == null) {
                    lastPush = msg;
                }
            }
            return m("sysMsgNum", n.getOrDefault("system", 0), "replyMsgNum", n.getOrDefault("reply", 0),
                    "praiseMsgNum", n.getOrDefault("praise", 0), "focusMsgNum", n.getOrDefault("focus", 0),
                    "financeMsgNum", n.getOrDefault("finance", 0), "pushMsgNum", n.getOrDefault("push", 0),
                    "financeMsgVO", lastFinance == null ? null : financeItem(lastFinance), "pushMsgVO", lastPush == null ? null : pushItem(lastPush, r.base));
        });
        route("core/message/querySystemMsg", r -> msgPage(r, Collections.singleton("system"), this::replyItem));
        route("core/message/queryInteractMsg", r -> {
            String t = r.get("msgType");
            Set<String> kinds = "1".equals(t) || "reply".equals(t) ? Collections.singleton("reply")
                    : "2".equals(t) || "praise".equals(t) ? Collections.singleton("praise")
                    : "3".equals(t) || "focus".equals(t) ? Collections.singleton("focus")
                    : new LinkedHashSet<>(Arrays.asList("reply", "praise", "focus"));
            return msgPage(r, kinds, this::replyItem);
        });
        route("core/message/queryFinanceMsg", r -> msgPage(r, Collections.singleton("finance"), (msg, base) -> financeItem(msg)));
        route("core/message/queryPushMsg", r -> msgPage(r, Collections.singleton("push"), this::pushItem));

        // ---- balance, income, withdraw
        route("core/finance/queryBalance", r -> Arrays.asList(m("balance", r.user.coins, "moneyType", "C1"),
                m("balance", r.user.cash, "moneyType", "C2")));
        route("core/finance/queryTotalBalance", r -> Arrays.asList(m("totalMoney", r.user.totalCoins, "moneyType", "C1"),
                m("totalMoney", r.user.totalCoins / 100, "moneyType", "C2")));
        route("core/finance/exchangeCoins", r -> {
            long coins;
            try {
                coins = Long.parseLong(r.get("coins").trim());
            } catch (NumberFormatException e) {
                throw new Fail(2, "参数错误");
            }
            if (coins <= 0 || coins % 100 != 0) {
                throw new Fail(2, "兑换金币须为100的整数倍");
            }
            if (coins > r.user.coins) {
                throw new Fail(20, "账号余额不足");
            }
            credit(r.user, -coins, "金币兑换");
            r.user.cash += coins / 100;
            r.user.cashSheet.add(0, m("coins", coins / 100, "money", coins / 100, "createTime", time(now()), "applyTime", time(now()),
                    "cashDesc", "金币兑换", "moneyType", "C2", "status", "1", "reason", "", "accountInfo", ""));
            return Arrays.asList(m("balance", r.user.coins, "moneyType", "C1"), m("balance", r.user.cash, "moneyType", "C2"));
        });
        route("core/finance/queryGoldIncomeStat", r -> {
            int range = r.num("statRange", 1);
            LocalDate start = range == 1 ? today() : range == 2 ? today().minusDays(6) : today().withDayOfMonth(1);
            String from = start.format(DATE);
            long total = 0, invite = 0;
            for (Map<String, Object> rec : r.user.sheet) {
                long coins = ((Number) rec.get("coins")).longValue();
                if (coins > 0 && ((String) rec.get("createTime")).compareTo(from) >= 0) {
                    total += coins;
                    if (TASKS.get("day_invite_new")[0].equals(rec.get("cashDesc"))) {
                        invite += coins;
                    }
                }
            }
            return m("statRange", range, "startDate", from, "endDate", today().format(DATE), "totalCoins", total,
                    "taskCoins", total - invite, "inviteNewCoins", invite);
        });
        route("core/finance/queryCashSheet", r -> page("C2".equals(r.get("moneyType")) ? r.user.cashSheet : r.user.sheet, r.num("pageNo", 0), 20));
        route("core/finance/queryCashout", r -> {
            List<Object> out = new ArrayList<>();
            List<Cashout> mine = new ArrayList<>();
            for (Cashout c : cashouts.values()) {
                if (c.userId.equals(r.user.userId)) {
                    mine.add(0, c);
                }
            }
            for (Cashout c : page(mine, r.num("pageNo", 0), 20)) {
                Map<String, Object> s = cashStatus(c);
                out.add(m("money", c.money, "coins", c.money * 100, "applyTime", c.applyTime, "createTime", c.applyTime,
                        "status", s.get("status"), "reason", s.get("reason"), "accountInfo", c.accountInfo,
                        "cashDesc", "提现" + c.money / 100.0 + "元", "moneyType", "C1", "cashType3", ""));
            }
            return out;
        });
        route("core/finance/queryCashoutNoteList", r -> {
            List<Object> out = new ArrayList<>();
            for (int[] t : TIERS) {
                out.add(tier(r.user, t, r.base));
            }
            return out;
        });
        route("core/finance/applyCashout", r -> {
            User u = r.user;
            if ("5".equals(u.userType)) {
                throw new Fail(26, "游客账号不能提现，请先登录");
            }
            if (u.phoneNo.isEmpty()) {
                throw new Fail(25, "账号未绑定手机");
            }
            long money;
            try {
                money = Long.parseLong(r.get("money").trim());
            } catch (NumberFormatException e) {
                throw new Fail(2, "参数错误");
            }
            int[] tier = null;
            for (int[] t : TIERS) {
                if (t[0] == money) {
                    tier = t;
                }
            }
            if (tier == null) {
                throw new Fail(2, "提现金额有误");
            }
            Map<String, Object> info = tier(u, tier, r.base);
            if ((Integer) info.get("getTimes") >= tier[1]) {
                throw new Fail(99, "该档位提现次数已用完");
            }
            if (u.coins < money * 100) {
                throw new Fail(20, "账号余额不足");
            }
            if (!(Boolean) info.get("isCanCashOut")) {
                throw new Fail(99, "今日已提现，明天再来吧");
            }
            if ((Integer) info.get("serialDays") < tier[2]) {
                throw new Fail(99, "连续签到" + tier[2] + "天后可提现");
            }
            if ((Integer) info.get("hasViewAdNum") < tier[3]) {
                throw new Fail(99, "观看视频后可提现");
            }
            if ((Integer) info.get("hasInviteNum") < tier[4]) {
                throw new Fail(99, "邀请" + tier[4] + "位好友后可提现");
            }
            if (!r.get("wxUnionId").isEmpty()) {
                bindWx(u, r);
            }
            Cashout c = new Cashout();
            c.orderId = nextId();
            c.userId = u.userId;
            c.money = money;
            c.applyAt = now();
            c.applyTime = time(c.applyAt);
            c.accountInfo = u.wxName.isEmpty() ? "手机 " + u.phoneNo : "微信 " + u.wxName;
            cashouts.put(c.orderId, c);
            credit(u, -money * 100, "提现" + money / 100.0 + "元");
            u.onceDone.add("one_withdraw");
            addMsg(u, "finance", "1", "提现申请已提交", String.valueOf(money / 100.0), null, "");
            return m("orderId", c.orderId, "applyTime", c.applyTime, "needTime", "1-3个工作日", "taskReward", new ArrayList<>());
        });
        route("core/finance/getCashProgress", r -> {
            Cashout c = cashouts.get(r.get("recordId"));
            if (c == null || !c.userId.equals(r.user.userId)) {
                throw new Fail(2, "提现记录不存在");
            }
            Map<String, Object> s = cashStatus(c);
            return m("status", s.get("status"), "applyTime", c.applyTime, "passTime", s.get("passTime"), "needTime", "1-3个工作日",
                    "newTime", "1个工作日", "money", c.money, "accountInfo", c.accountInfo, "reason", s.get("reason"),
                    "isSplit", 0, "splitMoneyList", new ArrayList<>());
        });

        // ---- tasks, sign-in, treasure, rewards
        route("core/task/daySignStatus", r -> signData(r.user, null));
        route("core/task/daySign", r -> {
            User u = r.user;
            if (today().equals(u.lastSign)) {
                throw new Fail(231, "今日已签到");
            }
            int serial = nextSerial(u);
            u.serialDays = serial;
            u.lastSign = today();
            u.lastSignAt = now();
            u.totalSignDays++;
            int coin = signCoin(serial);
            u.signCoinsTotal += coin;
            List<Object> reward = new ArrayList<>();
            reward.add(pay(u, "day_sign", coin));
            if (signCash(serial) > 0) {
                credit(u, signCash(serial) * 100L, "连签" + serial + "天现金奖励");
            }
            return signData(u, reward);
        });
        route("core/task2/queryTaskList", r -> {
            // The app binds the groups by position to its everyday, novice and advanced lists.
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (String name : new String[]{"日常任务", "新手任务", "进阶任务"}) {
                groups.put(name, new ArrayList<>());
            }
            for (String id : TASKS.keySet()) {
                if (id.startsWith("one_") && "5".equals(r.user.userType) && !"one_new_youke".equals(id)) {
                    continue;
                }
                groups.computeIfAbsent((String) TASKS.get(id)[3], k -> new ArrayList<>()).add(taskItem(r.user, id));
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
                out.add(m("groupName", g.getKey(), "taskInfoList", g.getValue()));
            }
            return out;
        });
        route("core/task/queryTaskList", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : TASKS.keySet()) {
                out.add(taskItem(r.user, id));
            }
            return out;
        });
        route("core/task/queryMoreTask", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.get("taskIds").split(",")) {
                if (TASKS.containsKey(id.trim())) {
                    out.add(taskItem(r.user, id.trim()));
                }
            }
            return out;
        });
        route("core/task/taskFinish", r -> {
            User u = r.user;
            String recordId = r.get("recordId");
            Record rec = recordId.isEmpty() ? null : ownRecord(u, recordId);
            if (rec != null && !"video".equals(rec.kind) && !"share".equals(rec.kind)) {
                if (rec.claimed) {
                    throw new Fail(3007, "奖励已领取");
                }
                if (rec.totalLimit > 0 && now() - rec.createdAt < (rec.totalLimit - 2) * 1000L) {
                    throw new Fail(3007, "浏览时间不足");
                }
                if (!canReward(u, rec.taskId)) {
                    throw new Fail(3007, "今日奖励已达上限");
                }
                rec.claimed = true;
                return Collections.singletonList(pay(u, rec.taskId, rec.coin));
            }
            String taskId = r.get("taskId");
            if (taskId.isEmpty()) {
                throw new Fail(3007, "任务不存在");
            }
            task(taskId);
            if ("day_sign".equals(taskId) || "day_treasure_chest".equals(taskId) || "day_invite_new".equals(taskId)
                    || "one_new_user".equals(taskId) || "one_invite_code".equals(taskId)) {
                throw new Fail(3007, "该任务不能直接领取");
            }
            if ("day_dynamic".equals(taskId) && !u.claimable.contains(dayKey(taskId))) {
                throw new Fail(3007, "发布动态后可领取");
            }
            if (!canReward(u, taskId)) {
                throw new Fail(3007, "任务已完成");
            }
            return Collections.singletonList(pay(u, taskId));
        });
        route("core/task2/lingQuNewUser", r -> {
            String taskId = r.get("taskId").isEmpty() ? "one_new_user" : r.get("taskId");
            if (!taskId.startsWith("one_new") || !canReward(r.user, taskId) || "one_new_user".equals(taskId) && "5".equals(r.user.userType)) {
                throw new Fail(3007, "新人奖励已领取");
            }
            return Collections.singletonList(pay(r.user, taskId));
        });
        route("core/task/video", r -> {
            User u = r.user;
            String taskId = r.get("taskId");
            Record rec = r.get("recordId").isEmpty() ? null : ownRecord(u, r.get("recordId"));
            if (rec != null && "interact".equals(rec.kind)) { // an interact ad watched: its task pays once per record
                if (rec.claimed || !canReward(u, rec.taskId)) {
                    throw new Fail(3007, "奖励已领取");
                }
                rec.claimed = true;
                Map<String, Object> paid = pay(u, rec.taskId, rec.coin);
                return m("videoRewardVO", paid.get("taskReward"), "taskReward", Collections.singletonList(paid));
            }
            if (!r.get("recordId").isEmpty() && (rec == null || !"video".equals(rec.kind))) { // a double (recordId given) of another record: today's unclaimed watch of the task
                rec = null;
                for (Record x : records.values()) {
                    if (x.userId.equals(u.userId) && "video".equals(x.kind) && taskId.equals(x.taskId) && !x.claimed
                            && x.day.equals(today().format(DATE))) {
                        rec = x;
                    }
                }
            }
            if (rec != null) {
                if (rec.claimed) {
                    throw new Fail(3007, "奖励已领取");
                }
                rec.claimed = true;
                credit(u, rec.coin, rec.title + "（视频翻倍）");
                return m("videoRewardVO", coinRmb(rec.coin, 0), "taskReward", new ArrayList<>());
            }
            if (!taskId.isEmpty() && TASKS.containsKey(taskId) && (taskId.contains("view_ad") || taskId.contains("advertise"))) {
                if (!canReward(u, taskId)) {
                    throw new Fail(3007, "今日视频奖励已领完");
                }
                countAdView(u);
                Map<String, Object> paid = pay(u, taskId);
                if (canReward(u, "one_view_ad")) {
                    pay(u, "one_view_ad");
                }
                return m("videoRewardVO", paid.get("taskReward"), "taskReward", Collections.singletonList(paid));
            }
            throw new Fail(3007, "没有可翻倍的奖励");
        });
        route("core/task2/adReport", r -> {
            countAdView(r.user);
            List<Object> reward = payIfOpen(r.user, "day_advertise");
            long coin = reward.isEmpty() ? 0 : (Integer) TASKS.get("day_advertise")[1];
            return m("videoRewardVO", coinRmb(coin, 0), "taskReward", reward);
        });
        route("core/task/dynamicViewReport", r -> {
            int count = Math.max(0, r.num("count", 1));
            r.user.dayViews.merge(today().format(DATE) + "|" + r.get("type"), count, Integer::sum);
            if (count > 0 && canReward(r.user, "one_view_dynamic")) {
                r.user.claimable.add(dayKey("one_view_dynamic"));
            }
            return null;
        });
        route("core/task/openTreasure", r -> {
            User u = r.user;
            int status = treasureStatus(u);
            if (status == 3) {
                throw new Fail(3007, "今日宝箱已开完，明日再来");
            }
            if (status != 2) {
                throw new Fail(2, "宝箱还有" + treasureLeft(u) + "秒才能开启");
            }
            int coin = treasureCoin(u);
            if (!today().equals(u.treasureDay)) {
                u.treasureDay = today();
                u.treasureOpened = 0;
            }
            u.treasureOpened++;
            u.treasureAt = now() + 600_000L;
            return Collections.singletonList(pay(u, "day_treasure_chest", coin));
        });
        route("core/task/treasure2", r -> {
            User u = r.user;
            List<Object> out = new ArrayList<>();
            int status = treasureStatus(u);
            out.add(m("taskId", "day_treasure_chest", "title", "开宝箱", "taskDesc", "每10分钟可开启一次", "jc", "", "img", "",
                    "icon", "", "link", "", "buttonName", status == 2 ? "可开启" : status == 3 ? "明日可开启" : "倒计时",
                    "rewardDesc", m(), "taskReward", coinRmb(treasureCoin(u), 0), "videoFlag", true, "videoReward", coinRmb(treasureCoin(u), 0),
                    "specialTaskInfo", m(), "taskStatus", status, "totalSum", treasureOpenedToday(u), "totalLimit", TASKS.get("day_treasure_chest")[2],
                    "leftSecond", status == 1 ? treasureLeft(u) : 0, "appScheme", "", "recordId", 0, "taskType", 2));
            for (String id : Arrays.asList("day_drink_water", "day_play_game", "day_answer_question")) {
                Map<String, Object> t = taskItem(u, id);
                out.add(m("taskId", id, "title", t.get("title"), "taskDesc", t.get("taskDesc"), "jc", "", "img", "", "icon", "", "link", "",
                        "buttonName", t.get("buttonName"), "rewardDesc", m(), "taskReward", t.get("taskReward"), "videoFlag", false,
                        "videoReward", coinRmb(0, 0), "specialTaskInfo", m(), "taskStatus", t.get("taskStatus"), "totalSum", t.get("totalSum"),
                        "totalLimit", TASKS.get(id)[2], "leftSecond", 0, "appScheme", "", "recordId", 0, "taskType", 2));
            }
            return out;
        });
        route("core/task/finishLimitVideo", r -> {
            Record rec = ownRecord(r.user, r.get("recordId"));
            if (rec == null || !"inventory".equals(rec.kind)) {
                throw new Fail(3007, "视频不存在");
            }
            if (rec.claimed) {
                throw new Fail(3007, "奖励已领取");
            }
            if (!r.user.finishedVideos.contains(rec.extra) && now() - rec.createdAt < rec.totalLimit * 1000L) {
                throw new Fail(3007, "观看时长不足");
            }
            // a limited video is limited by its own record (claimed once), its pay is not one of day_view_video's daily finishes
            rec.claimed = true;
            Map<String, Object> paid = pay(r.user, "day_view_video", rec.coin);
            r.user.dayCount.merge(dayKey("day_view_video"), -1, Integer::sum);
            return Collections.singletonList(paid);
        });
        route("core/task/getVideoInventory", r -> {
            User u = r.user;
            List<Record> today = new ArrayList<>();
            for (Record rec : records.values()) {
                if (rec.userId.equals(u.userId) && "inventory".equals(rec.kind) && rec.day.equals(today().format(DATE))) {
                    today.add(rec);
                }
            }
            today.sort((a, b) -> a.id.compareTo(b.id));
            while (today.size() < (Integer) TASKS.get("day_view_video")[2]) {
                int n = today.size() + 1;
                Record rec = newRecord(u, "inventory", "day_view_video", "限时视频" + n, 40 + 10 * n);
                rec.totalLimit = 15 + 5 * n;
                rec.extra = "v" + today().format(DateTimeFormatter.BASIC_ISO_DATE) + n;
                today.add(rec);
            }
            List<Object> items = new ArrayList<>();
            for (Record rec : today) {
                // seconds is the video's length (the app plays it as the duration, the sample has 66 for limit 20);
                // rewardFlag "BEGIN" marks a reward still open (red in the task list, tips + finishLimitVideo in the player)
                items.add(m("collectId", rec.extra, "recordId", rec.id, "taskId", rec.taskId, "title", rec.title, "coins", rec.coin,
                        "image", r.base + "/static/video/" + rec.extra + ".png", "likeNum", otherPraise.getOrDefault("HT" + rec.extra, Collections.emptySet()).size(),
                        "limitSeconds", rec.totalLimit, "seconds", rec.totalLimit + 40, "nextTime", "", "rewardFlag", rec.claimed ? "1" : "BEGIN",
                        "showUrl", r.base + "/static/video/" + rec.extra + ".mp4", "taskDesc", "观看" + rec.totalLimit + "秒领" + rec.coin + "金币",
                        "provider", m("id", "p1", "name", "限时视频", "avatar", r.base + "/static/common/ic_logo@2x.png")));
            }
            return m("taskId", "day_view_video", "title", TASKS.get("day_view_video")[0], "taskDesc", "观看视频领金币",
                    "limitSeconds", today.isEmpty() ? 0 : today.get(0).totalLimit, "nextTime", today().plusDays(1).atStartOfDay().format(TIME), "videoInventorys", items);
        });
        route("core/user/videoFinishReport", r -> r.user.finishedVideos.add(r.get("videoId")));
        route("core/task/detailRedBag", r -> {
            User u = r.user;
            Record rec = r.get("recordId").isEmpty() ? null : ownRecord(u, r.get("recordId"));
            if (rec == null || !"bag".equals(rec.kind) || rec.claimed) {
                rec = null;
                for (Record x : records.values()) {
                    if (x.userId.equals(u.userId) && "bag".equals(x.kind) && !x.claimed && x.day.equals(today().format(DATE))) {
                        rec = x;
                    }
                }
                if (rec == null && canReward(u, "day_collect_bag")) {
                    rec = newRecord(u, "bag", "day_collect_bag", "阅读红包", 20 + random.nextInt(31));
                    rec.totalLimit = 30;
                }
            }
            return redBag(u, rec);
        });
        route("core/task/openDetailRedBag", r -> {
            for (Record x : records.values()) {
                if (x.userId.equals(r.user.userId) && "bag".equals(x.kind) && !x.claimed && now() - x.createdAt >= x.totalLimit * 1000L) {
                    x.claimed = true;
                    return Collections.singletonList(pay(r.user, x.taskId, x.coin));
                }
            }
            throw new Fail(3007, "没有可领取的红包");
        });
        route("core/task2/queryRewardPoolList", r -> {
            List<Object> out = new ArrayList<>();
            for (Record rec : coinPool(r.user)) {
                out.add(m("recordId", rec.id, "taskId", rec.taskId, "title", rec.title, "taskDesc", "点击领取", "taskStatus", 2, "taskType", 2,
                        "taskReward", coinRmb(rec.coin, 0), "rewardDesc", coinRmb(rec.coin, 0), "videoReward", coinRmb(rec.coin, 0),
                        "videoFlag", true, "specialTaskInfo", m(), "totalLimit", TASKS.get("day_sent_jb")[2], "totalSum", r.user.dayCount.getOrDefault(dayKey("day_sent_jb"), 0),
                        "leftSecond", 0, "img", "", "buttonName", "领取", "appScheme", ""));
            }
            return out;
        });
        route("core/task2/queryCoinAndTaskPool", r -> {
            User u = r.user;
            List<Object> coins = new ArrayList<>();
            for (Record rec : coinPool(u)) {
                coins.add(pool(rec.taskId, rec.title, rec.id, rec.coin, 2));
            }
            List<Object> tasks = new ArrayList<>();
            for (String id : Arrays.asList("day_view_ad", "day_dynamic")) {
                int status = taskStatus(u, id);
                if (status != 3) {
                    tasks.add(pool(id, (String) TASKS.get(id)[0], "", (Integer) TASKS.get(id)[1], status));
                }
            }
            List<Object> infos = new ArrayList<>();
            for (Object t : tasks) {
                infos.add(new LinkedHashMap<>((Map<?, ?>) t));
            }
            return m("groupName", "悬浮任务", "taskInfoList", infos, "taskPool", tasks, "coinPool", coins);
        });
        route("core/task2/lingQuSentJB", r -> {
            Record rec = ownRecord(r.user, r.get("recordId"));
            if (rec == null) {
                for (Record x : coinPool(r.user)) {
                    rec = x;
                }
            }
            if (rec == null || rec.claimed || !"jb".equals(rec.kind) || !canReward(r.user, "day_sent_jb")) {
                throw new Fail(3007, "金币已领取");
            }
            rec.claimed = true;
            return Collections.singletonList(pay(r.user, "day_sent_jb", rec.coin));
        });
        route("core/task2/totalInviteNew", r -> {
            int invited = 0;
            for (User o : users.values()) {
                if (r.user.userId.equals(o.invitedBy)) {
                    invited++;
                }
            }
            return m("totalYaoxinFlag", invited > 0, "taskReward", new ArrayList<>());
        });
        route("core/task2/queryTaskActiveList", r -> {
            List<Object> out = new ArrayList<>();
            out.add(m("title", "邀请好友", "desc", "每邀请一位好友得" + TASKS.get("day_invite_new")[1] + "金币", "img", r.base + "/static/active/invite.png",
                    "appScheme", "{\"SchemeName\":\"webView\",\"url\":\"" + r.base + "/activity/invite?yqCode=" + r.user.yqCode + "\",\"title\":\"邀新有礼\"}",
                    "dynamicJson", "", "link", "", "iconName", "invite")); // link: the card's Lottie animation (none); the page is in appScheme
            out.add(m("title", "每日签到", "desc", "已连续签到" + (today().equals(r.user.lastSign) || today().minusDays(1).equals(r.user.lastSign) ? r.user.serialDays : 0) + "天",
                    "img", r.base + "/static/active/sign.png", "appScheme", "{\"SchemeName\":\"taskSign\"}", "dynamicJson", "", "link", "", "iconName", "sign"));
            return out;
        });
        route("core/task2/queryTaskLunBoList", r -> {
            // Recent earners, taken from the users' coin records.
            List<Object> out = new ArrayList<>();
            for (User o : users.values()) {
                if (!o.destroyed && o.totalCoins > 0) {
                    out.add(m("userId", o.userId, "nickName", o.nickName, "headPic", o.headPic, "sex", o.sex, "coins", o.totalCoins));
                }
            }
            return abs(out, r.base);
        });
        route("core/task2/tabPop", r -> {
            // Rewards finished elsewhere (e.g. a first dynamic view) that wait to be handed out when a tab opens.
            List<Object> out = new ArrayList<>();
            for (String key : new ArrayList<>(r.user.claimable)) {
                String taskId = key.substring(key.indexOf('|') + 1);
                if (key.startsWith(today().format(DATE)) && taskId.startsWith("one_") && canReward(r.user, taskId)) {
                    out.add(pay(r.user, taskId));
                }
            }
            return out;
        });
        route("core/task2/takePicturePop", r -> {
            Dyn last = null;
            for (Dyn d : dynamics.values()) {
                if (!d.deleted && d.userId.equals(r.user.userId)) {
                    last = d;
                }
            }
            List<Object> special = new ArrayList<>();
            special.add(taskItem(r.user, "day_dynamic"));
            return m("dynamicId", last == null ? "" : last.id, "specialReward", special, "taskReward", new ArrayList<>());
        });
        route("core/task2/linksPop", r -> pops(r, r.get("popLinksEnum")));
        route("core/task2/taskListPop", r -> pops(r, "TASK_LIST"));
        route("core/task2/interactAd", r -> {
            User u = r.user;
            String taskId = canReward(u, "day_view_interact_ad1") ? "day_view_interact_ad1" : "day_view_interact_ad2";
            boolean show = canReward(u, taskId);
            Record rec = null;
            if (show) {
                rec = newRecord(u, "interact", taskId, "互动广告", (Integer) TASKS.get(taskId)[1]);
            }
            return m("taskId", taskId, "recordId", rec == null ? "" : rec.id, "adShowStatus", show ? 1 : 0, "title", "互动有礼",
                    "desc", "点击领取" + TASKS.get(taskId)[1] + "金币", "button", "立即领取", "gif", r.base + "/static/ad/interact.gif",
                    "coverImg1", r.base + "/static/ad/interact1.png", "coverImg2", r.base + "/static/ad/interact2.png", "effectJson", "",
                    "taskReward", m("coin", TASKS.get(taskId)[1], "rmb", 0, "videoCoin", TASKS.get(taskId)[1]));
        });
        route("core/yaoxin/appPop", r -> {
            List<Object> out = new ArrayList<>();
            int invited = 0;
            for (User o : users.values()) {
                if (r.user.userId.equals(o.invitedBy)) {
                    invited++;
                }
            }
            if (!"5".equals(r.user.userType) && invited == 0 && r.user.dayCount.getOrDefault(dayKey("app_pop"), 0) == 0) {
                r.user.dayCount.put(dayKey("app_pop"), 1); // once a day until the user has invited someone
                out.add(m("coverImg", r.base + "/static/pop/invite.png",
                        "appScheme", "{\"SchemeName\":\"webView\",\"url\":\"" + r.base + "/activity/invite?yqCode=" + r.user.yqCode + "\",\"title\":\"邀新有礼\"}"));
            }
            return out;
        });

        // ---- version, upload token
        route("core/app/version", r -> m("curVersion", release, "minVersion", "1.0.0", "notifyVersion", release, "cVersion", release,
                "content", releaseNote, "url", r.base + "/download/app-release.apk", "cidlist", new ArrayList<>(),
                "desRouts", new ArrayList<>(), "isHideTemplate", false, "isHideHot", false, "leftSecond", 30, "mantleFlag", false));
        route("core/qiniu/token2", r -> {
            // qiniu's form accessKey:sign:policy, the policy a url-safe Base64 JSON with scope and deadline (the SDK reads both)
            String policy = java.util.Base64.getUrlEncoder().encodeToString(("{\"scope\":\"app\",\"deadline\":" + (now() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
            String token = "up-" + r.user.userId + ":" + new java.math.BigInteger(64, random).toString(16) + ":" + policy;
            uploadTokens.add(token);
            return m("token", token, "urlPrefix", r.base + "/files/");
        });

        // ---- report host
        route("report", r -> {
            Map<String, String> e = new LinkedHashMap<>();
            for (String k : Arrays.asList("event", "ext0", "ext1", "ext2", "ext3", "ext4", "ext5", "userId", "s_page", "s_prevPage")) {
                e.put(k, r.get(k));
            }
            e.put("time", time(now()));
            events.add(e);
            return m("count", events.size());
        });

        // ---- TuTu render host (code 200)
        route("v1/render", r -> {
            tutuSign(r, "api_key", "assets", "tpl_id", "tpl_version");
            if (r.get("assets").isEmpty() || r.get("tpl_id").isEmpty()) {
                throw new Fail(400, "assets and tpl_id required");
            }
            Render job = new Render();
            job.taskId = "task" + nextId();
            job.assets = r.get("assets");
            job.tplId = r.get("tpl_id");
            job.createdAt = now();
            renders.put(job.taskId, job);
            return m("task_id", job.taskId);
        });
        route("v1/render/task", r -> {
            tutuSign(r, "api_key", "task_id");
            Render job = renders.get(r.get("task_id"));
            if (job == null) {
                throw new Fail(404, "task not found");
            }
            job.polls++;
            long took = now() - job.createdAt;
            if (took < 3000 && job.polls < 3) {
                return null; // still rendering: the app keeps polling while data is null
            }
            List<Object> assets = new ArrayList<>();
            try {
                JsonElement el = JsonParser.parseString(job.assets);
                if (el.isJsonArray()) {
                    for (JsonElement a : el.getAsJsonArray()) {
                        if (a.isJsonObject()) {
                            JsonObject o = a.getAsJsonObject();
                            assets.add(m("name", o.has("name") ? o.get("name").getAsString() : "", "value", o.has("value") ? o.get("value").getAsString() : ""));
                        }
                    }
                }
            } catch (RuntimeException ignored) {
                // assets is opaque to the server beyond its name/value pairs
            }
            // The app publishes a picked item as a cloud video only when its URL names tutucloud, the render host's domain.
            return m("video", r.base + "/tutucloud/render/" + job.taskId + ".mp4", "render_time", (int) (took / 1000), "assets", assets);
        });

        // ---- content service of the draralio SDK stand-in (no session)
        route("content/media", this::contentMedia);
        route("content/comments", r -> {
            Media v = videos.get(r.get("video_id"));
            String last = r.get("last_comment_id");
            List<Object> list = new ArrayList<>();
            boolean after = last.isEmpty();
            for (String[] c : v == null ? Collections.<String[]>emptyList() : v.comments) {
                if (after) {
                    list.add(m("id", c[0], "content", c[1], "nickname", c[2], "avatar", "/static/avatar/" + c[0] + ".jpg"));
                }
                after = after || c[0].equals(last);
            }
            return m("comments", page(list, last.isEmpty() ? r.num("pg", 1) - 1 : 0, 10));
        });
        route("content/topics", r -> {
            boolean little = !"1".equals(r.get("video_type"));
            List<Object> topics = new ArrayList<>();
            for (int k = 0; k < CONTENT_TAGS.length; k++) {
                List<Media> list = new ArrayList<>();
                for (Media v : videos.values()) {
                    if (v.little == little && v.tag.equals(CONTENT_TAGS[k])) {
                        list.add(v);
                    }
                }
                if (!list.isEmpty()) {
                    topics.add(m("topic_id", "topic_" + (k + 1), "title", "#" + CONTENT_TAGS[k], "video_list", mediaItems(page(list, 0, 4))));
                }
            }
            return topics;
        });

        // ---- AMap's place search (the host shadow of PoiSearch asks its path here): the seeded places within radius
        // metres of location (lng,lat), nearest first, page (from 1) of offset places, in the form of AMap's answer
        String[][] places = {{"P1", "日落广场", "滨海路1号", "青岛市", "370202", "36.0610", "120.3815"},
                {"P2", "海边栈道", "滨海路", "青岛市", "370202", "36.0595", "120.3790"},
                {"P3", "五四广场", "东海西路", "青岛市", "370202", "36.0622", "120.3845"},
                {"P4", "音乐广场", "澳门路", "青岛市", "370202", "36.0580", "120.3870"},
                {"P5", "奥帆中心", "燕儿岛路1号", "青岛市", "370202", "36.0560", "120.3950"},
                {"P6", "栈桥", "太平路12号", "青岛市", "370202", "36.0600", "120.3200"},
                {"P7", "湖滨银泰", "东坡路7号", "杭州市", "330102", "30.2578", "120.1650"}};
        route("v3/place/around", r -> {
            String[] at = r.get("location").split(",");
            double lng = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]);
            List<Map<String, Object>> near = new ArrayList<>();
            for (String[] p : places) {
                long d = Math.round(Math.hypot(Double.parseDouble(p[5]) - lat, (Double.parseDouble(p[6]) - lng) * Math.cos(Math.toRadians(lat))) * 111_195);
                if (d <= r.num("radius", 5000)) {
                    near.add(m("id", p[0], "name", p[1], "address", p[2], "cityname", p[3], "adcode", p[4], "location", p[6] + "," + p[5], "distance", d));
                }
            }
            near.sort((a, b) -> Long.compare((Long) a.get("distance"), (Long) b.get("distance")));
            return json(200, m("status", "1", "info", "OK", "count", near.size(), "pois", page(near, r.num("page", 1) - 1, r.num("offset", 20))));
        });
    }

    private void tutuSign(Req r, String... keys) {
        TreeMap<String, String> map = new TreeMap<>();
        for (String k : keys) {
            if (r.p.containsKey(k)) {
                map.put(k, r.get(k));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            sb.append(e.getKey()).append(e.getValue());
        }
        sb.append("YOUR_API_SECRET");
        if (!md5(sb.toString()).equals(r.get("sign"))) {
            throw new Fail(401, "sign error");
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> m2(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private int age(String birth) {
        try {
            return Math.max(0, today().getYear() - Integer.parseInt(birth.substring(0, 4)));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Tab 2000 is named after the user's city once a location fix gave one, "同城" while it has none. */
    private List<Object> squareTypes(boolean withNearby, User u) {
        List<Object> list = new ArrayList<>();
        if (withNearby) {
            String city = "同城";
            for (String[] c : CITY_NAMES) {
                if (u != null && c[0].equals(u.city)) {
                    city = c[1];
                }
            }
            list.add(m("id", "2000", "typeName", city, "isSelected", false));
        }
        for (String[] t : SQUARE_TYPES) {
            list.add(m("id", t[0], "typeName", t[1], "isSelected", false));
        }
        return list;
    }

    private Object viewDynamic(Req r) {
        Dyn d = dyn(r.get("dynamicId"));
        d.readNum++;
        List<Object> reward = new ArrayList<>();
        // 首次浏览动态 is a picture dynamic's view; videos (the hot page's) earn through the view ring
        if ("1".equals(d.dynamicType) && canReward(r.user, "one_view_dynamic")) {
            reward.add(pay(r.user, "one_view_dynamic"));
        }
        return m("dynamicId", d.id, "specialReward", new ArrayList<>(), "taskReward", reward);
    }

    private void checkCode(String phone, String code, boolean consume) {
        String expected = phoneCodes.get(phone);
        if (expected == null) {
            throw new Fail(12, "请先获取验证码");
        }
        if (!expected.equals(code)) {
            throw new Fail(12, "手机验证码错误");
        }
        if (consume) {
            phoneCodes.remove(phone);
        }
    }

    private void bindWx(User u, Req r) {
        u.wxUnionId = r.get("wxUnionId");
        u.wxOpenId = r.get("wxOpenId");
        u.wxName = r.get("wxNickname").isEmpty() ? "微信用户" : r.get("wxNickname");
        adoptProfile(u, r.get("wxNickname"), r.get("wxHeadPic"), r.get("wxSex"));
    }

    private void bindQq(User u, Req r, String key) {
        u.qqUnionId = key;
        u.qqOpenId = r.get("qqOpenId");
        u.qqName = r.get("qqNickname").isEmpty() ? "QQ用户" : r.get("qqNickname");
        String head = r.get("qqHeadPic");
        adoptProfile(u, r.get("qqNickname"), head.contains("%") ? decode(head) : head, r.get("qqSex"));
    }

    private void adoptProfile(User u, String nick, String head, String sex) {
        boolean defaultName = u.nickName.startsWith("游客") || u.nickName.startsWith("用户");
        if (defaultName && !nick.isEmpty()) {
            u.nickName = nick;
        }
        if (u.headPic.startsWith("/static/avatar/") && head.startsWith("http")) {
            u.headPic = head;
        }
        if (u.sex == 0) {
            u.sex = "1".equals(sex) || "男".equals(sex) || "m".equalsIgnoreCase(sex) ? 1 : "2".equals(sex) || "女".equals(sex) || "f".equalsIgnoreCase(sex) ? 2 : 0;
        }
    }

    /** A guest who binds an identity becomes a registered user and gets the new-user reward once. */
    private List<Object> registerIfGuest(User u) {
        List<Object> reward = new ArrayList<>();
        if ("5".equals(u.userType)) {
            u.userType = "1";
            if (u.nickName.startsWith("游客")) {
                u.nickName = "用户" + u.userId;
            }
            if (canReward(u, "one_new_user")) {
                reward.add(pay(u, "one_new_user"));
            }
        }
        return reward;
    }

    /**
     * Logs in with an identity: the account that holds it, or the current guest (who becomes registered and keeps
     * its coins), or a new account.
     */
    private Object login(Req r, java.util.function.Predicate<User> holds, java.util.function.Consumer<User> bind) {
        User found = null;
        for (User o : users.values()) {
            if (!o.destroyed && holds.test(o)) {
                found = o;
            }
        }
        List<Object> reward = new ArrayList<>();
        boolean fresh = false;
        if (found == null) {
            if (r.user != null && "5".equals(r.user.userType)) {
                found = r.user;
            } else {
                found = newUser("1", r.get("s_deviceid"));
            }
            bind.accept(found);
            fresh = true;
            if ("5".equals(found.userType)) {
                reward = registerIfGuest(found);
            } else if (canReward(found, "one_new_user")) {
                reward.add(pay(found, "one_new_user"));
            }
        } else {
            bind.accept(found);
        }
        return abs(userInfo(found, found, openSession(found), reward, fresh), r.base);
    }

    private void countAdView(User u) {
        u.adViews++;
        u.dayCount.merge(dayKey("ad_view"), 1, Integer::sum);
    }

    private Map<String, Object> tier(User u, int[] t, String base) {
        int used = 0;
        boolean today = false;
        for (Cashout c : cashouts.values()) {
            if (c.userId.equals(u.userId)) {
                if (c.money == t[0]) {
                    used++;
                }
                if (Instant.ofEpochMilli(c.applyAt).atZone(ZONE).toLocalDate().equals(today())) {
                    today = true;
                }
            }
        }
        int invited = 0;
        for (User o : users.values()) {
            if (u.userId.equals(o.invitedBy)) {
                invited++;
            }
        }
        int serial = today().equals(u.lastSign) || today().minusDays(1).equals(u.lastSign) ? u.serialDays : 0;
        return m("type", "1", "money", t[0], "times", t[1], "getTimes", used, "needSerialDays", t[2], "serialDays", serial,
                "needViewAdNum", t[3], "hasViewAdNum", u.dayCount.getOrDefault(dayKey("ad_view"), 0), "needInviteNum", t[4],
                "hasInviteNum", invited, "needTotalSignDay", t[2], "needTotalSignNum", t[2], "hasTotalSignNum", u.totalSignDays,
                "isCanCashOut", !today, "leftSecond", today ? secondsToMidnight() : 0,
                "cashoutDesc", t[0] / 100.0 + "元，需" + t[0] * 100 + "金币", "coverImg", "",
                "appScheme", t[4] > 0 ? "{\"SchemeName\":\"webView\",\"url\":\"" + base + "/activity/invite?yqCode=" + u.yqCode + "\",\"title\":\"邀新有礼\"}" : "");
    }

    /** Review takes a minute on this server: "1" under review, then "4" paid. */
    private Map<String, Object> cashStatus(Cashout c) {
        boolean paid = now() - c.applyAt >= 60_000L;
        return m("status", paid ? "4" : "1", "passTime", paid ? time(c.applyAt + 60_000L) : "", "reason", paid ? "" : "审核中");
    }

    private Object redBag(User u, Record rec) {
        if (rec == null) {
            return m("taskId", "day_collect_bag", "title", "阅读红包", "taskStatus", 3, "recordId", "", "totalLimit", 30, "leftSecond", 0,
                    "taskDesc", "今日阅读红包已领完", "buttonName", "明日再来", "taskReward", coinRmb(0, 0), "rewardDesc", coinRmb(0, 0),
                    "videoReward", coinRmb(0, 0), "videoFlag", false, "balanceCoins", u.coins, "bigBagRuleNum", 0, "currentRuleNum",
                    u.dayCount.getOrDefault(dayKey("day_collect_bag"), 0), "totalSum", u.dayCount.getOrDefault(dayKey("day_collect_bag"), 0),
                    "taskType", 2, "appScheme", "", "specialTaskInfo", m(), "taskInfoVOList", new ArrayList<>());
        }
        int left = (int) Math.max(0, rec.totalLimit - (now() - rec.createdAt) / 1000);
        int done = u.dayCount.getOrDefault(dayKey("day_collect_bag"), 0);
        return m("taskId", rec.taskId, "title", rec.title, "recordId", rec.id, "taskStatus", left == 0 ? 2 : 1, "totalLimit", rec.totalLimit,
                "leftSecond", left, "taskDesc", "浏览" + rec.totalLimit + "秒领红包", "buttonName", left == 0 ? "领取" : "浏览中",
                "taskReward", coinRmb(rec.coin, 0), "rewardDesc", coinRmb(rec.coin, 0), "videoReward", coinRmb(rec.coin, 0), "videoFlag", true,
                "balanceCoins", u.coins, "bigBagRuleNum", TASKS.get("day_collect_bag")[2], "currentRuleNum", done, "totalSum", done,
                "taskType", 2, "appScheme", "", "specialTaskInfo", m(), "taskInfoVOList", readyBags(u));
    }

    /** Bags whose reading time is up and not yet taken: the coin bubbles a detail page shows for a tap (taskFinish). */
    private List<Object> readyBags(User u) {
        List<Object> out = new ArrayList<>();
        int done = u.dayCount.getOrDefault(dayKey("day_collect_bag"), 0);
        for (Record x : records.values()) {
            if (out.size() < 6 && x.userId.equals(u.userId) && "bag".equals(x.kind) && !x.claimed && now() - x.createdAt >= x.totalLimit * 1000L) {
                out.add(m("taskId", x.taskId, "title", x.title, "recordId", x.id, "taskStatus", 2, "totalLimit", x.totalLimit, "leftSecond", 0,
                        "taskReward", coinRmb(x.coin, 0), "bigBagRuleNum", TASKS.get("day_collect_bag")[2], "currentRuleNum", done, "taskType", 2));
            }
        }
        return out;
    }

    private List<Record> coinPool(User u) {
        List<Record> pool = new ArrayList<>();
        for (Record rec : records.values()) {
            if (rec.userId.equals(u.userId) && "jb".equals(rec.kind) && !rec.claimed && rec.day.equals(today().format(DATE))) {
                pool.add(rec);
            }
        }
        int left = (Integer) TASKS.get("day_sent_jb")[2] - u.dayCount.getOrDefault(dayKey("day_sent_jb"), 0) - pool.size();
        while (pool.size() < 4 && left-- > 0) {
            pool.add(newRecord(u, "jb", "day_sent_jb", "金币气泡", 10 + random.nextInt(21)));
        }
        pool.sort((a, b) -> a.id.compareTo(b.id));
        return pool;
    }

    private Map<String, Object> pool(String taskId, String title, String recordId, int coin, int status) {
        return m("taskId", taskId, "title", title, "recordId", recordId, "taskType", "2", "taskStatus", String.valueOf(status),
                "taskDesc", title, "icon", "", "img", "", "jc", "", "link", "", "balanceCoins", "", "leftSecond", "0", "videoFlag", true,
                "videoReward", m("coin", String.valueOf(coin), "rmb", "0"), "taskReward", m("coin", String.valueOf(coin), "rmb", "0"),
                "rewardDesc", m("coin", String.valueOf(coin), "rmb", "0"), "currentRuleNum", "0", "bigBagRuleNum", "0",
                "specialTaskInfo", m(), "buttonName", status == 2 ? "领取" : "去完成",
                "appScheme", "day_dynamic".equals(taskId) ? "{\"SchemeName\":\"publishDynamic\"}" : "", "taskInfoVOList", new ArrayList<>(),
                "signUrl", "", "totalLimit", String.valueOf(TASKS.get(taskId)[2]), "totalSum", "0", "totalCoin", String.valueOf(coin),
                "completeCoin", "0");
    }

    /** Link/tab pops: offer the first open task that fits the trigger, each at most once a day. */
    private Object pops(Req r, String trigger) {
        User u = r.user;
        List<Object> out = new ArrayList<>();
        if (trigger == null || trigger.isEmpty() || u.dayCount.getOrDefault(dayKey("pop|" + trigger), 0) > 0) {
            return out;
        }
        List<String> candidates = trigger.contains("SQUARE") ? Arrays.asList("day_dynamic", "day_praise")
                : Arrays.asList("day_invite_new", "day_view_ad", "day_dynamic");
        for (String id : candidates) {
            if ("5".equals(u.userType) && !"day_invite_new".equals(id)) {
                continue;
            }
            if ("day_invite_new".equals(id) || canReward(u, id)) {
                u.dayCount.put(dayKey("pop|" + trigger), 1);
                String scheme = "day_invite_new".equals(id)
                        ? "{\"SchemeName\":\"webView\",\"url\":\"" + r.base + "/activity/invite?yqCode=" + u.yqCode + "\",\"title\":\"邀新有礼\"}"
                        : "day_view_ad".equals(id) ? "{\"SchemeName\":\"watchAdVideo\"}" : "{\"SchemeName\":\"publishDynamic\"}";
                out.add(m("taskId", id, "title1", TASKS.get(id)[0], "title2", "可得" + TASKS.get(id)[1] + "金币",
                        "rewardDesc", String.valueOf(TASKS.get(id)[1]), "coverImg", r.base + "/static/pop/" + id + ".png", "imgRatio", "600x800",
                        "link", "", "appScheme", scheme, "dynamicJson", ""));
                break;
            }
        }
        return out;
    }

    private interface MsgView {
        Map<String, Object> view(Msg msg, String base);
    }

    private Object msgPage(Req r, Set<String> kinds, MsgView view) {
        List<Msg> list = new ArrayList<>();
        for (Msg msg : r.user.msgs) {
            if (kinds.contains(msg.kind)) {
                list.add(msg);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Msg msg : page(list, r.num("pageNo", 0), 20)) {
            msg.read = true;
            out.add(view.view(msg, r.base));
        }
        return out;
    }

    private Map<String, Object> replyItem(Msg msg, String base) {
        User from = msg.fromUserId == null ? null : users.get(msg.fromUserId);
        return m("msgTitle", msg.title, "content", msg.content, "interactContent", nz(msg.interactContent), "addTime", msg.addTime,
                "appScheme", nz(msg.appScheme), "userId", from == null ? "" : from.userId, "nickName", from == null ? "系统通知" : from.nickName,
                "headPic", from == null ? base + "/static/common/ic_logo@2x.png" : abs(from.headPic, base), "sex", from == null ? "0" : String.valueOf(from.sex));
    }

    private Map<String, Object> financeItem(Msg msg) {
        return m("msgTitle", msg.title, "content", msg.content, "msgType", msg.msgType, "remark", msg.remark, "addTime", msg.addTime,
                "appScheme", nz(msg.appScheme));
    }

    private Map<String, Object> pushItem(Msg msg, String base) {
        return m("seqId", msg.addTime, "addTime", msg.addTime, "itemType", 1, "subPushMsgVOList", Collections.singletonList(
                m("title", msg.title, "text", msg.content, "coverImg", base + "/static/push/cover.png", "type", nz(msg.msgType), "appScheme", nz(msg.appScheme))));
    }

    // ---------------------------------------------------------------- content service (draralio SDK stand-in)

    private static final String[][] CONTENT_CPS = {{"cp_1", "山野日记"}, {"cp_2", "城市味道"}, {"cp_3", "萌宠乐园"}};
    private static final String[] CONTENT_TAGS = {"旅行", "美食", "萌宠", "日常", "运动"};

    private void seedMedia() {
        String[] words = {"第一次尝试", "慢镜头", "小技巧", "全记录", "一分钟看完", "随手拍"};
        String[] says = {"好看", "学到了", "哈哈哈哈", "求背景音乐", "已收藏", "拍得真好"};
        String[] nicks = {"路人甲", "小橙子", "阿飞", "晴天"};
        for (int i = 0; i < 42; i++) {
            Media v = new Media();
            v.id = "v" + (1000 + i);
            v.little = i < 30;
            v.cp = i % CONTENT_CPS.length;
            v.tag = CONTENT_TAGS[i % CONTENT_TAGS.length];
            v.title = v.tag + " · " + CONTENT_CPS[v.cp][1] + words[i % words.length];
            v.duration = v.little ? 8 + i * 7 % 50 : 180 + (i - 30) * 37;
            v.likeNum = i * 37 % 500;
            v.addTime = time(now() - (i + 1) * 1_800_000L);
            if (v.little) { // each author's short videos form one album, in upload order
                v.albumId = "album_" + CONTENT_CPS[v.cp][0];
                v.orderNum = i / CONTENT_CPS.length + 1;
            }
            for (int k = 0; k < i % 4; k++) {
                v.comments.add(new String[]{v.id + "_c" + k, says[(i + k) % says.length], nicks[(i + k) % nicks.length]});
            }
            videos.put(v.id, v);
        }
    }

    private Map<String, Object> mediaItem(Media v) {
        String[] cp = CONTENT_CPS[v.cp];
        return m("video_id", v.id, "title", v.title, "image", "/static/content/" + v.id + ".jpg", "duration", v.duration,
                "like_num", v.likeNum, "comment_num", v.comments.size(), "isLike", 0, "share_url", "/static/content/" + v.id + ".html",
                "create_time", v.addTime, "play_url", "/static/content/" + v.id + ".mp4",
                "provider", m("id", cp[0], "name", cp[1], "avatar", "/static/content/" + cp[0] + ".jpg", "type", v.little ? 2 : 1),
                "album_info", v.albumId == null ? null : m("album_id", v.albumId, "order_num", v.orderNum));
    }

    private List<Object> mediaItems(List<Media> list) {
        List<Object> out = new ArrayList<>();
        for (Media v : list) {
            out.add(mediaItem(v));
        }
        return out;
    }

    /** GET content/media?type=..&page=..: feeds, author lists and search page by page/sz; the rest look up by id or album. */
    private List<Object> contentMedia(Req r) {
        String type = r.get("type");
        Media one = videos.get(r.get("id"));
        List<Media> list = new ArrayList<>();
        switch (type) {
            case "detail":
            case "play":
                if (one != null) {
                    list.add(one);
                }
                return mediaItems(list);
            case "relate":
                if (one != null) {
                    for (Media v : videos.values()) {
                        if (v != one && v.little == one.little) {
                            list.add(v);
                        }
                    }
                    list.sort((a, b) -> Boolean.compare(a.cp != one.cp, b.cp != one.cp)); // same author first
                }
                return mediaItems(page(list, 0, 6));
            case "album": {
                // load_type 0: the items just before order_num; otherwise the items just after it
                int order = r.num("order_num", 0);
                boolean before = "0".equals(r.get("load_type"));
                for (Media v : videos.values()) {
                    if (r.get("album_id").equals(v.albumId) && (before ? v.orderNum < order : v.orderNum > order)) {
                        list.add(v);
                    }
                }
                list.sort((a, b) -> Integer.compare(a.orderNum, b.orderNum));
                int from = before ? Math.max(0, list.size() - 5) : 0;
                return mediaItems(list.subList(from, Math.min(list.size(), from + 5)));
            }
            case "little":
            case "long":
            case "cp":
            case "search": {
                boolean little = "little".equals(type) || !"long".equals(type) && !"1".equals(r.get("video_type"));
                String kw = r.get("keyword").trim();
                for (Media v : videos.values()) {
                    if (v.little == little && (!"cp".equals(type) || CONTENT_CPS[v.cp][0].equals(r.get("cp_id")))
                            && (!"search".equals(type) || v.title.contains(kw) || CONTENT_CPS[v.cp][1].contains(kw))) {
                        list.add(v);
                    }
                }
                return mediaItems(page(list, r.num("page", 1) - 1, r.num("sz", 6)));
            }
            default:
                throw new Fail(2, "不支持的内容类型：" + type);
        }
    }

    // ---------------------------------------------------------------- everything that is not a JSON API route

    private Raw other(Req r) {
        String path = r.path;
        synchronized (lock) {
            // ad library: SSP list, its pv/click/pvEnd reports, the ADX answer and its trackers
            if (path.endsWith("ssp/list2")) {
                return json(200, sspList(r));
            }
            if (path.contains("ssp/report/")) {
                int idx = path.endsWith("pv") ? 1 : path.endsWith("click") ? 2 : 3;
                adStats.computeIfAbsent(r.get("pid"), k -> new int[4])[idx]++;
                return json(200, m("code", 0, "msg", "ok"));
            }
            if (path.endsWith("a2/showad")) {
                return json(200, adx(r));
            }
            if (path.startsWith("a2/imp") || path.startsWith("a2/click")) {
                adStats.computeIfAbsent("adx:" + r.get("aid"), k -> new int[4])[path.startsWith("a2/imp") ? 1 : 2]++;
                return new Raw(204, "text/plain", new byte[0]);
            }
            // qiniu-style upload: multipart with token, key and file
            if ("POST".equals(r.method) && r.parts.containsKey("file")) {
                return upload(r);
            }
            if (path.startsWith("files/")) {
                Upload f = files.get(path.substring(6));
                if (f == null) {
                    return json(404, m("error", "no such file"));
                }
                if (r.p.containsKey("vframe/jpg/offset/0") || f.type.startsWith("video") && r.p.keySet().stream().anyMatch(k -> k.startsWith("vframe"))) {
                    return new Raw(200, "image/png", png(path));
                }
                return new Raw(200, f.type, f.bytes);
            }
            if (path.startsWith("tutucloud/render/")) {
                Render job = renders.get(path.substring(17).replace(".mp4", ""));
                if (job == null) {
                    return json(404, m("error", "no such render"));
                }
                // The stand-in does not encode video: it hands back the first uploaded asset the job named.
                for (Map.Entry<String, Upload> e : files.entrySet()) {
                    if (job.assets.contains(e.getKey())) {
                        return new Raw(200, e.getValue().type, e.getValue().bytes);
                    }
                }
                return new Raw(200, "video/mp4", new byte[0]);
            }
        }
        if (path.endsWith(".apk")) {
            return new Raw(200, "application/vnd.android.package-archive", apk());
        }
        if (path.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
            return new Raw(200, "image/png", png(path));
        }
        if (path.endsWith(".json")) {
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
            return new Raw(200, "application/json", ("{\"v\":\"5.5.2\",\"nm\":\"" + name + "\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,"
                    + "\"ddd\":0,\"assets\":[],\"layers\":[]}").getBytes(StandardCharsets.UTF_8));
        }
        if (path.endsWith(".mp4")) { // qiniu's first frame (?vframe/jpg/offset/0) is the video's poster
            return r.p.containsKey("vframe/jpg/offset/0") ? new Raw(200, "image/png", png(path)) : new Raw(200, "video/mp4", new byte[0]);
        }
        if ("GET".equals(r.method) && !path.startsWith("core/")) {
            // H5 pages (help centre, protocols, invite, share landing pages)
            String title = path.isEmpty() ? "首页" : path;
            String body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                    + esc(title) + "</h1>" + (r.p.isEmpty() ? "" : "<p>" + esc(r.p.toString()) + "</p>") + "</body></html>";
            return new Raw(200, "text/html;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
        return json(404, m("code", 8, "msg", "访问的服务不存在", "data", null));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Which BBRequstDispatcher loader the app uses for a pid decides the creative type the SSP returns. */
    private static final Set<String> REWARD_PIDS = new LinkedHashSet<>(Arrays.asList("1007", "1026"));
    private static final Set<String> VIDEO_PIDS = Collections.singleton("1005");
    /** Insert-screen slots (TaskSignDialog's pid 1030 under plan 27B). */
    private static final Set<String> INSERT_PIDS = Collections.singleton("1030");

    private Map<String, Object> sspList(Req r) {
        Map<String, Object> pmap = new LinkedHashMap<>();
        String base = r.base;
        for (String pid : r.get("pids").split(",")) {
            pid = pid.trim();
            if (pid.isEmpty()) {
                continue;
            }
            int[] st = adStats.computeIfAbsent(pid, k -> new int[4]);
            st[0]++;
            String q = "?pid=" + encode(pid) + "&seq=" + st[0];
            Map<String, Object> dataJson;
            String dataType;
            if (INSERT_PIDS.contains(pid)) { // the library serves insert-screen ads through its third-party wrappers: a CSJ creative
                dataType = "THIRD_AD";
                dataJson = m("thirdAdPlatforms", "CSJ", "adid", "csj-" + pid, "monitorLink", new ArrayList<>(), "clickMonitorLink", new ArrayList<>());
            } else if ("1001".equals(pid)) { // SDK configuration slot
                dataType = "CONFIG";
                dataJson = m("csjAppId", "local-csj", "gdtAppId", "local-gdt");
            } else {
                boolean reward = REWARD_PIDS.contains(pid), video = VIDEO_PIDS.contains(pid);
                dataType = reward ? "REWARD_VIDEO" : "DJS";
                dataJson = m("url", base + (reward || video ? "/static/ad/" + pid + ".mp4" : "/static/ad/" + pid + ".png"),
                        "subType", reward || video ? "video" : "img", "clickLink", base + "/ad/landing/" + pid, "targetWin", "1",
                        "linkedType", "1", "secondaryTitle", "本地广告 " + pid, "secondaryDesc", "第" + st[0] + "次请求", "secondaryFile",
                        base + "/static/ad/" + pid + "_icon.png", "thirdAdPlatforms", "", "picDesc", "本地广告", "adid", pid,
                        "seconds", 5, "action", 1, "monitorLink", new ArrayList<>(), "clickMonitorLink", new ArrayList<>(),
                        "videoBeginMonitorLink", new ArrayList<>(), "videoEndMonitorLink", new ArrayList<>(), "videoBreadMonitorLink", new ArrayList<>());
            }
            Map<String, Object> ad = m("seqId", st[0], "name", "local-" + pid, "dataType", dataType, "deliveryId", pid + "-" + st[0],
                    "playSec", 5, "uuid", pid + "-" + st[0], "pv", base + "/ssp-svr/ssp/report/pv" + q,
                    "click", base + "/ssp-svr/ssp/report/click" + q, "pvEnd", base + "/ssp-svr/ssp/report/pvEnd" + q, "dataJson", dataJson);
            pmap.put(pid, m("width", 640, "height", REWARD_PIDS.contains(pid) || VIDEO_PIDS.contains(pid) ? 1136 : 320,
                    "clist", Collections.singletonList(ad)));
        }
        return m("code", 0, "msg", "ok", "data", m("host", base, "pmap", pmap));
    }

    private Map<String, Object> adx(Req r) {
        String aid = r.get("aid");
        if (aid.isEmpty()) {
            return m("res", "0", "ads", new ArrayList<>());
        }
        int[] st = adStats.computeIfAbsent("adx:" + aid, k -> new int[4]);
        st[0]++;
        String q = "?aid=" + encode(aid) + "&sid=" + encode(r.get("sid")) + "&t=__EVENT_TIME_START__";
        return m("res", "1", "ads", Collections.singletonList(m("creative_type", 2, "interaction_type", 1,
                "title", "本地广告 " + aid, "description", "第" + st[0] + "次展示", "icon_url", r.base + "/static/ad/" + aid + "_icon.png",
                "image_url", r.base + "/static/ad/" + aid + ".png", "click_url", m("url", r.base + "/ad/landing/" + aid),
                "impression_log_url", Collections.singletonList(m("url", r.base + "/a2/imp" + q)),
                "click_monitor_url", Collections.singletonList(m("url", r.base + "/a2/click" + q)))));
    }

    private Raw upload(Req r) {
        String token = r.get("token");
        if (!uploadTokens.contains(token)) {
            return json(401, m("error", "bad token"));
        }
        String key = r.get("key").isEmpty() ? md5(Arrays.toString(r.parts.get("file"))) : r.get("key");
        Upload f = new Upload();
        f.bytes = r.parts.get("file");
        f.type = r.partTypes.getOrDefault("file", "application/octet-stream");
        if (f.type.startsWith("application/octet") && key.endsWith(".mp4")) {
            f.type = "video/mp4";
        } else if (f.type.startsWith("application/octet") && key.matches(".*\\.(jpg|jpeg|png)$")) {
            f.type = key.endsWith("png") ? "image/png" : "image/jpeg";
        }
        files.put(key, f);
        String url = r.base + "/files/" + key;
        Map<String, Object> out = m("key", key, "hash", md5(new String(f.bytes, StandardCharsets.ISO_8859_1)), "fsize", f.bytes.length);
        if (f.type.startsWith("video")) {
            out.put("video", url);
            out.put("img", url + "?vframe/jpg/offset/0");
            out.put("duration", "0");
        } else {
            out.put("pic", url);
        }
        return json(200, out);
    }

    /** A small solid-colour PNG whose colour follows the path, so each picture URL shows a stable image. */
    private static byte[] png(String seed) {
        int w = 64, h = 64, rgb = seed.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /** The download behind VersionInfo.url: an archive standing in for the package (the server has no real build). */
    private static byte[] apk() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\r\nCreated-By: backend stand-in\r\nVersion-Name: 1.4.0\r\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }
}
