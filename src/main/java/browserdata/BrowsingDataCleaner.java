/*
 * Static helpers for the browser: a domain pattern check, recursive deletion, clearing the history
 * table, and a text backup of the three whitelist tables. Export and import share one file per
 * mode, named after the table, under the app's external files folder. An import therefore reads
 * back what the same mode's export wrote.
 */
package browserdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import app.util.FormatUtils;
import database.WhitelistDatabaseHelper;
import db.BookmarkDatabase;

/**
 * Browser data helpers: domain check, file and history clearing, whitelist backup.
 */
public final class BrowsingDataCleaner {
    /**
     * The whitelist table of each backup mode: 0 ad block, 1 cookie, 2 remote.
     */
    public static final String[] TABLES = {"WHITELIST", "COOKIE", "REMOTE"};

    public static boolean isValidDomain(String domain) {
        // Needs one or more labels of letters, digits and inner hyphens, each followed by a dot,
        // then a top-level part of at least two letters, with case ignored. For example,
        // "a.example.org" matches, while "localhost" and "-a.com" do not.
        return domain.matches("(?i)([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}");
    }

    /**
     * Deletes file, or a folder with everything in it.
     */
    public static void deleteFiles(File file) {
        FormatUtils.deleteRecursive(file);
    }

    public static void clearHistory(Context context) {
        BookmarkDatabase database = new BookmarkDatabase(context);
        database.open(true);
        database.clearHistory();
        database.close();
    }

    public static File backupFile(Context context, int mode) {
        // The mode indexes TABLES directly, so mode 1 gives browser_backup/export_COOKIE.txt.
        return new File(context.getExternalFilesDir(null), "browser_backup/export_" + TABLES[mode] + ".txt");
    }

    /**
     * Writes the mode's whitelist, one domain per line; the file's path, or null on failure.
     */
    public static String exportData(Context context, int mode) {
        // Modes past the last table return null before any file or database is touched.
        if (mode >= TABLES.length) return null;
        File file = backupFile(context, mode);
        file.getParentFile().mkdirs();
        WhitelistDatabaseHelper helper = new WhitelistDatabaseHelper(context);
        // The try block closes both the cursor and the writer; the file is overwritten, and rows
        // come sorted by domain.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLES[mode], new String[]{"DOMAIN"}, null, null, null, null, "DOMAIN");
             BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
            while (cursor.moveToNext()) {
                writer.write(cursor.getString(0));
                writer.newLine();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            helper.close();
        }
    }

    /**
     * Adds the domains of the mode's backup file that its whitelist lacks; how many, or -1 on failure.
     */
    public static int importData(Context context, int mode) {
        if (mode >= TABLES.length) return -1;
        WhitelistDatabaseHelper helper = new WhitelistDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(backupFile(context, mode)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String domain = line.trim();
                // Each trimmed line is looked up first, so domains already present and repeated
                // lines are not inserted twice; blank lines are skipped after the lookup.
                Cursor cursor = db.query(TABLES[mode], new String[]{"DOMAIN"}, "DOMAIN=?", new String[]{domain}, null, null, null);
                boolean known = cursor.moveToFirst();
                cursor.close();
                if (!domain.isEmpty() && !known) {
                    ContentValues cv = new ContentValues();
                    cv.put("DOMAIN", domain);
                    db.insert(TABLES[mode], null, cv);
                    count++;
                }
            }
            return count;
        } catch (IOException e) {
            // A missing backup file also lands here, since FileReader throws
            // FileNotFoundException.
            return -1;
        } finally {
            helper.close();
        }
    }
}
