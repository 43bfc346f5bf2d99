// Stand-in for the healthymall shop server: shop endpoints (home, ad, version, categories, goods, collections, cart,
// settling an order, addresses).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.Store.empty;
import static backend.Store.fail;
import static backend.Store.ok;
import static backend.Store.s;

final class ShopRoutes {

    private final Store st;

    ShopRoutes(Store st) {
        this.st = st;
    }

    void addTo(Map<String, Store.Route> m) {
        m.put("postHomePage", this::homePage);
        m.put("postAdvertising", this::advertising);
        m.put("postGetVersion", this::version);
        m.put("postClassify", this::classify);
        m.put("postGoodsLsit", this::goodsList);
        m.put("postSelectGoods", this::selectGoods);
        m.put("postGoodsAttr", this::goodsAttr);
        m.put("postCollect", this::collect);
        m.put("postHealthyCollection", b -> collection(b, "activity_price", "link_url", "link_urlfx"));
        m.put("postCarCollection", b -> collection(b, "guidance_price", "activitys"));
        m.put("postDelcollection", this::delCollection);
        m.put("postShoppingCar", this::cart);
        m.put("postAddCar", this::addCart);
        m.put("changeCarnum", this::changeNum);
        m.put("deleteCar", this::deleteCart);
        m.put("settleAccounts", this::settle);
        m.put("postBuyNow", this::buyNow);
        m.put("postChangeAddress", this::changeAddress);
        m.put("postAddressList", this::addresses);
        m.put("postAddressDefault", this::addressDefault);
        m.put("delAddress", this::delAddress);
        m.put("postAddAddress", b -> saveAddress(b, false));
        m.put("postEditAddress", b -> saveAddress(b, true));
    }

    // ---- catalogue

    /** A goods row with the keys asked for; links are computed, the rest copied. */
    private JsonObject row(JsonObject g, String... keys) {
        JsonObject o = Store.pick(g, "id", "pro_name", "img");
        for (String k : keys) {
            if (k.equals("link_url")) o.addProperty(k, st.link(s(g, "id")));
            else if (k.equals("link_urlfx")) o.addProperty(k, st.linkfx(s(g, "id")));
            else o.addProperty(k, s(g, k));
        }
        return o;
    }

    private JsonObject slot(JsonObject seed) {
        JsonObject o = Store.pick(seed, "thumb", "pro_id");
        o.addProperty("url_link", st.link(s(seed, "pro_id")));
        o.addProperty("url_linkfx", st.linkfx(s(seed, "pro_id")));
        return o;
    }

    /** HomePageBean at top level. */
    private JsonObject homePage(Map<String, String> b) {
        JsonObject home = st.db.getAsJsonObject("home");
        JsonObject o = ok("获取成功", null);
        for (String k : new String[]{"left_one", "right_one", "hot"}) o.add(k, slot(home.getAsJsonObject(k)));
        for (String k : new String[]{"carousel", "right_two"}) {
            JsonArray a = new JsonArray();
            for (JsonElement e : home.getAsJsonArray(k)) a.add(slot(e.getAsJsonObject()));
            o.add(k, a);
        }
        JsonArray hot = new JsonArray();
        for (JsonElement id : home.getAsJsonArray("pro_hot")) {
            JsonObject r = row(st.goods(id.getAsString()), "activity_price");
            r.addProperty("url_link", st.link(id.getAsString()));
            r.addProperty("url_linkfx", st.linkfx(id.getAsString()));
            hot.add(r);
        }
        o.add("pro_hot", hot);
        o.add("band", st.db.getAsJsonArray("brands").deepCopy());
        return o;
    }

    private JsonObject advertising(Map<String, String> b) {
        JsonObject ad = st.db.getAsJsonObject("ads").getAsJsonObject(String.valueOf(b.get("type")));
        if (ad == null) return fail("暂无广告");
        JsonObject d = ad.deepCopy();
        d.addProperty("link_url", st.link(s(ad, "pro_id")));
        return ok("获取成功", d);
    }

    private JsonObject version(Map<String, String> b) {
        JsonObject d = st.db.getAsJsonObject("version").deepCopy();
        d.addProperty("oldVersion", empty(b.get("version")) ? "" : b.get("version"));
        return ok("获取成功", d);
    }

