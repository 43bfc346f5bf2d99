// Stand-in for the healthymall shop server: order endpoints (my orders and their actions, paying, logistics, the
// order manager's lists).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Store.empty;
import static backend.Store.fail;
import static backend.Store.ok;
import static backend.Store.s;

final class OrderRoutes {

    private final Store st;

    OrderRoutes(Store st) {
        this.st = st;
    }

    void addTo(Map<String, Store.Route> m) {
        m.put("postOrderList", this::orders);
        m.put("postCancelOrder", b -> act(b, "cancel"));
        m.put("postRefund", b -> act(b, "refund"));
        m.put("postConfirmOrder", b -> act(b, "confirm"));
        m.put("postEvaluate", b -> act(b, "evaluate"));
        m.put("postDelOrder", b -> act(b, "delete"));
        m.put("postLogistics", this::logistics);
        m.put("postAccountPay", this::accountPay);
        m.put("postPayBack", this::payBack);
        m.put("postJadeLover", this::jadeLover);
        m.put("postSubscribe", this::subscribe);
        m.put("postJadeSweetheart", this::jadeSweetheart);
    }

    static String statusText(JsonObject o) {
        String t = s(o, "tuihuo");
        boolean refunding = t.equals("2") || t.equals("3");
        switch (s(o, "status")) {
            case "00": return "待付款";
            case "03": return refunding ? "退款中" : t.equals("4") ? "已退款" : "待发货";
            case "04": return "待收货";
            case "05": return refunding ? "退货中" : t.equals("4") ? "已退款" : "已完成";
            case "06": return "已关闭";
            default: return "交易关闭";
        }
    }

    /** One order as a list row: the first goods stands for the order, num counts all pieces. */
    private JsonObject row(JsonObject o) {
        JsonArray items = o.getAsJsonArray("items");
        JsonObject g = st.goods(s(items.get(0).getAsJsonObject(), "pro_id"));
        int pieces = 0;
        for (JsonElement e : items) pieces += Integer.parseInt(s(e.getAsJsonObject(), "num"));
        JsonObject r = Store.pick(o, "order_no", "status", "tuihuo", "addtime");
        r.addProperty("pro_name", s(g, "pro_name") + (items.size() > 1 ? " 等" + items.size() + "件商品" : ""));
        r.addProperty("thumb", s(g, "img"));
        r.addProperty("num", String.valueOf(pieces));
        r.addProperty("order_price", s(o, "total"));
        r.addProperty("status1", statusText(o));
        return r;
    }

