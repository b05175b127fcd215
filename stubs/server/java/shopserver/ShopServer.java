// Stand-in for the shop's backend server: answers the app's HTTP and HTTPS API from stubs/server/shop-data.json plus what the app sends while it runs.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Listens on 127.0.0.1, port 80 (or -Dshopserver.port) and, with the same handlers, HTTPS on port
 * 443 (or -Dshopserver.httpsPort) with the self-signed certificate in stubs/server/shop-keystore.p12
 * (password changeit; clients trust it with -Djavax.net.ssl.trustStore=that file), for every host
 * name, and routes by the last path segment. Image paths under /admin/uploads/ answer one placeholder PNG; the payment
 * pages under /admin/payment/ decline, so orders stay unpaid. The data file is
 * -Dshopserver.data, default stubs/server/shop-data.json (relative to the working directory).
 */
public class ShopServer {

    private static HttpServer server;
    private static HttpsServer secureServer;
    private static JSONObject data;
    private static byte[] placeholderPng;
    private static String rsaKey;

    // state kept while the server runs
    private static final List<JSONObject> addresses = new ArrayList<>();
    private static final Map<String, JSONObject> lastAddress = new HashMap<>();
    private static final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private static final Map<String, JSONArray> orderItems = new HashMap<>();
    private static final Set<String> usedCoupons = new HashSet<>();
    private static final List<Map<String, String>> enquiries = new ArrayList<>();
    private static int nextAddressId = 1, nextOrderId = 1, nextItemId = 1;
    private static final SecureRandom random = new SecureRandom();

