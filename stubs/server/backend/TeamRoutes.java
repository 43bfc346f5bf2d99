// Stand-in for the healthymall shop server: broker and merchant endpoints (performance, group, signing, companies,
// signed brokers, products, certification, company data).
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

final class TeamRoutes {

    private static final String[][] COMPANY_FIELDS = {{"legal_person", "请输入负责人姓名"}, {"gender", "请选择性别"},
            {"corporate_name", "请输入公司名称"}, {"company_address", "请选择公司地址"},
            {"detailed_address", "请输入公司详细地址"}, {"company_phone", "请输入公司联系方式"}};

    private final Store st;

    TeamRoutes(Store st) {
        this.st = st;
    }

    void addTo(Map<String, Store.Route> m) {
        m.put("postPersonalAchievement", b -> achievement(b, false));
        m.put("postGroupAchievement", b -> achievement(b, true));
        m.put("postFirstWave", b -> wave(b, true));
        m.put("postSecondWave", b -> wave(b, false));
        m.put("postGroupDetails", this::groupDetails);
        m.put("postSetRate", this::setRate);
        m.put("postSignedList", this::signedList);
        m.put("postCompanyList", this::companyList);
        m.put("postUpManagement", this::apply);
        m.put("postApplication", this::applications);
        m.put("postSignedBroker", this::signedBrokers);
        m.put("postProductList", this::products);
        m.put("postCompanyMsg", this::companyMsg);
        m.put("postCompanyData", this::companyData);
        m.put("postAuthenticationStatus", this::certStatus);
        m.put("postEnterpriseCation", this::enterprise);
        m.put("postTrueName", this::trueName);
        m.put("postZfbCation", this::zfbCation);
        m.put("postZfbCationResult", this::zfbResult);
    }

    /** A top-level bean's status/msg (status as the String the identity-check beans hold). */
    private static JsonObject top(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private BigDecimal sales(JsonObject u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : st.where("orders", "user_id", s(u, "user_id"))) if (Store.paid(o)) sum = sum.add(Store.num(s(o, "total")));
        return sum;
    }

