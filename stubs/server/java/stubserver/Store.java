// Stand-in for the app's backend server: the in-memory data (seeded from seed.json) and the helpers the handlers share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class Store {

    /** A refused request: the server answers status 0 with this message. */
    static final class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    final Path root;
    String host = "";
    JsonObject db;
    final Map<String, byte[]> uploads = new HashMap<>();
    private int uploadSeq;

    Store(Path root) {
        this.root = root;
    }

    void load() {
        try (Reader r = Files.newBufferedReader(root.resolve("seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed: " + e.getMessage(), e);
        }
        uploads.clear();
        uploadSeq = 0;
    }

    JsonArray arr(String table) {
        return db.getAsJsonArray(table);
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(table)) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject find(String table, String key, String value) {
        for (JsonElement e : arr(table)) {
            if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject need(String table, String id, String what) {
        JsonObject o = find(table, "id", id);
        if (o == null) throw new Refusal(what + "不存在");
        return o;
    }

    void remove(String table, JsonObject row) {
        arr(table).remove(row);
    }

    /** New rows go first, so lists (newest first) show them on page 1. */
    String insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement e : arr(table)) {
            try {
                max = Math.max(max, Integer.parseInt(s(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
            }
        }
        String id = String.valueOf(max + 1);
        row.addProperty("id", id);
        JsonArray a = arr(table);
        a.add(row);
        for (int i = a.size() - 1; i > 0; i--) a.set(i, a.get(i - 1));
        a.set(0, row);
        return id;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A copy holding only the given keys, each as a string ("" when missing). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Refusal("缺少参数" + key);
        return v.trim();
    }

    static String opt(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    JsonObject user(Map<String, String> p) {
        JsonObject u = find("users", "id", req(p, "userId"));
        if (u == null) throw new Refusal("用户不存在，请重新登录");
        return u;
    }

    /** The market of a type-3 user; refused for other users and for one without a market. */
    JsonObject ownMarket(JsonObject user) {
        if (!"3".equals(s(user, "type"))) throw new Refusal("无权限操作");
        JsonObject m = find("markets", "id", s(user, "marketId"));
        if (m == null) throw new Refusal("请先上传资质");
        return m;
    }

    void requireType(JsonObject user, String types) {
        if (s(user, "type").isEmpty() || !types.contains(s(user, "type"))) throw new Refusal("无权限操作");
    }

    /** A type-3 user may only touch rows of its own market. */
    static void checkOwn(JsonObject user, String marketId, String error) {
        if ("3".equals(s(user, "type")) && !marketId.equals(s(user, "marketId"))) throw new Refusal(error);
    }

    void checkShopType(String type) {
        if (!type.isEmpty() && find("shopTypes", "type", type) == null) throw new Refusal("经营范围错误");
    }

    String label(String table, String key, String code) {
        JsonObject o = find(table, key, code);
        return o == null ? "" : s(o, "name");
    }

    /** One page of rows, pageIndex from 1; an empty array past the end. */
    static JsonArray page(List<JsonObject> rows, Map<String, String> p, Function<JsonObject, JsonObject> fmt) {
        int index = num(p, "pageIndex", 1), size = num(p, "pageSize", 10);
        if (index < 1 || size < 1) throw new Refusal("分页参数错误");
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) out.add(fmt.apply(rows.get(i)));
        return out;
    }

    static JsonArray all(List<JsonObject> rows, Function<JsonObject, JsonObject> fmt) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(fmt.apply(r));
        return out;
    }

    static int num(Map<String, String> p, String key, int dflt) {
        String v = opt(p, key);
        if (v.isEmpty()) return dflt;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refusal("参数" + key + "格式错误");
        }
    }

    /** Stored picture names ("a.png,b.png") as absolute URLs. */
    String urls(String names) {
        StringBuilder b = new StringBuilder();
        for (String n : names.split(",")) {
            if (n.trim().isEmpty()) continue;
            if (b.length() > 0) b.append(',');
            b.append(n.trim().startsWith("http") ? n.trim() : host + "files/" + n.trim());
        }
        return b.toString();
    }

    /** Decodes comma-separated base64 pictures, keeps them for GET /files/, returns their names. */
    String saveImages(String list) {
        List<String> names = new ArrayList<>();
        for (String part : list.replaceAll("data:[^,;]*;base64,", "").split(",")) {
            String b64 = part.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
            if (b64.isEmpty()) continue;
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(b64);
            } catch (IllegalArgumentException e) {
                throw new Refusal("图片数据无效");
            }
            String head = new String(bytes, 0, Math.min(12, bytes.length), StandardCharsets.ISO_8859_1);
            String ext = head.startsWith("\u0089PNG") ? ".png" : head.startsWith("\u00ff\u00d8") ? ".jpg"
                    : head.startsWith("GIF8") ? ".gif" : head.startsWith("RIFF") && head.endsWith("WEBP") ? ".webp" : null;
            if (ext == null) throw new Refusal("图片数据无效");
            String name = "up" + (++uploadSeq) + ext;
            uploads.put(name, bytes);
            names.add(name);
        }
        return String.join(",", names);
    }

    /** Stored names minus the pictures whose URLs are listed (comma-separated) in deleted. */
    static String drop(String names, String deleted) {
        List<String> gone = new ArrayList<>();
        for (String u : deleted.split(",")) {
            if (!u.trim().isEmpty()) gone.add(u.trim().substring(u.trim().lastIndexOf('/') + 1));
        }
        List<String> keep = new ArrayList<>();
        for (String n : names.split(",")) {
            if (!n.isEmpty() && !gone.contains(n)) keep.add(n);
        }
        return String.join(",", keep);
    }

    static boolean match(JsonObject o, String key, String want) {
        return want.isEmpty() || s(o, key).equals(want);
    }

    static JsonObject json(String text, String error) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(error);
        }
    }

    static String join(String a, String b) {
        return a.isEmpty() ? b : b.isEmpty() ? a : a + "," + b;
    }

    static JsonObject msg(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", text);
        return o;
    }
}
