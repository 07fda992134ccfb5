// Stand-in for the app's backend server: login, password, profile, notify switch, Alipay accounts, home data, version, about.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubserver.Store.msg;
import static stubserver.Store.opt;
import static stubserver.Store.pick;
import static stubserver.Store.req;
import static stubserver.Store.s;

final class UserApi {

    private final Store st;
    private final ReportApi reports;
    private final AuthApi auths;
    private final StallApi stalls;

    UserApi(Store st, ReportApi reports, AuthApi auths, StallApi stalls) {
        this.st = st;
        this.reports = reports;
        this.auths = auths;
        this.stalls = stalls;
    }

    void routes(Map<String, StubServer.Handler> r) {
        r.put("user!loginManage.action", this::login);
        r.put("user!changePassword.action", this::changePassword);
        r.put("user!setNotify.action", this::setNotify);
        r.put("user!userInfo.action", this::userInfo);
        r.put("user!alipayAccountList.action", p -> {
            String uid = s(st.user(p), "id");
            return Store.all(st.rows("alipayAccounts", a -> s(a, "userId").equals(uid)), a -> pick(a, "id", "name"));
        });
        r.put("user!alipayAccountAdd.action", this::addAccount);
        r.put("user!alipayAccountDelete.action", this::deleteAccount);
        r.put("user!getVersion.action", p -> {
            JsonObject v = st.db.getAsJsonObject("version");
            JsonObject o = pick(v, "verCode", "verName", "updateFlag", "verInfo");
            o.addProperty("url", st.urls(s(v, "file")));
            return o;
        });
        r.put("about_us!detail.action", p -> s(st.db, "about"));
        r.put("main!getDataFirst.action", this::home);
    }

    private Object login(Map<String, String> p) {
        String account = req(p, "account"), password = req(p, "password");
        JsonObject u = st.find("users", "account", account);
        if (u == null) throw new Store.Refusal("账号不存在");
        if (!s(u, "password").equals(password)) throw new Store.Refusal("密码错误");
        JsonObject o = pick(u, "type", "notify", "name", "renzheng", "lons", "lats", "marketId");
        o.addProperty("userId", s(u, "id"));
        o.addProperty("avatar", st.urls(s(u, "avatar")));
        o.addProperty("marketName", st.label("markets", "id", s(u, "marketId")));
        return o;
    }

    private Object changePassword(Map<String, String> p) {
        JsonObject u = st.user(p);
        String old = req(p, "password"), fresh = req(p, "newpassword");
        if (!s(u, "password").equals(old)) throw new Store.Refusal("原密码错误");
        u.addProperty("password", fresh);
        return msg("密码修改成功");
    }

    private Object setNotify(Map<String, String> p) {
        JsonObject u = st.user(p);
        String state = req(p, "state");
        if (!state.matches("[12]")) throw new Store.Refusal("通知状态错误");
        u.addProperty("notify", state);
        return msg("1".equals(state) ? "已开启消息通知" : "已关闭消息通知");
    }

    private Object userInfo(Map<String, String> p) {
        JsonObject u = st.user(p);
        if (!opt(p, "gender").matches("[01]?")) throw new Store.Refusal("性别参数错误");
        if (!opt(p, "avatar").isEmpty()) u.addProperty("avatar", st.saveImages(opt(p, "avatar")).split(",")[0]);
        for (String key : new String[]{"name", "address", "community", "gender", "nativeName"}) {
            if (!opt(p, key).isEmpty()) u.addProperty(key, opt(p, key));
        }
        return "个人信息已保存";
    }

    private Object addAccount(Map<String, String> p) {
        String uid = s(st.user(p), "id");
        String account = opt(p, "account");
        if (account.isEmpty()) throw new Store.Refusal("请输入支付宝账号");
        if (!st.rows("alipayAccounts", a -> s(a, "userId").equals(uid) && s(a, "name").equals(account)).isEmpty()) {
            throw new Store.Refusal("该账号已添加");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", uid);
        a.addProperty("name", account);
        st.insert("alipayAccounts", a);
        return "支付宝账号添加成功";
    }

    private Object deleteAccount(Map<String, String> p) {
        String uid = s(st.user(p), "id");
        JsonObject a = st.need("alipayAccounts", req(p, "accountId"), "支付宝账号");
        if (!s(a, "userId").equals(uid)) throw new Store.Refusal("支付宝账号不存在");
        st.remove("alipayAccounts", a);
        return "支付宝账号已删除";
    }

    /** Type 3: its market's stalls and the complaints about it; others: what waits for them. */
    private Object home(Map<String, String> p) {
        JsonObject u = st.user(p);
        String type = s(u, "type"), mid = s(u, "marketId");
        List<JsonObject> stallRows = st.rows("stalls", x -> !mid.isEmpty() && s(x, "marketId").equals(mid));
        List<JsonObject> authRows, reportRows;
        JsonObject o = new JsonObject();
        if ("3".equals(type)) {
            authRows = st.rows("authentications", x -> false);
            reportRows = st.rows("reports", x -> !mid.isEmpty() && s(x, "marketId").equals(mid));
            o.addProperty("merchantCount", String.valueOf(stallRows.stream().filter(x -> "1".equals(s(x, "state"))).count()));
            o.addProperty("reportCount", String.valueOf(reportRows.stream().filter(x -> !"1".equals(s(x, "state"))).count()));
        } else {
            boolean zf = "1".equals(type);
            stallRows.clear();
            authRows = st.rows("authentications", x -> s(x, "state").equals(zf ? "3" : "2"));
            reportRows = st.rows("reports", x -> zf ? "2".equals(s(x, "handstate")) && "2".equals(s(x, "state"))
                    : "0".equals(s(x, "state")));
            o.addProperty("merchantCount", String.valueOf(authRows.size()));
            o.addProperty("reportCount", String.valueOf(reportRows.size()));
        }
        o.add("markStalls", first(stallRows, stalls::row));
        o.add("authents", first(authRows, auths::row));
        o.add("reports", first(reportRows, reports::row));
        return o;
    }

    private static JsonArray first(List<JsonObject> rows, Function<JsonObject, JsonObject> fmt) {
        return Store.all(rows.subList(0, Math.min(5, rows.size())), fmt);
    }
}
