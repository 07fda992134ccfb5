// Stand-in for the app's backend server: markets (list, areas/roads, details, category maps), managers, qualifications.
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static stubserver.Store.match;
import static stubserver.Store.opt;
import static stubserver.Store.page;
import static stubserver.Store.pick;
import static stubserver.Store.req;
import static stubserver.Store.s;

/**
 * A market's category (the home's maps): 1 fruit and vegetables, 2 aquatic, 3 stall clusters, 4 barbecue,
 * 5 housekeeping. Filter codes as MarketListActivity sends them: twqk 1 free, 2 few, 3 full, 4 closed;
 * sfbz 1 free, 2 1-50, 3 50-100, 4 over 100; jyfw = shop type; kfsj 1 all day, 2 holidays, 3 workdays, 4 other.
 */
final class MarketApi {

    private final Store st;

    MarketApi(Store st) {
        this.st = st;
    }

    private JsonObject row(JsonObject m) {
        JsonObject o = pick(m, "id", "name", "address", "level", "LAT", "LNG");
        o.addProperty("jyfw", st.label("shopTypes", "type", s(m, "jyfw")));
        o.addProperty("Jyfw_value", st.label("shopTypes", "type", s(m, "jyfw")));
        o.addProperty("picUrl", st.urls(s(m, "picUrl").split(",")[0]));
        return o;
    }

    void routes(Map<String, StubServer.Handler> r) {
        r.put("market!getList.action", p -> {
            st.user(p);
            String info = opt(p, "shxInfo");
            JsonObject f = info.isEmpty() ? new JsonObject() : Store.json(info, "筛选条件格式错误");
            String wz = s(f, "wz");
            return page(st.rows("markets", m -> (wz.isEmpty() || wz.equals(s(m, "areaId")) || wz.equals(s(m, "roadId")))
                    && match(m, "twqk", s(f, "twqk")) && match(m, "sfbz", s(f, "sfbz"))
                    && match(m, "jyfw", s(f, "jyfw")) && match(m, "kfsj", s(f, "kfsj"))), p, this::row);
        });
        r.put("main!selectLocationManage.action", p -> {
            String id = req(p, "locationid");
            if ("1".equals(id)) return Store.all(st.rows("areas", a -> true), a -> place(a, "AREAID"));
            if (st.find("areas", "id", id) == null) throw new Store.Refusal("区域不存在");
            return Store.all(st.rows("roads", x -> s(x, "areaId").equals(id)), x -> place(x, "ROADID"));
        });
        r.put("market!marketDetailManage.action", p -> {
            st.user(p);
            JsonObject m = st.need("markets", req(p, "marketId"), "市场");
            JsonObject o = row(m);
            o.addProperty("picUrl", st.urls(s(m, "picUrl")));
            o.addProperty("yyzz", st.urls(s(m, "yyzz")));
            List<JsonObject> stalls = st.rows("stalls", x -> s(x, "marketId").equals(s(m, "id")));
            long rented = stalls.stream().filter(x -> "1".equals(s(x, "state"))).count();
            o.addProperty("stallCount", String.valueOf(stalls.size()));
            o.addProperty("rent", String.valueOf(rented));
            o.addProperty("noRent", String.valueOf(stalls.size() - rented));
            return o;
        });
        r.put("mine!xgMapList.action", p -> mapList("1"));
        r.put("mine!tdMapList.action", p -> mapList("3"));
        r.put("market!getListManager.action", p -> {
            st.user(p);
            String mid = s(st.need("markets", req(p, "marketId"), "市场"), "id");
            return page(st.rows("managers", x -> s(x, "marketId").equals(mid)), p, x -> pick(x, "id", "name", "tel", "time"));
        });
        r.put("market!addManager.action", this::addManager);
        r.put("market!deleteManager.action", p -> {
            JsonObject u = st.user(p);
            JsonObject x = st.need("managers", req(p, "managerId"), "管理人员");
            Store.checkOwn(u, s(x, "marketId"), "无权操作该市场");
            st.remove("managers", x);
            return "管理人员已删除";
        });
        r.put("market!zzDataManage.action", p -> {
            JsonObject m = st.find("markets", "id", s(st.user(p), "marketId"));
            if (m == null) throw new Store.Refusal("请先上传资质");
            JsonObject o = pick(m, "id", "name", "jyfw", "fr", "frTel", "SSQ", "address", "jysj", "description",
                    "province", "city", "area", "LAT", "LNG");
            o.addProperty("Jyfw_value", st.label("shopTypes", "type", s(m, "jyfw")));
            o.addProperty("picUrl", st.urls(s(m, "yyzz")));
            o.addProperty("picUrl2", st.urls(s(m, "picUrl")));
            return o;
        });
        r.put("market!uploadManage.action", this::upload);
    }

