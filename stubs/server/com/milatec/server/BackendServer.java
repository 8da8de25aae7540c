/*
 * Plain stand-in for the app's backend service (the maker's HTTP API), written from the app's callers.
 * A JDK HttpServer on 127.0.0.1 answering POST /<Controller>/<action> (form or multipart) with the
 * {flag, message, data} envelope; state lives in memory, seeded from data.json beside this file.
 * GET serves generated images (/img/...) and uploaded files (/upload/...).
 */
package com.milatec.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The backend replacement: {@link #start()} binds a free port and loads a fresh state.
 */
public final class BackendServer {

    private static final int PAGE_SIZE = 10;
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] STATUS_NAME = {"待付款", "待服务", "服务中", "已完成"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private String base;
    private File uploadDir;
    /** All state: the parsed data file, changed in place. */
    private JsonObject db;
    private int nextId = 100;
    /** Message of the current success answer. */
    private String message;
    /** Rows of a list page, and the page whose next request fails once (0: none). */
    private int pageSize = PAGE_SIZE;
    private int failingPage;

    /** A failure answer: flag "0" with a message, or a business code. */
    private static final class Fail extends RuntimeException {
        final String flag;

        Fail(String flag, String message) {
            super(message);
            this.flag = flag;
        }
    }

    private BackendServer() {
    }

    /** Starts a server on 127.0.0.1 at a free port with the seed state. */
    public static BackendServer start() {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
            s.uploadDir = Files.createTempDirectory("milatec-upload").toFile();
            try (InputStream in = BackendServer.class.getResourceAsStream("/com/milatec/server/data.json")) {
                String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", s.base);
                s.db = new JsonParser().parse(text).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return base;
    }

    /**
     * Uploads do not outlast the server: stop() deletes the temporary upload directory and its
     * files, so /upload/ links from an earlier run answer 404.
     */
    public void stop() {
        http.stop(0);
        File[] files = uploadDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        uploadDir.delete();
    }

    /** From now on list pages hold pageSize rows, and the next request for page failingPage fails. */
    public synchronized void failPageOnce(int pageSize, int failingPage) {
        this.pageSize = pageSize;
        this.failingPage = failingPage;
    }

    /** The last code sent to the account for the purpose, as the SMS would carry it. */
    public synchronized String verifyCode(String account, String uniqueCode) {
        return codes.get(account + "|" + uniqueCode);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, String[]> files = new LinkedHashMap<>();
            decodeForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, p, files);
            } else {
                decodeForm(new String(body, StandardCharsets.UTF_8), p);
            }
            JsonObject env = new JsonObject();
            synchronized (this) {
                message = "请求成功";
                try {
                    JsonElement data = call(path.substring(1), p, files);
                    env.addProperty("flag", "200");
                    env.addProperty("message", message);
                    env.add("data", data == null ? JsonNull.INSTANCE : data);
                } catch (Fail f) {
                    if ("404".equals(f.flag)) {
                        send(ex, 404, "text/plain", f.getMessage().getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    env.addProperty("flag", f.flag);
                    env.addProperty("message", f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/img/")) {
            byte[] png;
            synchronized (this) {
                // No stored images: any path under /img/ answers a 64×64 PNG in one colour derived
                // from the path, built once and then cached, so every such path succeeds.
                png = images.computeIfAbsent(path, BackendServer::solidPng);
            }
            send(ex, 200, "image/png", png);
            return;
        }
        File f = new File(uploadDir, path.substring(path.lastIndexOf('/') + 1));
        if (path.startsWith("/upload/") && f.isFile()) {
            String n = f.getName();
            send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg", Files.readAllBytes(f.toPath()));
            return;
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void decodeForm(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart body into fields (p) and files (name → {file name, path of the bytes kept}). */
    private void parseMultipart(byte[] body, String type, Map<String, String> p, Map<String, String[]> files) throws IOException {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) {
            return;
        }
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = group(head, "[; ]name=\"([^\"]*)\"");
            String fileName = group(head, "filename=\"([^\"]*)\"");
            if (fileName != null) {
                File tmp = File.createTempFile("part", ".bin", uploadDir);
                Files.write(tmp.toPath(), content);
                files.put(name, new String[]{fileName, tmp.getPath()});
            } else if (name != null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String group(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A 64×64 PNG in one colour derived from the name. */
    private static byte[] solidPng(String name) {
        int h = name.hashCode();
        byte[] rgb = {(byte) (90 + (h & 0x7f)), (byte) (90 + ((h >> 8) & 0x7f)), (byte) (90 + ((h >> 16) & 0x7f))};
        int size = 64;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ------------------------------------------------------------------ dispatch

    private JsonElement call(String name, Map<String, String> p, Map<String, String[]> files) {
        switch (name) {
            case "Verify/getVerify": return getVerify(p);
            case "Verify/checkVerify": return checkVerify(p);
            case "Passport/login": return login(p);
            case "Passport/register": return register(p);
            case "Passport/findPass": return findPass(p);
            case "Center/getInfo": return userJson(user(p));
            case "Center/modifyInfo": return modifyInfo(p);
            case "Center/modifyAccount": return modifyAccount(p);
            case "Center/modifyPayPass": return modifyPayPass(p);
            case "Center/address": return copy(address(user(p), p.get("adr_id")));
            case "Center/updAddress": return updAddress(p);
            case "Center/addressList": return o("list", user(p).getAsJsonArray("addresses").deepCopy());
            case "Center/delAddress": return delAddress(p);
            case "Center/setDefaultAddress": return setDefaultAddress(p);
            case "Center/myAttention": return myAttention(p);
            case "Center/recommend": user(p); return db.get("recommend");
            case "Center/createRechargeOrder": return createRechargeOrder(p);
            case "Center/doBRPay": return doBRPay(p);
            case "Center/appCallback": paidRecharge(p); message = "充值成功"; return null;
            case "Center/arterRecharge": return arterRecharge(p);
            case "Artificer/getArtList": return getArtList(p);
            case "Artificer/getArtDetail": return getArtDetail(p);
            case "Artificer/doAttention": return doAttention(p);
            case "Artificer/getCommentList": return o("comment_list", page(comments(p.get("art_id")), p));
            case "Flow/confirmOrder": return confirmOrder(p);
            case "Flow/submitOrder": return submitOrder(p);
            case "Flow/pay": return flowPay(p);
            case "Flow/doPay": return doPay(p);
            case "Flow/appCallback": return flowAppCallback(p);
            case "Flow/getArtList": return flowArtList(p);
            case "Flow/getCoupon": return getCoupon(p);
            case "Flow/getServiceTime": return getServiceTime(p);
            case "Index/index": return indexData(p);
            case "Skill/getSkillList": return o("list", page(list(db.getAsJsonArray("skills")), p));
            case "Skill/skillDetail": return copy(skill(p.get("skill_id")));
            case "OrderInfo/orderList": return orderList(p);
            case "OrderInfo/orderDetail": return orderDetail(p);
            case "OrderInfo/cancelNotice": return cancelNotice(p);
            case "OrderInfo/cancelOrder": return cancelOrder(p);
            case "OrderInfo/comment": return commentHeader(p);
            case "OrderInfo/putComment": return putComment(p);
            case "System/getCustomer": return o("code_url", str(db.getAsJsonObject("customer"), "code_url"));
            case "System/getCustomerPhone": return phone();
            case "System/getArtificerDownload": return db.get("artificer_download");
            case "System/getFaqList": return faqList();
            case "System/getFaqDetail": return copy(find(db.getAsJsonArray("faq"), "f_id", p.get("f_id"), "问题不存在"));
            case "System/getRechargeRules": return o("list", db.get("recharge_rules"));
            case "System/feedback": return feedback(p);
            case "System/upload": return upload(files);
            case "System/getVersion": return db.get("version");
            case "Article/articleDetail": return article(p);
            case "Pay/notify": return payNotify(p);
            default: throw new Fail("404", "no such endpoint: " + name);
        }
    }

    // ------------------------------------------------------------------ helpers

    private static Fail fail(String message) {
        return new Fail("0", message);
    }

    /** A JsonObject from key/value pairs (String, Number, JsonElement or null). */
    private static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            obj.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return obj;
    }

    private static String str(JsonObject obj, String key) {
        JsonElement e = obj == null ? null : obj.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject copy(JsonObject obj) {
        return obj == null ? null : obj.deepCopy();
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : array) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonObject find(JsonArray array, String key, String value, String missing) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value) && !empty(value)) {
                return e.getAsJsonObject();
            }
        }
        if (missing != null) {
            throw fail(missing);
        }
        return null;
    }

    /** Page p (from 1) of the list, copied. */
    private JsonArray page(List<JsonObject> all, Map<String, String> p) {
        int n = 1;
        try {
            n = Math.max(1, Integer.parseInt(p.get("p")));
        } catch (NumberFormatException ignored) {
            // no page given: the first
        }
        if (n == failingPage) {
            failingPage = 0;
            throw fail("网络繁忙，请稍后再试");
        }
        JsonArray out = new JsonArray();
        for (int i = (n - 1) * pageSize; i < Math.min(all.size(), n * pageSize); i++) {
            out.add(all.get(i).deepCopy());
        }
        return out;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static BigDecimal dec(String s) {
        return empty(s) ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** "2026-12-18 09:00" from any text holding year, month, day, hour and minute. */
    private static String normTime(String s) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})\\D+(\\d{1,2}):(\\d{2})").matcher(s == null ? "" : s);
        return m.find() ? String.format(Locale.US, "%s-%02d-%02d %02d:%s", m.group(1), Integer.parseInt(m.group(2)),
                Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), m.group(5)) : (s == null ? "" : s.trim());
    }

    /** Haversine distance in km with two decimals, "" when a position is missing. */
    private static String distance(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1));
            double a2 = Math.toRadians(Double.parseDouble(lat2));
            double dLat = a2 - a1;
            double dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a1) * Math.cos(a2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return String.format(Locale.US, "%.2f", 6371.0 * 2 * Math.asin(Math.sqrt(h)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject account(String phone) {
        return find(db.getAsJsonArray("accounts"), "account", phone, null);
    }

    /** The logged-in account of m_id, else a failure asking to log in. */
    private JsonObject user(Map<String, String> p) {
        JsonObject u = find(db.getAsJsonArray("accounts"), "m_id", p.get("m_id"), null);
        if (u == null) {
            throw fail("请先登录");
        }
        return u;
    }

    private JsonObject userJson(JsonObject u) {
        String phone = str(u, "account");
        JsonObject image = find(db.getAsJsonArray("images"), "id", str(u, "avatar"), null);
        JsonObject rule = find(db.getAsJsonArray("recharge_rules"), "identif", str(u, "identif"), null);
        int unpaid = 0;
        int awaiting = 0;
        for (JsonObject order : myOrders(u)) {
            unpaid += "0".equals(str(order, "status")) ? 1 : 0;
            awaiting += "1".equals(str(order, "status")) ? 1 : 0;
        }
        return o("m_id", str(u, "m_id"), "account", phone,
                "account_format", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                "nickname", str(u, "nickname"), "avatar", str(u, "avatar"), "avatar_path", str(image, "abs_url"),
                "is_pay_pass", empty(str(u, "pay_pass")) ? "0" : "1", "is_bind", empty(str(u, "openid")) ? "0" : "1",
                "balance", str(u, "balance"), "identif", str(u, "identif"), "identif_logo", str(rule, "identif_logo"),
                "unpaid_order_count", unpaid, "will_serviced_order_count", awaiting);
    }

    private JsonElement getVerify(Map<String, String> p) {
        String phone = p.get("account");
        String purpose = p.get("unique_code");
        if (empty(phone) || !phone.matches("\\d{11}")) {
            throw fail("请输入正确的手机号");
        }
        if ("register".equals(purpose) && account(phone) != null) {
            throw fail("该手机号已注册");
        }
        if (!"register".equals(purpose) && account(phone) == null) {
            throw fail("该手机号未注册");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone + "|" + purpose, code);
        // No SMS leaves the server: the code goes only to standard output and to verifyCode.
        System.out.println("[SMS] to " + phone + ": 您的验证码是" + code + " (" + purpose + ")");
        message = "验证码已发送";
        return null;
    }

    private boolean codeOk(String phone, String purpose, String code) {
        return !empty(code) && code.equals(codes.get(phone + "|" + purpose));
    }

    private JsonElement checkVerify(Map<String, String> p) {
        if (!codeOk(p.get("account"), p.get("unique_code"), p.get("verify"))) {
            throw fail("验证码错误");
        }
        message = "验证成功";
        return null;
    }

    private JsonElement login(Map<String, String> p) {
        message = "登录成功";
        if (!empty(p.get("openid"))) {
            JsonObject u = find(db.getAsJsonArray("accounts"), "openid", p.get("openid"), null);
            return u == null ? o("is_bind", "0") : userJson(u);
        }
        JsonObject u = account(p.get("account"));
        if (u == null) {
            throw fail("该账号未注册");
        }
        if (!str(u, "password").equals(p.get("password"))) {
            throw fail("账号或密码错误");
        }
        return userJson(u);
    }

    private JsonElement register(Map<String, String> p) {
        String phone = p.get("account");
        if (empty(phone) || !phone.matches("\\d{11}")) {
            throw fail("请输入正确的手机号");
        }
        if (empty(p.get("password"))) {
            throw fail("请输入密码");
        }
        if (!p.get("password").equals(p.get("re_password"))) {
            throw fail("两次输入的密码不一致");
        }
        if (account(phone) != null) {
            throw fail("该手机号已注册");
        }
        String openid = p.containsKey("openid") ? p.get("openid") : "";
        JsonObject u = o("m_id", id(), "account", phone, "password", p.get("password"), "pay_pass", "", "balance", "0.00",
                "nickname", "用户" + phone.substring(7), "avatar", "", "identif", "", "openid", openid,
                "follows", new JsonArray(), "addresses", new JsonArray(), "coupons", new JsonArray());
        db.getAsJsonArray("accounts").add(u);
        codes.remove(phone + "|register");
        message = empty(openid) ? "注册成功" : "绑定成功";
        return userJson(u);
    }

    private JsonElement findPass(Map<String, String> p) {
        JsonObject u = account(p.get("mobile"));
        if (u == null) {
            throw fail("该手机号未注册");
        }
        if (empty(p.get("password")) || !p.get("password").equals(p.get("re_password"))) {
            throw fail("两次输入的密码不一致");
        }
        u.addProperty("password", p.get("password"));
        codes.remove(p.get("mobile") + "|findpass");
        message = "密码重置成功";
        return null;
    }

    private JsonElement modifyInfo(Map<String, String> p) {
        JsonObject u = user(p);
        if (!empty(p.get("avatar"))) {
            find(db.getAsJsonArray("images"), "id", p.get("avatar"), "头像图片不存在");
            u.addProperty("avatar", p.get("avatar"));
        }
        if (!empty(p.get("nickname"))) {
            u.addProperty("nickname", p.get("nickname"));
        }
        message = "修改成功";
        return null;
    }

    private JsonElement modifyAccount(Map<String, String> p) {
        JsonObject u = user(p);
        String old = p.get("account");
        String fresh = p.get("new_account");
        if (!str(u, "account").equals(old)) {
            throw fail("原手机号不正确");
        }
        if (!codeOk(old, "modifyMobile", p.get("verify"))) {
            throw fail("原手机号验证码错误");
        }
        if (empty(fresh) || !fresh.matches("\\d{11}")) {
            throw fail("请输入正确的新手机号");
        }
        if (account(fresh) != null) {
            throw fail("该手机号已注册");
        }
        if (!codeOk(fresh, "register", p.get("new_verify"))) {
            throw fail("新手机号验证码错误");
        }
        u.addProperty("account", fresh);
        codes.remove(old + "|modifyMobile");
        codes.remove(fresh + "|register");
        message = "手机号修改成功";
        return null;
    }

    private JsonElement modifyPayPass(Map<String, String> p) {
        JsonObject u = user(p);
        if (!str(u, "account").equals(p.get("account"))) {
            throw fail("手机号不正确");
        }
        if (empty(p.get("pay_pass")) || !p.get("pay_pass").equals(p.get("re_pay_pass"))) {
            throw fail("两次输入的密码不一致");
        }
        if (!codeOk(p.get("account"), "setpaypass", p.get("verify"))) {
            throw fail("验证码错误");
        }
        u.addProperty("pay_pass", p.get("pay_pass"));
        codes.remove(p.get("account") + "|setpaypass");
        message = "支付密码设置成功";
        return null;
    }

    // ------------------------------------------------------------------ addresses

    private JsonObject address(JsonObject u, String adrId) {
        return find(u.getAsJsonArray("addresses"), "adr_id", adrId, "地址不存在");
    }

    private JsonObject defaultAddress(JsonObject u) {
        return find(u.getAsJsonArray("addresses"), "is_default", "1", null);
    }

    private void makeDefault(JsonObject u, JsonObject adr) {
        for (JsonObject a : list(u.getAsJsonArray("addresses"))) {
            a.addProperty("is_default", a == adr ? "1" : "0");
        }
    }

    private JsonElement updAddress(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject adr;
        if (empty(p.get("adr_id"))) {
            adr = o("adr_id", id());
            u.getAsJsonArray("addresses").add(adr);
        } else {
            adr = address(u, p.get("adr_id"));
        }
        for (String key : new String[]{"served_name", "served_phone", "address", "detail_address", "lng", "lat"}) {
            adr.addProperty(key, p.containsKey(key) ? p.get(key) : str(adr, key));
        }
        adr.addProperty("is_default", "1".equals(p.get("is_default")) ? "1" : "0");
        if ("1".equals(p.get("is_default")) || defaultAddress(u) == null) {
            makeDefault(u, adr);
        }
        message = "保存成功";
        return null;
    }

    private JsonElement delAddress(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject adr = address(u, p.get("adr_id"));
        u.getAsJsonArray("addresses").remove(adr);
        if ("1".equals(str(adr, "is_default")) && u.getAsJsonArray("addresses").size() > 0) {
            makeDefault(u, u.getAsJsonArray("addresses").get(0).getAsJsonObject());
        }
        message = "删除成功";
        return null;
    }

    private JsonElement setDefaultAddress(Map<String, String> p) {
        JsonObject u = user(p);
        makeDefault(u, address(u, p.get("adr_id")));
        message = "设置成功";
        return null;
    }

    // ------------------------------------------------------------------ skills and technicians

    private JsonObject skill(String skillId) {
        return find(db.getAsJsonArray("skills"), "skill_id", skillId, "服务项目不存在");
    }

    private JsonObject tech(String aId) {
        return find(db.getAsJsonArray("technicians"), "a_id", aId, "技师不存在");
    }

    private static boolean offers(JsonObject t, String skillId) {
        return t.getAsJsonArray("skills").contains(new JsonPrimitive(skillId));
    }

    /** A technician as the list beans read it (both art_id and a_id, avatar_path and avatar, price and level_bal). */
    private static JsonObject artItem(JsonObject t, String lat, String lng) {
        String aId = str(t, "a_id");
        return o("art_id", aId, "a_id", aId, "artificer_name", str(t, "artificer_name"),
                "avatar_path", str(t, "avatar_path"), "avatar", str(t, "avatar_path"),
                "level", str(t, "level"), "level_logo", str(t, "level_logo"), "exp_year", str(t, "exp_year"),
                "services_times", str(t, "services_times"), "artificer_comment", str(t, "artificer_comment"),
                "comp_score", str(t, "comp_score"), "price", str(t, "price"), "level_bal", str(t, "price"),
                "distance", distance(lat, lng, str(t, "lat"), str(t, "lng")));
    }

    private JsonElement getArtList(Map<String, String> p) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : list(db.getAsJsonArray("technicians"))) {
            items.add(artItem(t, p.get("lat"), p.get("lng")));
        }
        String sort = empty(p.get("sort")) ? "3" : p.get("sort");
        Comparator<JsonObject> c;
        if ("0".equals(sort)) {
            c = Comparator.comparingDouble(i -> num(str(i, "distance")));
            if ("0".equals(p.get("order"))) {
                c = c.reversed();
            }
        } else {
            String key = "1".equals(sort) ? "services_times" : "2".equals(sort) ? "artificer_comment" : "comp_score";
            c = Comparator.comparingDouble((JsonObject i) -> -num(str(i, key)));
        }
        items.sort(c);
        return o("list", page(items, p));
    }

    private List<JsonObject> comments(String aId) {
        tech(aId);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list(db.getAsJsonArray("comments"))) {
            if (str(c, "a_id").equals(aId)) {
                l.add(c);
            }
        }
        l.sort(Comparator.comparing((JsonObject c) -> str(c, "create_time")).reversed());
        return l;
    }

    private JsonElement getArtDetail(Map<String, String> p) {
        JsonObject t = tech(p.get("art_id"));
        JsonObject info = artItem(t, p.get("lat"), p.get("lng"));
        List<JsonObject> comments = comments(str(t, "a_id"));
        JsonArray skills = new JsonArray();
        for (JsonElement s : t.getAsJsonArray("skills")) {
            skills.add(copy(skill(s.getAsString())));
        }
        JsonObject u = find(db.getAsJsonArray("accounts"), "m_id", p.get("m_id"), null);
        boolean attent = u != null && u.getAsJsonArray("follows").contains(new JsonPrimitive(str(t, "a_id")));
        info.addProperty("comment_total", String.valueOf(comments.size()));
        info.addProperty("artificer_desc", str(t, "artificer_desc"));
        info.add("artificer_skill", skills);
        info.addProperty("is_attent", attent ? "1" : "0");
        info.add("artificer_credentials", t.get("artificer_credentials").deepCopy());
        JsonArray latest = new JsonArray();
        for (int i = 0; i < Math.min(3, comments.size()); i++) {
            latest.add(comments.get(i).deepCopy());
        }
        return o("art_info", info, "comment", latest);
    }

    private JsonElement doAttention(Map<String, String> p) {
        JsonObject u = user(p);
        JsonPrimitive aId = new JsonPrimitive(str(tech(p.get("a_id")), "a_id"));
        JsonArray follows = u.getAsJsonArray("follows");
        follows.remove(aId);
        if ("1".equals(p.get("is_attent"))) {
            message = "已取消关注";
        } else {
            follows.add(aId);
            message = "关注成功";
        }
        return null;
    }

    private JsonElement myAttention(Map<String, String> p) {
        JsonObject u = user(p);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement aId : u.getAsJsonArray("follows")) {
            items.add(artItem(tech(aId.getAsString()), p.get("lat"), p.get("lng")));
        }
        return o("list", page(items, p));
    }

    // ------------------------------------------------------------------ booking

    private List<JsonObject> myOrders(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject order : list(db.getAsJsonArray("orders"))) {
            if (str(order, "m_id").equals(str(u, "m_id")) && !"1".equals(str(order, "cancelled"))) {
                l.add(order);
            }
        }
        l.sort(Comparator.comparingInt((JsonObject order) -> Integer.parseInt(str(order, "order_id"))).reversed());
        return l;
    }

    /** Whether the technician already has a live order at that time. */
    private boolean busy(String aId, String time) {
        for (JsonObject order : list(db.getAsJsonArray("orders"))) {
            if (str(order, "a_id").equals(aId) && !"1".equals(str(order, "cancelled")) && !"3".equals(str(order, "status"))
                    && normTime(str(order, "service_time")).equals(normTime(time))) {
                return true;
            }
        }
        return false;
    }

    private static boolean usable(JsonObject coupon) {
        String today = LocalDate.now().toString();
        return "0".equals(str(coupon, "used")) && str(coupon, "invalid_date").compareTo(today) >= 0
                && str(coupon, "effective_date").compareTo(today) <= 0;
    }

    private JsonObject usableCoupon(JsonObject u, String copId) {
        JsonObject c = find(u.getAsJsonArray("coupons"), "cop_id", copId, "优惠券不存在");
        if (!usable(c)) {
            throw fail("该优惠券不可用");
        }
        return c;
    }

    private JsonElement confirmOrder(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject s = skill(p.get("skill_id"));
        JsonObject adr = empty(p.get("adr_id")) ? defaultAddress(u) : address(u, p.get("adr_id"));
        JsonObject art = empty(p.get("art_id")) ? null : artItem(tech(p.get("art_id")), str(adr, "lat"), str(adr, "lng"));
        BigDecimal face = BigDecimal.ZERO;
        if (!empty(p.get("con_id"))) {
            face = dec(str(usableCoupon(u, p.get("con_id")), "face_value"));
        }
        int count = 0;
        for (JsonObject c : list(u.getAsJsonArray("coupons"))) {
            count += usable(c) ? 1 : 0;
        }
        BigDecimal actual = dec(str(s, "price")).subtract(face).max(BigDecimal.ZERO);
        return o("address_info", copy(adr), "skill_info", o("skill_name", str(s, "skill_name"), "spec", str(s, "spec")),
                "art_info", art, "con_info", o("face_value", face.signum() > 0 ? money(face) : "0", "con_num", count),
                "service_time", p.get("service_time"), "actual_price", money(actual));
    }

    private JsonElement submitOrder(Map<String, String> p) {
        JsonObject u = user(p);
        if (empty(p.get("add_id"))) {
            throw fail("请选择服务地址");
        }
        JsonObject adr = address(u, p.get("add_id"));
        JsonObject s = skill(p.get("skill_id"));
        String time = normTime(p.get("service_time"));
        if (empty(time)) {
            throw fail("请选择服务时间");
        }
        String aId = "";
        if (!empty(p.get("art_id"))) {
            JsonObject t = tech(p.get("art_id"));
            if (!offers(t, str(s, "skill_id"))) {
                throw fail("该技师不提供此服务");
            }
            if (busy(str(t, "a_id"), time)) {
                throw fail("该技师此时段已约满");
            }
            aId = str(t, "a_id");
        }
        BigDecimal face = BigDecimal.ZERO;
        if (!empty(p.get("coupon_id"))) {
            JsonObject c = usableCoupon(u, p.get("coupon_id"));
            c.addProperty("used", "1");
            face = dec(str(c, "face_value"));
        }
        BigDecimal price = dec(str(s, "price"));
        String orderId = id();
        db.getAsJsonArray("orders").add(o("order_id", orderId, "m_id", str(u, "m_id"), "adr_id", str(adr, "adr_id"),
                "skill_id", str(s, "skill_id"), "a_id", aId, "service_time", time,
                "remarks", p.containsKey("remark") ? p.get("remark") : "", "status", "0", "payment", "",
                "coupon_id", p.containsKey("coupon_id") ? p.get("coupon_id") : "", "coupon_amounts", money(face),
                "amounts", money(price), "pay_amounts", money(price.subtract(face).max(BigDecimal.ZERO)),
                "contacts", str(adr, "served_name"), "mobile", str(adr, "served_phone"),
                "address", str(adr, "address") + " " + str(adr, "detail_address"), "create_time", now(), "is_comm", "0"));
        message = "下单成功";
        return o("order_id", orderId);
    }

    private JsonObject order(Map<String, String> p) {
        JsonObject u = user(p);
        for (JsonObject order : myOrders(u)) {
            if (str(order, "order_id").equals(p.get("order_id"))) {
                return order;
            }
        }
        throw fail("订单不存在");
    }

    /** An order's details; a cancelled one (left out of the lists) shows status "-1", 已取消. */
    private JsonObject orderDetail(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject order = find(db.getAsJsonArray("orders"), "order_id", p.get("order_id"), "订单不存在");
        if (!str(order, "m_id").equals(str(u, "m_id"))) {
            throw fail("订单不存在");
        }
        JsonObject view = orderView(order);
        if ("1".equals(str(order, "cancelled"))) {
            view.addProperty("status", "-1");
            view.addProperty("status_name", "已取消");
        }
        return view;
    }

    private JsonObject unpaidOrder(Map<String, String> p) {
        JsonObject order = order(p);
        if (!"0".equals(str(order, "status"))) {
            throw fail("该订单已支付");
        }
        return order;
    }

    private JsonElement flowPay(Map<String, String> p) {
        JsonObject order = unpaidOrder(p);
        return o("order_id", str(order, "order_id"), "pay_amounts", str(order, "pay_amounts"), "balance", str(user(p), "balance"));
    }

    /** What the app hands to the payment provider for payment "1" (ali) or "2" (wechat); idKey order_id or recharge_order_id. */
    private static JsonObject payRequest(String payment, String idKey, String orderId, String amount) {
        if (!"1".equals(payment) && !"2".equals(payment)) {
            throw fail("请选择支付方式");
        }
        return o("payment", payment, idKey, orderId, "amount", amount,
                "sign", Integer.toHexString((payment + "|" + orderId + "|" + amount).hashCode()));
    }

    private JsonElement doPay(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject order = unpaidOrder(p);
        String payment = p.get("payment");
        if (!"3".equals(payment)) {
            JsonObject request = payRequest(payment, "order_id", str(order, "order_id"), str(order, "pay_amounts"));
            order.addProperty("pending_payment", payment);
            return request;
        }
        if (empty(str(u, "pay_pass"))) {
            throw new Fail("1010", "请先设置支付密码");
        }
        if (!str(u, "pay_pass").equals(p.get("pay_pass"))) {
            throw fail("支付密码错误");
        }
        BigDecimal balance = dec(str(u, "balance"));
        BigDecimal amount = dec(str(order, "pay_amounts"));
        if (balance.compareTo(amount) < 0) {
            throw new Fail("1001", "余额不足");
        }
        u.addProperty("balance", money(balance.subtract(amount)));
        order.addProperty("status", "1");
        order.addProperty("payment", "3");
        message = "支付成功";
        return o("order_id", str(order, "order_id"));
    }

    private JsonElement flowAppCallback(Map<String, String> p) {
        if ("0".equals(str(order(p), "status"))) {
            throw fail("订单未支付");
        }
        message = "支付成功";
        return null;
    }

    private JsonElement flowArtList(Map<String, String> p) {
        JsonObject s = skill(p.get("skill_id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject t : list(db.getAsJsonArray("technicians"))) {
            if (offers(t, str(s, "skill_id")) && (empty(p.get("service_time")) || !busy(str(t, "a_id"), p.get("service_time")))) {
                JsonObject item = artItem(t, p.get("lat"), p.get("lng"));
                item.addProperty("price", str(s, "price"));
                items.add(item);
            }
        }
        items.sort(Comparator.comparingDouble(i -> num(str(i, "distance"))));
        return o("skill_name", str(s, "skill_name"), "list", page(items, p));
    }

    private JsonElement getCoupon(Map<String, String> p) {
        JsonObject u = user(p);
        JsonArray usable = new JsonArray();
        JsonArray disabled = new JsonArray();
        String today = LocalDate.now().toString();
        for (JsonObject c : list(u.getAsJsonArray("coupons"))) {
            boolean used = "1".equals(str(c, "used"));
            boolean expired = str(c, "invalid_date").compareTo(today) < 0;
            String reason = used ? "已使用" : expired ? "已过期" : usable(c) ? "" : "未生效";
            JsonObject item = o("cop_id", str(c, "cop_id"), "cop_name", str(c, "cop_name"),
                    "status", reason.isEmpty() ? "0" : used ? "1" : "2", "unique_code", "CP" + str(c, "cop_id"),
                    "effective_date", str(c, "effective_date"), "invalid_date", str(c, "invalid_date"),
                    "face_value", str(c, "face_value"), "disable_reason", reason);
            (reason.isEmpty() ? usable : disabled).add(item);
        }
        return o("usable_list", usable, "disable_list", disabled);
    }

    private JsonElement getServiceTime(Map<String, String> p) {
        String aId = empty(p.get("art_id")) ? null : str(tech(p.get("art_id")), "a_id");
        LocalDateTime now = LocalDateTime.now();
        JsonArray days = new JsonArray();
        for (int d = 0; d < 7; d++) {
            LocalDate date = now.toLocalDate().plusDays(d);
            JsonArray slots = new JsonArray();
            for (int h = 9; h <= 20; h++) {
                String time = String.format(Locale.US, "%02d:00", h);
                boolean rest = h == 12 || (d == 0 && h <= now.getHour());
                boolean taken = aId != null && busy(aId, date + " " + time);
                slots.add(o("time", time, "is_rest", rest ? "1" : "0", "is_appoin", taken ? "1" : "0"));
            }
            days.add(o("wk", WEEK[date.getDayOfWeek().getValue() - 1],
                    "de", String.format(Locale.US, "%02d-%02d", date.getMonthValue(), date.getDayOfMonth()),
                    "date", date.toString(), "time_slot", slots));
        }
        return o("list", days);
    }

    // ------------------------------------------------------------------ orders

    private JsonObject orderView(JsonObject order) {
        JsonObject s = skill(str(order, "skill_id"));
        JsonObject t = empty(str(order, "a_id")) ? null : tech(str(order, "a_id"));
        String payment = str(order, "payment");
        return o("order_id", str(order, "order_id"), "status", str(order, "status"),
                "status_name", STATUS_NAME[Integer.parseInt(str(order, "status"))],
                "order_sn", str(order, "create_time").replaceAll("\\D", "") + str(order, "order_id"),
                "skill_img", str(s, "skill_img"), "skill_name", str(s, "skill_name"), "skill_desc", str(s, "skill_desc"),
                "skill_duration", str(s, "skill_duration"), "amounts", str(order, "amounts"),
                "coupon_amounts", str(order, "coupon_amounts"), "pay_amounts", str(order, "pay_amounts"),
                "is_comm", str(order, "is_comm"), "contacts", str(order, "contacts"), "mobile", str(order, "mobile"),
                "address", str(order, "address"), "service_time", str(order, "service_time"), "remarks", str(order, "remarks"),
                "art_img", str(t, "avatar_path"), "art_name", str(t, "artificer_name"),
                "payment_name", "1".equals(payment) ? "支付宝支付" : "2".equals(payment) ? "微信支付" : "3".equals(payment) ? "余额支付" : "",
                "create_time", str(order, "create_time"));
    }

    private JsonElement orderList(Map<String, String> p) {
        String status = empty(p.get("status")) ? "-1" : p.get("status");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject order : myOrders(user(p))) {
            if ("-1".equals(status) || status.equals(str(order, "status"))) {
                items.add(orderView(order));
            }
        }
        return o("list", page(items, p));
    }

    private JsonElement cancelNotice(Map<String, String> p) {
        String status = str(order(p), "status");
        if ("0".equals(status)) {
            return o("notice", "确定要取消该订单吗？");
        }
        if ("1".equals(status)) {
            return o("notice", "订单已支付，取消后支付金额将原路退回，确定要取消吗？");
        }
        throw fail("该订单不能取消");
    }

    private JsonElement cancelOrder(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject order = order(p);
        String status = str(order, "status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw fail("该订单不能取消");
        }
        if ("1".equals(status) && "3".equals(str(order, "payment"))) {
            u.addProperty("balance", money(dec(str(u, "balance")).add(dec(str(order, "pay_amounts")))));
        }
        JsonObject coupon = find(u.getAsJsonArray("coupons"), "cop_id", str(order, "coupon_id"), null);
        if (coupon != null) {
            coupon.addProperty("used", "0");
        }
        order.addProperty("cancelled", "1");
        message = "订单已取消";
        return null;
    }

    private JsonObject finishedOrder(Map<String, String> p) {
        JsonObject order = order(p);
        if (!"3".equals(str(order, "status"))) {
            throw fail("订单未完成，不能评价");
        }
        return order;
    }

    private JsonElement commentHeader(Map<String, String> p) {
        JsonObject order = finishedOrder(p);
        JsonObject t = empty(str(order, "a_id")) ? null : tech(str(order, "a_id"));
        return o("a_id", str(t, "a_id"), "avatar_path", str(t, "avatar_path"), "artificer_name", str(t, "artificer_name"),
                "exp_year", str(t, "exp_year"), "artificer_comment", str(t, "artificer_comment"));
    }

    private JsonElement putComment(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject order = finishedOrder(p);
        if ("1".equals(str(order, "is_comm"))) {
            throw fail("该订单已评价");
        }
        if (empty(p.get("content"))) {
            throw fail("请输入评价内容");
        }
        JsonArray imgs = new JsonArray();
        if (!empty(p.get("comment_img"))) {
            for (String imgId : p.get("comment_img").split(",")) {
                imgs.add(str(find(db.getAsJsonArray("images"), "id", imgId.trim(), "评价图片不存在"), "abs_url"));
            }
        }
        JsonObject image = find(db.getAsJsonArray("images"), "id", str(u, "avatar"), null);
        db.getAsJsonArray("comments").add(o("a_id", str(order, "a_id"), "m_id", str(u, "m_id"), "order_id", str(order, "order_id"),
                "skill_name", str(skill(str(order, "skill_id")), "skill_name"), "nickname", str(u, "nickname"),
                "avatar_path", str(image, "abs_url"), "content", p.get("content"),
                "comment_level", empty(p.get("comment_level")) ? "5" : p.get("comment_level"), "comment_img", imgs,
                "create_time", now()));
        order.addProperty("is_comm", "1");
        message = "评价成功";
        return null;
    }

    // ------------------------------------------------------------------ recharge

    private JsonObject rechargeOrder(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject r = find(db.getAsJsonArray("recharge_orders"), "recharge_order_id", p.get("recharge_order_id"), "充值订单不存在");
        if (!str(r, "m_id").equals(str(u, "m_id"))) {
            throw fail("充值订单不存在");
        }
        return r;
    }

    private JsonObject paidRecharge(Map<String, String> p) {
        JsonObject r = rechargeOrder(p);
        if (!"1".equals(str(r, "paid"))) {
            throw fail("订单未支付");
        }
        return r;
    }

    private JsonElement createRechargeOrder(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject t = tech(p.get("a_id"));
        JsonObject rule = find(db.getAsJsonArray("recharge_rules"), "identif", p.get("identif"), "请选择充值金额");
        if (!db.has("recharge_orders")) {
            db.add("recharge_orders", new JsonArray());
        }
        JsonObject r = o("recharge_order_id", id(), "m_id", str(u, "m_id"), "a_id", str(t, "a_id"), "identif", str(rule, "identif"),
                "pay_amounts", str(rule, "recharge_amounts"), "paid", "0", "coupon_list", new JsonArray());
        db.getAsJsonArray("recharge_orders").add(r);
        return o("recharge_order_id", str(r, "recharge_order_id"), "pay_amounts", str(r, "pay_amounts"));
    }

    private JsonElement doBRPay(Map<String, String> p) {
        JsonObject r = rechargeOrder(p);
        if ("1".equals(str(r, "paid"))) {
            throw fail("该订单已支付");
        }
        JsonObject request = payRequest(p.get("payment"), "recharge_order_id", str(r, "recharge_order_id"), str(r, "pay_amounts"));
        r.addProperty("pending_payment", p.get("payment"));
        return request;
    }

    private JsonElement arterRecharge(Map<String, String> p) {
        JsonObject r = paidRecharge(p);
        return o("recharge_amounts", str(r, "pay_amounts"), "coupon_list", r.get("coupon_list").deepCopy());
    }

    /** The payment provider's notice: the order or recharge order is paid. */
    private JsonElement payNotify(Map<String, String> p) {
        message = "支付成功";
        if (!empty(p.get("order_id"))) {
            JsonObject order = find(db.getAsJsonArray("orders"), "order_id", p.get("order_id"), "订单不存在");
            if ("0".equals(str(order, "status"))) {
                order.addProperty("status", "1");
                order.addProperty("payment", empty(str(order, "pending_payment")) ? "1" : str(order, "pending_payment"));
            }
            return null;
        }
        JsonObject r = find(db.has("recharge_orders") ? db.getAsJsonArray("recharge_orders") : new JsonArray(),
                "recharge_order_id", p.get("recharge_order_id"), "充值订单不存在");
        if ("1".equals(str(r, "paid"))) {
            return null;
        }
        JsonObject u = find(db.getAsJsonArray("accounts"), "m_id", str(r, "m_id"), "账号不存在");
        JsonObject rule = find(db.getAsJsonArray("recharge_rules"), "identif", str(r, "identif"), "充值规则不存在");
        r.addProperty("paid", "1");
        u.addProperty("balance", money(dec(str(u, "balance")).add(dec(str(r, "pay_amounts")))));
        if (num(str(rule, "identif")) > num(empty(str(u, "identif")) ? "0" : str(u, "identif"))) {
            u.addProperty("identif", str(rule, "identif"));
        }
        for (JsonObject grant : list(rule.getAsJsonArray("coupons"))) {
            String until = LocalDate.now().plusDays(grant.get("valid_days").getAsInt()).toString();
            u.getAsJsonArray("coupons").add(o("cop_id", id(), "cop_name", str(grant, "name"), "face_value", str(grant, "face_value"),
                    "effective_date", LocalDate.now().toString(), "invalid_date", until, "used", "0"));
            r.getAsJsonArray("coupon_list").add(o("name", str(grant, "name"), "invalid_date", until, "face_value", str(grant, "face_value")));
        }
        return null;
    }

    // ------------------------------------------------------------------ content

    private JsonElement indexData(Map<String, String> p) {
        List<JsonObject> recommend = new ArrayList<>();
        for (JsonObject s : list(db.getAsJsonArray("skills"))) {
            if ("1".equals(str(s, "recommend"))) {
                recommend.add(s);
            }
        }
        return o("recommend_skill", page(recommend, p), "adverts", db.get("adverts").deepCopy());
    }

    private JsonElement phone() {
        JsonObject customer = db.getAsJsonObject("customer");
        return o("mobile", str(customer, "mobile"), "is_hide", str(customer, "is_hide"));
    }

    private JsonElement faqList() {
        JsonArray out = new JsonArray();
        for (JsonObject f : list(db.getAsJsonArray("faq"))) {
            out.add(o("f_id", str(f, "f_id"), "question", str(f, "question")));
        }
        return o("faqList", out);
    }

    private JsonElement article(Map<String, String> p) {
        JsonObject a = db.getAsJsonObject("articles").getAsJsonObject(String.valueOf(p.get("flag")));
        if (a == null) {
            throw fail("文章不存在");
        }
        return a.deepCopy();
    }

    private JsonElement feedback(Map<String, String> p) {
        if (empty(p.get("content"))) {
            throw fail("请输入反馈内容");
        }
        if (!db.has("feedback")) {
            db.add("feedback", new JsonArray());
        }
        db.getAsJsonArray("feedback").add(o("content", p.get("content"), "contact", p.get("contact"), "create_time", now()));
        message = "感谢您的反馈";
        return null;
    }

    private JsonElement upload(Map<String, String[]> files) {
        if (files.isEmpty()) {
            throw fail("请选择图片");
        }
        JsonArray out = new JsonArray();
        for (String[] file : files.values()) {
            String imgId = id();
            int dot = file[0].lastIndexOf('.');
            String name = imgId + (dot < 0 ? ".png" : file[0].substring(dot).toLowerCase(Locale.US));
            if (!new File(file[1]).renameTo(new File(uploadDir, name))) {
                throw fail("上传失败");
            }
            JsonObject image = o("id", imgId, "abs_url", base + "upload/" + name);
            db.getAsJsonArray("images").add(image);
            out.add(image.deepCopy());
        }
        message = "上传成功";
        return o("list", out);
    }
}
