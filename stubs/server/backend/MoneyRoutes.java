// Stand-in for the healthymall shop server: money endpoints (balances, payout accounts, withdrawals, transfers,
// recharge, mileage, dividends).
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Store.empty;
import static backend.Store.fail;
import static backend.Store.ok;
import static backend.Store.s;

final class MoneyRoutes {

    private static final String[] ACCOUNT_TYPES = {"", "银行卡", "支付宝", "微信"};
    private static final String[] CARD_TYPES = {"", "储蓄卡", "支付宝账号", "微信账号"};

    private final Store st;

    MoneyRoutes(Store st) {
        this.st = st;
    }

    void addTo(Map<String, Store.Route> m) {
        m.put("postMyAccountMsg", this::accountMsg);
        m.put("postAccountList", this::accounts);
        m.put("addAcount", this::addAccount);
        m.put("postDelAccount", this::delAccount);
        m.put("postWithdrawals_list", this::withdrawals);
        m.put("postWithdraw", this::withdraw);
        m.put("postTransferRecord", this::transfers);
        m.put("postSure", this::sure);
        m.put("postCirculate", this::circulate);
        m.put("postRecharge", this::recharge);
        m.put("postLicheng", this::licheng);
        m.put("postFenHong", this::fenHong);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String timeKey) {
        rows.sort((x, y) -> s(y, timeKey).compareTo(s(x, timeKey)));
        return rows;
    }

    private JsonObject accountMsg(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        return ok("获取成功", Store.pick(u, "is_truename", "accounts", "commission", "today_income", "all_income"));
    }

