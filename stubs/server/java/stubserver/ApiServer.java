// Stand-in for the app's backend ("hzj-api"), which can't be had: a small HTTP server (the JDK's
// com.sun.net.httpserver and Gson) serving the endpoints of shared/ref/api-spec.md under
// /hzj-api/api/v1.0/ and /hzj-api/api/v1.0/app/, computed from the seed data in stubs/server/data.
// This class: start/stop, routing, the response envelope (§1.3), paging (§2), the token (§0.3),
// request bodies (JSON whatever the Content-Type, multipart for the avatar) and the files it serves
// (generated images, uploads, news and ad pages).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApiServer {
    public static final String BASE = "/hzj-api/api/v1.0/", APP = BASE + "app/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static Store store;
    private static String host;

    private ApiServer() {
    }

    /** Starts the server once (per class loader) on a free loopback port; sets and returns hzj.api.host. */
    public static synchronized String start() {
        if (host == null) host = launch(0, true);
        return host;
    }

    /** Runs the server alone: port from args[0] (default 8080). */
    public static void main(String[] args) {
        String h = launch(args.length > 0 ? Integer.parseInt(args[0]) : 8080, false);
        synchronized (ApiServer.class) {
            host = h;
        }
        System.out.println("hzj-api stand-in listening at " + h + " (hzj.api.host)");
    }

    /** The server's state, for tests to read (and to set e.g. its clock). */
    public static synchronized Store store() {
        if (store == null) {
            store = new Store();
            AccountRoutes.register(store);
            ProductRoutes.register(store);
            HouseRoutes.register(store);
            CalcRoutes.register(store);
        }
        return store;
    }

    /** The last SMS code sent to this mobile (the SMS gateway stand-in), or null. */
    public static String smsCode(String mobile) {
        Store s = store();
        synchronized (s) {
            return s.sms.get(mobile);
        }
    }

    private static String launch(int port, boolean daemon) {
        Store s = store();
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            server.createContext("/", ApiServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "hzj-api-stand-in");
                t.setDaemon(daemon);
                return t;
            }));
            // The dispatcher thread inherits daemon-ness from the thread that starts the server,
            // so an in-process (test) server never keeps the JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(daemon);
            starter.start();
            starter.join();
            String h = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
            synchronized (s) {
                s.host = h;
            }
            System.setProperty("hzj.api.host", h);
            return h;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("hzj-api stand-in could not start", e);
        }
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, List<String> names, boolean auth, Handler handler) {
    }

    /** Registers METHOD path (relative to BASE/APP, {name} = a path segment); auth = needs a user token. */
    static void route(String method, String path, boolean auth, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        while (m.find()) names.add(m.group(1));
        ROUTES.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), names, auth, handler));
    }

    /** An answer with a status other than "200" (HTTP 200 unless http says otherwise). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String status;
        final int http;

        ApiError(String status, String message, int http) {
            super(message);
            this.status = status;
            this.http = http;
        }
    }

    static ApiError fail(String status, String message) {
        return new ApiError(status, message, 200);
    }

    /** Throws a "400" answer with this (Chinese, toasted) message unless ok. */
    static void check(boolean ok, String message) {
        if (!ok) throw fail("400", message);
    }

    /** A page of items: body.page {index, size, total_items, total_pages, items}. */
    record Paged(int index, int size, int total, List<?> items) {
    }

    /** Pages a list by the page/number and size/page_size the app sent (1-based; 0 or absent = 1). */
    static Paged page(Req r, List<?> all, int defaultSize) {
        int index = Math.max(1, r.integer("page", r.integer("number", 1)));
        int size = r.integer("size", r.integer("page_size", defaultSize));
        if (size < 1) size = defaultSize;
        int from = (int) Math.min(all.size(), (long) (index - 1) * size);
        return new Paged(index, size, all.size(), new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static void handle(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/hzj-api/img/") || path.startsWith("/hzj-api/files/") || path.startsWith("/hzj-api/page/")) {
                serveFile(ex, path);
                return;
            }
            String rest = path.startsWith(APP) ? path.substring(APP.length())
                    : path.startsWith(BASE) ? path.substring(BASE.length()) : null;
            for (Route route : ROUTES) {
                Matcher m;
                if (rest == null || !route.method.equals(ex.getRequestMethod()) || !(m = route.pattern.matcher(rest)).matches())
                    continue;
                Object out;
                try {
                    Req r = new Req(ex);
                    for (int i = 0; i < route.names.size(); i++) r.path.put(route.names.get(i), m.group(i + 1));
                    Store s = store();
                    synchronized (s) {
                        r.user = s.userByToken(token(ex));
                        if (route.auth && r.user == null) throw new ApiError("401", "登录信息已过期，请重新登录", 401);
                        out = envelope("200", "success", route.handler.handle(r));
                    }
                } catch (ApiError e) {
                    send(ex, e.http, envelope(e.status, e.getMessage(), null));
                    return;
                }
                send(ex, 200, out);
                return;
            }
            send(ex, 404, envelope("404", "接口不存在：" + ex.getRequestMethod() + " " + path, null));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, envelope("500", "服务器内部错误", null));
            } catch (IOException ignored) {
                // the client has gone
            }
        }
    }

    private static Map<String, Object> envelope(String status, String message, Object payload) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("status", status);
        env.put("message", message);
        env.put("success", "200".equals(status));
        if (!"200".equals(status)) return env;
        Map<String, Object> body = new LinkedHashMap<>();
        if (payload instanceof Paged p) {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("index", p.index);
            page.put("size", p.size);
            page.put("total_items", p.total);
            page.put("total_pages", (p.total + p.size - 1) / p.size);
            page.put("items", p.items);
            body.put("page", page);
            env.put("count", p.total);
        } else {
            List<?> items = payload == null ? List.of() : payload instanceof List<?> l ? l : List.of(payload);
            body.put("items", items);
            env.put("count", items.size());
        }
        env.put("body", body);
        return env;
    }

    private static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) return ex.getRequestHeaders().getFirst("token");
        return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
    }

    private static void send(HttpExchange ex, int code, Object json) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // ---------------------------------------------------------------- requests

    /** A request: path params, query, JSON body (or multipart parts) and the user of the token. */
    static final class Req {
        final Map<String, String> path = new HashMap<>(), query = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        JsonObject body = new JsonObject();
        Store.User user;

        Req(HttpExchange ex) throws IOException {
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(raw, type);
            } else if (raw.length > 0) {
                try {
                    body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw fail("400", "请求格式错误");
                }
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String p(String name) {
            return path.get(name);
        }

        /** A query parameter, null when absent or blank. */
        String q(String name) {
            String v = query.get(name);
            return v == null || v.isBlank() ? null : v.trim();
        }

        /** A body value as a string (numbers and booleans too), null when absent, null or blank. */
        String s(String key) {
            JsonElement e = body.get(key);
            if (e == null || !e.isJsonPrimitive()) return null;
            String v = e.getAsString().trim();
            return v.isEmpty() ? null : v;
        }

        /** A required body value: the message is the error shown when it is missing. */
        String need(String key, String message) {
            String v = s(key);
            check(v != null, message);
            return v;
        }

        int integer(String key, int def) {
            Double d = number(key);
            return d == null ? def : d.intValue();
        }

        /** A body value as a number (int, float or numeric string), null when absent. */
        Double number(String key) {
            String v = s(key);
            if (v == null) return null;
            try {
                return Double.valueOf(v);
            } catch (NumberFormatException e) {
                throw fail("400", "参数格式错误：" + key);
            }
        }

        boolean bool(String key) {
            return "true".equalsIgnoreCase(s(key));
        }

        /** A body array of strings (or a single string), without blanks. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e instanceof JsonArray a) {
                for (JsonElement x : a) if (x.isJsonPrimitive() && !x.getAsString().isBlank()) out.add(x.getAsString());
            } else if (s(key) != null) out.add(s(key));
            return out;
        }

        private void parseMultipart(byte[] raw, String type) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            check(m.find(), "请求格式错误");
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;                     // after "--boundary\r\n"
                int next = indexOf(raw, delim, start);
                if (next < 0 || start >= raw.length) break;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                if (name.find()) {
                    byte[] data = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
                    parts.put(name.group(1), new Part(file.find() ? file.group(1) : null, ct.find() ? ct.group(1).trim() : null, data));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** One part of a multipart body. */
    record Part(String filename, String contentType, byte[] data) {
    }

    // ---------------------------------------------------------------- files

    /** Generated images (/hzj-api/img/NAME.png), uploads (/hzj-api/files/KEY) and pages (/hzj-api/page/news|ad/ID). */
    private static void serveFile(HttpExchange ex, String path) throws IOException {
        Store s = store();
        String[] seg = path.split("/");
        synchronized (s) {
            if (path.startsWith("/hzj-api/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(seg[seg.length - 1]));
                return;
            }
            if (path.startsWith("/hzj-api/files/") && s.files.containsKey(seg[seg.length - 1])) {
                Store.Upload u = s.files.get(seg[seg.length - 1]);
                send(ex, 200, u.type(), u.data());
                return;
            }
            JsonObject item = seg.length == 5 && seg[3].equals("news") ? s.find(s.news, "id", seg[4])
                    : seg.length == 5 && seg[3].equals("ad") ? s.find(s.ads, "id", seg[4]) : null;
            if (item != null) {
                String title = Store.str(item, item.has("title") ? "title" : "name");
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                        + esc(title) + "</h1><p>" + esc(Store.str(item, "create_ts")) + "</p><p>" + esc(Store.str(item, "text")) + "</p></body></html>";
                send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A plain 320×180 PNG whose colours follow the name (placeholder pictures for products, news, ads…). */
    static byte[] png(String name) throws IOException {
        int w = 320, h = 180, c = name.hashCode();
        byte[] bg = {(byte) (150 + (c & 0x5f)), (byte) (150 + ((c >> 8) & 0x5f)), (byte) (150 + ((c >> 16) & 0x5f))};
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) for (int k = 0; k < 3; k++) z.write(y > h / 3 && y < 2 * h / 3 ? bg[k] - 60 : bg[k]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        new DataOutputStream(ihdr).writeInt(w);
        new DataOutputStream(ihdr).writeInt(h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});                        // 8-bit RGB, no interlace
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", pixels.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
