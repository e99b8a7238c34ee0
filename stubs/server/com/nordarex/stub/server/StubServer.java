/*
 * Stand-in for the app's HTTP back end (sign-in, fleet data, charging, messages, OTA and the remote
 * control of vehicles), which can't be had here. A plain HTTP server on 127.0.0.1 (the JDK's
 * HttpServer) that keeps its data in memory, seeded from stubs/server/seed.json (or the file that the
 * system property start.seed names), and answers every
 * path of the app's Retrofit interfaces and of iwall's raw OkHttp calls (see Api) in the shapes of
 * the app's beans, wrapped as BaseResult {code, message, data}. Vehicle commands are recorded and
 * answered as done. The tests and the start command run it; the app's base URL setting points at
 * the URL that start() returns.
 */
package com.nordarex.stub.server;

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

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public final class StubServer {

    /** Result codes: BaseResult.STATE_SUCCESS, then the failures the app shows by their message. */
    static final String OK = "00000";
    static final String LOGGED_OUT = "A0230";
    static final String NO_USER = "A0201";
    static final String BAD_PASSWORD = "A0210";
    static final String BAD_CODE = "A0240";
    static final String DENIED = "A0301";
    static final String BAD_VALUE = "A0402";
    static final String NOT_FOUND = "A0404";
    static final String MISSING = "A0410";
    /** The long poll's "nothing new" answer, which BaseRepository.getDataForCharging polls on. */
    static final String NO_MESSAGE = "C0701";

    static final Object LOCK = new Object();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Random RANDOM = new Random();

    private static HttpServer server;
    static volatile String base;
    static JsonObject db;
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, Long> tokens = new HashMap<>();
    static final List<JsonObject> commands = new ArrayList<>();
    static final Map<Long, Deque<JsonObject>> pushes = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static long nextId;

    private StubServer() {
    }

    /**
     * Starts the server on a free port of 127.0.0.1 with a fresh store read from the seed, and
     * returns its base URL ("http://127.0.0.1:port"); if it already runs, returns that URL.
     */
    public static String start() {
        synchronized (LOCK) {
            if (server != null) return base;
            try {
                load();
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", StubServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                base = "http://127.0.0.1:" + server.getAddress().getPort();
                log("listening on " + base);
                return base;
            } catch (IOException e) {
                throw new IllegalStateException("stub server: " + e.getMessage(), e);
            }
        }
    }

    public static void stop() {
        HttpServer running;
        synchronized (LOCK) {
            running = server;
            server = null;
            LOCK.notifyAll();
        }
        if (running != null) running.stop(0);
    }

    public static String baseUrl() {
        return base;
    }

    /** The last verification code "sent" by SMS to this phone, or null. */
    public static String lastCode(String phone) {
        synchronized (LOCK) {
            return codes.get(phone);
        }
    }

    /** A token the server accepts for the user with this phone (the seed's), or null. */
    public static String token(String phone) {
        synchronized (LOCK) {
            JsonObject u = find("users", "mobile", phone);
            return u == null ? null : str(u, "token");
        }
    }

    /** The vehicle with this plate in the store (where it is: lat, lng), or null. */
    public static JsonObject vehicle(String plate) {
        synchronized (LOCK) {
            JsonObject v = find("vehicles", "plate", plate);
            return v == null ? null : v.deepCopy();
        }
    }

    /** The vehicle commands received so far, oldest first: {id, path, vin, userId, time, body}. */
    public static List<JsonObject> commands() {
        synchronized (LOCK) {
            return commands.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    /** The journeys in the store: {journeyId, tenantId, userId, vin, routeId, state, weight, ...}. */
    public static List<JsonObject> journeys() {
        synchronized (LOCK) {
            return each("journeys").stream().map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    /** A vehicle's T-box reports a change made at the vehicle (controlType 3 doors, 5 windows; onOff), as a remote command sets it. */
    public static void report(String bleMac, int controlType, int onOff) {
        synchronized (LOCK) {
            JsonObject v = find("vehicles", "bleMac", bleMac);
            if (v != null) Api.control(v, controlType, obj("onOff", onOff));
        }
    }

    /** The devices bound for push: {key, msgDeviceId, channel, userId}. */
    public static List<JsonObject> devices() {
        synchronized (LOCK) {
            return each("devices").stream().map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    /** The unread messages of the users that this device is bound to for push (what the push service sends it). */
    public static List<JsonObject> unread(String msgDeviceId) {
        synchronized (LOCK) {
            List<Long> users = each("devices").stream().filter(d -> str(d, "msgDeviceId").equals(msgDeviceId))
                    .map(d -> num(d, "userId")).collect(Collectors.toList());
            return each("messages").stream().filter(m -> users.contains(num(m, "userId")) && !bool(m, "read"))
                    .map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    private static void load() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                Files.newInputStream(Paths.get(System.getProperty("start.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
        codes.clear();
        commands.clear();
        pushes.clear();
        files.clear();
        // The update package that appUpdate's downloadUrl names (plain bytes: no apk is built here).
        files.put("app-release.apk", new byte[64 * 1024]);
        tokens.clear();
        nextId = 100000;
        for (JsonObject u : each("users")) tokens.put(str(u, "token"), num(u, "userId"));
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = normalize(ex.getRequestURI().getRawPath());
            String title = Api.PAGES.get(path);
            if (title != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>" + ex.getRequestURI() + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (LOCK) {
                    file = files.get(path.substring(7));
                }
                if (file == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/octet-stream", file);
                return;
            }
            Api.Route route = Api.ROUTES.get(path);
            JsonObject out;
            if (route == null) {
                out = result(NOT_FOUND, "接口不存在: " + path, null);
            } else {
                try {
                    Req req = new Req(ex);
                    Object data;
                    synchronized (LOCK) {
                        data = route.run(req);
                    }
                    out = result(OK, "成功", data);
                } catch (Fail f) {
                    out = result(f.code, f.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = result("B0001", "系统繁忙: " + e, null);
                }
            }
            send(ex, route == null ? 404 : 200, "application/json; charset=utf-8",
                    GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** One root for every key: "//" from joined bases collapses, /safe/ and /fleet-app/ name the same services. */
    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (p.startsWith("/safe/")) p = p.substring(5);
        if (p.startsWith("/fleet-app/")) p = "/nordarex-app/" + p.substring(11);
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static JsonObject result(String code, String message, Object data) {
        return obj("code", code, "message", message, "data", data);
    }

    /** A failure answered as {code, message, data: null}. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: query parameters, headers and the body (JSON or multipart). */
    static final class Req {
        final HttpExchange ex;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final JsonElement body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                }
            }
            raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonElement parsed = null;
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    parsed = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw new Fail(BAD_VALUE, "请求体不是有效的 JSON");
                }
            }
            body = parsed;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonElement field(String key) {
            if (body != null && body.isJsonObject()) {
                JsonElement e = body.getAsJsonObject().get(key);
                if (e != null && !e.isJsonNull()) return e;
            }
            String v = query.get(key);
            return v == null ? null : new JsonPrimitive(v);
        }

        /** A body field or query parameter as text, or null when absent. */
        String opt(String key) {
            JsonElement e = field(key);
            if (e == null) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String key) {
            String v = opt(key);
            if (v == null || v.isEmpty()) throw new Fail(MISSING, "缺少参数 " + key);
            return v;
        }

        double real(String key) {
            try {
                return Double.parseDouble(need(key));
            } catch (NumberFormatException e) {
                throw new Fail(BAD_VALUE, "参数格式错误 " + key);
            }
        }

        long num(String key) {
            return (long) real(key);
        }

        long num(String key, long def) {
            String v = opt(key);
            return v == null || v.isEmpty() || v.equals("null") ? def : num(key);
        }

        JsonObject object(String key) {
            JsonElement e = field(key);
            if (e == null || !e.isJsonObject()) throw new Fail(MISSING, "缺少参数 " + key);
            return e.getAsJsonObject();
        }

        JsonArray array(String key) {
            JsonElement e = field(key);
            if (e == null || !e.isJsonArray() || e.getAsJsonArray().isEmpty()) throw new Fail(MISSING, "缺少参数 " + key);
            return e.getAsJsonArray();
        }

        /** The signed-in user, by the Authorization header that RetrofitManager.addToken sets. */
        JsonObject user() {
            String token = header("Authorization");
            Long id = token == null ? null : tokens.get(token);
            JsonObject u = id == null ? null : find("users", "userId", id);
            if (u == null) throw new Fail(LOGGED_OUT, "登录已过期，请重新登录");
            return u;
        }

        /** The part named "file" of a multipart body. */
        byte[] file() {
            String type = header("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) throw new Fail(MISSING, "缺少文件");
            byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            String sep = new String(boundary, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(sep))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
            throw new Fail(MISSING, "缺少文件");
        }
    }

    // ---- the store ----

    static JsonArray list(String key) {
        JsonArray a = db.getAsJsonArray(key);
        if (a == null) db.add(key, a = new JsonArray());
        return a;
    }

    static List<JsonObject> each(String key) {
        return objects(list(key));
    }

    static List<JsonObject> objects(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    static JsonObject find(String key, String field, Object value) {
        for (JsonObject o : each(key)) if (same(o.get(field), value)) return o;
        return null;
    }

    static JsonObject get(String key, String field, Object value, String what) {
        JsonObject o = value == null ? null : find(key, field, value);
        if (o == null) throw new Fail(NOT_FOUND, what + "不存在");
        return o;
    }

    static boolean same(JsonElement e, Object value) {
        if (e == null || e.isJsonNull() || value == null) return false;
        if (value instanceof Number && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber())
            return e.getAsDouble() == ((Number) value).doubleValue();
        return e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(value));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        return (long) real(o, k);
    }

    static double real(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) return 0;
        return e.getAsDouble();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsDouble() != 0);
    }

    /** An object from key/value pairs; values are JSON elements, primitives, or beans for Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return ((JsonElement) v).deepCopy();
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static long id() {
        return ++nextId;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Rows page pageNo (from 1) of pageSize, as {pageNo, pageSize, <rowsKey>, totalPage, totalRows}. */
    static JsonObject page(List<JsonObject> rows, long pageNo, long pageSize, String rowsKey) {
        int size = (int) Math.max(1, pageSize), no = (int) Math.max(1, pageNo);
        int from = Math.min(rows.size(), (no - 1) * size), to = Math.min(rows.size(), from + size);
        return obj("pageNo", no, "pageSize", size, rowsKey, new ArrayList<>(rows.subList(from, to)),
                "totalPage", (rows.size() + size - 1) / size, "totalRows", rows.size());
    }

    /** Queues a long-poll message for the user. */
    static void push(long userId, int type1, int type2, String title, JsonObject content) {
        pushes.computeIfAbsent(userId, k -> new ArrayDeque<>()).add(obj("messageId", String.valueOf(id()), "title", title,
                "content", GSON.toJson(content), "pushType1", type1, "pushType2", type2, "sendTime", now()));
        LOCK.notifyAll();
    }

    /** The user's next long-poll message, waiting up to 1.5 s for one (LOCK is held by the caller). */
    static JsonObject nextPush(long userId) {
        long end = System.currentTimeMillis() + 1500;
        Deque<JsonObject> queue = pushes.computeIfAbsent(userId, k -> new ArrayDeque<>());
        while (queue.isEmpty() && server != null) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) throw new Fail(NO_MESSAGE, "暂无新消息");
            try {
                LOCK.wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new Fail(NO_MESSAGE, "暂无新消息");
            }
        }
        if (queue.isEmpty()) throw new Fail(NO_MESSAGE, "暂无新消息");
        return queue.poll();
    }

    /** Records a vehicle command and returns its id. */
    static long record(String path, String vin, JsonObject user, JsonElement body) {
        long id = id();
        commands.add(obj("id", id, "path", path, "vin", vin, "userId", num(user, "userId"), "time", now(), "body", body));
        log("vehicle command " + path + " " + vin + " " + (body == null ? "" : body));
        return id;
    }
}