    // the product list's filter names (the app's filter_array), matched ignoring case
    private static final Pattern BELOW = Pattern.compile("below (\\d+)");
    private static final Pattern RANGE = Pattern.compile("(\\d+) - (\\d+)");
    private static final Pattern ABOVE = Pattern.compile("above (\\d+)");
    private static final Pattern DISCOUNT = Pattern.compile("(\\d+)% and above");

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        int port = Integer.getInteger("shopserver.port", 80);
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("shopserver.data", "stubs/server/shop-data.json"))), StandardCharsets.UTF_8));
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
            s.createContext("/", ShopServer::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            HttpsServer t = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"),
                    Integer.getInteger("shopserver.httpsPort", 443)), 50);
            t.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            t.createContext("/", ShopServer::handle);
            t.setExecutor(Executors.newCachedThreadPool());
            s.start();
            t.start();
            server = s;
            secureServer = t;
        } catch (BindException e) {
            // already served, e.g. by this class loaded in another class loader
        } catch (IOException | JSONException | GeneralSecurityException e) {
            throw new IllegalStateException("shop server did not start", e);
        }
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("shopserver.keystore", "stubs/server/shop-keystore.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            secureServer.stop(0);
            server = null;
            secureServer = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("shop server on 127.0.0.1:" + Integer.getInteger("shopserver.port", 80)
                + " and https on 127.0.0.1:" + Integer.getInteger("shopserver.httpsPort", 443));
        new CountDownLatch(1).await();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                q.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/admin/uploads/")) {
                send(ex, 200, "image/png", png());
            } else if (path.startsWith("/admin/payment/")) {
                payment(ex, name, q);
            } else {
                JSONObject answer;
                synchronized (ShopServer.class) {
                    answer = api(name, q);
                }
                if (answer == null) {
                    answer = new JSONObject().put("error", "no such endpoint: " + name);
                    send(ex, 404, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JSONObject api(String name, Map<String, String> q) throws JSONException {
        switch (name) {
            case "settings":
                return new JSONObject().put("data", new JSONArray().put(new JSONObject().put("settings", data.getJSONObject("settings"))));
            case "all_banner":
                return wrapAll(data.getJSONArray("banners"), "banner");
            case "all_category_banner":
                return wrapAll(data.getJSONArray("category_banners"), "banner");
            case "all_sub_category":
                return wrapAll(data.getJSONArray("subcategories"), "Sub Category");
            case "sub_cat_by_cat": {
                JSONArray list = new JSONArray();
                for (JSONObject sc : list(data.getJSONArray("subcategories"))) {
                    if (str(sc, "cat").equals(q.get("cid"))) {
                        list.put(new JSONObject().put("subcategories", new JSONObject().put("id", sc.getLong("id"))
                                .put("scname", sc.getString("scname")).put("icon", sc.getString("icon"))));
                    }
                }
                return new JSONObject().put("data", list);
            }
            case "all_category":
                return idNameList(data.getJSONArray("categories"));
            case "get-notification.php":
                return idNameList(data.getJSONArray("notifications"));
            case "products_by_sub_cat":
            case "products_by_cat":
            case "products_by_pid":
            case "offer_products":
            case "all_products":
            case "get-menu-data-by-keyword.php":
                return products(name, q);
            case "all_coupons": {
                JSONArray coupons = new JSONArray();
                for (JSONObject c : list(data.getJSONArray("coupons"))) {
                    coupons.put(c);
                }
                return new JSONObject().put("response", new JSONObject().put("coupons", coupons));
            }
            case "apply_coupon": {
                boolean valid = coupon(q.get("ccode")) != null
                        && !usedCoupons.contains(q.get("user_id") + "|" + q.get("ccode").toUpperCase());
                return new JSONObject().put("response", new JSONObject().put("valid", String.valueOf(valid)));
            }
            case "add_address":
                return addAddress(q);
            case "get_address": {
                JSONArray list = new JSONArray();
                for (JSONObject a : addresses) {
                    if (a.getString("uid").equals(q.get("uid"))) {
                        list.put(a);
                    }
                }
                return new JSONObject().put("data", list);
            }
            case "edit_address": {
                JSONObject a = editAddress(q.get("address_id"), q.get("name"), q.get("mobile"), q.get("address"), q.get("city"), q.get("zip"));
                return new JSONObject().put("response", new JSONObject().put("status", a != null ? "success" : "failed"));
            }
            case "add_order_items":
                return addOrderItem(q);
            case "add_order":
                return addOrder(q);
            case "my_orders":
                return myOrders(q.get("uid"));
            case "registration2.php":
                return enquiry(q);
            case "login": {
                JSONObject u = user("mobile", q.get("mobile"));
                JSONObject res = new JSONObject();
                if (u != null && u.getString("password").equals(q.get("password"))) {
                    res.put("status", "success").put("user_id", str(u, "id")).put("user_name", u.getString("name"));
                } else {
                    res.put("status", "failed");
                }
                return new JSONObject().put("response", res);
            }
            case "forget_password": {
                JSONObject u = user("mobile", q.get("mobile"));
                JSONObject res = new JSONObject();
                if (u != null) {
                    res.put("response", "success").put("otp", String.valueOf(1000 + random.nextInt(9000))).put("user_id", str(u, "id"));
                } else {
                    res.put("response", "failed");
                }
                return new JSONObject().put("data", res);
            }
            case "update_password": {
                JSONObject u = user("id", q.get("user_id"));
                String password = q.get("password");
                boolean ok = u != null && password != null && !password.isEmpty();
                if (ok) {
                    u.put("password", password);
                }
                return new JSONObject().put("data", new JSONObject().put("response", ok ? "success" : "failed"));
            }
            case "get_class_report_count": {
                Long sum = null; // as in SQL, the sum over no marks is null
                for (JSONObject m : list(data.getJSONArray("report_marks"))) {
                    if (str(m, "stu_id").equals(q.get("stu_id")) && str(m, "exam_id").equals(q.get("exam_id"))
                            && str(m, "stu_class").equals(q.get("stu_class")) && str(m, "stu_sec").equals(q.get("stu_sec"))) {
                        sum = (sum == null ? 0 : sum) + m.getLong("mark_obtain");
                    }
                }
                return new JSONObject().put("response", new JSONObject().put("SUM(mark_obtain)", sum == null ? JSONObject.NULL : String.valueOf(sum)));
            }
            default:
                return null;
        }
    }

    private static JSONObject products(String name, Map<String, String> q) throws JSONException {
        String keyword = q.containsKey("keyword") ? q.get("keyword") : q.get("KEYWORD");
        Set<String> subcats = new HashSet<>();
        if (keyword != null) {
            // a keyword also finds the products of the sub-categories whose name holds it (the app's
            // search suggests sub-category names too)
            for (JSONObject sc : list(data.getJSONArray("subcategories"))) {
                String scname = sc.getString("scname").replace("&amp;", "&").replace("&#039;", "'").replace("&quot;", "");
                if (scname.toLowerCase().contains(keyword.trim().toLowerCase())) {
                    subcats.add(str(sc, "id"));
                }
            }
        }
        if (name.equals("products_by_cat")) {
            for (JSONObject sc : list(data.getJSONArray("subcategories"))) {
                if (str(sc, "cat").equals(q.get("cid"))) {
                    subcats.add(str(sc, "id"));
                }
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject p : list(data.getJSONArray("products"))) {
            boolean take;
            switch (name) {
                case "products_by_sub_cat":
                    take = str(p, "subcat").equals(q.get("subcid"));
                    break;
                case "products_by_cat":
                    take = subcats.contains(str(p, "subcat"));
                    break;
                case "products_by_pid":
                    take = str(p, "id").equals(q.get("pid"));
                    break;
                case "offer_products":
                    take = p.optBoolean("offer");
                    break;
                case "get-menu-data-by-keyword.php":
                    take = keyword != null && (p.getString("pname").toLowerCase().contains(keyword.trim().toLowerCase())
                            || subcats.contains(str(p, "subcat")));
                    break;
                default:
                    take = true;
            }
            if (take && filtered(p, q.get("filter"))) {
                list.put(new JSONObject().put("Products", new JSONObject().put("id", p.getLong("id")).put("subcat", p.getLong("subcat"))
                        .put("pname", p.getString("pname")).put("pprice", p.getString("pprice")).put("pdiscount", p.getLong("pdiscount"))
                        .put("pimage", p.getJSONArray("pimage")).put("pdetails", p.getString("pdetails"))));
            }
        }
        return new JSONObject().put("data", list);
    }

    /**
     * The optional filter parameter: filter names joined by commas, e.g. "Below 500,10% and above".
     * Price names ("Below N", "A - B", "Above N") test the price after discount, discount names
     * ("N% and above") test pdiscount. Within each kind one match is enough; when both kinds are
     * given, both must match. Names of neither kind are ignored.
     */
    private static boolean filtered(JSONObject p, String filter) throws JSONException {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        double price = Double.parseDouble(p.getString("pprice"));
        long discount = p.getLong("pdiscount");
        double paid = price - price * discount / 100;
        boolean byPrice = false, priceOk = false, byDiscount = false, discountOk = false;
        for (String name : filter.split(",")) {
            name = name.trim().toLowerCase();
            Matcher m;
            if ((m = BELOW.matcher(name)).matches()) {
                byPrice = true;
                priceOk |= paid < Double.parseDouble(m.group(1));
            } else if ((m = RANGE.matcher(name)).matches()) {
                byPrice = true;
                priceOk |= paid >= Double.parseDouble(m.group(1)) && paid <= Double.parseDouble(m.group(2));
            } else if ((m = ABOVE.matcher(name)).matches()) {
                byPrice = true;
                priceOk |= paid > Double.parseDouble(m.group(1));
            } else if ((m = DISCOUNT.matcher(name)).matches()) {
                byDiscount = true;
                discountOk |= discount >= Long.parseLong(m.group(1));
            }
        }
        return (!byPrice || priceOk) && (!byDiscount || discountOk);
    }

    private static JSONObject addAddress(Map<String, String> q) throws JSONException {
        if ("2".equals(q.get("ACT"))) {
            JSONObject last = lastAddress.get(q.get("user_id"));
            if (last == null) {
                // more than one key: the app reads this as "no address yet"
                return new JSONObject().put("data", new JSONArray()).put("count", 0);
            }
            return new JSONObject().put("data", new JSONArray().put(last));
        }
        if ("3".equals(q.get("ACT"))) {
            JSONObject a = new JSONObject().put("id", nextAddressId++).put("uid", q.containsKey("user_id") ? q.get("user_id") : "");
            for (String key : new String[]{"name", "mobile", "address", "city", "zip"}) {
                a.put(key, q.containsKey(key) ? q.get(key) : "");
            }
            addresses.add(a);
            lastAddress.put(a.getString("uid"), a);
            return new JSONObject().put("RESCODE", "1").put("ERRCODE", "0").put("data", new JSONArray().put(a));
        }
        // older form: ID, NAME, MOBILE, ADDRESS, CITY, ZIP edit an address
        JSONObject a = editAddress(q.get("ID"), q.get("NAME"), q.get("MOBILE"), q.get("ADDRESS"), q.get("CITY"), q.get("ZIP"));
        if (a == null) {
            return new JSONObject().put("RESCODE", "0").put("ERRCODE", "1").put("ERRMSG", "No such address");
        }
        return new JSONObject().put("RESCODE", "1").put("ERRCODE", "0");
    }

    private static JSONObject editAddress(String id, String name, String mobile, String address, String city, String zip) throws JSONException {
        for (JSONObject a : addresses) {
            if (str(a, "id").equals(id)) {
                a.putOpt("name", name).putOpt("mobile", mobile).putOpt("address", address).putOpt("city", city).putOpt("zip", zip);
                lastAddress.put(a.getString("uid"), a);
                return a;
            }
        }
        return null;
    }

    private static JSONObject addOrderItem(Map<String, String> q) throws JSONException {
        JSONArray images = null;
        for (JSONObject p : list(data.getJSONArray("products"))) {
            if (str(p, "id").equals(q.get("pid"))) {
                images = p.getJSONArray("pimage");
            }
        }
        if (images == null) {
            // an item of a product the shop does not have is refused (HTTP 500)
            throw new JSONException("no such product: " + q.get("pid"));
        }
        JSONObject item = new JSONObject().put("id", String.valueOf(nextItemId++));
        for (String key : new String[]{"invoice_no", "pid", "pname", "pdetails", "price", "qty", "qtytype", "dcharge", "discount"}) {
            item.put(key, q.containsKey(key) ? q.get(key) : "");
        }
        item.put("pimage", images);
        String invoice = item.getString("invoice_no");
        if (!orderItems.containsKey(invoice)) {
            orderItems.put(invoice, new JSONArray());
        }
        orderItems.get(invoice).put(item);
        return new JSONObject().put("response", new JSONObject().put("status", "success").put("id", item.getString("id")));
    }

    private static JSONObject addOrder(Map<String, String> q) throws JSONException {
        JSONObject order = new JSONObject().put("id", String.valueOf(nextOrderId++));
        for (String key : new String[]{"invoice_no", "cid", "cname", "daddress", "cphone", "dcity", "pincode", "odate",
                "ostatus", "pta", "dcharge", "gtotal", "discount", "ccode"}) {
            order.put(key, q.containsKey(key) ? q.get(key) : "");
        }
        orders.put(order.getString("invoice_no"), order);
        if (coupon(q.get("ccode")) != null) {
            usedCoupons.add(order.getString("cid") + "|" + q.get("ccode").toUpperCase());
        }
        return new JSONObject().put("response", new JSONObject().put("status", "success")
                .put("order_id", order.getString("id")).put("invoice_no", order.getString("invoice_no")));
    }

    private static JSONObject myOrders(String uid) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject order : orders.values()) {
            if (order.getString("cid").equals(uid)) {
                JSONArray items = orderItems.get(order.getString("invoice_no"));
                list.put(new JSONObject().put("id", order.getString("id")).put("invoice_no", order.getString("invoice_no"))
                        .put("odate", order.getString("odate")).put("ostatus", order.getString("ostatus"))
                        .put("gtotal", order.getString("gtotal")).put("order_items", items != null ? items : new JSONArray()));
            }
        }
        return new JSONObject().put("data", new JSONObject().put("order_details", list));
    }

    private static JSONObject enquiry(Map<String, String> q) throws JSONException {
        for (String key : new String[]{"name", "email", "mobile"}) {
            if (!q.containsKey(key) || q.get(key).trim().isEmpty()) {
                return new JSONObject().put("RESCODE", "0").put("ERRCODE", "1").put("ERRMSG", "Please give your " + key);
            }
        }
        enquiries.add(q);
        return new JSONObject().put("RESCODE", "1").put("ERRCODE", "0");
    }

    private static JSONObject coupon(String code) throws JSONException {
        for (JSONObject c : list(data.getJSONArray("coupons"))) {
            if (c.getString("ccode").equalsIgnoreCase(code)) {
                return c;
            }
        }
        return null;
    }

    private static JSONObject user(String key, String value) throws JSONException {
        for (JSONObject u : list(data.getJSONArray("users"))) {
            if (str(u, key).equals(value)) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject wrapAll(JSONArray array, String key) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject o : list(array)) {
            list.put(new JSONObject().put(key, o));
        }
        return new JSONObject().put("data", list);
    }

    private static JSONObject idNameList(JSONArray array) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject o : list(array)) {
            list.put(new JSONObject().put("id", str(o, "id")).put("cname", o.getString("cname")));
        }
        return new JSONObject().put("response", new JSONObject().put("category", list));
    }

    private static String str(JSONObject o, String key) throws JSONException {
        return String.valueOf(o.get(key));
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static void payment(HttpExchange ex, String name, Map<String, String> q) throws IOException {
        String body;
        if (name.equals("GetRSA.php")) {
            body = rsaKey();
            send(ex, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            return;
        }
        // ccavResponseHandler.php and anything else there: the payment is declined, the order stays unpaid
        String order = q.containsKey("order_id") ? q.get("order_id") : "";
        body = "<html><head><title>Payment declined</title></head><body>\n"
                + "<h3>Your payment was declined.</h3>\n"
                + "<p>order_id=" + order.replace("<", "&lt;") + "</p>\n"
                + "<p>order_status=Failure</p>\n"
                + "<p>status=Declined</p>\n"
                + "<p>The order remains unpaid.</p>\n"
                + "</body></html>\n";
        send(ex, 200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A real payment backend passes on the key that the payment gateway issues. This one instead
     * makes one 1024-bit RSA pair on the first call and keeps only the Base64 of the public key's
     * encoded form for the rest of the process. The private half is dropped, so nothing the app
     * encrypts with this key can be decrypted here.
     */
    private static synchronized String rsaKey() {
        if (rsaKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                rsaKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return rsaKey;
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 PNG of one light blue-grey colour, built by hand (signature, IHDR, IDAT, IEND). */
    private static synchronized byte[] png() throws IOException {
        if (placeholderPng == null) {
            int size = 64;
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(new byte[]{(byte) 0xB0, (byte) 0xC4, (byte) 0xDE});
                    }
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            placeholderPng = out.toByteArray();
        }
        return placeholderPng;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        d.writeInt(body.length);
        d.write(name);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }
}