    /** PerformanceBean at top level: paid orders of the first wave (personal) or of the first and second wave (group). */
    private JsonObject achievement(Map<String, String> b, boolean group) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> members = group ? st.team(s(u, "user_id")) : st.invitees(s(u, "user_id"));
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject m : members) {
            for (JsonObject o : st.where("orders", "user_id", s(m, "user_id"))) {
                if (!Store.paid(o)) continue;
                JsonObject g = st.goods(s(o.getAsJsonArray("items").get(0).getAsJsonObject(), "pro_id"));
                JsonObject r = new JsonObject();
                r.addProperty("username", s(m, "username"));
                r.addProperty("order_title", s(g, "pro_name"));
                r.addProperty("order_price", s(o, "total"));
                r.addProperty("add_time", s(o, "addtime"));
                rows.add(r);
                sum = sum.add(Store.num(s(o, "total")));
            }
        }
        rows.sort((x, y) -> s(y, "add_time").compareTo(s(x, "add_time")));
        JsonObject o = ok("获取成功", Store.array(rows));
        o.addProperty("jine", Store.money(sum));
        return o;
    }

    private JsonObject wave(Map<String, String> b, boolean first) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : first ? st.invitees(s(u, "user_id")) : st.secondWave(s(u, "user_id"))) {
            rows.add(Store.pick(m, "user_id", "mobile", "addtime", "tou_img"));
        }
        return Store.page(rows, b.get("p"), "暂无成员");
    }

    private JsonObject groupDetails(Map<String, String> b) {
        JsonObject m = st.user(b.get("team_userid"));
        if (m == null) return fail("用户不存在");
        JsonObject up = st.user(s(m, "inviter"));
        JsonObject top = up == null ? null : st.user(s(up, "inviter"));
        JsonObject d = Store.pick(m, "mobile", "addtime", "tou_img", "rate");
        d.addProperty("total_sales", Store.money(sales(m)));
        d.addProperty("superior_agent", up == null ? "无" : s(up, "username"));
        d.addProperty("general_agent", top == null ? "无" : s(top, "username"));
        return ok("获取成功", d);
    }

    /** Sets the commission rate (percent) of the team member "user_id". */
    private JsonObject setRate(Map<String, String> b) {
        JsonObject m = st.user(b.get("user_id"));
        if (m == null) return fail("用户不存在");
        BigDecimal rate;
        try {
            rate = Store.num(b.get("rate"));
        } catch (NumberFormatException e) {
            return fail("佣金比率不正确");
        }
        if (empty(b.get("rate")) || rate.signum() < 0 || rate.compareTo(BigDecimal.valueOf(100)) > 0) return fail("佣金比率不正确");
        m.addProperty("rate", rate.stripTrailingZeros().toPlainString());
        return ok("佣金比率设置成功", null);
    }

    // ---- signing between brokers and companies

    private List<JsonObject> approved(String key, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.where("applications", key, id)) if ("已通过".equals(s(a, "status"))) out.add(a);
        return out;
    }

    private JsonObject signedList(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : approved("user_id", s(u, "user_id"))) {
            JsonObject c = st.find("companies", "user_id", s(a, "business_id"));
            JsonObject r = Store.pick(c, "corporate_name", "company_address");
            r.addProperty("addtime", s(a, "addtime"));
            rows.add(r);
        }
        return Store.page(rows, b.get("p"), "暂无签约公司");
    }

    private JsonObject companyList(Map<String, String> b) {
        if (st.user(b.get("user_id")) == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.all("companies")) rows.add(Store.pick(c, "corporate_name", "user_id"));
        return rows.isEmpty() ? fail("暂无可签约公司") : ok("获取成功", Store.array(rows));
    }

    private JsonObject apply(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        if (!"5".equals(s(u, "level"))) return fail("只有经纪人可以申请签约");
        JsonObject c = st.find("companies", "user_id", b.get("business_id"));
        if (c == null) return fail("公司不存在");
        for (JsonObject a : st.where("applications", "user_id", s(u, "user_id"))) {
            if (s(a, "business_id").equals(s(c, "user_id")) && !"已拒绝".equals(s(a, "status"))) {
                return fail("已申请过该公司，请勿重复申请");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", st.nextId("applications"));
        a.addProperty("user_id", s(u, "user_id"));
        a.addProperty("business_id", s(c, "user_id"));
        a.addProperty("status", "待审核");
        a.addProperty("addtime", Store.now());
        st.add("applications", a);
        return ok("申请已提交，请等待审核", null);
    }

    /** The rows show business_id as the company's name. */
    private JsonObject applications(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : st.where("applications", "user_id", s(u, "user_id"))) {
            JsonObject r = new JsonObject();
            r.addProperty("business_id", s(st.find("companies", "user_id", s(a, "business_id")), "corporate_name"));
            r.addProperty("status", s(a, "status"));
            rows.add(0, r);
        }
        return Store.page(rows, b.get("p"), "暂无申请记录");
    }

    private JsonObject signedBrokers(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : approved("business_id", s(u, "user_id"))) {
            JsonObject broker = st.user(s(a, "user_id"));
            JsonObject r = Store.pick(broker, "tou_img");
            r.addProperty("truename", s(broker, "truename").isEmpty() ? s(broker, "username") : s(broker, "truename"));
            r.addProperty("addtime", s(a, "addtime"));
            rows.add(r);
        }
        return Store.page(rows, b.get("p"), "暂无签约经纪人");
    }

    private JsonObject products(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : st.where("goods", "merchant", s(u, "user_id"))) {
            rows.add(Store.pick(g, "pro_name", "guidance_price", "activitys", "img"));
        }
        return Store.page(rows, b.get("p"), "暂无商品");
    }

    // ---- company data and certification

    private JsonObject companyMsg(Map<String, String> b) {
        if (st.user(b.get("user_id")) == null) return fail("用户不存在");
        JsonObject c = st.find("companies", "user_id", b.get("user_id"));
        if (c == null) return fail("暂无公司资料");
        JsonObject d = c.deepCopy();
        d.remove("user_id");
        return ok("获取成功", d);
    }

    private JsonObject companyData(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        for (String[] f : COMPANY_FIELDS) if (empty(b.get(f[0]))) return fail(f[1]);
        JsonObject c = st.find("companies", "user_id", s(u, "user_id"));
        if (c == null) {
            c = new JsonObject();
            c.addProperty("user_id", s(u, "user_id"));
            st.add("companies", c);
        }
        for (String[] f : COMPANY_FIELDS) c.addProperty(f[0], b.get(f[0]).trim());
        u.addProperty("is_wanshan", 1);
        return ok("公司资料保存成功", null);
    }

    /** AuthenticationStatusBean at top level; type 1 identity only, 2 neither, 3 both, 5 company only. */
    private JsonObject certStatus(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        boolean person = "2".equals(s(u, "is_truename"));
        boolean company = !s(u, "licence").isEmpty();
        JsonObject o = ok("获取成功", null);
        o.addProperty("type", person ? (company ? 3 : 1) : (company ? 5 : 2));
        o.addProperty("img", s(u, "licence"));
        return o;
    }

    private JsonObject enterprise(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        if (empty(b.get("img"))) return fail("请上传营业执照");
        u.addProperty("licence", st.upload(b.get("img"), "licence" + s(u, "user_id")));
        return ok("企业认证成功", Store.pick(u, "licence"));
    }

    /** TrueNameBean: opens an identity check for name + ID number and answers its biz_no. */
    private JsonObject trueName(Map<String, String> b) {
        if (empty(b.get("legal_person"))) return top("400", "请输入姓名");
        if (b.get("idcard") == null || !b.get("idcard").matches("\\d{17}[\\dXx]")) return top("400", "身份证号格式不正确");
        JsonObject c = new JsonObject();
        c.addProperty("biz_no", "ZM" + st.newNo());
        c.addProperty("legal_person", b.get("legal_person"));
        c.addProperty("idcard", b.get("idcard"));
        st.add("certs", c);
        JsonObject o = top("200", "请完成支付宝认证");
        o.addProperty("biz_no", s(c, "biz_no"));
        return o;
    }

    /** ZfbCationBean: the verification page of the check. */
    private JsonObject zfbCation(Map<String, String> b) {
        JsonObject c = st.find("certs", "biz_no", b.get("biz_no"));
        if (c == null) return top("400", "认证单号不存在");
        JsonObject o = top("200", "获取成功");
        o.addProperty("url", st.base() + "verify?biz_no=" + s(c, "biz_no"));
        return o;
    }

    /** AuthenticationResultBean: the check passes when name and ID match what postTrueName opened it with. */
    private JsonObject zfbResult(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return top("400", "用户不存在");
        JsonObject c = st.find("certs", "biz_no", b.get("biz_no"));
        if (c == null) return top("400", "认证单号不存在");
        if (!s(c, "legal_person").equals(b.get("legal_person")) || !s(c, "idcard").equals(b.get("idcard"))) {
            return top("400", "认证信息不一致，认证失败");
        }
        u.addProperty("is_truename", "2");
        u.addProperty("truename", s(c, "legal_person"));
        u.addProperty("idcard", s(c, "idcard"));
        st.remove("certs", "biz_no", s(c, "biz_no"), null, null);
        return top("200", "认证成功");
    }
}
