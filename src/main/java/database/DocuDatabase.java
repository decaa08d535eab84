package database;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A config database read by "/"-separated paths: DocuDB (fetched JSON) and MyDB (empty placeholder).
 */
public interface DocuDatabase {
    boolean isInitialized();

    ArrayList<HashMap<String, String>> listEntries(String path);

    String getValue(String path);

    HashMap<String, String> getEntries(String path);
}
