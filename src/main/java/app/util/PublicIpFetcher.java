/*
 * Finds the device's public IP by scraping two search result pages in parallel and returning
 * whichever yields an address first. fetchIpFromPage downloads a page and cuts out the text
 * between two markers. It keeps that text only if it passes AddressValidator or an inline IPv6
 * check. fetchPublicIp starts one thread per page, each writing to a volatile static field, and
 * polls those fields until one is non-empty or ten seconds pass. The fields are shared, so calls
 * that overlap reset and overwrite each other's results.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.validation.AddressValidator;

public class PublicIpFetcher {
    /**
     * Written by the worker threads and read by the polling loop; volatile makes each write
     * visible to the poller.
     */
    public static volatile String googleIp = "";
    public static volatile String bingIp = "";

    /**
     * Returns the extracted address, or an empty string when the page cannot be fetched, a marker
     * is missing, or the text is not a valid address.
     */
    public static String fetchIpFromPage(String url, String startMarker, String endMarker) {
        String userAgent = "mozilla";
        // Any URL containing "google" gets a curl user agent, and every other URL gets a mobile
        // browser agent.
        if (url.contains("google")) {
            userAgent = "curl";
        }
        String response = "";
        Map<String, String> requestProperties = new HashMap<>();

        URL pageUrl = null;
        try {
            pageUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection con = null;

        if (pageUrl != null) {
            try {
                con = (HttpURLConnection) pageUrl.openConnection();
                con.setRequestMethod("GET");
                if (userAgent.contains("curl")) {
                    con.setRequestProperty("user-agent", "curl/7.76.1");
                } else {
                    con.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 7.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                }
                // Read and connect timeouts of 8 seconds bound each page fetch.
                con.setReadTimeout(8000);
                con.setConnectTimeout(8000);
                Iterator<Map.Entry<String, String>> iterator = requestProperties.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    con.setRequestProperty(entry.getKey().toString(), entry.getValue().toString());
                    iterator.remove();
                }
                con.connect();

                InputStream in = con.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n = 0;
                while (-1 != (n = in.read(b))) {
                    body.write(b, 0, n);
                }
                // Decodes the body with the platform default charset.
                response = body.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // After a failure, the error body is kept only for status 403; any other status
                // leaves response empty.
                try {
                    con.getResponseCode();
                    con.getResponseMessage();
                    if (con.getResponseCode() == 403) {
                        InputStream err = con.getErrorStream();
                        InputStreamReader isr = new InputStreamReader(err);
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        int n = 0;
                        while ((n = isr.read()) != -1) {
                            body.write((byte) n);
                        }
                        response = body.toString("UTF-8");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } finally {
                // Closes the streams and the socket, on success and on failure.
                if (con != null) con.disconnect();
            }
        }

        String ip = "";
        int startPos = response.indexOf(startMarker);
        // If startMarker is missing, or endMarker does not follow it, ip stays empty.
        if (startPos >= 0) {
            int ipStart = startPos + startMarker.length();
            String rest = response.substring(ipStart);
            int ipEnd = rest.indexOf(endMarker);
            if (ipEnd >= 0) {
                ip = rest.substring(0, ipEnd);
            }
        }

        AddressValidator validator = AddressValidator.INSTANCE;
        // Text that fails AddressValidator is checked as IPv6 below, and if that fails too, ip is
        // cleared, so only a validated address or an empty string is returned.
        if (!validator.isValid(ip)) {
            // Splits off an optional /prefix; more than one slash, or a prefix outside 0 to 128,
            // rejects the text.
            String[] parts = ip.split("/", -1);
            boolean isIPv6;

            if (parts.length > 2) {
                isIPv6 = false;
            } else if (parts.length == 2 &&
                    (!parts[1].matches("\\d{1,3}") ||
                            Integer.parseInt(parts[1]) < 0 ||
                            Integer.parseInt(parts[1]) > 128)
            ) {
                isIPv6 = false;
            } else {
                // Splits off an optional %zone, which must be non-empty and free of whitespace,
                // slash and percent.
                String[] zoneParts = parts[0].split("%", -1);
                if (zoneParts.length > 2 ||
                        (zoneParts.length == 2 && !zoneParts[1].matches("[^\\s/%]+"))) {
                    isIPv6 = false;
                } else {
                    String address = zoneParts[0];
                    isIPv6 = true;
                    boolean containsCompressedZeroes = address.contains("::");

                    // && binds tighter than ||, so this rejects a second "::" anywhere, or a
                    // single colon at either end.
                    if (containsCompressedZeroes
                            && (address.indexOf("::") != address.lastIndexOf("::"))
                            || (address.startsWith(":") && !address.startsWith("::"))
                            || (address.endsWith(":") && !address.endsWith("::"))) {
                        isIPv6 = false;
                    } else {
                        // split(":") turns "::" into an empty chunk but drops trailing empties, so
                        // the chunks are adjusted below.
                        String[] octets = address.split(":");
                        // E.g. "::1" splits to ["", "", "1"] and the first empty chunk is removed,
                        // while "1::" splits to ["1"] and an empty chunk is added back, so "::"
                        // always leaves one empty chunk.
                        if (containsCompressedZeroes) {
                            List<String> octetList = new ArrayList<>(Arrays.asList(octets));
                            if (address.endsWith("::")) {
                                // String.split() drops ending empty segments
                                octetList.add("");
                            } else if (address.startsWith("::") && !octetList.isEmpty()) {
                                octetList.remove(0);
                            }
                            octets = octetList.toArray(new String[octetList.size()]);
                        }
                        // More than eight chunks can never form an address.
                        if (octets.length > 8) {
                            isIPv6 = false;
                        } else {
                            int validOctets = 0;
                            int emptyOctets = 0; // consecutive empty chunks
                            for (int index = 0; index < octets.length; ++index) {
                                String octet = octets[index];
                                // A single empty chunk stands for the "::" gap, and two in a row
                                // mean the text is malformed.
                                if (octet.length() == 0) {
                                    emptyOctets++;
                                    if (emptyOctets > 1) {
                                        isIPv6 = false;
                                        break;
                                    }
                                } else {
                                    emptyOctets = 0;
                                    // Is last chunk an IPv4 address?
                                    if (index == octets.length - 1 && octet.contains(".")) {
                                        if (!validator.isValid(octet)) {
                                            isIPv6 = false;
                                            break;
                                        }
                                        validOctets += 2;
                                        continue;
                                    }
                                    // At most four hex digits fit a group; a signed chunk such as
                                    // "-1" still parses, and the range test below rejects it.
                                    if (octet.length() > 4) {
                                        isIPv6 = false;
                                        break;
                                    }
                                    int octetInt = 0;
                                    try {
                                        octetInt = Integer.parseInt(octet, 16);
                                    } catch (NumberFormatException e) {
                                        isIPv6 = false;
                                        break;
                                    }
                                    if (octetInt < 0 || octetInt > 0xffff) {
                                        isIPv6 = false;
                                        break;
                                    }
                                }
                                validOctets++;
                            }
                            // Without "::" the groups must total exactly eight, and with it at
                            // most eight; e.g. "2001:db8::1" counts four, the empty chunk counting
                            // as one, and passes.
                            if (validOctets > 8 || (validOctets < 8 && !containsCompressedZeroes)) {
                                isIPv6 = false;
                            }
                        }
                    }
                }
            }

            if (!isIPv6) {
                ip = "";
            }
        }

        return ip;
    }

    /**
     * Queries both pages at once and checks every 200 ms for up to 10 seconds; the first non-empty
     * result wins, and an empty string means neither answered in time. The losing thread keeps
     * running and may still write its field later.
     */
    public static String fetchPublicIp() {
        // Reset before the threads start, so a result from an earlier call is not returned.
        googleIp = "";
        bingIp = "";

        Thread googleThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.google.com/search?q=what+is+my+ip";
                String startMarker = "Client IP address: ";
                String endMarker = ")";

                googleIp = fetchIpFromPage(url, startMarker, endMarker);
            }
        });
        googleThread.start();

        Thread bingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.bing.com/search?q=whats+my+ip&form=QBLH&cc=en&setlang=en-us";
                String startMarker = "Your public IP address</div><div class=\"b_focusTextSmall\">";
                String endMarker = "</div>";
                bingIp = fetchIpFromPage(url, startMarker, endMarker);
            }
        });
        bingThread.start();

        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 10000) {
            // Google's field is checked first in each round, so when both are ready, its result
            // wins.
            if (!googleIp.equals("")) {
                return googleIp;
            }

            if (!bingIp.equals("")) {
                return bingIp;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
        }
        return "";
    }
}
