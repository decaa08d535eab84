/*
 * Sends one HTTP request with the given method and headers and reads the whole response body as
 * UTF-8 text. Any exception gives the empty string, including an error status of 400 or above,
 * because getInputStream throws for those.
 */
package app.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Plain HTTP(S) request returning the response body; "" on any failure.
 */
public class HttpClient {

    public static String request(String method, String url, Map<String, String> headers) {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod(method);
            // Connect and read each give up after 8 seconds, and a timeout also ends in the
            // empty-string result.
            con.setConnectTimeout(8000);
            con.setReadTimeout(8000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                con.setRequestProperty(header.getKey(), header.getValue());
            }
            InputStream in = con.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            if (con != null) con.disconnect();
        }
    }
}