    private static JsonObject place(JsonObject x, String idKey) {
        JsonObject o = pick(x, "name");
        o.addProperty(idKey, s(x, "id"));
        return o;
    }

    private Object mapList(String category) {
        return Store.all(st.rows("markets", m -> s(m, "category").equals(category)),
                m -> pick(m, "id", "name", "address", "LAT", "LNG"));
    }

    private Object addManager(Map<String, String> p) {
        JsonObject u = st.user(p);
        JsonObject m = st.need("markets", req(p, "marketId"), "市场");
        Store.checkOwn(u, s(m, "id"), "无权操作该市场");
        String name = opt(p, "managerName"), tel = opt(p, "managerTel");
        if (name.isEmpty()) throw new Store.Refusal("请填写姓名");
        if (tel.isEmpty()) throw new Store.Refusal("请填写电话");
        if (!tel.matches("[0-9-]{5,20}")) throw new Store.Refusal("电话格式错误");
        JsonObject x = new JsonObject();
        x.addProperty("marketId", s(m, "id"));
        x.addProperty("name", name);
        x.addProperty("tel", tel);
        x.addProperty("time", Store.now());
        st.insert("managers", x);
        return "管理人员添加成功";
    }

    /** Creates the market of a type-3 user without one, else edits it; empty fields keep their value. */
    private Object upload(Map<String, String> p) {
        JsonObject u = st.user(p);
        st.requireType(u, "3");
        JsonObject m = st.find("markets", "id", s(u, "marketId"));
        boolean creating = m == null;
        if (creating && opt(p, "name").isEmpty()) throw new Store.Refusal("请填写市场名称");
        st.checkShopType(opt(p, "jyfw"));
        double lat, lon;
        try {
            lat = opt(p, "lat").isEmpty() ? 0 : Double.parseDouble(opt(p, "lat"));
            lon = opt(p, "lon").isEmpty() ? 0 : Double.parseDouble(opt(p, "lon"));
        } catch (NumberFormatException e) {
            throw new Store.Refusal("坐标格式错误");
        }
        if (creating) {
            m = new JsonObject();
            for (String key : new String[]{"category", "level", "areaId", "roadId", "sfbz", "kfsj", "picUrl", "yyzz",
                    "jyfw", "fr", "frTel", "address", "jysj", "description", "province", "city", "area", "SSQ", "LAT", "LNG"}) {
                m.addProperty(key, "");
            }
            m.addProperty("twqk", "1");
        }
        String licences = Store.join(Store.drop(s(m, "yyzz"), opt(p, "delPicture")), st.saveImages(opt(p, "picUrl")));
        String photos = Store.join(Store.drop(s(m, "picUrl"), opt(p, "delPicture2")), st.saveImages(opt(p, "picUrl2")));
        m.addProperty("yyzz", licences);
        m.addProperty("picUrl", photos);
        for (String key : new String[]{"name", "fr", "frTel", "address", "jysj", "jyfw", "description"}) {
            if (!opt(p, key).isEmpty()) m.addProperty(key, opt(p, key));
        }
        if (!(opt(p, "province") + opt(p, "city") + opt(p, "area")).isEmpty()) {
            JsonObject names = st.db.getAsJsonObject("regions");
            StringBuilder ssq = new StringBuilder();
            for (String key : new String[]{"province", "city", "area"}) {
                m.addProperty(key, opt(p, key));
                ssq.append(names.has(opt(p, key)) ? s(names, opt(p, key)) : opt(p, key));
            }
            m.addProperty("SSQ", ssq.toString());
        }
        if (lat != 0 || lon != 0) {
            m.addProperty("LAT", String.valueOf(lat));
            m.addProperty("LNG", String.valueOf(lon));
        }
        String id = creating ? st.insert("markets", m) : s(m, "id");
        u.addProperty("marketId", id);
        JsonObject o = Store.msg(creating ? "资质上传成功" : "资质修改成功");
        o.addProperty("marketid", id);
        return o;
    }
}
