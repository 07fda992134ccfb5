// Stand-in for the app's backend server: stalls (list, details, add/edit with pictures, delete), shop types, charge history.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Store.match;
import static stubserver.Store.msg;
import static stubserver.Store.opt;
import static stubserver.Store.page;
import static stubserver.Store.pick;
import static stubserver.Store.req;
import static stubserver.Store.s;

/** A stall's state: 1 rented, 0 free; twlx 1 mobile (流动), 2 fixed (固定); fee type 1 yearly, 2 monthly, 3 daily. */
final class StallApi {

    private static final String[] TWLX = {"", "流动摊位", "固定摊位"};
    private static final String[] FEE = {"", "按年", "按月", "按天"};
    private final Store st;

    StallApi(Store st) {
        this.st = st;
    }

    JsonObject row(JsonObject x) {
        JsonObject o = pick(x, "id", "stallNum", "syz", "shName", "syzTel", "time", "state", "twlx", "marketId");
        o.addProperty("name", s(x, "stallNum"));
        o.addProperty("jyfw", st.label("shopTypes", "type", s(x, "jyfw")));
        o.addProperty("picUrl", st.urls(s(x, "imageUrl").split(",")[0]));
        return o;
    }

    void routes(Map<String, StubServer.Handler> r) {
        r.put("market!stallListManage.action", p -> {
            st.user(p);
            String mid = s(st.need("markets", req(p, "marketId"), "市场"), "id");
            String type = opt(p, "type"), state = opt(p, "state"), jyfw = opt(p, "jyfw");
            return page(st.rows("stalls", x -> s(x, "marketId").equals(mid) && match(x, "twlx", type)
                    && match(x, "state", state) && match(x, "jyfw", jyfw)), p, this::row);
        });
        r.put("market!delStallManage.action", p -> {
            JsonObject u = st.user(p);
            JsonObject x = st.need("stalls", req(p, "stallId"), "摊位");
            Store.checkOwn(u, s(x, "marketId"), "无权删除该摊位");
            st.remove("stalls", x);
            return "摊位已删除";
        });
        r.put("mine!shopType.action", p -> Store.all(st.rows("shopTypes", x -> true), x -> pick(x, "name", "type")));
        r.put("market!stallDetailManage.action", p -> {
            st.user(p);
            return detail(st.need("stalls", req(p, "twId"), "摊位"));
        });
        r.put("market!setStallManage.action", this::save);
        r.put("market!payHistory.action", p -> {
            String mid = s(st.user(p), "marketId");
            return page(st.rows("payHistory", x -> !mid.isEmpty() && s(x, "marketId").equals(mid)), p,
                    x -> pick(x, "id", "name", "type", "time", "money"));
        });
    }

    private JsonObject detail(JsonObject x) {
        JsonObject o = pick(x, "id", "stallNum", "address", "acreage", "remark", "twlx", "jyfw", "sftype_key", "sf_money",
                "state", "syz", "shName", "syzTel", "syzTime", "expiryDate", "rzId", "time", "marketId");
        o.addProperty("imageUrl", st.urls(s(x, "imageUrl")));
        o.addProperty("syzImage", st.urls(s(x, "syzImage")));
        o.addProperty("market", st.label("markets", "id", s(x, "marketId")));
        o.addProperty("twlx_value", TWLX[s(x, "twlx").matches("[12]") ? Integer.parseInt(s(x, "twlx")) : 0]);
        o.addProperty("jyfw_value", st.label("shopTypes", "type", s(x, "jyfw")));
        o.addProperty("sfbz", s(x, "sf_money"));
        o.addProperty("sftype_value", FEE[s(x, "sftype_key").matches("[123]") ? Integer.parseInt(s(x, "sftype_key")) : 0]);
        return o;
    }

    /** Adds a stall when stallId is empty, else edits it; the fee comes as JSON {"type","money"} in sfbz. */
    private Object save(Map<String, String> p) {
        JsonObject m = st.ownMarket(st.user(p));
        String mid = s(m, "id"), stallId = opt(p, "stallId");
        if (!req(p, "marketId").equals(mid)) throw new Store.Refusal("无权操作该市场");
        boolean adding = stallId.isEmpty();
        JsonObject x = adding ? new JsonObject() : st.need("stalls", stallId, "摊位");
        if (!adding && !s(x, "marketId").equals(mid)) throw new Store.Refusal("无权操作该摊位");
        String num = opt(p, "stallNum"), acreage = opt(p, "acreage");
        if (num.isEmpty()) throw new Store.Refusal("请输入摊位编号");
        if (acreage.isEmpty()) throw new Store.Refusal("请输入摊位面积");
        try {
            if (Double.parseDouble(acreage) <= 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw new Store.Refusal("摊位面积格式错误");
        }
        if (!st.rows("stalls", y -> y != x && s(y, "marketId").equals(mid) && s(y, "stallNum").equals(num)).isEmpty()) {
            throw new Store.Refusal("摊位编号已存在");
        }
        if (!opt(p, "stallType").matches("[12]?")) throw new Store.Refusal("摊位类型错误");
        st.checkShopType(opt(p, "jyfw"));
        JsonObject fee = Store.json(opt(p, "sfbz"), "请输入收费标准");
        if (!s(fee, "type").matches("[123]") || s(fee, "money").trim().isEmpty()) {
            throw new Store.Refusal("请输入收费标准");
        }
        String pictures = Store.join(Store.drop(s(x, "imageUrl"), opt(p, "delImageUrl")), st.saveImages(opt(p, "picUrl")));
        x.addProperty("marketId", mid);
        x.addProperty("stallNum", num);
        x.addProperty("address", opt(p, "address"));
        x.addProperty("acreage", acreage);
        x.addProperty("twlx", opt(p, "stallType"));
        x.addProperty("jyfw", opt(p, "jyfw"));
        x.addProperty("sftype_key", s(fee, "type"));
        x.addProperty("sf_money", s(fee, "money").trim());
        x.addProperty("remark", opt(p, "remark"));
        x.addProperty("imageUrl", pictures);
        if (adding) {
            for (String key : new String[]{"syz", "shName", "syzTel", "syzImage", "syzTime", "expiryDate", "rzId"}) {
                x.addProperty(key, "");
            }
            x.addProperty("state", "0");
            x.addProperty("time", Store.now());
            stallId = st.insert("stalls", x);
        }
        JsonObject o = msg(adding ? "摊位添加成功" : "摊位修改成功");
        o.addProperty("id", stallId);
        return o;
    }
}
