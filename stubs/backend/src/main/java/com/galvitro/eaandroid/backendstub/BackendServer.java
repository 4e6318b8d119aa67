// Stand-in for the app's REST backend (the server behind data/api/*Api.kt) and for the sign-in web
// pages the app opens in a WebView. Listens on 127.0.0.1 only; state lives in memory (see Store).
package com.galvitro.eaandroid.backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@code mvn -q -f stubs/backend/pom.xml compile exec:java} (port from -Dbackend.port,
 * default 8089) or in-process with {@link #start(int)}. The app's REST base URL and its auth site
 * are both {@link #baseUrl()}.
 */
public final class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** How a route treats api_hash: required, not used, or used when given. */
    enum Token { REQUIRED, NONE, OPTIONAL }

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(Token token, Handler handler) { }

    /** An answer with a status other than 200. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    /** Raw bytes with a content type, for media, pages and redirects. */
    record Raw(int code, String type, byte[] bytes, Map<String, String> headers) {
        static Raw html(String html) { return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), Map.of()); }
    }

    /** One request, its query, body and the user its api_hash names. */
    static final class Req {
        final String method, path;
        final Map<String, String> query;
        final String rawBody;
        Store.User user;
        private JsonElement json;

        Req(String method, String path, Map<String, String> query, String rawBody) {
            this.method = method; this.path = path; this.query = query; this.rawBody = rawBody;
        }
        String param(String k) { return query.getOrDefault(k, ""); }
        long longParam(String k) { return Json.toLong(param(k)); }
        JsonElement body() {
            if (json == null) {
                try { json = rawBody.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(rawBody); }
                catch (RuntimeException e) { throw new ApiError(400, "Body is not JSON"); }
            }
            return json;
        }
        JsonObject bodyObject() { return body().isJsonObject() ? body().getAsJsonObject() : new JsonObject(); }
        Map<String, String> form() { return parseQuery(rawBody); }
        Store.User me() { if (user == null) throw new ApiError(401, "Unauthorized"); return user; }
    }

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();
    private final Media media;
    private final AuthPages auth;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(this::baseUrl);
        media = new Media(store);
        auth = new AuthPages(store);
        new UserRoutes(store).register(this);
        new StudyRoutes(store).register(this);
        new TeachingRoutes(store).register(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        BackendServer s = start(Integer.getInteger("backend.port", 8089));
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    void get(String path, Token t, Handler h) { routes.put("GET " + path, new Route(t, h)); }

    void post(String path, Token t, Handler h) { routes.put("POST " + path, new Route(t, h)); }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        Map<String, String> extra = Map.of();
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8).replaceFirst("^/+", "").replace("NO-TOKEN", "");
            Req r = new Req(ex.getRequestMethod(), path, parseQuery(ex.getRequestURI().getRawQuery()),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (store) { out = dispatch(r); }
        } catch (ApiError e) {
            code = e.code;
            out = Json.object("status", "error", "message", e.getMessage(), "localizedMessage", e.getMessage());
        } catch (Exception e) {
            code = 500;
            out = Json.object("status", "error", "message", String.valueOf(e), "localizedMessage", String.valueOf(e));
        }
        byte[] bytes;
        String type;
        if (out instanceof Raw raw) {
            code = raw.code(); type = raw.type(); bytes = raw.bytes(); extra = raw.headers();
        } else {
            type = "application/json; charset=utf-8";
            bytes = GSON.toJson(out == null ? Json.object("status", "success") : out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        extra.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Object dispatch(Req r) throws Exception {
        if (r.path.startsWith("media/")) return media.serve(r);
        if (r.path.startsWith("diploma/")) return media.diploma(r.path.substring(8));
        Object page = auth.serve(r);
        if (page != null) return page;
        Route route = routes.get(r.method + " " + r.path);
        if (route == null) throw new ApiError(404, "No endpoint " + r.method + " /" + r.path);
        String token = r.param("api_hash");
        if (route.token() != Token.NONE && !(route.token() == Token.OPTIONAL && token.isEmpty())) {
            r.user = store.byToken(token);
            if (r.user == null) throw new ApiError(401, "Unauthorized");
        }
        if (r.user != null) store.seen(r.user, r);
        return route.handler().handle(r);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
