// Stand-in for the app's backend (GUIDE decision 8): a plain JDK HTTP server on 127.0.0.1 that answers the
// endpoints of PandoraApi/ApiRequests from in-memory State seeded by data/*.json, serves the topic JSON and
// media files it hands out, and takes the tracking posts. HTTP, request parsing, auth and routing live here.
package server;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** The header the app's token is read from; "token", "Authorization" (with or without "Bearer ") and the api_token cookie work too. */
    public static final String TOKEN_HEADER = "x-api-token";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: answers a request with a Map/JsonElement (sent as JSON, HTTP 200) or a Reply. */
    interface Handler {
        Object on(Req r) throws Exception;
    }

    /** A reply with its own status and content type. */
    record Reply(int status, String type, byte[] body) {
        static Reply json(int status, Object o) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A parsed request: path wildcards, query, body fields (JSON, form or multipart), uploaded files, the user. */
    static final class Req {
        String method;
        String path;
        String[] w = new String[0];
        final Map<String, String> q = new HashMap<>();
        JsonObject b = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        State.User u;

        /** A field from the body, else from the query; null when absent. */
        String s(String k) {
            JsonElement e = b.get(k);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return q.get(k);
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        long l(String k, long def) {
            try {
                return (long) Double.parseDouble(s(k));
            } catch (RuntimeException e) {
                return def;
            }
        }

        int i(String k, int def) {
            return (int) l(k, def);
        }

        boolean bool(String k) {
            return "true".equals(s(k)) || "1".equals(s(k));
        }
    }

    private record Route(String method, Pattern path, boolean auth, Handler h) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        try {
            state = new State("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        } catch (RuntimeException e) {
            http.stop(0);
            throw new IllegalStateException("stand-in server: seed data under server/data not loadable", e);
        }
        BuyApi.register(this, state);
        CourseApi.register(this, state);
        StudyApi.register(this, state);
        AccountApi.register(this, state);
        WebApi.register(this, state);
        TopicsApi.register(this, state);
        HomeApi.register(this, state);
        LoginApi.register(this, state);
        ProductApi.register(this, state);
        MallApi.register(this, state);
        UpgradeApi.register(this, state);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/": the base URL for the app's API calls and the absolute URLs handed out. */
    public String baseUrl() {
        return state.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server: " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** Registers a route; '*' in the path matches one segment, read back as r.w[i]. */
    void on(String method, String path, boolean auth, Handler h) {
        String re = Pattern.quote(path).replace("*", "\\E([^/]+)\\Q");
        routes.add(new Route(method, Pattern.compile(re), auth, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, err(500, "服务器错误: " + e));
        }
        System.out.println("stand-in " + line + " -> " + reply.status());
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body());
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath();
        r.path = decode(raw.replaceAll("^/+", ""));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int eq = kv.indexOf('=');
                if (!kv.isEmpty()) {
                    r.q.put(decode(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : decode(kv.substring(eq + 1)));
                }
            }
        }
        parseBody(r, ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
        synchronized (state) {
            r.u = state.byToken.get(token(ex));
            for (Route rt : routes) {
                Matcher m = rt.path().matcher(r.path);
                if (!rt.method().equals(r.method) || !m.matches()) {
                    continue;
                }
                if (rt.auth() && r.u == null) {
                    return Reply.json(401, err(401, "请先登录"));
                }
                r.w = new String[m.groupCount()];
                for (int i = 0; i < r.w.length; i++) {
                    r.w[i] = m.group(i + 1);
                }
                Object o = rt.h().on(r);
                return o instanceof Reply ? (Reply) o : Reply.json(200, o);
            }
            return notFound(r.method + " " + r.path);
        }
    }

    private static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
        if (t == null) {
            t = ex.getRequestHeaders().getFirst("token");
        }
        if (t == null) {
            t = ex.getRequestHeaders().getFirst("Authorization");
            if (t != null && t.startsWith("Bearer ")) {
                t = t.substring(7);
            }
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (t == null && cookie != null) {
            for (String c : cookie.split(";\\s*")) {
                if (c.startsWith("api_token=")) {
                    t = c.substring(10);
                }
            }
        }
        return t == null ? "" : t.trim();
    }

    private static void parseBody(Req r, String type, byte[] body) {
        if (body.length == 0) {
            return;
        }
        String ct = type == null ? "" : type.toLowerCase();
        if (ct.startsWith("multipart/")) {
            parseMultipart(r, type, body);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    r.b.addProperty(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
                }
            }
        } else {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    r.b = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON: the endpoint sees an empty body
            }
        }
    }

    /** Splits a multipart body; text parts become body fields, parts with a filename become files. */
    private static void parseMultipart(Req r, String type, byte[] body) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!bm.find()) {
            return;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(bm.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!nm.find()) {
                continue;
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (fm.find()) {
                r.files.put(nm.group(1), bytes);
                r.fileNames.put(nm.group(1), fm.group(1));
            } else {
                r.b.addProperty(nm.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            if (out.size() > 16 << 20) {
                throw new IOException("request body too large");
            }
        }
        return out.toByteArray();
    }

    /** URL-decodes; raw UTF-8 bytes (which the JDK server hands over as Latin-1 chars) are mended too. */
    private static String decode(String s) {
        if (s.chars().allMatch(c -> c < 256) && s.chars().anyMatch(c -> c >= 128)) {
            s = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static Map<String, Object> err(int code, String msg) {
        return map("errCode", code, "errMsg", msg);
    }

    static Reply notFound(String msg) {
        return Reply.json(404, err(404, msg));
    }

    /** A JSON object as an ordered map: map("a", 1, "b", "x"). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
