// Stand-in for the notification API (GET /api/pushnotification/ with lang, loc, app_id and the Authorization-key header) and its images.
package localserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class NotifApi {
    /** The key the API accepts: the pid of the config database's Api row of type 99. */
    public static final String KEY = "mv-notif-7f3a91";
    public static final String IMAGE_PATH = "/api/images/";

    /** The notifications the API holds; each row: Datum's fields plus the app_id it is for. */
    public static final List<Map<String, String>> rows = new ArrayList<>();

    static {
        add("101", "com.mirator.vpn", "en", "us", "Secure your browsing", "Try the Pro servers free for 7 days", "2099-12-31 00:00:00", "pro");
        add("102", "com.mirator.vpn", "en", "de", "Neue Server in Berlin", "Schneller surfen in Deutschland", "2099-12-31 00:00:00", "berlin");
        add("103", "com.mirator.vpn", "en", "us", "Summer sale ended", "This offer is over", "2001-01-01 00:00:00", "sale");
        add("104", "com.other.app", "en", "us", "Another app's news", "Not for this app", "2099-12-31 00:00:00", "other");
        add("105", "com.mirator.vpn", "en", "fr", "New servers in Paris", "Faster browsing in France", "2099-12-31 00:00:00", "paris");
    }

    static void add(String id, String appId, String lang, String loc, String title, String msg, String expiry, String image) {
        Map<String, String> row = new HashMap<>();
        row.put("id", id);
        row.put("app_id", appId);
        row.put("lang", lang);
        row.put("loc", loc);
        row.put("title", title);
        row.put("msg", msg);
        row.put("expiry", expiry);
        row.put("timestamp", "2024-05-01 10:00:00");
        row.put("image_url", "http://127.0.0.1:18080" + IMAGE_PATH + image + ".png");
        row.put("install_url", "https://play.google.com/store/apps/details?id=com.mirator." + image);
        synchronized (rows) {
            rows.add(row);
        }
    }

    public static void register() {
        LocalServer.route("/api/", NotifApi::handle);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(IMAGE_PATH)) {
            reply(exchange, 200, "image/png", image(path.substring(IMAGE_PATH.length())));
        } else if (!path.equals("/api/pushnotification/")) {
            reply(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } else if (!KEY.equals(exchange.getRequestHeaders().getFirst("Authorization-key"))) {
            reply(exchange, 401, "application/json", "{\"error\":\"wrong key\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            List<Map<String, String>> found = new ArrayList<>();
            synchronized (rows) {
                for (Map<String, String> row : rows) {
                    if (row.get("app_id").equals(query.get("app_id")) && row.get("lang").equalsIgnoreCase(query.get("lang"))
                            && row.get("loc").equalsIgnoreCase(query.get("loc"))) found.add(row);
                }
            }
            reply(exchange, 200, "application/json", new Gson().toJson(found).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    /** A 320x160 banner whose colour follows the image's name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x203040 + (name.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