    private JsonObject classify(Map<String, String> b) {
        return ok("获取成功", st.db.getAsJsonArray("categories").deepCopy());
    }

    private JsonObject goodsList(Map<String, String> b) {
        if (empty(b.get("type"))) return fail("缺少参数type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : st.where("goods", "band", b.get("type"))) {
            rows.add(row(g, "activity_price", "link_url", "link_urlfx"));
        }
        return Store.page(rows, b.get("p"), "该品牌暂无商品");
    }

    /** Goods of a sub-category ("type") and/or whose name holds "keyword". */
    private JsonObject selectGoods(Map<String, String> b) {
        String type = b.get("type");
        String word = b.get("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : st.all("goods")) {
            if ((empty(type) || s(g, "type").equals(type)) && (empty(word) || s(g, "pro_name").contains(word.trim()))) {
                rows.add(row(g, "activity_price", "nums", "link_url", "link_urlfx"));
            }
        }
        return Store.page(rows, b.get("p"), "没有找到相关商品");
    }

    private JsonObject goodsAttr(Map<String, String> b) {
        JsonObject g = st.goods(b.get("id"));
        if (g == null) return fail("商品不存在");
        JsonObject d = row(g, "activity_price");
        d.add("chicun", list(g, "chicun"));
        d.add("colours", list(g, "colours"));
        return ok("获取成功", d);
    }

    private static JsonArray list(JsonObject g, String key) {
        return g.has(key) ? g.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** True when the goods has no such choice, or the value is one of its choices. */
    private static boolean offers(JsonObject g, String key, String value) {
        return !g.has(key) || value != null && g.getAsJsonArray(key).contains(new JsonPrimitive(value));
    }

    // ---- collections (one list per user, keyed by goods id)

    private JsonObject collect(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        if (st.goods(b.get("id")) == null) return fail("商品不存在");
        for (JsonObject c : st.where("collections", "user_id", s(u, "user_id"))) {
            if (s(c, "pro_id").equals(b.get("id"))) return fail("已收藏该商品");
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", s(u, "user_id"));
        c.addProperty("pro_id", b.get("id"));
        st.add("collections", c);
        return ok("收藏成功", null);
    }

    private JsonObject collection(Map<String, String> b, String... keys) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.where("collections", "user_id", s(u, "user_id"))) {
            rows.add(row(st.goods(s(c, "pro_id")), keys));
        }
        return Store.page(rows, b.get("p"), "暂无收藏");
    }

    private JsonObject delCollection(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        if (empty(b.get("id"))) return fail("请选择要删除的商品");
        int n = 0;
        for (String id : b.get("id").split(",")) n += st.remove("collections", "pro_id", id.trim(), "user_id", s(u, "user_id"));
        return n == 0 ? fail("收藏不存在") : ok("删除成功", null);
    }

    // ---- cart

