// Stand-in for every server the app talks to, on 127.0.0.1: HTTP 18080 (config database /db.json and
// /google/db.json, location API /geo, app icons /icons/, routes of the other parts), the CONNECT/HTTP
// proxy 18443 that takes the fixed sites (www.google.com, www.bing.com, ...) to a local HTTPS server,
// and it starts VpnServer, SpeedServer and NotifApi. Run in-process (LocalServer.start()) or as main.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LocalServer {
    public static final int HTTP_PORT = 18080;
    public static final int PROXY_PORT = 18443;
    /** The folder holding db.json (the program runs from the project folder). */
    public static final String DIR = System.getProperty("localserver.dir", "stubs/host/localserver");
    public static final String KEYSTORE = System.getProperty("localserver.keystore", "target/localserver.jks");
    public static final char[] PASSWORD = "changeit".toCharArray();

    /** Networks the location API and res/raw/country + asn know: address, prefix, ISO code, country, ASN, organization. */
    public static final String[][] NETWORKS = {
            {"127.0.0.0", "8", "US", "United States", "64512", "Loopback Networks"},
            {"10.8.0.0", "16", "US", "United States", "64513", "Mirator Tunnel"},
    };

    // Each Robolectric sandbox loads its own copy of this class: the state lives in the JVM-wide
    // system properties, so every copy sees one server.
    private static Map<Object, Object> shared() {
        return System.getProperties();
    }

    private static AtomicBoolean databaseUp() {
        return (AtomicBoolean) shared().computeIfAbsent("localserver.databaseUp", k -> new AtomicBoolean(true));
    }

    private static AtomicReference<String> forcedUpdate() {
        return (AtomicReference<String>) shared().computeIfAbsent("localserver.forcedUpdate", k -> new AtomicReference<String>());
    }

    private static AtomicReference<String> patch() {
        return (AtomicReference<String>) shared().computeIfAbsent("localserver.patch", k -> new AtomicReference<String>());
    }

    /** Proxy upstream port -> address of the client that opened the proxied connection. */
    private static Map<Integer, String> clients() {
        return (Map<Integer, String>) shared().computeIfAbsent("localserver.clients", k -> new ConcurrentHashMap<Integer, String>());
    }

    /** Starts everything once per JVM; later calls return at once. */
    public static void start() {
        synchronized (shared()) {
            if (shared().containsKey("localserver.http")) return;
            HttpServer http;
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 64);
            } catch (IOException e) {
                System.err.println("LocalServer: port " + HTTP_PORT + " is taken, another LocalServer answers (" + e + ")");
                shared().put("localserver.http", "elsewhere");
                return;
            }
            http.setExecutor(Executors.newCachedThreadPool(LocalServer::daemon));
            shared().put("localserver.http", http);
            http.createContext("/db.json", LocalServer::database);
            http.createContext("/google/db.json", LocalServer::database);
            http.createContext("/geo", LocalServer::geo);
            http.createContext("/icons/", LocalServer::icon);
            http.start();
            startSites();
            for (String part : new String[]{"VpnServer.start", "SpeedServer.start", "NotifApi.register"}) {
                String[] name = part.split("\\.");
                try {
                    Class.forName("localserver." + name[0]).getMethod(name[1]).invoke(null);
                } catch (ClassNotFoundException e) {
                    System.err.println("LocalServer: no " + name[0]);
                } catch (Exception e) {
                    System.err.println("LocalServer: " + part + " failed: " + e);
                }
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("LocalServer up: http://127.0.0.1:" + HTTP_PORT + "/db.json, proxy 127.0.0.1:" + PROXY_PORT);
        Thread.currentThread().join();
    }

    /** Serves pathPrefix on the HTTP port with handler (a later call for the same prefix replaces it). */
    public static void route(String pathPrefix, HttpHandler handler) {
        start();
        Object http = shared().get("localserver.http");
        if (!(http instanceof HttpServer)) return;
        try {
            ((HttpServer) http).removeContext(pathPrefix);
        } catch (IllegalArgumentException ignored) {
        }
        ((HttpServer) http).createContext(pathPrefix, handler);
    }

    /** With false the config database answers 503 (the app's network-error path). */
    public static void setDatabaseUp(boolean up) {
        databaseUp().set(up);
    }

    /** A version code the database names in Maintenance/updateForcedCode; null serves db.json as it is. */
    public static void setForcedUpdate(String code) {
        forcedUpdate().set(code);
    }

    /** A JSON object whose members replace db.json's top-level members in the answer; null for none. */
    public static void setDatabasePatch(String json) {
        patch().set(json);
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "localserver");
        t.setDaemon(true);
        return t;
    }

    static void database(HttpExchange exchange) throws IOException {
        if (!databaseUp().get()) {
            reply(exchange, 503, "text/plain", "database down");
            return;
        }
        String text = new String(Files.readAllBytes(Paths.get(DIR, "db.json")), StandardCharsets.UTF_8);
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        String patch = patch().get();
        if (patch != null) {
            for (Map.Entry<String, JsonElement> member : JsonParser.parseString(patch).getAsJsonObject().entrySet()) {
                root.add(member.getKey(), member.getValue());
            }
        }
        String forced = forcedUpdate().get();
        if (forced != null) root.getAsJsonObject("Maintenance").addProperty("updateForcedCode", forced);
        text = root.toString();
        reply(exchange, 200, "application/json", text);
    }

    /** The network of the table holding address, or null. */
    public static String[] network(String address) {
        try {
            byte[] a = InetAddress.getByName(address).getAddress();
            for (String[] n : NETWORKS) {
                byte[] b = InetAddress.getByName(n[0]).getAddress();
                int bits = Integer.parseInt(n[1]);
                boolean match = a.length == b.length;
                for (int i = 0; match && i < bits; i++) {
                    match = ((a[i / 8] ^ b[i / 8]) & (0x80 >> (i % 8))) == 0;
                }
                if (match) return n;
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    /** The location API, answering for the address the request comes from. */
    static void geo(HttpExchange exchange) throws IOException {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        String[] n = network(ip);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", n != null ? "success" : "fail");
        answer.addProperty("query", ip);
        if (n != null) {
            answer.addProperty("countryCode", n[2]);
            answer.addProperty("country", n[3]);
            answer.addProperty("isp", n[5]);
            answer.addProperty("as", "AS" + n[4] + " " + n[5]);
        }
        reply(exchange, 200, "application/json", answer.toString());
    }

    /** A square PNG whose colour comes from the file name. */
    static void icon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/icons/".length());
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        reply(exchange, 200, "image/png", png.toByteArray());
    }

    /** The fixed sites, by Host: Google's and Bing's "my IP" pages show the client's address. */
    static void site(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String client = clients().get(exchange.getRemoteAddress().getPort());
        if (client == null) client = exchange.getRemoteAddress().getAddress().getHostAddress();
        String body;
        if (host.endsWith("google.com") && path.equals("/search")) {
            body = "<html><body><div>Your public IP address (Client IP address: " + client + ")</div></body></html>";
        } else if (host.endsWith("bing.com") && path.equals("/search")) {
            body = "<html><body><div class=\"b_focusLabel\">Your public IP address</div><div class=\"b_focusTextSmall\">"
                    + client + "</div></body></html>";
        } else {
            // Any host or path other than the two search pages gets a bare page holding only the
            // host name, where the real site would serve its own content.
            body = "<html><head><title>" + host + "</title></head><body><h1>" + host + "</h1></body></html>";
        }
        reply(exchange, 200, "text/html; charset=utf-8", body);
    }

    /** The sites over HTTPS (certificate made at build time) and plain HTTP, behind the proxy. */
    private static void startSites() {
        try {
            KeyStore keys = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(KEYSTORE)) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 64);
            for (HttpServer server : new HttpServer[]{https, plain}) {
                server.createContext("/", LocalServer::site);
                server.setExecutor(Executors.newCachedThreadPool(LocalServer::daemon));
                server.start();
            }
            ServerSocket proxy = new ServerSocket(PROXY_PORT, 64, InetAddress.getByName("127.0.0.1"));
            daemon(() -> {
                while (true) {
                    try {
                        Socket client = proxy.accept();
                        daemon(() -> proxy(client, https.getAddress().getPort(), plain.getAddress().getPort())).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }).start();
        } catch (Exception e) {
            System.err.println("LocalServer: no HTTPS sites (" + KEYSTORE + "): " + e);
        }
    }

    /** CONNECT goes to the HTTPS server, any other request to the plain one. */
    private static void proxy(Socket client, int httpsPort, int plainPort) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) throw new IOException("closed");
                head.write(b);
            }
            boolean connect = head.toString("ISO-8859-1").startsWith("CONNECT ");
            // The target in the request line is never read: every CONNECT goes to the local HTTPS
            // server and every other request to the plain one, while an HTTP proxy connects to the
            // host and port the request names.
            Socket upstream = new Socket("127.0.0.1", connect ? httpsPort : plainPort);
            clients().put(upstream.getLocalPort(), client.getInetAddress().getHostAddress());
            if (connect) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                upstream.getOutputStream().write(head.toByteArray());
            }
            daemon(() -> pipe(upstream, client)).start();
            pipe(client, upstream);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
        close(from);
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        reply(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
