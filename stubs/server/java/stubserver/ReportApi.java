// Stand-in for the app's backend server: complaints (lists, details, ban, hand-on, feedback) and the market black list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Store.match;
import static stubserver.Store.opt;
import static stubserver.Store.page;
import static stubserver.Store.pick;
import static stubserver.Store.req;
import static stubserver.Store.s;

/**
 * A report's state: 0 untreated (at operations), 1 done, 2 with law enforcement, 3 with the market,
 * 4 banned; handstate tells who holds it: 1 operations, 2 law enforcement, 3 the market.
 */
final class ReportApi {

    private static final String[] ROLE = {"", "执法部门", "运营中心", "市场管理方"};
    private final Store st;

    ReportApi(Store st) {
        this.st = st;
    }

    JsonObject row(JsonObject r) {
        JsonObject o = pick(r, "id", "title", "tsr", "time", "state", "target", "handstate", "marketId");
        o.addProperty("reType", "1".equals(s(r, "target")) ? "投诉市场" : "投诉商户");
        o.addProperty("market", st.label("markets", "id", s(r, "marketId")));
        return o;
    }

    void routes(Map<String, StubServer.Handler> r) {
        r.put("market!reportListAllManage.action", p -> {
            st.user(p);
            String target = opt(p, "target"), state = opt(p, "state"), hand = opt(p, "handstate");
            return page(st.rows("reports", x -> match(x, "target", target) && match(x, "state", state)
                    && match(x, "handstate", hand)), p, this::row);
        });
        r.put("market!reportListManage.action", p -> {
            String mid = s(st.user(p), "marketId");
            return page(st.rows("reports", x -> !mid.isEmpty() && s(x, "marketId").equals(mid)), p, this::row);
        });
        r.put("market!reportDetailManage.action", this::detail);
        r.put("market!banReason.action", p -> Store.all(st.rows("banReasons", x -> true), x -> pick(x, "name", "value")));
        r.put("market!ban.action", this::ban);
        r.put("market!fenpei.action", p -> handOn(p, "2", "已分配给执法部门处理"));
        r.put("market!fenpei2market.action", p -> handOn(p, "3", "已分配给市场管理方处理"));
        r.put("market!subFeed.action", this::feedback);
        r.put("market!blank.action", p -> {
            st.user(p);
            return page(st.rows("blacklist", x -> true), p, x -> pick(x, "id", "name", "remark", "time"));
        });
        r.put("market!cancelBlank.action", p -> {
            st.user(p);
            st.remove("blacklist", st.need("blacklist", req(p, "blankId"), "黑名单记录"));
            return "已移出黑名单";
        });
    }

    private Object detail(Map<String, String> p) {
        st.user(p);
        JsonObject r = st.need("reports", req(p, "reportId"), "投诉");
        JsonObject o = row(r);
        o.addProperty("des", s(r, "des"));
        o.addProperty("picUrl", st.urls(s(r, "picUrl")));
        o.addProperty("banReason", s(r, "banReason"));
        JsonArray feeds = new JsonArray();
        for (JsonElement f : feeds(r)) feeds.add(pick(f.getAsJsonObject(), "content", "clz", "time"));
        o.add("dealFeek", feeds);
        return o;
    }

    /** A report still open for handling (not done, not banned). */
    private JsonObject open(Map<String, String> p) {
        JsonObject r = st.need("reports", req(p, "reportId"), "投诉");
        if ("4".equals(s(r, "state"))) throw new Store.Refusal("该投诉已取缔");
        if ("1".equals(s(r, "state"))) throw new Store.Refusal("该投诉已处理完成");
        return r;
    }

    private Object ban(Map<String, String> p) {
        JsonObject u = st.user(p);
        st.requireType(u, "1");
        JsonObject r = open(p);
        JsonObject reason = st.find("banReasons", "value", req(p, "qdyy"));
        if (reason == null) throw new Store.Refusal("取缔原因无效");
        String remark = opt(p, "remark").isEmpty() ? s(reason, "name") : opt(p, "remark");
        r.addProperty("state", "4");
        r.addProperty("banReason", remark);
        addFeed(r, "取缔：" + remark, u);
        return "已取缔";
    }

    private Object handOn(Map<String, String> p, String to, String text) {
        st.requireType(st.user(p), "2");
        JsonObject r = open(p);
        if (to.equals(s(r, "handstate"))) throw new Store.Refusal("该投诉已分配");
        r.addProperty("state", to);
        r.addProperty("handstate", to);
        return text;
    }

    private Object feedback(Map<String, String> p) {
        JsonObject u = st.user(p);
        JsonObject r = st.need("reports", req(p, "reportId"), "投诉");
        if (opt(p, "content").isEmpty()) throw new Store.Refusal("请填写反馈内容");
        Store.checkOwn(u, s(r, "marketId"), "无权处理该投诉");
        if ("4".equals(s(r, "state"))) throw new Store.Refusal("该投诉已取缔");
        addFeed(r, opt(p, "content"), u);
        r.addProperty("state", "1");
        return "反馈提交成功";
    }

    private JsonArray feeds(JsonObject r) {
        if (!r.has("dealFeek")) r.add("dealFeek", new JsonArray());
        return r.getAsJsonArray("dealFeek");
    }

    private void addFeed(JsonObject r, String content, JsonObject user) {
        JsonObject f = new JsonObject();
        f.addProperty("content", content);
        f.addProperty("clz", ROLE[Integer.parseInt(s(user, "type"))]);
        f.addProperty("time", Store.now());
        feeds(r).add(f);
    }
}
