package app.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * The location API's answer: the request goes to the Api row's "url"; the response names the
 * address "query", then "countryCode", "country", "isp" and an optional "type".
 */
public class IpInfoRecord {
    public String url = "";
    public String ip = "";
    public String countryCode = "";
    public String countryName = "";
    public String type = "";
    public String organization = "";

    public IpInfoRecord(HashMap<String, String> apiRow) {
        if (apiRow.containsKey("url")) url = apiRow.get("url");
    }

    public void readResponse(JsonObject response) {
        ip = text(response, "query");
        countryCode = text(response, "countryCode");
        countryName = text(response, "country");
        organization = text(response, "isp");
        type = text(response, "type");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }
}
