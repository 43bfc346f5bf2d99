// Stand-in for the healthymall shop server (backend): POST /<ApiService method name> with a JSON object body answers JSON
// computed from an in-memory state seeded from seed.json; SMS codes are printed on the console instead of being sent.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Store.Route> routes = new HashMap<>();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store.port = http.getAddress().getPort();
        store.reload();
        new AccountRoutes(store).addTo(routes);
        new ShopRoutes(store).addTo(routes);
        new OrderRoutes(store).addTo(routes);
        new MoneyRoutes(store).addTo(routes);
        new TeamRoutes(store).addTo(routes);
        http.createContext("/", this::handle);
        http.createContext("/uploads/qr_poster.png", AccountRoutes::poster);
        http.createContext("/uploads/", this::picture);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return store.port;
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed state (and no SMS codes). */
    public void reset() {
        synchronized (store) {
            store.reload();
        }
    }

    /** The live state (as loaded from seed.json), for a case the seed doesn't hold. */
    public JsonObject state() {
        return store.db;
    }

    /** The last SMS code sent to mobile, as the user would read it, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.sentCodes.get(mobile);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        int code = 200;
        String type = "application/json;charset=UTF-8";
        String out;
        Store.Route route = "POST".equals(ex.getRequestMethod()) ? routes.get(name) : null;
        if (route != null) {
            out = GSON.toJson(answer(route, read(ex.getRequestBody())));
        } else if ("GET".equals(ex.getRequestMethod()) && (name.equals("goods") || name.equals("verify"))) {
            type = "text/html;charset=UTF-8";
            out = page(name, query(ex.getRequestURI().getRawQuery()));
        } else {
            code = 404;
            JsonObject o = Store.fail("接口不存在：" + name);
            o.addProperty("status", 404);
            out = GSON.toJson(o);
        }
        send(ex, code, type, out.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers code with bytes as the body (no body when empty), of the given type unless it is null. */
    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject answer(Store.Route route, String body) {
        Map<String, String> b = new HashMap<>();
        try {
            if (!body.trim().isEmpty()) {
                JsonElement e = JsonParser.parseString(body);
                if (!e.isJsonObject()) return Store.fail("请求格式不正确");
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    if (!en.getValue().isJsonNull()) b.put(en.getKey(), en.getValue().isJsonPrimitive()
                            ? en.getValue().getAsString() : en.getValue().toString());
                }
            }
            synchronized (store) {
                return route.answer(b);
            }
        } catch (NumberFormatException e) {
            return Store.fail("参数格式不正确");
        } catch (com.google.gson.JsonParseException e) {
            return Store.fail("请求格式不正确");
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject o = Store.fail("服务器内部错误");
            o.addProperty("status", 500);
            return o;
        }
    }

    /** GET of an uploaded picture; a path with no picture kept answers 404. */
    private void picture(HttpExchange ex) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = "GET".equals(ex.getRequestMethod()) ? store.pictures.get(ex.getRequestURI().getPath()) : null;
        }
        send(ex, bytes == null ? 404 : 200, null, bytes == null ? new byte[0] : bytes);
    }

    /** The pages the app's links point at: a goods page, and the identity check's verification page. */
    private String page(String name, Map<String, String> q) {
        synchronized (store) {
            if (name.equals("goods")) {
                JsonObject g = store.goods(q.get("id"));
                if (g == null) return "<html><body>商品不存在</body></html>";
                return "<html><head><meta charset=\"utf-8\"><title>" + Store.s(g, "pro_name") + "</title></head><body><img src=\""
                        + "http://img.shop.example" + Store.s(g, "img") + "\"><h3>" + Store.s(g, "pro_name") + "</h3><p>￥"
                        + Store.s(g, "activity_price") + "</p><p>" + Store.s(g, "activitys") + "</p></body></html>";
            }
            boolean known = store.find("certs", "biz_no", q.get("biz_no")) != null;
            return "<html><head><meta charset=\"utf-8\"></head><body>" + (known ? "认证单 " + q.get("biz_no")
                    + " 已提交，请返回应用查看认证结果" : "认证单号不存在") + "</body></html>";
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
