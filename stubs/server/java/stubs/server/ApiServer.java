// Stand-in for the app's account server and game API server (not served here): a small working server for tests and the start.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.*;

/** HTTP plumbing, the account server, files, and the hooks tests use. Game endpoints are in {@link GameApi}. */
public final class ApiServer {
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final Charset UTF8 = StandardCharsets.UTF_8, LATIN1 = StandardCharsets.ISO_8859_1;
    private static ApiServer instance;

    private final HttpServer http;
    private final String base;
    final JSONObject data;
    final GameApi game;
    final Random random = new Random();
    /** mobile → user; sid → mobile; "purpose:mobile" → code; mobile → last code. */
    final Map<String, JSONObject> users = new HashMap<>();
    final Map<String, String> sids = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final Map<String, byte[]> apks = new ConcurrentHashMap<>();
    volatile boolean reviewMode;
    /** Milliseconds to wait after each 8 KB of an APK (0 by default), so a download can be paused midway. */
    public volatile int apkPieceDelay;

    /** Starts the one server of this JVM (or returns the running one). */
    public static synchronized ApiServer start() {
        if (instance == null) {
            try {
                instance = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in API server failed to start", e);
            }
        }
        return instance;
    }

    public static ApiServer get() {
        return start();
    }

    private ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/stub-server/data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), UTF8), Feature.OrderedField);
        }
        for (Object u : data.getJSONArray("users")) {
            users.put(((JSONObject) u).getString("mobile"), (JSONObject) u);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        game = new GameApi(this);
    }

    public String url() {
        return base;
    }

    /** The last code issued to this mobile (login or register): what the SMS would carry. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The review-mode flag answered by /v1/app/download-flag (false by default). */
    public void setReviewMode(boolean on) {
        reviewMode = on;
    }

    /** The channel /v1/user/record-channel stored for this device id, or null. */
    public synchronized String channelOf(String deviceId) {
        return game.channels.get(deviceId);
    }

    String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return base + path;
    }

    // ---- HTTP ----

    /** One request: method, path, text params (query, form or multipart), an uploaded file, the raw body. */
    static final class Req {
        String method, path, fileName;
        byte[] body, file;
        final Map<String, String> params = new HashMap<>();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.body = ex.getRequestBody().readAllBytes();
            parseForm(ex.getRequestURI().getRawQuery(), r);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(r.body, UTF8), r);
            } else if (type.startsWith("multipart/")) {
                parseMultipart(r, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
            Object answer = null;
            if (r.path.startsWith("/v1/")) {
                synchronized (this) {
                    answer = game.handle(r);
                }
            } else if (r.path.startsWith("/login/") || r.path.startsWith("/register/")) {
                synchronized (this) {
                    answer = account(r.path, JSON.parseObject(new String(r.body, UTF8), Feature.OrderedField));
                }
            } else {
                serveFile(ex, r.path);
                return;
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"not found\"}".getBytes(UTF8));
            } else {
                send(ex, 200, "application/json; charset=utf-8",
                        JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static void parseForm(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                r.params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(Req r, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(LATIN1);
        int pos = indexOf(r.body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(r.body, delim, start);
            int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(LATIN1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(r.body, start, headEnd - start, UTF8);
            byte[] content = Arrays.copyOfRange(r.body, headEnd + 4, next - 2);
            Matcher name = PART_NAME.matcher(head), file = PART_FILE.matcher(head);
            if (file.find()) {
                r.fileName = file.group(1);
                r.file = content;
            } else if (name.find()) {
                r.params.put(name.group(1), new String(content, UTF8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Lowercase hex MD5; a signature is accepted when it matches over UTF-8 or the JVM's default charset (what the app's Md5Util uses). */
    static boolean md5Matches(String text, String sign) {
        return sign != null && (sign.equals(md5(text, UTF8)) || sign.equals(md5(text, Charset.defaultCharset())));
    }

    static String md5(String text, Charset cs) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(cs))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- account server: JSON bodies, answers {status, msg, ...}, success status ends with "000" ----

    private JSONObject account(String path, JSONObject b) {
        StringBuilder s = new StringBuilder();
        String sep = "";
        for (Map.Entry<String, Object> e : b.entrySet()) {
            if (!"sign".equals(e.getKey())) {
                s.append(sep).append(e.getKey()).append('=').append(e.getValue());
                sep = "&";
            }
        }
        if (!md5Matches(s + "||" + SIGN_KEY, b.getString("sign"))) {
            return status("10001", "签名错误");
        }
        String mobile = b.getString("mobile");
        switch (path) {
            case "/login/m/getCode":
                return users.containsKey(mobile) ? issueCode("login", mobile) : status("10002", "该手机号未注册");
            case "/register/v2/rvcode":
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return status("10003", "手机号格式错误");
                }
                return users.containsKey(mobile) ? status("10004", "该手机号已注册") : issueCode("register", mobile);
            case "/login/v3/nlogin": {
                JSONObject u = users.get(b.getString("account"));
                if (u == null || !u.getString("password").equals(b.getString("password"))) {
                    return status("10005", "账号或密码错误");
                }
                return session(u);
            }
            case "/login/m/uv":
                if (!users.containsKey(mobile) || !useCode("login", mobile, b.getString("vcode"))) {
                    return status("10006", "验证码错误或已失效");
                }
                return session(users.get(mobile));
            case "/register/v2/mr": {
                if (users.containsKey(mobile)) {
                    return status("10004", "该手机号已注册");
                }
                String password = b.getString("password");
                if (password == null || password.isEmpty()) {
                    return status("10007", "密码不能为空");
                }
                if (!useCode("register", mobile, b.getString("vcode"))) {
                    return status("10006", "验证码错误或已失效");
                }
                JSONObject u = new JSONObject(true);
                u.put("userId", 10001L + users.size());
                u.put("mobile", mobile);
                u.put("password", password);
                u.put("nickname", "玩家" + mobile.substring(mobile.length() - 4));
                u.put("sex", 0);
                u.put("descr", "");
                u.put("avatar", "");
                // The new account lives only in this in-memory map, so it is lost when the JVM
                // exits, unlike on a real account server.
                users.put(mobile, u);
                return status("10000", "注册成功").fluentPut("userId", u.get("userId"));
            }
            default:
                return null;
        }
    }

    private static JSONObject status(String status, String msg) {
        return new JSONObject(true).fluentPut("status", status).fluentPut("msg", msg);
    }

    private JSONObject issueCode(String purpose, String mobile) {
        // The code is only stored in memory for useCode and lastCode. No SMS is sent, so a test
        // reads the code through lastCode.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, code);
        lastCodes.put(mobile, code);
        return status("10000", "验证码已发送");
    }

    private boolean useCode(String purpose, String mobile, String code) {
        return code != null && codes.remove(purpose + ":" + mobile, code);
    }

    private JSONObject session(JSONObject u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sids.put(sid, u.getString("mobile"));
        return status("10000", "登录成功").fluentPut("sid", sid).fluentPut("userId", u.get("userId"));
    }

    // ---- files: generated PNGs, APKs (with Range), avatars, HTML pages ----

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            boolean square = path.contains("icon") || path.contains("avatar");
            send(ex, 200, "image/png", png(square ? 96 : 320, square ? 96 : 160, (path.hashCode() & 0xffffff) | 0x303030));
        } else if (path.startsWith("/avatar/") && avatars.containsKey(path)) {
            String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
            send(ex, 200, "image/" + ("jpg".equals(ext) ? "jpeg" : ext), avatars.get(path));
        } else if (path.startsWith("/apk/") && game.gameByApk(path) != null) {
            serveRange(ex, apks.computeIfAbsent(path, p -> apk(game.gameByApk(p))));
        } else if (path.startsWith("/activity/") && game.activity(path.substring(10)) != null) {
            JSONObject a = game.activity(path.substring(10));
            send(ex, 200, "text/html; charset=utf-8", html(a.getString("name"), a.getString("descr")));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF8));
        }
    }

    private static byte[] html(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>").getBytes(UTF8);
    }

    private void serveRange(HttpExchange ex, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=") || range.contains(",")) {
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, body.length);
            writeApk(ex, body, 0, body.length);
            return;
        }
        String[] p = range.substring(6).split("-", 2);
        long from = Long.parseLong(p[0]);
        long to = p[1].isEmpty() ? body.length - 1 : Math.min(Long.parseLong(p[1]), body.length - 1);
        if (from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(206, to - from + 1);
        writeApk(ex, body, (int) from, (int) (to + 1));
    }

    private void writeApk(HttpExchange ex, byte[] body, int from, int end) {
        try {
            for (int i = from; i < end; i += 8192) {
                ex.getResponseBody().write(body, i, Math.min(8192, end - i));
                if (apkPieceDelay > 0) {
                    ex.getResponseBody().flush();
                    Thread.sleep(apkPieceDelay);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the app paused the download and closed the connection
        }
    }

    /** The game's APK, built once with aapt: a binary manifest naming the package, and 64 KB of filler so progress can be seen. */
    private static byte[] apk(JSONObject g) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/stub-server/apk/" + g.getString("packageName") + ".apk")) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(LATIN1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }
}
