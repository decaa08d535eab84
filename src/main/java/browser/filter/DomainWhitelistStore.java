package browser.filter;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.WhitelistDatabaseHelper;

import hosts.ServerLoader;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Whitelisted domains.
 * <p>
 * Host names loaded in the background are kept in a set and matched by host.
 * Domains added by the user are stored in the WHITELIST table and kept in a list,
 * matched as substrings of the url.
 */
public class DomainWhitelistStore {
    /**
     * Static, so every instance shares one set and one list.
     */
    public static final Set<String> domainSet = new HashSet<>();
    public static final List<String> domainList = new ArrayList<>();
    @SuppressLint("ConstantLocale")
    public static final Locale defaultLocale = Locale.getDefault();

    public final Context context;

    public DomainWhitelistStore(Context context) {
        this.context = context;

        //if domain set is empty, i.e, an object of this class has not been initialized yet
        if (domainSet.isEmpty()) {

            //load hosts in the background
            new Thread(
                    new ServerLoader(context)
            ).start();
        }

        // Locks on the class, while addDomain and removeDomain lock on the instance.
        synchronized (DomainWhitelistStore.class) {
            //load custom host names
            WhitelistDatabaseHelper whitelistDatabaseHelper = new WhitelistDatabaseHelper(context);
            SQLiteDatabase sqLiteDatabase = whitelistDatabaseHelper.getReadableDatabase();

            // The list is refilled from the table on each construction, sorted by DOMAIN.
            domainList.clear();
            List<String> newList = new ArrayList<>();

            Cursor cursor = sqLiteDatabase.query(
                    "WHITELIST", new String[]{"DOMAIN"},
                    null, null, null,
                    null, "DOMAIN");

            if (cursor != null) {
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // adds nothing.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    newList.add(cursor.getString(0));
                    cursor.moveToNext();
                }

                cursor.close();
            }

            domainList.addAll(newList);

            whitelistDatabaseHelper.close();
        }
    }

    public synchronized void addDomain(String url) {
        WhitelistDatabaseHelper whitelistDatabaseHelper = new WhitelistDatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = whitelistDatabaseHelper.getWritableDatabase();

        //store in database
        if (url != null && !url.trim().isEmpty()) {

            ContentValues cv = new ContentValues();
            cv.put("DOMAIN", url.trim());
            sqLiteDatabase.insert("WHITELIST", null, cv);
            // The list keeps url as given, untrimmed, while the database holds the trimmed form.
            // A blank url is not added: an empty one would match every url.
            domainList.add(url);
        }

        whitelistDatabaseHelper.close();
    }

    public synchronized void removeDomain(String url) {
        WhitelistDatabaseHelper whitelistDatabaseHelper = new WhitelistDatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = whitelistDatabaseHelper.getWritableDatabase();

        //remove from database
        if (url != null && !url.trim().isEmpty()) {
            // Deletes every row matching the trimmed url. The list removal below drops only the
            // first equal entry.
            sqLiteDatabase.execSQL("DELETE FROM WHITELIST WHERE DOMAIN = ?", new Object[]{url.trim()});
        }

        whitelistDatabaseHelper.close();

        domainList.remove(url);
    }

    public boolean containsHost(String url) {
        String host;
        try {
            host = url.toLowerCase(defaultLocale);

            int slashIndex = host.indexOf('/', 8); //start search after http:// and https://
            if (slashIndex != -1) {
                host = host.substring(0, slashIndex);
            }

            URI uri = new URI(host);
            String uriHost = uri.getHost();

            if (uriHost != null) {
                host = uriHost.startsWith("www.") ? uriHost.substring(4) : uriHost;
            }

        } catch (URISyntaxException use) {
            return false;
        }

        return domainSet.contains(host.toLowerCase(defaultLocale));
    }

    public boolean isWhitelisted(String url) {
        // An entry matches anywhere in url, not only at the end. A null url
        // gives false.
        for (String domain : domainList) {
            if (url != null && url.contains(domain)) {
                return true;
            }
        }
        return false;
    }

}
