/*
 * Stand-in for the till server (ApiConstants.NETEAST_HOST), which can't be had here. It serves
 * every path of ApiService under /phtill/v1/ on a JDK http server, checks the signatures that
 * SignPresenter.calculateSign builds, reads accounts, stores, refund codes and the latest app
 * version from till-data.json beside it, and keeps everything else in memory.
 */
package tillserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TillServer {

    private static final String BASE = "/phtill/v1/";
    private static final long SESSION_LIFE = 24L * 60 * 60 * 1000;
    private static final Set<String> SIGNED = new HashSet<>(Arrays.asList("auth/check_ver", "auth/login",
            "auth/auto_login", "auth/mod_uer_pwd", "order/create_pay", "order/query_status", "order/canncel",
            "order/cur_order_list_by_store_no_json", "order/refund", "sms/send", "cust/addCust"));

    static class Data {
        String latestVersion, appUrl;
        List<Account> accounts;
    }

    static class Account {
        String userName, nickName, password, refundCode;
        long role;
        List<Relationship> relationships;
    }

    static class Relationship {
        int roleType;
        String alipayId, sellerNo, relationNo, storeName;
    }

    static class Session {
        String account, secKey, appVer;
        long lastUse;
    }

    /** The order's JSON as the app's OrderBean writes it; the transient fields are the server's own. */
    static class Order {
        String orderNo, tradeNo, payCode, storeSerialNo, alipayId, alipayUid, operatorId, subject;
        double money, hbFees;
        byte hbFqNum, hbFqSellerPercent, status;
        long custId;
        String createTime, payedTime, fundChannel, buyerId;
        transient PayNetwork.Result pending;
        transient String reason;
    }

    /** An answer with a non-zero ret, thrown from anywhere in a request. */
    static class Refusal extends RuntimeException {
        final int ret;

        Refusal(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final PayNetwork network = new PayNetwork();
    private final String appKey;
    private final HttpServer http;
    private String latestVersion;
    private final String appUrl;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** account -> app_ver that auth/check_ver last reported for it */
    private final Map<String, String> checkedVersions = new HashMap<>();
    /** by order number, in creation order */
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<Long> custIds = new HashSet<>();
    private long lastCustId = 1000;
    private long orderCount;

    private TillServer(String host, int port, Path dataFile, String appKey) throws IOException {
        this.appKey = appKey != null ? appKey : System.getenv("TILL_APPKEY");
        if (this.appKey == null || this.appKey.isEmpty()) {
            throw new IllegalArgumentException("no app key: set TILL_APPKEY");
        }
        Data data = gson.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), Data.class);
        latestVersion = data.latestVersion;
        appUrl = data.appUrl;
        for (Account a : data.accounts) {
            accounts.put(a.userName, a);
        }
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::handle);
    }

    public static TillServer start(String host, int port, Path dataFile, String appKey) throws IOException {
        TillServer server = new TillServer(host, port, dataFile, appKey);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void setLatestVersion(String v) {
        latestVersion = v;
    }

    /** The last SMS code sent to the phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        Path dataFile = Paths.get(args.length > 0 ? args[0] : "stubs/tillserver/till-data.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        TillServer server = start("127.0.0.1", port, dataFile, null);
        System.out.println("till server stand-in: http://127.0.0.1:" + server.port() + BASE);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith(BASE) || !"POST".equals(ex.getRequestMethod())) {
            send(ex, 404, "{}");
            return;
        }
        String api = path.substring(BASE.length());
        String json = new String(body, StandardCharsets.UTF_8);
        Map<String, Object> answer;
        try {
            if (api.equals("order/create")) {
                answer = ok(newOrder(json));
            } else if (api.equals("order/pay")) {
                answer = pay(json);
            } else if (SIGNED.contains(api)) {
                Session s = verify(api, query(ex.getRequestURI().getRawQuery()), body);
                answer = signed(api, s, json);
            } else {
                answer = null;
            }
        } catch (Refusal r) {
            answer = answer(r.ret, r.getMessage(), null);
        } catch (RuntimeException e) {
            answer = answer(2, "服务器内部错误: " + e, null);
        }
        if (answer == null) {
            send(ex, 404, "{}");
        } else {
            send(ex, 200, gson.toJson(answer));
        }
    }

    /** Answers a signed path. */
    private Map<String, Object> signed(String api, Session s, String json) {
        JsonObject b = JsonParser.parseString(json).getAsJsonObject();
        switch (api) {
            case "auth/check_ver": {
                String ver = str(b, "app_ver");
                if (str(b, "account") != null && ver != null) {
                    checkedVersions.put(str(b, "account"), ver);
                }
                Map<String, Object> r = answer(0, "", null);
                if (ver != null && newer(latestVersion, ver)) {
                    r.put("app_url", appUrl);
                    r.put("app_ver", latestVersion);
                }
                return r;
            }
            case "auth/login": {
                Account a = accounts.get(str(b, "userName"));
                if (a == null) {
                    throw new Refusal(6, "");
                }
                if (!a.password.equals(str(b, "password"))) {
                    throw new Refusal(1, "密码错误");
                }
                Session n = new Session();
                n.account = a.userName;
                n.secKey = randomHex();
                n.appVer = checkedVersions.get(a.userName);
                n.lastUse = System.currentTimeMillis();
                String sessionId = randomHex();
                sessions.put(sessionId, n);
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("userName", a.userName);
                u.put("nickName", a.nickName);
                u.put("sessionId", sessionId);
                u.put("secKey", n.secKey);
                u.put("role", a.role);
                u.put("relationships", a.relationships);
                return ok(u);
            }
            case "auth/auto_login": {
                // The body carries no version: the one that check_ver reported for this account
                // before the session's login stands for it; none known means no update.
                if (s.appVer != null && newer(latestVersion, s.appVer)) {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("app_ver", latestVersion);
                    v.put("app_url", appUrl);
                    return ok(v);
                }
                return ok(null);
            }
            case "auth/mod_uer_pwd": {
                // The session's own account; the body's userName names the same one.
                Account a = accounts.get(s.account);
                if (!a.password.equals(str(b, "oldPassword"))) {
                    throw new Refusal(1, "原密码错误");
                }
                a.password = str(b, "password");
                return ok(0);
            }
            case "order/create_pay": {
                Order o = newOrder(json);
                o.pending = network.pay(o.payCode, o.hbFqNum > 0, custIds.contains(o.custId));
                return ok(o);
            }
            case "order/query_status": {
                Order o = find(str(b, "orderNo"));
                if (o.status == 0 && o.pending != null) {
                    settle(o, o.pending);
                }
                return answer(0, o.status == 2 ? o.reason : "", o);
            }
            case "order/canncel": {
                Order o = find(str(b, "orderNo"));
                if (o.status != 0) {
                    throw new Refusal(1, "订单不可撤销");
                }
                o.pending = null;
                o.status = 2;
                o.reason = "已撤销";
                return ok(o);
            }
            case "order/cur_order_list_by_store_no_json": {
                List<Order> list = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.storeSerialNo != null && o.storeSerialNo.equals(str(b, "storeSerialNo"))) {
                        list.add(o);
                    }
                }
                Collections.reverse(list);
                int from = Math.max(0, Math.min(list.size(), b.has("from") ? b.get("from").getAsInt() : 0));
                int to = Math.max(from, Math.min(list.size(), from + (b.has("count") ? b.get("count").getAsInt() : 0)));
                return ok(new ArrayList<>(list.subList(from, to)));
            }
            case "order/refund": {
                Order o = find(str(b, "orderNo"));
                String code = refundCode(o.storeSerialNo);
                if (code == null || !md5(code.getBytes(StandardCharsets.UTF_8)).equals(str(b, "secCode"))) {
                    throw new Refusal(1, "安全码错误");
                }
                if (o.status != 1) {
                    throw new Refusal(1, "订单不可退款");
                }
                o.status = 22;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("orderNo", o.orderNo);
                r.put("tradeNo", o.tradeNo);
                r.put("status", o.status);
                return ok(r);
            }
            case "sms/send": {
                String phone = str(b, "PhoneNumbers");
                if (phone == null || phone.isEmpty()) {
                    throw new Refusal(1, "手机号为空");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[sms] " + phone + " 验证码 " + code);
                return ok("");
            }
            case "cust/addCust": {
                String phone = str(b, "phone");
                String code = str(b, "code");
                if (code == null || !code.equals(smsCodes.get(phone))) {
                    throw new Refusal(1, "验证码错误");
                }
                smsCodes.remove(phone);
                custIds.add(++lastCustId);
                return ok(lastCustId);
            }
            default:
                throw new IllegalStateException(api);
        }
    }

    /**
     * Checks the query against the body and recomputes SignPresenter.calculateSign: keyed with
     * the app key before login and with the session's secKey after. Returns the session (null
     * before login); a mismatch, or an unknown or expired session, is ret 4.
     */
    private Session verify(String api, Map<String, String> q, byte[] body) {
        String appid = q.get("appid"), data = q.get("data"), t = q.get("t"), uid = q.get("uid"), sig = q.get("sig");
        if (appid == null || data == null || t == null || sig == null || !data.equals(md5(body))) {
            throw new Refusal(4, "签名无效");
        }
        Session s = null;
        String key = appKey;
        if (!api.equals("auth/check_ver") && !api.equals("auth/login")) {
            s = uid == null ? null : sessions.get(uid);
            if (s == null || System.currentTimeMillis() - s.lastUse > SESSION_LIFE) {
                sessions.remove(uid);
                throw new Refusal(4, "会话已失效");
            }
            key = s.secKey;
        }
        String src = "POST\n" + appKey + "\n" + t + "\n" + api + "?appid=" + appid + "&data=" + data + "&t=" + t
                + (uid == null || uid.isEmpty() ? "" : "&uid=" + uid);
        if (!sig.equals(hmacSha1(src, key))) {
            throw new Refusal(4, "签名无效");
        }
        if (s != null) {
            s.lastUse = System.currentTimeMillis();
        }
        return s;
    }

    /** order/pay has no polling behind it, so the network's answer is given at once. */
    private Map<String, Object> pay(String json) {
        Order body = gson.fromJson(json, Order.class);
        Order o = find(body.orderNo);
        if (o.status != 0) {
            throw new Refusal(1, "订单不可支付");
        }
        if (body.payCode != null) {
            o.payCode = body.payCode;
        }
        settle(o, network.pay(o.payCode, o.hbFqNum > 0, custIds.contains(o.custId)));
        return o.status == 1 ? ok(o) : answer(1, o.reason, o);
    }

    private Order newOrder(String json) {
        Order o = gson.fromJson(json, Order.class);
        long now = System.currentTimeMillis();
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now));
        orderCount++;
        o.orderNo = stamp + String.format("%06d", orderCount);
        o.tradeNo = stamp.substring(0, 8) + "2200" + String.format("%016d", orderCount);
        o.createTime = time(now);
        o.status = 0;
        o.payedTime = null;
        o.fundChannel = null;
        o.buyerId = null;
        orders.put(o.orderNo, o);
        return o;
    }

    private void settle(Order o, PayNetwork.Result r) {
        o.pending = null;
        if (r.paid) {
            o.status = 1;
            o.payedTime = r.payedTime;
            o.fundChannel = r.fundChannel;
            o.buyerId = r.buyerId;
        } else {
            o.status = 2;
            o.reason = r.reason;
        }
    }

    private Order find(String orderNo) {
        Order o = orderNo == null ? null : orders.get(orderNo);
        if (o == null) {
            throw new Refusal(1, "订单不存在");
        }
        return o;
    }

    /** The refund code of the account that holds the store as seller. */
    private String refundCode(String storeNo) {
        for (Account a : accounts.values()) {
            for (Relationship r : a.relationships) {
                if ((r.roleType == 1 || r.roleType == 2) && r.relationNo.equals(storeNo) && a.refundCode != null) {
                    return a.refundCode;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> ok(Object data) {
        return answer(0, "", data);
    }

    private static Map<String, Object> answer(int ret, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ret", ret);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    private static String str(JsonObject b, String name) {
        return b.has(name) && !b.get(name).isJsonNull() ? b.get(name).getAsString() : null;
    }

    /** Whether dotted version a is newer than b ("1.10" > "1.9"; missing parts count as 0). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private String randomHex() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    private static String md5(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha1(String src, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(src.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
