// Stand-in for the speed-test server: on 127.0.0.1:18200 it accepts connections (the ping), streams
// /download?bytes=N of random bytes and reads /upload to the end, answering with the byte count.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.Executors;

public class SpeedServer {
    public static final int PORT = 18200;

    /** Each Robolectric sandbox loads its own copy of this class: the server lives in the system properties. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().containsKey("speedserver")) return;
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 16);
            } catch (IOException e) {
                System.err.println("SpeedServer: port " + PORT + " is taken, another SpeedServer answers (" + e + ")");
                System.getProperties().put("speedserver", "elsewhere");
                return;
            }
            System.getProperties().put("speedserver", server);
            server.createContext("/download", SpeedServer::download);
            server.createContext("/upload", SpeedServer::upload);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "speed-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
    }

    /** Stops it (the app's failure path); start() brings it back. */
    public static void stop() {
        synchronized (System.getProperties()) {
            Object server = System.getProperties().remove("speedserver");
            if (server instanceof HttpServer) ((HttpServer) server).stop(0);
        }
    }

    private static void download(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        long size = query != null && query.startsWith("bytes=") ? Long.parseLong(query.substring(6)) : 1 << 20;
        byte[] chunk = new byte[64 << 10];
        new Random().nextBytes(chunk);
        exchange.sendResponseHeaders(200, size);
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        } catch (IOException e) {
            // the client stopped reading
        }
    }

    private static void upload(HttpExchange exchange) throws IOException {
        long total = 0;
        byte[] buffer = new byte[64 << 10];
        try (InputStream in = exchange.getRequestBody()) {
            for (int n; (n = in.read(buffer)) > 0; ) total += n;
        }
        byte[] reply = Long.toString(total).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
