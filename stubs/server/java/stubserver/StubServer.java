// Stand-in for the app's backend server: serves every ApiService path as POST /app/<path> and the files its data names.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    /** One endpoint: the form fields in, the reply's data out (a String or a JsonElement). */
    interface Handler {
        Object handle(Map<String, String> p);
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        ReportApi reports = new ReportApi(store);
        AuthApi auths = new AuthApi(store);
        StallApi stalls = new StallApi(store);
        new UserApi(store, reports, auths, stalls).routes(routes);
        reports.routes(routes);
        auths.routes(routes);
        stalls.routes(routes);
        new MarketApi(store).routes(routes);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            Store store = new Store(Paths.get(System.getProperty("stubserver.root", "stubs/server")));
            store.load();
            store.host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            StubServer server = new StubServer(http, store);
            http.createContext("/app/", server::serveApi);
            http.createContext("/files/", server::serveFile);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return store.host + "app/";
    }

    /** Drops every change and uploaded picture: back to the seed. */
    public void reset() {
        synchronized (store) {
            store.load();
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The live data (tables of seed.json), e.g. for a test to change the version record; re-read after reset(). */
    public JsonObject data() {
        return store.db;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void serveApi(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        int code = 200;
        String path = ex.getRequestURI().getPath().substring("/app/".length());
        Handler handler = routes.get(path);
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                code = 405;
                throw new Store.Refusal("请使用POST请求");
            }
            if (handler == null) {
                code = 404;
                throw new Store.Refusal("接口不存在：" + path);
            }
            Map<String, String> form = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), form);
            parse(new String(readAll(ex), StandardCharsets.UTF_8), form);
            synchronized (store) {
                Object data = handler.handle(form);
                reply.addProperty("status", 1);
                boolean text = data instanceof String;
                JsonElement inner = data instanceof JsonObject ? ((JsonObject) data).get("msg") : null;
                reply.addProperty("msg", text ? (String) data : inner != null ? inner.getAsString() : "成功");
                reply.add("data", text ? new JsonPrimitive((String) data) : (JsonElement) data);
            }
        } catch (RuntimeException e) {
            if (!(e instanceof Store.Refusal)) code = 500;
            reply = new JsonObject();
            reply.addProperty("status", 0);
            reply.addProperty("msg", e instanceof Store.Refusal ? e.getMessage() : "服务器内部错误：" + e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] body = null;
        if (!name.isEmpty() && !name.contains("/") && !name.contains("..")) {
            synchronized (store) {
                body = store.uploads.get(name);
            }
            Path file = store.root.resolve("files").resolve(name);
            if (body == null && Files.isRegularFile(file)) body = Files.readAllBytes(file);
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (body == null || !(head || "GET".equals(ex.getRequestMethod()))) {
            ex.sendResponseHeaders(body == null ? 404 : 405, -1);
            ex.close();
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = ext.equals("apk") ? "application/vnd.android.package-archive" : ext.equals("jpg") ? "image/jpeg"
                : ext.matches("png|gif|webp") ? "image/" + ext : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        int from = 0, to = body.length - 1; // a downloader's "Range: bytes=a-[b]" gets its part (206)
        String range = ex.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("bytes=(\\d{1,9})-(\\d{0,9})").matcher(range == null ? "" : range);
        boolean part = m.matches() && Integer.parseInt(m.group(1)) <= (m.group(2).isEmpty() ? to : Math.min(to, Integer.parseInt(m.group(2))));
        if (part) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        ex.sendResponseHeaders(part ? 206 : 200, head ? -1 : to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body, from, to - from + 1);
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException e) {
                throw new Store.Refusal("请求数据格式错误");
            }
        }
    }
}
