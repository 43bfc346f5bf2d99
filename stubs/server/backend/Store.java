// Stand-in for the healthymall shop server: its database (the state loaded from /backend/seed.json, the SMS codes) and
// the helpers the route classes answer with.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class Store {

    /** One endpoint: the request body (every value a String) in, the JSON answer out. */
    interface Route {
        JsonObject answer(Map<String, String> b);
    }

    static final int PAGE = 10;

    JsonObject db;
    int port;
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> sentCodes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    /** The pictures uploaded since the last reload, by the path they are served at. */
    final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private int seq;

    void reload() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /backend/seed.json", e);
        }
        codes.clear();
        sentCodes.clear();
        lastIds.clear();
        pictures.clear();
        // the users' pictures are answered as full addresses at the stand-in, as uploads are
        for (JsonObject u : all("users")) {
            for (String k : new String[]{"tou_img", "zheng", "fan", "shouchi", "licence"}) {
                if (s(u, k).startsWith("/")) u.addProperty(k, address(s(u, k)));
            }
        }
    }

    String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The full address at the stand-in of a path such as "/uploads/x.png". */
    String address(String path) {
        return base() + path.substring(1);
    }

    // ---- answers

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 400);
        o.addProperty("msg", msg);
        return o;
    }

    /** Page "p" (1-based, 10 rows) of rows; past the last page, or an empty page 1, is a refusal. */
    static JsonObject page(List<JsonObject> rows, String p, String emptyMsg) {
        int n = empty(p) ? 1 : Integer.parseInt(p.trim());
        int from = (n - 1) * PAGE;
        if (n < 1) return fail("页码不正确");
        if (from >= rows.size()) return fail(n == 1 ? emptyMsg : "没有更多数据了");
        JsonArray a = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(from + PAGE, rows.size()))) a.add(row);
        return ok("获取成功", a);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(row);
        return a;
    }

    // ---- reading the state

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** A new object with the named keys copied as strings ("" when absent). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(list)) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> where(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(list)) if (s(o, key).equals(value)) out.add(o);
        return out;
    }

    JsonObject find(String list, String key, String value) {
        if (empty(value)) return null;
        List<JsonObject> found = where(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Removes the rows matching; answers how many went. */
    int remove(String list, String key, String value, String ownerKey, String owner) {
        int n = 0;
        for (Iterator<JsonElement> it = db.getAsJsonArray(list).iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (s(o, key).equals(value) && (ownerKey == null || s(o, ownerKey).equals(owner))) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    void add(String list, JsonObject row) {
        db.getAsJsonArray(list).add(row);
    }

    /** A new id for list, never one a deleted row had. */
    String nextId(String list) {
        int max = lastIds.containsKey(list) ? lastIds.get(list) : 0;
        for (JsonObject o : all(list)) max = Math.max(max, Integer.parseInt(s(o, list.equals("users") ? "user_id" : "id")));
        lastIds.put(list, max + 1);
        return String.valueOf(max + 1);
    }

    JsonObject user(String id) {
        return find("users", "user_id", id);
    }

    JsonObject goods(String id) {
        return find("goods", "id", id);
    }

    /** First wave: the users id invited. */
    List<JsonObject> invitees(String id) {
        return where("users", "inviter", id);
    }

    /** Second wave: the users the first wave invited. */
    List<JsonObject> secondWave(String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : invitees(id)) out.addAll(invitees(s(u, "user_id")));
        return out;
    }

    List<JsonObject> team(String id) {
        List<JsonObject> out = invitees(id);
        out.addAll(secondWave(id));
        return out;
    }

    String levelName(JsonObject user) {
        return s(db.getAsJsonObject("levels"), s(user, "level"));
    }

    /** The region name of o's id field ("province", "city", "area"): the stored name, else the region table's. */
    String region(JsonObject o, String field) {
        String name = s(o, field + "_name");
        return name.isEmpty() ? s(db.getAsJsonObject("regions"), s(o, field)) : name;
    }

    String link(String goodsId) {
        return base() + "goods?id=" + goodsId;
    }

    String linkfx(String goodsId) {
        return base() + "goods?id=" + goodsId + "&share=1";
    }

    /** A paid order counts for sales, mileage and performance. */
    static boolean paid(JsonObject order) {
        String st = s(order, "status");
        return (st.equals("03") || st.equals("04") || st.equals("05")) && !s(order, "tuihuo").equals("4");
    }

    // ---- values

    static boolean isMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    static BigDecimal num(String v) {
        return empty(v) ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A positive amount of money (rounded to fen), or null when v is not one. */
    static BigDecimal amount(String v) {
        try {
            BigDecimal a = num(v).setScale(2, RoundingMode.HALF_UP);
            return a.signum() > 0 ? a : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String newNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", ++seq % 1000);
    }

    /** Keeps an uploaded Base64 picture and answers its full address; an address sent back is kept as it is. */
    String upload(String data, String name) {
        if (data.startsWith("http")) return data;
        String path = "/uploads/" + name + "_" + (++seq) + ".png";
        pictures.put(path, Base64.getMimeDecoder().decode(data));
        return address(path);
    }
}