    private JsonObject accounts(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : st.where("payouts", "user_id", s(u, "user_id"))) {
            int t = Integer.parseInt(s(a, "type"));
            JsonObject r = Store.pick(a, "id", "card_number", "cardholder", "telephone");
            r.addProperty("type", ACCOUNT_TYPES[t]);
            r.addProperty("card_type", CARD_TYPES[t]);
            rows.add(r);
        }
        return rows.isEmpty() ? fail("暂无账号，请添加") : ok("获取成功", Store.array(rows));
    }

    /** type "1" bank card, "2" Alipay, "3" WeChat. */
    private JsonObject addAccount(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        String type = b.getOrDefault("type", "");
        if (!type.matches("[123]")) return fail("账号类型不正确");
        if (empty(b.get("cardholder"))) return fail("请输入账号姓名");
        if (empty(b.get("card_number"))) return fail("请输入账号");
        if (!Store.isMobile(b.get("telephone"))) return fail("手机号码格式不正确");
        if (type.equals("1") && !b.get("card_number").trim().matches("\\d{12,19}")) return fail("银行卡号不正确");
        for (JsonObject a : st.where("payouts", "user_id", s(u, "user_id"))) {
            if (s(a, "card_number").equals(b.get("card_number").trim())) return fail("该账号已添加");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", st.nextId("payouts"));
        a.addProperty("user_id", s(u, "user_id"));
        a.addProperty("type", type);
        a.addProperty("cardholder", b.get("cardholder").trim());
        a.addProperty("card_number", b.get("card_number").trim());
        a.addProperty("telephone", b.get("telephone"));
        st.add("payouts", a);
        return ok("添加成功", null);
    }

    private JsonObject delAccount(Map<String, String> b) {
        if (st.user(b.get("user_id")) == null) return fail("用户不存在");
        int n = st.remove("payouts", "id", String.valueOf(b.get("id")), "user_id", b.get("user_id"));
        return n == 0 ? fail("账号不存在") : ok("删除成功", null);
    }

    private JsonObject withdrawals(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : st.where("withdrawals", "user_id", s(u, "user_id"))) rows.add(Store.pick(w, "addtime", "status", "jine"));
        return Store.page(newestFirst(rows, "addtime"), b.get("p"), "暂无提现记录");
    }

    /** Withdraws "jine" to the payout account "account_id": from the coins when type is "2", else from the commission. */
    private JsonObject withdraw(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        if (!"2".equals(s(u, "is_truename"))) return fail("请先完成实名认证");
        JsonObject a = st.find("payouts", "id", b.get("account_id"));
        if (a == null || !s(a, "user_id").equals(s(u, "user_id"))) return fail("请选择提现账号");
        BigDecimal jine = Store.amount(b.get("jine"));
        if (jine == null) return fail("请输入正确的提现金额");
        String field = "2".equals(b.get("type")) ? "accounts" : "commission";
        BigDecimal balance = Store.num(s(u, field));
        if (balance.compareTo(jine) < 0) return fail("余额不足");
        u.addProperty(field, Store.money(balance.subtract(jine)));
        JsonObject w = new JsonObject();
        w.addProperty("id", st.nextId("withdrawals"));
        w.addProperty("user_id", s(u, "user_id"));
        w.addProperty("account_id", s(a, "id"));
        w.addProperty("jine", Store.money(jine));
        w.addProperty("type", "2".equals(b.get("type")) ? "2" : "1");
        w.addProperty("addtime", Store.now());
        w.addProperty("status", "审核中");
        st.add("withdrawals", w);
        return ok("提现申请已提交", null);
    }

    /** type "1": what the user sent (支出), "2": what the user got (收入). */
    private JsonObject transfers(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        boolean out = !"2".equals(b.get("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : st.where("transfers", out ? "from" : "to", s(u, "user_id"))) {
            JsonObject from = st.user(s(t, "from"));
            JsonObject to = st.user(s(t, "to"));
            JsonObject r = Store.pick(t, "id", "addtime", "status", "accounts");
            r.addProperty("expenditure_id", s(from, "user_id"));
            r.addProperty("expenditure_name", s(from, "username"));
            r.addProperty("income_id", s(to, "user_id"));
            r.addProperty("income_name", s(to, "username"));
            r.addProperty("income_mobile", s(to, "mobile"));
            r.addProperty("status1", "1".equals(s(t, "status")) ? "待确认" : "已完成");
            rows.add(r);
        }
        return Store.page(newestFirst(rows, "addtime"), b.get("p"), "暂无记录");
    }

    private JsonObject sure(Map<String, String> b) {
        JsonObject t = st.find("transfers", "id", b.get("transfer_id"));
        if (t == null || !s(t, "from").equals(b.get("user_id"))) return fail("转账记录不存在");
        if (!"1".equals(s(t, "status"))) return fail("该转账已确认");
        t.addProperty("status", "2");
        return ok("确认成功", null);
    }

    /** Moves coins to the user with "mobile" at once; the sender confirms the record later (postSure). */
    private JsonObject circulate(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        JsonObject to = st.find("users", "mobile", b.get("mobile"));
        if (to == null) return fail("对方用户不存在");
        if (s(to, "user_id").equals(s(u, "user_id"))) return fail("不能转给自己");
        BigDecimal sum = Store.amount(b.get("accounts"));
        if (sum == null) return fail("请输入正确的转账金额");
        BigDecimal balance = Store.num(s(u, "accounts"));
        if (balance.compareTo(sum) < 0) return fail("余额不足");
        u.addProperty("accounts", Store.money(balance.subtract(sum)));
        to.addProperty("accounts", Store.money(Store.num(s(to, "accounts")).add(sum)));
        JsonObject t = new JsonObject();
        t.addProperty("id", st.nextId("transfers"));
        t.addProperty("from", s(u, "user_id"));
        t.addProperty("to", s(to, "user_id"));
        t.addProperty("accounts", Store.money(sum));
        t.addProperty("addtime", Store.now());
        t.addProperty("status", "1");
        st.add("transfers", t);
        return ok("转账成功", null);
    }

    /** A recharge order to pay through WeChat ("1") or Alipay ("2"), answered by its number; it stays unpaid until a payment is confirmed. */
    private JsonObject recharge(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        BigDecimal jine = Store.amount(b.get("jine"));
        if (jine == null) return fail("请输入正确的充值金额");
        JsonObject r = new JsonObject();
        r.addProperty("order_no", st.newNo());
        r.addProperty("user_id", s(u, "user_id"));
        r.addProperty("jine", Store.money(jine));
        r.addProperty("type", b.getOrDefault("type", ""));
        r.addProperty("status", "00");
        r.addProperty("addtime", Store.now());
        st.add("recharges", r);
        return ok("充值订单已生成", r.get("order_no"));
    }

    /** LichengResponseBean: the total and page "page" of the mileage records. */
    private JsonObject licheng(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : st.where("mileage", "user_id", s(u, "user_id"))) {
            JsonObject r = m.deepCopy();
            r.remove("user_id");
            rows.add(r);
        }
        JsonObject page = Store.page(newestFirst(rows, "order_time"), b.get("page"), "暂无里程记录");
        if (page.get("status").getAsInt() != 200) return page;
        JsonObject d = new JsonObject();
        d.addProperty("total_licheng", s(u, "licheng"));
        d.add("list", page.get("data"));
        return ok("获取成功", d);
    }

    private JsonObject fenHong(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : st.where("dividends", "user_id", s(u, "user_id"))) {
            rows.add(Store.pick(d, "fenhongorder", "order_time", "feilv", "fenhong"));
        }
        return Store.page(newestFirst(rows, "order_time"), b.get("p"), "暂无分红记录");
    }
}
