// Stand-in for the app's REST backend (Config.API_HOST and Config.API_OAUTH_HOST; see README).
// A small in-memory server on the JDK HttpServer plus Gson, seeded from stubs/data/backend-seed.json.
// Both "hosts" are this one server: point API_HOST and API_OAUTH_HOST at http://127.0.0.1:<port>.
package com.meltavik.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public final class BackendServer {
    public static final String DEFAULT_SEED = "stubs/data/backend-seed.json";
    public static final int DEFAULT_PORT = 8091;
    static final String SIGN_SALT = "sign-salt.example"; // as in AccountUtils.addSign
    static final int PAGE_SIZE = 10;
    static final long TOKEN_TTL = 7 * 24 * 3600; // seconds
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** Told about every XMPP account handed out (user_id, password); the password is the student's tls_sign. */
    public interface AccountListener {
        void accountCreated(String userId, String password);
    }

    private static final class Account {
        final String phone;
        String pwHash, day = "";
        final Map<String, Object> student;
        final Set<Integer> favs = new LinkedHashSet<Integer>();

        Account(String phone, Map<String, Object> student) {
            this.phone = phone;
            this.student = student;
        }
    }

    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String msg) {
            super(msg, null, false, false);
            this.status = status;
            this.code = code;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Object> seed;
    private final Map<Integer, Map<String, Object>> teachers = new LinkedHashMap<Integer, Map<String, Object>>();
    private final CourseRoutes courses = new CourseRoutes(teachers);
    private final LiveRoutes live = new LiveRoutes();
    private final WalletRoutes wallet = new WalletRoutes(teachers, courses);
    private final Map<Integer, Map<String, Object>> tagIndex = new HashMap<Integer, Map<String, Object>>();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, Account> sessions = new HashMap<String, Account>();
    private final Map<String, Long> sessionExpiry = new HashMap<String, Long>();
    private final Map<String, String> smsCodes = new HashMap<String, String>(), lastCodes = new HashMap<String, String>();
    private final Map<String, Long> smsExpiry = new HashMap<String, Long>();
    private final Map<Integer, Map<String, Object>> rooms = new LinkedHashMap<Integer, Map<String, Object>>();
    private final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<String, Map<String, Object>>();
    private final List<Map<String, Object>> issues = new ArrayList<Map<String, Object>>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, String> xmppPasswords = new LinkedHashMap<String, String>();
    private volatile AccountListener listener;
    private CallRelay relay;
    private HttpServer http;
    private ExecutorService pool;

    private BackendServer(String seedPath) throws IOException {
        Reader in = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8);
        try {
            seed = gson.fromJson(in, Map.class);
        } finally {
            in.close();
        }
        for (Object groups : map(seed.get("tags")).values())
            for (Object g : list(groups))
                for (Object c : list(map(g).get("children"))) tagIndex.put(num(map(c).get("id")), map(c));
        for (Object o : list(seed.get("teachers"))) {
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            for (String k : new String[]{"avatar", "avatar_thum", "intro", "intro_audio", "intro_video", "created_at"}) t.put(k, "");
            for (String k : new String[]{"intro_audio_duration", "chat_time", "fans", "courses", "comments"}) t.put(k, 0L);
            t.put("avatar", "/static/teacher" + map(o).get("id") + ".png");
            t.put("avatar_thum", t.get("avatar"));
            t.put("status", 1L);
            t.put("created_at", now());
            t.putAll(map(o));
            teachers.put(num(t.get("id")), t);
            xmppPasswords.put(String.valueOf(t.get("user_id")), hex(16));
        }
        xmppPasswords.put(CallRelay.USER, hex(16));
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, DEFAULT_SEED);
    }

    public static BackendServer start(int port, String seedPath) throws IOException {
        BackendServer s = new BackendServer(seedPath);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        final BackendServer self = s;
        s.http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                self.handle(ex);
            }
        });
        s.http.start();
        ProsodyAccounts.attach(s);
        s.relay = CallRelay.start(s.xmppPasswords.get(CallRelay.USER));
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (relay != null) relay.stop();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer s = start(port, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port() + " (API_HOST and API_OAUTH_HOST)");
    }

    // ---- read-only accessors for tests -------------------------------------------------------

    /** The last SMS code issued for (phone, type), type 1 = register, 2 = forgotten password; null if none. */
    public synchronized String lastSmsCode(String phone, int type) {
        return lastCodes.get(phone + ":" + type);
    }

    /** A copy of the stored student profile of that phone (as GET /student/profile returns it), or null. */
    public synchronized Map<String, Object> student(String phone) {
        Account a = accounts.get(phone);
        return a == null ? null : (Map<String, Object>) copy(a.student);
    }

    public synchronized List<Integer> favoriteTeacherIds(String phone) {
        Account a = accounts.get(phone);
        return a == null ? Collections.<Integer>emptyList() : new ArrayList<Integer>(a.favs);
    }

    /** Copies of the chat rooms (call records) of that phone's student, oldest first. */
    public synchronized List<Map<String, Object>> chatrooms(String phone) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        Account a = accounts.get(phone);
        for (Map<String, Object> r : rooms.values())
            if (a != null && num(r.get("student_id")) == num(a.student.get("id"))) out.add((Map<String, Object>) copy(r));
        return out;
    }

    /** What a teacher's own app reports (0 offline, 1 hidden, 2 in a call, 3 free); that app is not part of this one. */
    public synchronized void teacherStatus(int teacherId, int onlineFlag) {
        teachers.get(teacherId).put("online_flag", onlineFlag);
    }

    /** Copies of the live-class comments kept so far. */
    public synchronized List<Map<String, Object>> liveComments() {
        return (List<Map<String, Object>>) copy(live.comments);
    }

    public synchronized List<Map<String, Object>> issues() {
        return (List<Map<String, Object>>) copy(issues);
    }

    /** Copies of the recharge orders of that phone's student, oldest first. */
    public synchronized List<Map<String, Object>> orders(String phone) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        Account a = accounts.get(phone);
        for (Map<String, Object> o : orders.values())
            if (a != null && num(o.get("student_id")) == num(a.student.get("id"))) out.add((Map<String, Object>) copy(o));
        return out;
    }

    /** Nothing here pays an order: this is a payment stand-in, and only the pay provider's notice (which never comes) would. */
    public synchronized boolean isPaid(String orderSn) {
        Map<String, Object> o = orders.get(orderSn);
        return o != null && num(o.get("pay_status")) == 1;
    }

    /** Each paid order is settled once: its amount goes to the chat balance, or it buys its package. */
    private void settlePaidOrders() {
        for (Map<String, Object> o : orders.values()) {
            if (num(o.get("pay_status")) != 1 || o.containsKey("settled_at")) continue;
            o.put("settled_at", now());
            Account a = studentById(o.get("student_id"));
            if (num(o.get("package_id")) > 0) wallet.packagePaid(a.student, num(o.get("package_id")), num(o.get("quantity")));
            else a.student.put("chat_balance", round2(dbl(a.student.get("chat_balance")) + Double.parseDouble((String) o.get("amount"))));
        }
    }

    /** XMPP accounts handed out so far (teachers, students and the call relay): user_id to password. */
    public synchronized Map<String, String> xmppAccounts() {
        return new LinkedHashMap<String, String>(xmppPasswords);
    }

    public void setAccountListener(AccountListener l) {
        listener = l;
    }

    // ---- transport -----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, port());
            if (r.method.equals("GET") && (r.path.startsWith("/files/") || r.path.startsWith("/static/"))) {
                byte[] b = r.path.startsWith("/files/") ? fileBytes(r.path.substring(7))
                        : r.path.matches("(?i).*\\.(png|jpe?g)$") ? PNG : null;
                String range = nz(ex.getRequestHeaders().getFirst("Range"));
                if (b != null && range.matches("bytes=\\d+-\\d*")) { // a resumed download (the app's updater)
                    String[] fromTo = range.substring(6).split("-", -1);
                    int from = Integer.parseInt(fromTo[0]), to = fromTo[1].isEmpty() ? b.length - 1 : Math.min(Integer.parseInt(fromTo[1]), b.length - 1);
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
                    send(ex, 206, contentType(r.path), java.util.Arrays.copyOfRange(b, from, to + 1));
                    return;
                }
                if (b != null) {
                    send(ex, 200, contentType(r.path), b);
                    return;
                }
            }
            if (r.method.equals("GET") && r.path.startsWith("/web/")) { // Config.usage, recharge_state, checkin
                Object title = map(seed.get("web_pages")).get(r.path);
                String html = "<html><head><meta charset=\"utf-8\"><title>" + (title == null ? "乐聊" : title) + "</title></head><body><h3>"
                        + (title == null ? "乐聊" : title) + "</h3><p>" + r.path.replace("<", "&lt;") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> env = new LinkedHashMap<String, Object>();
            int status = 200;
            try {
                Object data;
                synchronized (this) {
                    data = abs(route(r), "http://" + r.host);
                }
                env.put("error_code", "0");
                env.put("error_msg", "");
                env.put("data", data);
            } catch (ApiError e) {
                status = e.status;
                env.put("error_code", e.code);
                env.put("error_msg", e.getMessage());
                env.put("data", null);
            }
            env.put("server_time", System.currentTimeMillis() / 1000);
            System.out.println("[backend] " + r.method + " " + r.path + " -> " + env.get("error_code"));
            send(ex, status, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    "{\"error_code\":\"-1\",\"error_msg\":\"服务器错误\",\"data\":null,\"server_time\":0}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized byte[] fileBytes(String name) {
        Object seeded = map(seed.get("files")).get(name); // files the seed names, e.g. the upgrade's install_file
        return files.containsKey(name) ? files.get(name) : seeded == null ? null : String.valueOf(seeded).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.matches(".*\\.jpe?g$") ? "image/jpeg" : p.endsWith(".amr") ? "audio/amr"
                : p.endsWith(".mp3") ? "audio/mpeg" : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    private Object route(Req r) {
        settlePaidOrders();
        List<Integer> ids = new ArrayList<Integer>();
        StringBuilder key = new StringBuilder(r.method).append(' ');
        for (String seg : r.path.split("/")) {
            if (seg.isEmpty()) continue;
            if (seg.matches("\\d{1,9}")) {
                ids.add(Integer.valueOf(seg));
                key.append("/{}");
            } else key.append('/').append(seg);
        }
        int id = ids.isEmpty() ? 0 : ids.get(0);
        if (WalletRoutes.handles(key.toString())) return wallet.route(key.toString(), id, r, auth(r).student);
        if (key.indexOf("/course") > 0 || key.indexOf("/lesson") > 0) return courses.route(key.toString(), id, r, auth(r).student);
        if (key.indexOf("/lechat/lives") > 0) return live.route(key.toString(), id, r, auth(r).student);
        if (key.indexOf("/radio-topics") > 0) return FmRoutes.route(key.toString(), id, files, r.p("page"));
        if (key.indexOf("/feedbacks") > 0) return FeedbackRoutes.route(key.toString(), id, r, auth(r).phone, auth(r).student, this::teacher);
        switch (key.toString()) {
            case "POST /account/send-smscode": return sendSmsCode(r);
            case "POST /account/register": return register(r);
            case "POST /account/forget": return forget(r);
            case "POST /oauth2/token": return token(r);
            case "PUT /users/password": return changePassword(r);
            case "GET /account/random-english-name": return englishName(r);
            case "GET /student/profile": return stats(auth(r)).student;
            case "PUT /student/profile": return updateProfile(r);
            case "GET /users/{}": return user(r, id);
            case "GET /client/common/init": return null;
            case "GET /client/common/upgrade": return upgrade(r);
            case "GET /client/common/tags": return tags(r.p("type"));
            case "GET /client/common/cities": return filter(list(seed.get("cities")), "parent_id", intOr(r.p("parent_id"), 0));
            case "GET /client/common/ads": return ads(r);
            case "GET /lechat/teachers": return teacherList(r);
            case "GET /lechat/teachers/favorites": return favorites(r);
            case "GET /lechat/teachers/{}": return teacherView(teacher(id), viewer(r));
            case "POST /lechat/teachers/{}/favorites": return favorite(r, id, true);
            case "DELETE /lechat/teachers/{}/favorites": return favorite(r, id, false);
            case "GET /lechat/comments/list-by-teacher": return teacherComments(r);
            case "POST /lechat/chatrooms": return openRoom(r);
            case "GET /lechat/chatrooms": return roomList(r);
            case "GET /lechat/chatrooms/{}": return roomView(myRoom(auth(r), id));
            case "PUT /lechat/chatrooms/{}/end": return endRoom(r, id);
            case "POST /lechat/chatrooms/{}/comments": return comment(r, id);
            case "GET /lechat/chatrooms/{}/comments": return commentOf(myRoom(auth(r), id));
            case "POST /lechat/recharge": return recharge(r);
            case "GET /lechat/recharge": return rechargeHistory(r);
            case "GET /lechat/recharge/check-order": return checkOrder(r);
            case "GET /lechat/recharge/cards": return seed.get("recharge_cards");
            case "POST /lechat/issues": return issue(r);
            case "POST /upload/chat-photo": return upload(r, "chat_photo");
            case "POST /upload/chat-audio": return upload(r, "chat_audio");
            case "POST /upload/avatar": return upload(r, "avatar");
            default: throw new ApiError(404, "40400", "接口不存在");
        }
    }

    // ---- accounts --------------------------------------------------------------------------------

    private Object sendSmsCode(Req r) {
        checkSign(r);
        String phone = phone(r);
        int type = intOr(r.p("type"), 1);
        if (type == 1 && accounts.containsKey(phone)) throw err("10101", "该手机号已注册");
        if (type == 2 && !accounts.containsKey(phone)) throw err("10104", "该手机号未注册");
        String code = String.valueOf(1000 + rnd.nextInt(9000));
        String k = phone + ":" + type;
        smsCodes.put(k, code);
        lastCodes.put(k, code);
        smsExpiry.put(k, System.currentTimeMillis() + 10 * 60 * 1000);
        // Unlike a real SMS endpoint, this one sends nothing to the phone. The code only goes to
        // standard output and into lastCodes, where tests read it through lastSmsCode.
        System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
        return null;
    }

    private void useCode(String phone, int type, String captcha) {
        String k = phone + ":" + type;
        Long exp = smsExpiry.get(k);
        if (!nz(captcha).trim().equals(smsCodes.get(k)) || exp < System.currentTimeMillis()) throw err("10102", "验证码错误");
        smsCodes.remove(k);
    }

    private Object register(Req r) {
        checkSign(r);
        String phone = phone(r), pw = password(r.p("password"));
        if (accounts.containsKey(phone)) throw err("10101", "该手机号已注册");
        useCode(phone, 1, r.p("captcha"));
        int id = accounts.size() + 1;
        String userId = String.valueOf(20000 + id), ts = now(), xmpp = hex(16);
        Map<String, Object> st = obj("id", id, "user_id", userId, "mobile", phone, "realname", "", "enname", "", "avatar", "",
                "avatar_thumb", "", "sex", 0, "birthday", "", "grade_id", 0, "level_id", 0, "level_at", "", "self_level_id", 0,
                "qq", "", "other_mobile", "", "skype", "", "balance", 0.0, "chat_balance", dbl(seed.get("new_student_chat_balance")),
                "channel", 0, "is_vip", 0, "device_tested", 0, "city_id", 0, "city_name", "", "push_tags", "", "tls_sign", xmpp,
                "tags", new ArrayList<Object>(), "statistics", null,
                "lechat_statistics", obj("id", id, "student_id", id, "user_id", 20000 + id, "chat_sessions", 0, "chat_time", 0,
                        "chat_time_today", 0, "checkin_days", 0, "unlock_subjects", 0, "medals", 0, "created_at", ts, "updated_at", ts),
                "created_at", ts, "updated_at", ts);
        Account a = new Account(phone, st);
        a.pwHash = hash("SHA-256", phone + ":" + pw);
        accounts.put(phone, a);
        xmppPasswords.put(userId, xmpp);
        AccountListener l = listener;
        if (l != null) l.accountCreated(userId, xmpp);
        return null;
    }

    private Object token(Req r) {
        if (!"password".equals(r.p("grant_type"))) throw err("10100", "不支持的授权方式");
        Account a = accounts.get(nz(r.p("username")).trim());
        if (a == null || !a.pwHash.equals(hash("SHA-256", a.phone + ":" + nz(r.p("password")))))
            throw err("10103", "手机号或密码错误");
        String tok = hex(20);
        sessions.put(tok, a);
        sessionExpiry.put(tok, System.currentTimeMillis() + TOKEN_TTL * 1000);
        return obj("access_token", tok, "token_type", "Bearer", "expires_in", TOKEN_TTL, "scope", "");
    }

    private Object forget(Req r) {
        String phone = phone(r), pw = password(r.p("password"));
        Account a = accounts.get(phone);
        if (a == null) throw err("10104", "该手机号未注册");
        useCode(phone, 2, r.p("captcha"));
        setPassword(a, pw);
        return null;
    }

    private Object changePassword(Req r) {
        Account a = auth(r);
        if (!a.pwHash.equals(hash("SHA-256", a.phone + ":" + nz(r.p("old_password"))))) throw err("10105", "原密码错误");
        String pw = password(r.p("password"));
        if (!pw.equals(r.p("password_confirmation"))) throw err("10003", "两次输入的密码不一致");
        setPassword(a, pw);
        return null;
    }

    private void setPassword(Account a, String pw) {
        a.pwHash = hash("SHA-256", a.phone + ":" + pw);
        sessions.values().removeAll(Collections.singleton(a)); // sign out everywhere
    }

    private Account viewer(Req r) {
        String tok = r.bearer != null ? r.bearer : r.form.get("access_token");
        Long exp = tok == null ? null : sessionExpiry.get(tok);
        return exp != null && exp > System.currentTimeMillis() ? sessions.get(tok) : null;
    }

    private Account auth(Req r) {
        Account a = viewer(r);
        if (a == null) throw err("10001", "请先登录");
        return a;
    }

    private void checkSign(Req r) {
        Map<String, String> all = new java.util.TreeMap<String, String>(r.query);
        all.putAll(r.form);
        String sign = all.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) sb.append(e.getKey()).append(e.getValue());
        if (sign == null || !all.containsKey("timestamp") || !hash("MD5", sb + SIGN_SALT).equalsIgnoreCase(sign))
            throw err("10002", "签名错误");
    }

    private static String phone(Req r) {
        String p = nz(r.p("mobile")).replace(" ", "");
        if (!p.matches("1\\d{10}")) throw err("10003", "手机号格式不正确");
        return p;
    }

    private static String password(String pw) {
        if (pw == null || pw.length() < 6 || pw.length() > 20) throw err("10003", "密码长度为6-20位");
        return pw;
    }

    // ---- profile -----------------------------------------------------------------------------------

    private Account stats(Account a) {
        String day = now().substring(0, 10);
        if (!day.equals(a.day)) map(a.student.get("lechat_statistics")).put("chat_time_today", 0);
        a.day = day;
        return a;
    }

    private Object updateProfile(Req r) {
        Account a = auth(r);
        Map<String, Object> st = a.student;
        for (String k : new String[]{"realname", "enname", "birthday", "qq", "other_mobile"})
            if (r.form.containsKey(k)) st.put(k, r.form.get(k));
        for (String k : new String[]{"sex", "grade_id", "self_level_id"})
            if (r.form.containsKey(k)) st.put(k, intOr(r.form.get(k), 0));
        if (r.form.containsKey("avatar")) {
            st.put("avatar", r.form.get("avatar"));
            st.put("avatar_thumb", r.form.get("avatar"));
        }
        if (r.form.containsKey("tags")) {
            List<Object> tags = new ArrayList<Object>();
            for (int t : ints(r.form.get("tags"))) if (tagIndex.containsKey(t)) tags.add(tagIndex.get(t));
            st.put("tags", tags);
        }
        if (r.form.containsKey("city_id")) {
            int c = intOr(r.form.get("city_id"), 0);
            List<Object> hit = filter(list(seed.get("cities")), "id", c);
            st.put("city_id", c);
            st.put("city_name", hit.isEmpty() ? "" : map(hit.get(0)).get("name"));
        }
        st.put("updated_at", now());
        return st;
    }

    private Object user(Req r, int userId) {
        Account viewer = auth(r);
        for (Map<String, Object> t : teachers.values())
            if (String.valueOf(userId).equals(String.valueOf(t.get("user_id")))) return teacherView(t, viewer);
        for (Account a : accounts.values())
            if (String.valueOf(userId).equals(a.student.get("user_id"))) return publicStudent(a.student);
        throw err("40401", "用户不存在");
    }

    private Map<String, Object> publicStudent(Map<String, Object> st) {
        Map<String, Object> p = new LinkedHashMap<String, Object>(st);
        for (String k : new String[]{"mobile", "balance", "chat_balance", "qq", "other_mobile", "tls_sign", "birthday"}) p.remove(k);
        return p;
    }

    private Object englishName(Req r) {
        Map<String, Object> names = map(seed.get("english_names"));
        List<Object> pool = new ArrayList<Object>(list(names.get(nz(r.p("gender")))));
        if (pool.isEmpty()) for (Object l : names.values()) pool.addAll(list(l));
        return obj("name", pool.isEmpty() ? null : pool.get(rnd.nextInt(pool.size())));
    }

    // ---- common --------------------------------------------------------------------------------------

    private Object upgrade(Req r) {
        Object up = seed.get("upgrade");
        return up instanceof Map && num(map(up).get("versioncode")) > intOr(r.p("versioncode"), 0) ? up : null;
    }

    private Object tags(String type) {
        Object g = map(seed.get("tags")).get(nz(type));
        return g == null ? new ArrayList<Object>() : g;
    }

    private Object ads(Req r) {
        String area = r.p("area_code");
        List<Object> out = new ArrayList<Object>();
        for (Object o : list(seed.get("ads"))) if (area == null || area.equals(map(o).get("area_code"))) out.add(o);
        return out;
    }

    private Object issue(Req r) {
        Account a = auth(r);
        String msg = nz(r.p("message")).trim();
        if (msg.isEmpty()) throw err("10003", "内容不能为空");
        issues.add(obj("id", issues.size() + 1, "student_id", a.student.get("id"), "message", msg, "created_at", now()));
        return null;
    }

    private Object upload(Req r, String field) {
        auth(r);
        byte[] b = r.files.get(field);
        if (b == null) throw err("10003", "请选择要上传的文件");
        String fn = nz(r.fileNames.get(field));
        String ext = fn.matches(".*\\.[A-Za-z0-9]{1,5}$") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : "";
        String name = hex(8) + ext, url = "http://" + r.host + "/files/" + name;
        files.put(name, b);
        if (field.equals("chat_photo")) return obj("origin_url", url, "thumb_url", url);
        if (field.equals("chat_audio")) return obj("origin_url", url, "duration", intOr(r.p("duration"), 0));
        return obj("url", url, "name", name);
    }

    // ---- teachers ------------------------------------------------------------------------------------

    private Map<String, Object> teacher(int id) {
        Map<String, Object> t = teachers.get(id);
        if (t == null) throw err("50101", "老师不存在");
        return t;
    }

    private Map<String, Object> teacherView(Map<String, Object> t, Account viewer) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(t);
        List<Object> tags = new ArrayList<Object>();
        for (Object id : list(t.get("tags"))) if (tagIndex.containsKey(num(id))) tags.add(tagIndex.get(num(id)));
        v.put("tags", tags);
        v.put("is_favorited", viewer != null && viewer.favs.contains(num(t.get("id"))));
        return v;
    }

    private Object teacherList(Req r) {
        Account viewer = viewer(r);
        Set<Integer> tags = ints(r.p("tags")), sex = ints(r.p("sex")), nat = ints(r.p("nationality")), acc = ints(r.p("accent"));
        String kw = nz(r.p("keyword")).trim().toLowerCase();
        List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>(teachers.values());
        Collections.sort(sorted, new java.util.Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int c = num(b.get("online_flag")) - num(a.get("online_flag"));
                return c != 0 ? c : num(a.get("id")) - num(b.get("id"));
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> t : sorted) {
            Map<String, Object> v = teacherView(t, viewer);
            Set<Integer> own = new LinkedHashSet<Integer>();
            for (Object x : list(t.get("tags"))) own.add(num(x));
            StringBuilder text = new StringBuilder(nz((String) t.get("realname")));
            for (Object c : list(v.get("tags"))) text.append(' ').append(map(c).get("tag_name"));
            if ((sex.isEmpty() || sex.contains(num(t.get("sex")))) && (nat.isEmpty() || nat.contains(num(t.get("nationality"))))
                    && (acc.isEmpty() || acc.contains(num(t.get("accent")))) && own.containsAll(tags)
                    && text.toString().toLowerCase().contains(kw)) out.add(v);
        }
        return page(out, r);
    }

    private Object favorites(Req r) {
        Account a = auth(r);
        List<Object> out = new ArrayList<Object>();
        for (int id : a.favs) if (teachers.containsKey(id)) out.add(0, teacherView(teachers.get(id), a));
        return page(out, r);
    }

    private Object favorite(Req r, int id, boolean add) {
        Account a = auth(r);
        Map<String, Object> t = teacher(id);
        if (add ? a.favs.add(id) : a.favs.remove(id)) t.put("fans", Math.max(0, num(t.get("fans")) + (add ? 1 : -1)));
        return null;
    }

    private Object teacherComments(Req r) {
        int tid = intOr(r.p("teacher_id"), 0);
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> c : comments) {
            if (num(c.get("teacher_id")) != tid) continue;
            Map<String, Object> v = new LinkedHashMap<String, Object>(c), room = new LinkedHashMap<String, Object>(rooms.get(num(c.get("chatroom_id"))));
            Account a = studentById(c.get("student_id"));
            if (a != null) room.put("student", publicStudent(a.student));
            v.put("chatroom", room);
            out.add(0, v);
        }
        return page(out, r);
    }

    // ---- chat rooms (paid video calls) --------------------------------------------------------------

    private Object openRoom(Req r) {
        Account a = auth(r);
        Map<String, Object> t = teacher(intOr(r.p("teacher_id"), 0));
        int flag = num(t.get("online_flag"));
        if (flag == 0 || flag == 1) throw err("50200", "老师不在线");
        if (flag == 2) throw err("50201", "老师正在通话中");
        double price = dbl(t.get("price"));
        if (price > 0 && dbl(a.student.get("chat_balance")) < price) throw err("50202", "余额不足，请先充值");
        int id = rooms.size() + 1;
        String ts = now();
        Map<String, Object> room = obj("id", id, "room_id", String.valueOf(100000 + rnd.nextInt(900000)), "student_id", a.student.get("id"),
                "teacher_id", t.get("id"), "price", price, "start_at", ts, "end_at", "", "status", 1, "pay_flag", 0, "paid_at", "",
                "total_fee", 0.0, "chat_time", 0, "chatroom_comment_id", 0, "student_chat_time", "", "teacher_chat_time", "",
                "server_chat_time", "", "created_at", ts, "updated_at", ts);
        rooms.put(id, room);
        t.put("online_flag", 2);
        return roomView(room);
    }

    private Map<String, Object> myRoom(Account a, int id) {
        Map<String, Object> room = rooms.get(id);
        if (room == null || num(room.get("student_id")) != num(a.student.get("id"))) throw err("50100", "通话记录不存在");
        return room;
    }

    private Account studentById(Object id) {
        for (Account a : accounts.values()) if (num(a.student.get("id")) == num(id)) return a;
        return null;
    }

    private Map<String, Object> roomView(Map<String, Object> room) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(room);
        Account owner = studentById(room.get("student_id"));
        double price = dbl(room.get("price")), balance = owner == null ? 0 : dbl(owner.student.get("chat_balance"));
        boolean open = num(room.get("status")) == 1;
        v.put("left_time", open && price > 0 ? (long) Math.min(Math.floor(balance / price) * 60, Integer.MAX_VALUE) : 0);
        Map<String, Object> t = teachers.get(num(room.get("teacher_id")));
        v.put("teacher", t == null ? null : teacherView(t, owner));
        v.put("comment", commentOf(room));
        return v;
    }

    private Object endRoom(Req r, int id) {
        Account a = stats(auth(r));
        Map<String, Object> room = myRoom(a, id);
        if (num(room.get("status")) != 1) return roomView(room);
        int time = Math.max(0, intOr(r.p("time"), 0));
        double fee = round2(((time + 59) / 60) * dbl(room.get("price")));
        double balance = dbl(a.student.get("chat_balance"));
        a.student.put("chat_balance", round2(Math.max(0, balance - fee)));
        String ts = now();
        room.putAll(obj("end_at", ts, "status", 2, "pay_flag", 1, "paid_at", ts, "total_fee", fee, "chat_time", time,
                "server_chat_time", String.valueOf(time), "student_chat_time", String.valueOf(time), "updated_at", ts));
        Map<String, Object> s = map(a.student.get("lechat_statistics"));
        for (String k : new String[]{"chat_time", "chat_time_today"}) s.put(k, num(s.get(k)) + time);
        s.put("chat_sessions", num(s.get("chat_sessions")) + 1);
        s.put("updated_at", ts);
        Map<String, Object> t = teachers.get(num(room.get("teacher_id")));
        if (t != null) {
            t.put("chat_time", num(t.get("chat_time")) + time);
            t.put("courses", num(t.get("courses")) + 1);
            if (num(t.get("online_flag")) == 2) t.put("online_flag", 3);
        }
        return roomView(room);
    }

    private Object roomList(Req r) {
        Account a = auth(r);
        int sid = intOr(r.p("student_id"), num(a.student.get("id")));
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> room : rooms.values()) if (num(room.get("student_id")) == sid) out.add(0, roomView(room));
        return page(out, r);
    }

    private Object comment(Req r, int id) {
        Account a = auth(r);
        Map<String, Object> room = myRoom(a, id);
        if (num(room.get("chatroom_comment_id")) != 0) throw err("50300", "已经评价过了");
        String ts = now();
        Map<String, Object> c = obj("id", comments.size() + 1, "chatroom_id", id, "student_id", a.student.get("id"),
                "teacher_id", room.get("teacher_id"), "network_rating", Math.max(1, Math.min(5, intOr(r.p("network_rating"), 5))),
                "learn_rating", Math.max(1, Math.min(5, intOr(r.p("learn_rating"), 5))), "content", nz(r.p("content")),
                "status", 1, "created_at", ts, "updated_at", ts);
        comments.add(c);
        room.put("chatroom_comment_id", c.get("id"));
        Map<String, Object> t = teachers.get(num(room.get("teacher_id")));
        if (t != null) t.put("comments", num(t.get("comments")) + 1);
        return c;
    }

    private Map<String, Object> commentOf(Map<String, Object> room) {
        for (Map<String, Object> c : comments) if (num(c.get("chatroom_id")) == num(room.get("id"))) return c;
        return null;
    }

    // ---- recharge (payment stand-in: orders stay unpaid) --------------------------------------------

    private Object recharge(Req r) {
        Account a = auth(r);
        double amount;
        try {
            amount = Double.parseDouble(nz(r.p("amount")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        int way = intOr(r.p("pay_way"), 0);
        if (!(amount > 0) || (way != 1 && way != 2)) throw err("10003", "充值参数错误");
        String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + rnd.nextInt(9000));
        String total = String.format(java.util.Locale.ROOT, "%.2f", amount);
        orders.put(sn, obj("id", orders.size() + 1, "order_sn", sn, "student_id", a.student.get("id"), "amount", total,
                "pay_way", way, "pay_status", 0, "created_at", now(), "package_id", intOr(r.p("package_id"), 0), "quantity", intOr(r.p("quantity"), 0)));
        if (way == 1)
            return obj("partner", "stand-in", "notify_url", "", "out_trade_no", sn, "subject", "乐聊充值", "payment_type", 1,
                    "seller_id", "stand-in", "total_fee", total, "body", "乐聊充值" + total + "元", "goods_type", 1, "it_b_pay", "30m");
        String nonce = hex(8), ts = String.valueOf(System.currentTimeMillis() / 1000);
        return obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", "prepay" + sn, "noncestr", nonce, "timestamp", ts,
                "sign", hash("MD5", sn + nonce + ts).toUpperCase(), "out_trade_no", sn);
    }

    private Map<String, Object> order(Account a, String sn) {
        Map<String, Object> o = orders.get(nz(sn));
        if (o == null || num(o.get("student_id")) != num(a.student.get("id"))) throw err("40402", "订单不存在");
        return o;
    }

    private Object checkOrder(Req r) {
        Map<String, Object> o = order(auth(r), r.p("order_sn"));
        return obj("order_sn", o.get("order_sn"), "pay_status", o.get("pay_status"));
    }

    /** The wallet bills, newest first: paid recharges (type 1, income) and paid calls (type 2, expend, with the teacher). */
    private Object rechargeHistory(Req r) {
        Account a = auth(r);
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> o : orders.values())
            if (num(o.get("student_id")) == num(a.student.get("id")) && num(o.get("pay_status")) == 1)
                out.add(obj("type", 1, "income", o.get("amount"), "expend", "0.00", "created_at", o.get("created_at"), "teacher", null));
        for (Map<String, Object> room : rooms.values())
            if (num(room.get("student_id")) == num(a.student.get("id")) && dbl(room.get("total_fee")) > 0)
                out.add(obj("type", 2, "income", "0.00", "expend", String.format(java.util.Locale.ROOT, "%.2f", dbl(room.get("total_fee"))),
                        "created_at", room.get("end_at"), "teacher", teacherView(teachers.get(num(room.get("teacher_id"))), a)));
        Collections.sort(out, new java.util.Comparator<Object>() {
            public int compare(Object x, Object y) {
                return String.valueOf(map(y).get("created_at")).compareTo(String.valueOf(map(x).get("created_at")));
            }
        });
        return page(out, r);
    }

    // ---- helpers --------------------------------------------------------------------------------------

    static ApiError err(String code, String msg) {
        return new ApiError(200, code, msg);
    }

    private static Map<String, Object> page(List<Object> all, Req r) {
        return page(all, intOr(r.p("page"), 1));
    }

    /** Page p (at least 1) of all, PAGE_SIZE to a page; the route classes share it. */
    static Map<String, Object> page(List<Object> all, int p) {
        p = Math.max(1, p);
        int from = Math.min(all.size(), (p - 1) * PAGE_SIZE);
        return obj("data", new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))), "current_page", p,
                "per_page", PAGE_SIZE, "total", all.size(), "last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
    }

    private static List<Object> filter(List<Object> items, String key, int value) {
        List<Object> out = new ArrayList<Object>();
        for (Object o : items) if (num(map(o).get(key)) == value) out.add(o);
        return out;
    }

    /** Copies the data and turns server-relative "/static/" and "/files/" paths into absolute URLs. */
    private static Object abs(Object o, String base) {
        if (o instanceof String && (((String) o).startsWith("/static/") || ((String) o).startsWith("/files/"))) return base + o;
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, Object> e : map(o).entrySet()) m.put(e.getKey(), abs(e.getValue(), base));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<Object>();
            for (Object x : list(o)) l.add(abs(x, base));
            return l;
        }
        return o;
    }

    private Object copy(Object o) {
        return gson.fromJson(gson.toJson(o), Object.class);
    }

    /** A seed file read with whole numbers as Long. */
    static Map<String, Object> seed(String path) {
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(in, Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
    }

    static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : intOr(o == null ? null : o.toString(), 0);
    }

    static double dbl(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static int intOr(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Comma-separated ints ("1,3"); bad items are skipped. */
    private static Set<Integer> ints(String s) {
        Set<Integer> out = new LinkedHashSet<Integer>();
        for (String p : nz(s).split(",")) if (intOr(p, Integer.MIN_VALUE) != Integer.MIN_VALUE) out.add(intOr(p, 0));
        return out;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String alg, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