    /** Orders of users, newest first; paidOnly keeps the paid ones. */
    private List<JsonObject> ordersOf(List<JsonObject> users, boolean paidOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.all("orders")) {
            for (JsonObject u : users) {
                if (s(o, "user_id").equals(s(u, "user_id")) && (!paidOnly || Store.paid(o))) out.add(o);
            }
        }
        out.sort((x, y) -> s(y, "addtime").compareTo(s(x, "addtime")));
        return out;
    }

    private JsonObject orders(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(Collections.singletonList(u), false)) {
            if (empty(b.get("status")) || s(o, "status").equals(b.get("status"))) rows.add(row(o));
        }
        return Store.page(rows, b.get("p"), "暂无订单");
    }

    private JsonObject myOrder(Map<String, String> b) {
        JsonObject o = st.find("orders", "order_no", b.get("order_no"));
        return o != null && s(o, "user_id").equals(b.get("user_id")) ? o : null;
    }

    private JsonObject act(Map<String, String> b, String what) {
        if (st.user(b.get("user_id")) == null) return fail("用户不存在");
        JsonObject o = myOrder(b);
        if (o == null) return fail("订单不存在");
        String status = s(o, "status");
        String t = s(o, "tuihuo");
        switch (what) {
            case "cancel":
                if (!status.equals("00")) return fail("只有待付款的订单可以取消");
                o.addProperty("status", "06");
                return ok("订单已取消", null);
            case "refund":
                if (!(status.equals("03") || status.equals("05")) || !t.equals("1")) return fail("该订单不能申请退款");
                o.addProperty("tuihuo", "2");
                return ok(status.equals("03") ? "退款申请已提交" : "退货申请已提交", null);
            case "confirm":
                if (!status.equals("04")) return fail("该订单不能确认收货");
                o.addProperty("status", "05");
                o.addProperty("tuihuo", "1");
                return ok("确认收货成功", null);
            case "evaluate":
                if (!status.equals("05")) return fail("该订单还不能评价");
                if (!s(o, "evaluate").isEmpty()) return fail("该订单已评价");
                o.addProperty("evaluate", empty(b.get("content")) ? "好评" : b.get("content").trim());
                return ok("评价成功", null);
            default:
                if (!(status.equals("06") || status.equals("05") || t.equals("4"))) return fail("该订单不能删除");
                st.remove("orders", "order_no", s(o, "order_no"), null, null);
                return ok("订单已删除", null);
        }
    }

    private JsonObject logistics(Map<String, String> b) {
        JsonObject o = st.find("orders", "order_no", b.get("order_no"));
        if (o == null) return fail("订单不存在");
        if (!s(o, "status").equals("04") && !s(o, "status").equals("05")) return fail("订单尚未发货");
        String[] steps = {"商家已发货，快件已揽收", "快件已到达郑州转运中心", "快件正在派送中", "快件已签收，感谢使用"};
        int n = s(o, "status").equals("05") ? 4 : 3;
        JsonArray data = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long start = f.parse(s(o, "addtime")).getTime();
            for (int i = n - 1; i >= 0; i--) {
                JsonObject e = new JsonObject();
                e.addProperty("time", f.format(new Date(start + (i + 1) * 86400000L)));
                e.addProperty("context", steps[i]);
                data.add(e);
            }
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        return ok("获取成功", data);
    }

    /** Points pay: the coins ("accounts") pay the whole order, which then counts as paid and earns mileage. */
    private JsonObject accountPay(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        JsonObject o = myOrder(b);
        if (o == null) return fail("订单不存在");
        if (!s(o, "status").equals("00")) return fail("订单已支付或已关闭");
        BigDecimal total = Store.num(s(o, "total"));
        BigDecimal paid = Store.amount(b.get("accounts"));
        if (paid == null || paid.compareTo(total) != 0) return fail("支付金额与订单金额不符");
        BigDecimal coins = Store.num(s(u, "accounts"));
        if (coins.compareTo(total) < 0) return fail("余额不足");
        u.addProperty("accounts", Store.money(coins.subtract(total)));
        u.addProperty("licheng", Store.money(Store.num(s(u, "licheng")).add(total)));
        o.addProperty("status", "03");
        o.addProperty("tuihuo", "1");
        for (String id : s(o, "car_ids").split(",")) st.remove("carts", "id", id, "user_id", s(u, "user_id"));
        JsonObject m = new JsonObject();
        m.addProperty("user_id", s(u, "user_id"));
        m.addProperty("licheng", Store.money(total));
        m.addProperty("lichengorder", s(o, "order_no"));
        m.addProperty("order_time", Store.now());
        m.addProperty("paychannel_id", 3);
        m.addProperty("channel_name", "积分支付");
        st.add("mileage", m);
        return ok("支付成功", null);
    }

    /** After a WeChat/Alipay payment: the payment channel is offline here, so no payment is ever confirmed. */
    private JsonObject payBack(Map<String, String> b) {
        if (st.user(b.get("user_id")) == null) return fail("用户不存在");
        JsonObject o = myOrder(b);
        if (o == null) {
            o = st.find("recharges", "order_no", b.get("order_no"));
            if (o == null || !s(o, "user_id").equals(b.get("user_id"))) return fail("订单不存在");
        }
        if (!s(o, "status").equals("00")) return ok("订单已支付", null);
        return fail("未查询到支付结果，订单未支付");
    }

    // ---- order manager (a broker's team)

    private JsonObject jadeLover(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(st.invitees(s(u, "user_id")), true)) {
            JsonObject buyer = st.user(s(o, "user_id"));
            JsonObject g = st.goods(s(o.getAsJsonArray("items").get(0).getAsJsonObject(), "pro_id"));
            JsonObject biz = new JsonObject();
            biz.addProperty("id", s(g, "merchant"));
            biz.addProperty("addtime", s(o, "addtime"));
            boolean followed = false;
            for (JsonObject f : st.where("subscriptions", "user_id", s(u, "user_id"))) {
                followed |= s(f, "tosee_id").equals(s(g, "merchant"));
            }
            biz.addProperty("agent_id", followed ? "已关注" : "关注商家");
            JsonObject who = new JsonObject();
            who.addProperty("truename", s(buyer, "truename").isEmpty() ? s(buyer, "username") : s(buyer, "truename"));
            who.addProperty("mobile", s(buyer, "mobile"));
            biz.add("user", who);
            biz.add("product", Store.pick(g, "guidance_price", "pro_name", "activitys", "img"));
            JsonArray business = new JsonArray();
            business.add(biz);
            JsonObject r = new JsonObject();
            r.add("business", business);
            rows.add(r);
        }
        return Store.page(rows, b.get("p"), "暂无订单");
    }

    private JsonObject subscribe(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        JsonObject shop = st.user(b.get("tosee_id"));
        if (shop == null || !(s(shop, "level").equals("7") || s(shop, "level").equals("8"))) return fail("商家不存在");
        for (JsonObject f : st.where("subscriptions", "user_id", s(u, "user_id"))) {
            if (s(f, "tosee_id").equals(s(shop, "user_id"))) return fail("已关注该商家");
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", s(u, "user_id"));
        f.addProperty("tosee_id", s(shop, "user_id"));
        st.add("subscriptions", f);
        return ok("关注成功", null);
    }

    /** The team's paid orders (first and second wave) with the broker's commission on each. */
    private JsonObject jadeSweetheart(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(st.team(s(u, "user_id")), true)) {
            JsonObject buyer = st.user(s(o, "user_id"));
            JsonObject r = row(o);
            JsonObject first = o.getAsJsonArray("items").get(0).getAsJsonObject();
            for (String k : new String[]{"size", "color", "price"}) r.addProperty(k, s(first, k));
            r.addProperty("username", s(buyer, "username"));
            r.addProperty("brokerage", Store.money(Store.num(s(o, "total")).multiply(Store.num(s(buyer, "rate")))
                    .divide(BigDecimal.valueOf(100))));
            rows.add(r);
        }
        return Store.page(rows, b.get("p"), "暂无订单");
    }
}