    private JsonObject cart(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.where("carts", "user_id", s(u, "user_id"))) {
            JsonObject g = st.goods(s(c, "pro_id"));
            JsonObject r = Store.pick(c, "id", "pro_id", "num", "size", "color");
            r.addProperty("pro_name", s(g, "pro_name"));
            r.addProperty("img", s(g, "img"));
            r.addProperty("activity_price", s(g, "activity_price"));
            r.addProperty("present_priceall", Store.num(s(g, "activity_price")).multiply(Store.num(s(c, "num"))).doubleValue());
            rows.add(r);
        }
        return rows.isEmpty() ? fail("购物车空空如也") : ok("获取成功", Store.array(rows));
    }

    /** Checks goods, quantity, size and colour of an add-to-cart or buy-now; answers why it fails, or null. */
    private String checkPick(JsonObject g, Map<String, String> b) {
        if (g == null) return "商品不存在";
        if (!b.getOrDefault("num", "").matches("[1-9]\\d{0,3}")) return "购买数量不正确";
        if (!offers(g, "chicun", b.get("size"))) return "请选择尺寸";
        if (!offers(g, "colours", b.get("color"))) return "请选择颜色";
        return null;
    }

    private JsonObject addCart(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        String why = checkPick(st.goods(b.get("pro_id")), b);
        if (why != null) return fail(why);
        String size = b.getOrDefault("size", "");
        String color = b.getOrDefault("color", "");
        for (JsonObject c : st.where("carts", "user_id", s(u, "user_id"))) {
            if (s(c, "pro_id").equals(b.get("pro_id")) && s(c, "size").equals(size) && s(c, "color").equals(color)) {
                c.addProperty("num", String.valueOf(Integer.parseInt(s(c, "num")) + Integer.parseInt(b.get("num"))));
                return ok("加入购物车成功", null);
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", st.nextId("carts"));
        c.addProperty("user_id", s(u, "user_id"));
        c.addProperty("pro_id", b.get("pro_id"));
        c.addProperty("num", b.get("num"));
        c.addProperty("size", size);
        c.addProperty("color", color);
        st.add("carts", c);
        return ok("加入购物车成功", null);
    }

    private JsonObject changeNum(Map<String, String> b) {
        JsonObject c = st.find("carts", "id", b.get("car_id"));
        if (c == null) return fail("购物车商品不存在");
        int num = Integer.parseInt(s(c, "num"));
        if ("1".equals(b.get("jia_jian"))) num++;
        else if (!"2".equals(b.get("jia_jian"))) return fail("参数jia_jian不正确");
        else if (num <= 1) return fail("已经是最后一个了");
        else num--;
        c.addProperty("num", String.valueOf(num));
        return ok("修改成功", null);
    }

    private JsonObject deleteCart(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        if (empty(b.get("car_id"))) return fail("请先选择要删除的商品");
        int n = 0;
        for (String id : b.get("car_id").split(",")) n += st.remove("carts", "id", id.trim(), "user_id", s(u, "user_id"));
        return n == 0 ? fail("购物车商品不存在") : ok("删除成功", null);
    }

    // ---- settling: an unpaid order ("00") answered as SureOrderBean at top level

    private JsonObject defaultAddress(JsonObject u) {
        List<JsonObject> mine = st.where("addresses", "user_id", s(u, "user_id"));
        for (JsonObject a : mine) if ("1".equals(s(a, "is_default"))) return a;
        return mine.isEmpty() ? null : mine.get(0);
    }

    private JsonObject newOrder(JsonObject u, JsonObject addr, JsonArray items) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : items) {
            total = total.add(Store.num(s(e.getAsJsonObject(), "price")).multiply(Store.num(s(e.getAsJsonObject(), "num"))));
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_no", st.newNo());
        o.addProperty("user_id", s(u, "user_id"));
        o.addProperty("addr_id", s(addr, "id"));
        o.addProperty("status", "00");
        o.addProperty("tuihuo", "");
        o.addProperty("addtime", Store.now());
        o.addProperty("total", Store.money(total));
        o.add("items", items);
        st.add("orders", o);
        return o;
    }

    private JsonObject item(JsonObject g, String num, String size, String color) {
        JsonObject i = new JsonObject();
        i.addProperty("pro_id", s(g, "id"));
        i.addProperty("num", num);
        i.addProperty("price", s(g, "activity_price"));
        i.addProperty("size", size);
        i.addProperty("color", color);
        return i;
    }

    private JsonObject sureOrder(JsonObject order, JsonObject addr) {
        JsonObject o = ok("下单成功", null);
        o.addProperty("order_no", s(order, "order_no"));
        o.add("addr", addressRow(addr));
        JsonArray data = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = st.goods(s(i, "pro_id"));
            JsonObject d = Store.pick(i, "pro_id", "num", "size", "color");
            d.addProperty("pro_name", s(g, "pro_name"));
            d.addProperty("thumb", s(g, "img"));
            d.addProperty("activity_priceall", Store.num(s(i, "price")).multiply(Store.num(s(i, "num"))).doubleValue());
            data.add(d);
        }
        o.add("data", data);
        return o;
    }

    private JsonObject settle(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<String> ids = Arrays.asList(b.getOrDefault("car_ids", "").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.where("carts", "user_id", s(u, "user_id"))) if (ids.contains(s(c, "id"))) rows.add(c);
        if (rows.isEmpty()) return fail("请先选择要结算的商品");
        JsonObject addr = defaultAddress(u);
        if (addr == null) return fail("请先添加收货地址");
        JsonArray items = new JsonArray();
        for (JsonObject c : rows) {
            items.add(item(st.goods(s(c, "pro_id")), s(c, "num"), s(c, "size"), s(c, "color")));
        }
        JsonObject order = newOrder(u, addr, items);
        // the rows stay in the cart until the order is paid (the app reloads the cart then, Event 108)
        order.addProperty("car_ids", b.get("car_ids"));
        return sureOrder(order, addr);
    }

    private JsonObject buyNow(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        JsonObject g = st.goods(b.get("pro_id"));
        String why = checkPick(g, b);
        if (why != null) return fail(why);
        JsonObject addr = defaultAddress(u);
        if (addr == null) return fail("请先添加收货地址");
        JsonArray items = new JsonArray();
        items.add(item(g, b.get("num"), b.getOrDefault("size", ""), b.getOrDefault("color", "")));
        return sureOrder(newOrder(u, addr, items), addr);
    }

    private JsonObject changeAddress(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        JsonObject order = st.find("orders", "order_no", b.get("order_no"));
        if (order == null || !s(order, "user_id").equals(s(u, "user_id"))) return fail("订单不存在");
        if (!"00".equals(s(order, "status"))) return fail("订单已支付，不能修改地址");
        JsonObject addr = st.find("addresses", "id", b.get("addr_id"));
        if (addr == null || !s(addr, "user_id").equals(s(u, "user_id"))) return fail("地址不存在");
        order.addProperty("addr_id", s(addr, "id"));
        return ok("修改成功", null);
    }

    // ---- addresses

    private JsonObject addressRow(JsonObject a) {
        JsonObject r = Store.pick(a, "id", "province", "city", "area", "consignee", "addr", "mobile", "code", "is_default");
        r.addProperty("province_name", st.region(a, "province"));
        r.addProperty("city_name", st.region(a, "city"));
        r.addProperty("area_name", st.region(a, "area"));
        return r;
    }

    private JsonObject addresses(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : st.where("addresses", "user_id", s(u, "user_id"))) rows.add(addressRow(a));
        return rows.isEmpty() ? fail("暂无收货地址") : ok("获取成功", Store.array(rows));
    }

    private JsonObject mine(Map<String, String> b) {
        JsonObject a = st.find("addresses", "id", b.get("addr_id"));
        return a != null && s(a, "user_id").equals(b.get("user_id")) ? a : null;
    }

    private void makeDefault(JsonObject chosen) {
        for (JsonObject a : st.where("addresses", "user_id", s(chosen, "user_id"))) a.addProperty("is_default", "2");
        chosen.addProperty("is_default", "1");
    }

    private JsonObject addressDefault(Map<String, String> b) {
        JsonObject a = mine(b);
        if (a == null) return fail("地址不存在");
        makeDefault(a);
        return ok("设置成功", null);
    }

    private JsonObject delAddress(Map<String, String> b) {
        JsonObject a = mine(b);
        if (a == null) return fail("地址不存在");
        st.remove("addresses", "id", s(a, "id"), null, null);
        List<JsonObject> rest = st.where("addresses", "user_id", s(a, "user_id"));
        if ("1".equals(s(a, "is_default")) && !rest.isEmpty()) makeDefault(rest.get(0));
        return ok("删除成功", null);
    }

    private JsonObject saveAddress(Map<String, String> b, boolean edit) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        JsonObject a = edit ? mine(b) : new JsonObject();
        if (a == null) return fail("地址不存在");
        if (empty(b.get("consignee"))) return fail("请输入收货人姓名");
        if (!Store.isMobile(b.get("mobile"))) return fail("手机号码格式不正确");
        if (empty(b.get("province")) || empty(b.get("city"))) return fail("请选择所在地区");
        if (empty(b.get("addr"))) return fail("请输入详细地址");
        for (String k : new String[]{"consignee", "mobile", "province", "city", "area", "province_name", "city_name",
                "area_name", "addr", "code"}) {
            a.addProperty(k, b.getOrDefault(k, "").trim());
        }
        if (!edit) {
            a.addProperty("id", st.nextId("addresses"));
            a.addProperty("user_id", s(u, "user_id"));
            a.addProperty("is_default", st.where("addresses", "user_id", s(u, "user_id")).isEmpty() ? "1" : "2");
            st.add("addresses", a);
        }
        if ("1".equals(b.get("is_default"))) makeDefault(a);
        return ok("保存成功", null);
    }
}
