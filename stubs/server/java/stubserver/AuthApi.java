// Stand-in for the app's backend server: merchant authentications (list, details, pass or refuse, refusal reasons).
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Store.match;
import static stubserver.Store.opt;
import static stubserver.Store.page;
import static stubserver.Store.pick;
import static stubserver.Store.req;
import static stubserver.Store.s;

/** An authentication's state: 2 untreated, 3 handling (with law enforcement), 5 refused, 6 passed. */
final class AuthApi {

    private final Store st;

    AuthApi(Store st) {
        this.st = st;
    }

    JsonObject row(JsonObject a) {
        return pick(a, "id", "name", "shName", "jyfw", "time", "state");
    }

    void routes(Map<String, StubServer.Handler> r) {
        r.put("market!rzList.action", p -> {
            st.user(p);
            String state = opt(p, "state");
            return page(st.rows("authentications", x -> match(x, "state", state)), p, this::row);
        });
        r.put("market!rzDetail.action", p -> {
            st.user(p);
            JsonObject a = st.need("authentications", req(p, "rzId"), "认证记录");
            JsonObject o = pick(a, "id", "state", "name", "shName", "sfz", "tel", "homeAddress", "jyfw", "jysj", "reason",
                    "time");
            o.addProperty("zJpicUrl", st.urls(s(a, "zJpicUrl")));
            o.addProperty("picUrl", st.urls(s(a, "picUrl")));
            return o;
        });
        r.put("market!dealRz.action", this::deal);
        r.put("market!jjReasons.action", p -> Store.all(st.rows("rejectReasons", x -> true), x -> pick(x, "name", "value")));
    }

    private Object deal(Map<String, String> p) {
        JsonObject u = st.user(p);
        st.requireType(u, "12");
        JsonObject a = st.need("authentications", req(p, "rzId"), "认证记录");
        String state = s(a, "state"), type = req(p, "type");
        if (state.matches("[56]")) throw new Store.Refusal("该认证已处理");
        if ("3".equals(state) && "2".equals(s(u, "type"))) throw new Store.Refusal("该认证正在执法处理中");
        if ("1".equals(type)) {
            a.addProperty("state", "6");
            a.addProperty("reason", "");
            return "认证已通过";
        }
        if (!"0".equals(type)) throw new Store.Refusal("处理类型错误");
        String content = opt(p, "content");
        if (content.isEmpty()) throw new Store.Refusal("请选择拒绝原因");
        JsonObject reason = st.find("rejectReasons", "value", content);
        a.addProperty("state", "5");
        a.addProperty("reason", reason == null ? content : s(reason, "name"));
        return "认证已拒绝";
    }
}
