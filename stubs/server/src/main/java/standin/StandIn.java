// Part of the stand-in for the shop's backend (which cannot be had here): the HTTP side.
// It binds 127.0.0.1 on a free port, routes "METHOD path/{id}" to the route files, parses
// query, form, JSON and multipart requests, checks the session cookie and wraps every answer
// in the app's envelope {"status","msg","data"} with HTTP 200.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandIn {

    /** Paths that answer without a signed-in session. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "POST auth/login", "POST auth/smscode", "POST auth/smsforget", "GET pad/update/android", "POST loginyd",
            "GET page/article/{id}"));

    /** The in-memory state: tests read what the app made and set things up through it. */
    public final Store store = new Store();

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();

    private StandIn() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        new AuthRoutes(this).register();
        new CustomerCardRoutes(this).register();
        new WorkRoutes(this).register();
        new PurchaseRoutes(this).register();
        new AppointNoteRoutes(this).register();
    }

    /** Binds a free port of 127.0.0.1, seeds the store and starts serving. */
    public static StandIn start() {
        try {
            StandIn s = new StandIn();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in could not bind", e);
        }
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for the phone (no SMS can go out from here). */
    public String smsCode(String phone) {
        synchronized (store) {
            Store.SmsCode c = store.smsCodes.get(phone);
            return c == null ? null : c.code;
        }
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method, pattern;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] segs) {
            if (!this.method.equals(method) || segs.length != parts.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                else if (!parts[i].equals(segs[i])) return null;
            }
            return vars;
        }
    }

    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** A refused request: answered with status 500 and this (Chinese) message. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String msg) {
            super(msg);
        }
    }

    /** A web page (article bodies the app opens in a WebView), sent as is instead of the envelope. */
    static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    static Refusal refuse(String msg) {
        return new Refusal(msg);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String method = ex.getRequestMethod().toUpperCase();
            Req r = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            String malformed = null;
            try {
                parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, r);
            } catch (RuntimeException e) {
                malformed = "请求格式有误：" + e.getMessage();
            }
            r.session = cookie(ex.getRequestHeaders().get("Cookie"), "session");

            Route route = null;
            for (Route candidate : routes) {
                Map<String, String> vars = candidate.match(method, path.split("/"));
                if (vars != null) {
                    route = candidate;
                    r.vars = vars;
                    break;
                }
            }
            Map<String, Object> envelope;
            synchronized (store) {
                if (route == null) {
                    envelope = envelope(500, "没有这个接口：" + method + " " + path, null);
                } else if (!PUBLIC.contains(method + " " + route.pattern) && (r.session == null || !store.sessions.contains(r.session))) {
                    envelope = envelope(300, "登录已过期，请重新登录", null);
                } else if (malformed != null) {
                    envelope = envelope(500, malformed, null);
                } else {
                    try {
                        Object data = route.handler.handle(r);
                        if (data instanceof Html) {
                            send(ex, 200, "text/html; charset=UTF-8", ((Html) data).text);
                            return;
                        }
                        envelope = envelope(200, "成功", data);
                    } catch (Refusal e) {
                        envelope = envelope(500, e.getMessage(), null);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        envelope = envelope(500, "请求有误：" + e, null);
                    }
                }
            }
            if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(envelope));
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(envelope(500, "服务器出错", null)));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(int status, String msg, Object data) {
        return obj("status", status, "msg", msg, "data", data);
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newSmsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ---------------------------------------------------------------- request parsing

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseBody(String type, byte[] body, Req r) throws UnsupportedEncodingException {
        if (body.length == 0 || type == null) return;
        String t = type.toLowerCase();
        if (t.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (t.startsWith("application/json")) {
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (t.startsWith("multipart/")) {
            parseMultipart(type, body, r);
        }
    }

    /** Parts named by Content-Disposition; JSON parts become the body, images go to files. */
    private static void parseMultipart(String type, byte[] body, Req r) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = null;
            String partType = "";
            for (String h : headers.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    int i = h.indexOf("name=\"");
                    if (i >= 0) name = h.substring(i + 6, h.indexOf('"', i + 6));
                } else if (lower.startsWith("content-type:")) {
                    partType = lower.substring(13).trim();
                }
            }
            if (name != null) {
                String text = new String(content, StandardCharsets.UTF_8);
                if (partType.startsWith("application/json") || name.equals("input")) {
                    r.json = JsonParser.parseString(text).getAsJsonObject();
                } else if (partType.startsWith("text/") || partType.isEmpty()) {
                    r.params.put(name, text);
                } else {
                    r.files.put(name, content);
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String cookie(List<String> headers, String name) {
        if (headers == null) return null;
        for (String h : headers) {
            for (String c : h.split(";")) {
                c = c.trim();
                if (c.startsWith(name + "=")) return c.substring(name.length() + 1);
            }
        }
        return null;
    }

    /** One request: path variables, query + form fields, the JSON body, multipart files. */
    static final class Req {
        String session;
        String setCookie;
        Map<String, String> vars = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        long id() {
            try {
                return Long.parseLong(vars.get("id"));
            } catch (NumberFormatException e) {
                throw refuse("编号有误");
            }
        }

        String str(String k) {
            String v = params.get(k);
            return v == null ? null : v.trim();
        }

        Integer optInt(String k) {
            String v = str(k);
            if (v == null || v.isEmpty()) return null;
            try {
                return new BigDecimal(v).intValueExact();
            } catch (RuntimeException e) {
                throw refuse("参数有误：" + k);
            }
        }

        int intv(String k, int def) {
            Integer v = optInt(k);
            return v == null ? def : v;
        }

        Long optLong(String k) {
            String v = str(k);
            if (v == null || v.isEmpty()) return null;
            try {
                return new BigDecimal(v).longValueExact();
            } catch (RuntimeException e) {
                throw refuse("参数有误：" + k);
            }
        }

        /** Money from a form field; accepts "12.50" and Double.toString forms like "1.0E7". */
        BigDecimal money(String k) {
            String v = str(k);
            if (v == null || v.isEmpty()) return null;
            try {
                return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw refuse("金额有误：" + k);
            }
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static JsonElement el(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e == null ? null : e.getAsString().trim();
    }

    static long l(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e == null ? 0 : e.getAsBigDecimal().longValue();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e == null ? 0 : e.getAsBigDecimal().intValue();
    }

    static BigDecimal d(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e == null ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = el(o, k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    static List<Long> longs(JsonObject o, String k) {
        List<Long> out = new ArrayList<>();
        JsonElement e = el(o, k);
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) out.add(x.getAsBigDecimal().longValue());
        return out;
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = el(o, k);
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
        return out;
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** Paged reply: total is the number of pages; an out-of-range page is an empty page. */
    static Map<String, Object> page(List<?> rows, Req r) {
        int perpage = Math.max(1, r.intv("perpage", 20));
        int page = Math.max(1, r.intv("page", 1));
        int from = Math.min(rows.size(), (page - 1) * perpage);
        int to = Math.min(rows.size(), from + perpage);
        return obj("total", (rows.size() + perpage - 1) / perpage, "current", page,
                "data", new ArrayList<Object>(rows.subList(from, to)));
    }

    // ---------------------------------------------------------------- time helpers (Unix seconds)

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long startOfDay(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static long plusDays(long seconds, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis() / 1000;
    }

    /** Time filters: null or -1 all, 0 today, 1 yesterday, N the last N days (today included). */
    static boolean within(long t, Integer code) {
        if (code == null || code < 0) return true;
        long today = startOfDay(now());
        if (code == 0) return t >= today && t < plusDays(today, 1);
        if (code == 1) return t >= plusDays(today, -1) && t < today;
        return t >= plusDays(today, 1 - code);
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    static String number(String prefix, long seconds, long id) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date(seconds * 1000)) + String.format("%04d", id % 10000);
    }

    /** Newest first by the given key. */
    static <T> List<T> newestFirst(List<T> rows, java.util.function.ToLongFunction<T> key) {
        List<T> out = new ArrayList<>(rows);
        Collections.reverse(out);
        Collections.sort(out, (a, b) -> Long.compare(key.applyAsLong(b), key.applyAsLong(a)));
        return out;
    }
}
