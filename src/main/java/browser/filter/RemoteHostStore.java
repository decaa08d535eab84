/*
 * Keeps two static collections shared by every instance. domainSet holds the host names filled in
 * the background from the asset file, and domainList holds the user's domains mirrored from the
 * REMOTE table. Each constructor reloads domainList from the database, and addDomain writes to
 * both the table and the list.
 */
package browser.filter;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.WhitelistDatabaseHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Domains allowed to load remote content even when the remote setting is off: host names from
 * assets/remoteHosts.txt (HostFileLoader) and the user's domains in the REMOTE table.
 */
public class RemoteHostStore {
    public static final Set<String> domainSet = new HashSet<>();
    public static final List<String> domainList = new ArrayList<>();
    @SuppressLint("ConstantLocale")
    public static final Locale defaultLocale = Locale.getDefault();

    public final Context context;

    public RemoteHostStore(Context context) {
        this.context = context;
        // The asset file is loaded once per process on a new thread, so domainSet may still be
        // empty while the first pages load.
        if (domainSet.isEmpty()) {
            new Thread(new HostFileLoader(context, 1)).start();
        }
        // Locking the class keeps two constructors from clearing and refilling the shared list at
        // the same time.
        synchronized (RemoteHostStore.class) {
            WhitelistDatabaseHelper helper = new WhitelistDatabaseHelper(context);
            Cursor cursor = helper.getReadableDatabase().query("REMOTE", new String[]{"DOMAIN"}, null, null, null, null, "DOMAIN");
            domainList.clear();
            while (cursor.moveToNext()) {
                domainList.add(cursor.getString(0));
            }
            cursor.close();
            helper.close();
        }
    }

    public synchronized void addDomain(String url) {
        // A blank url is not added: an empty one would match every url.
        if (url == null || url.trim().isEmpty()) return;
        WhitelistDatabaseHelper helper = new WhitelistDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("DOMAIN", url.trim());
        db.insert("REMOTE", null, cv);
        helper.close();
        domainList.add(url);
    }

    /**
     * A url matches when any stored domain occurs anywhere in it as a substring; a null url never
     * matches.
     */
    public boolean isWhitelisted(String url) {
        for (String domain : domainList) {
            if (url != null && url.contains(domain)) {
                return true;
            }
        }
        return false;
    }
}
