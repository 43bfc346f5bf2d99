// Stand-in for the healthymall shop server: account endpoints (login, SMS codes, register, password, profile, ID card, service).
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Store.empty;
import static backend.Store.fail;
import static backend.Store.ok;
import static backend.Store.s;

final class AccountRoutes {

    private final Store st;

    AccountRoutes(Store st) {
        this.st = st;
    }

    void addTo(Map<String, Store.Route> m) {
        m.put("sendMsg", this::sendMsg);
        m.put("postPsdLogin", this::psdLogin);
        m.put("postCodeLogin", this::codeLogin);
        m.put("postRegister", this::register);
        m.put("postForgetPwd", this::forgetPwd);
        m.put("postUserInfo", this::userInfo);
        m.put("postUpUserInfo", this::saveProfile);
        m.put("postUpHeadImg", this::headImg);
        m.put("postIdCardMsg", this::idCard);
        m.put("postUpIdCard", this::saveIdCard);
        m.put("postKefu", this::kefu);
        m.put("postreg", this::qr);
    }

    private JsonObject sendMsg(Map<String, String> b) {
        String mobile = b.get("mobile");
        if (!Store.isMobile(mobile)) return fail("手机号码格式不正确");
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.codes.put(mobile, code);
        st.sentCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    /** Checks and uses up the code sent to mobile; answers why it fails, or null. */
    private String useCode(String mobile, String code) {
        if (empty(code)) return "验证码不能为空";
        String sent = st.codes.get(mobile);
        if (sent == null) return "请先获取验证码";
        if (!sent.equals(code.trim())) return "验证码错误";
        st.codes.remove(mobile);
        return null;
    }

    private JsonObject loggedIn(JsonObject u) {
        JsonObject d = Store.pick(u, "user_id", "level", "mobile", "tou_img", "username");
        d.addProperty("level_name", st.levelName(u));
        d.addProperty("is_wanshan", u.get("is_wanshan").getAsInt());
        return ok("登录成功", d);
    }

    private JsonObject psdLogin(Map<String, String> b) {
        if (empty(b.get("mobile"))) return fail("请输入手机号");
        if (empty(b.get("pwd"))) return fail("请输入密码");
        JsonObject u = st.find("users", "mobile", b.get("mobile"));
        if (u == null) return fail("用户不存在");
        if (!s(u, "pwd").equals(b.get("pwd"))) return fail("密码错误");
        return loggedIn(u);
    }

    private JsonObject codeLogin(Map<String, String> b) {
        JsonObject u = st.find("users", "mobile", b.get("mobile"));
        if (u == null) return fail("用户不存在");
        String why = useCode(b.get("mobile"), b.get("code"));
        return why != null ? fail(why) : loggedIn(u);
    }

    private JsonObject register(Map<String, String> b) {
        String mobile = b.get("mobile");
        String level = b.get("level");
        if (!Store.isMobile(mobile)) return fail("手机号码格式不正确");
        if (st.find("users", "mobile", mobile) != null) return fail("该手机号已注册");
        if (empty(b.get("pwd"))) return fail("登录密码不能为空");
        if (!"6".equals(level) && !"7".equals(level)) return fail("用户类型不正确");
        String why = useCode(mobile, b.get("code"));
        if (why != null) return fail(why);
        JsonObject u = new JsonObject();
        u.addProperty("user_id", st.nextId("users"));
        u.addProperty("mobile", mobile);
        u.addProperty("pwd", b.get("pwd"));
        u.addProperty("level", level);
        u.addProperty("username", mobile);
        u.addProperty("gender", "");
        u.addProperty("tou_img", "");
        for (String k : new String[]{"province", "city", "area"}) u.addProperty(k, empty(b.get(k)) ? "" : b.get(k));
        u.addProperty("licheng", "0.00");
        u.addProperty("is_wanshan", "7".equals(level) ? 2 : 1);
        u.addProperty("is_truename", "1");
        for (String k : new String[]{"accounts", "commission", "today_income", "all_income"}) u.addProperty(k, "0.00");
        u.addProperty("rate", "10");
        u.addProperty("is_ccc", "1");
        u.addProperty("addtime", Store.now());
        st.add("users", u);
        JsonObject d = Store.pick(u, "user_id", "level");
        d.addProperty("level_name", st.levelName(u));
        return ok("注册成功", d);
    }

    private JsonObject forgetPwd(Map<String, String> b) {
        JsonObject u = st.find("users", "mobile", b.get("mobile"));
        if (u == null) return fail("用户不存在");
        if (empty(b.get("pwd"))) return fail("新密码不能为空");
        String why = useCode(b.get("mobile"), b.get("code"));
        if (why != null) return fail(why);
        u.addProperty("pwd", b.get("pwd"));
        return ok("密码修改成功", null);
    }

    private JsonObject userInfo(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        JsonObject d = Store.pick(u, "user_id", "level", "mobile", "tou_img", "username", "gender", "licheng",
                "province", "city", "area");
        d.addProperty("level_name", st.levelName(u));
        d.addProperty("province_name", st.region(u, "province"));
        d.addProperty("city_name", st.region(u, "city"));
        d.addProperty("area_name", st.region(u, "area"));
        d.addProperty("is_wanshan", u.get("is_wanshan").getAsInt());
        return ok("获取成功", d);
    }

    private JsonObject saveProfile(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        if (b.containsKey("username") && empty(b.get("username"))) return fail("请输入昵称");
        for (String k : new String[]{"province", "city", "area"}) if (!empty(b.get(k))) u.remove(k + "_name");
        for (String k : new String[]{"username", "gender", "province", "city", "area",
                "province_name", "city_name", "area_name"}) {
            if (!empty(b.get(k))) u.addProperty(k, b.get(k).trim());
        }
        return ok("保存成功", null);
    }

    private JsonObject headImg(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        if (empty(b.get("img"))) return fail("请选择头像");
        u.addProperty("tou_img", st.upload(b.get("img"), "head" + s(u, "user_id")));
        return ok("头像上传成功", Store.pick(u, "tou_img"));
    }

    private JsonObject idCard(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        JsonObject d = Store.pick(u, "truename", "idcard", "zheng", "fan", "shouchi", "is_ccc");
        d.addProperty("ccc_content", s(st.db, "idcard_tip"));
        d.addProperty("msg", "2".equals(s(u, "is_ccc")) ? "身份证信息已审核通过" : "请上传身份证信息");
        return ok("获取成功", d);
    }

    private JsonObject saveIdCard(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        if (empty(b.get("truename"))) return fail("请输入真实姓名");
        if (b.get("idcard") == null || !b.get("idcard").matches("\\d{17}[\\dXx]")) return fail("身份证号格式不正确");
        String[][] photos = {{"zheng", "请上传身份证正面照"}, {"fan", "请上传身份证反面照"}, {"shouchi", "请上传手持身份证照"}};
        for (String[] p : photos) if (empty(b.get(p[0]))) return fail(p[1]);
        u.addProperty("truename", b.get("truename").trim());
        u.addProperty("idcard", b.get("idcard"));
        for (String[] p : photos) u.addProperty(p[0], st.upload(b.get(p[0]), "idcard" + s(u, "user_id") + "_" + p[0]));
        u.addProperty("is_ccc", "2");
        return ok("身份证信息提交成功", null);
    }

    private JsonObject kefu(Map<String, String> b) {
        JsonObject d = new JsonObject();
        d.addProperty("kefu", s(st.db, "kefu"));
        return ok("获取成功", d);
    }

    /** QrBean at top level: the invitation link as QR content, and where it sits on the poster (served by poster()). */
    private JsonObject qr(Map<String, String> b) {
        JsonObject u = st.user(b.get("user_id"));
        if (u == null) return fail("用户不存在");
        JsonObject o = Store.pick(st.db.getAsJsonObject("poster"), "img", "lefts", "ups", "lefts_bl", "ups_bl", "kuan");
        o.addProperty("img", st.address(s(o, "img")));
        o.addProperty("status", 200);
        o.addProperty("msg", "获取成功");
        o.addProperty("data", "http://shop.example/index.php/Home/Apphtml/register.html?inviter=" + s(u, "user_id"));
        return o;
    }

    /** GET of the poster background: a plain light PNG of the poster's reference size (750 x 1334). */
    static void poster(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(750, 1334, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[750];
        Arrays.fill(row, 0xFFF3E0);
        for (int y = 0; y < 1334; y++) image.setRGB(0, y, 750, 1, row, 0, 750);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ShopServer.send(ex, 200, "image/png", png.toByteArray());
    }
}
