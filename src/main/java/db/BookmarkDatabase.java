/*
 * Stores bookmarks and browsing history as title, URL and time rows in two tables of one SQLite
 * file. Callers call open first, since every query goes through the database field that open sets,
 * then add, check or list rows, and close through the helper when done.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import bookmarks.Bookmark;

/**
 * The browser's bookmarks (table BOOKAMRK, as ImportBookmarksTask names it) and history (HISTORY).
 */
public class BookmarkDatabase {
    /**
     * onCreate makes the table under this exact name and onUpgrade does nothing, so a renamed
     * constant would miss existing tables.
     */
    public static final String BOOKMARK = "BOOKAMRK";
    public static final String HISTORY = "HISTORY";

    public final SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    public BookmarkDatabase(Context context) {
        helper = new SQLiteOpenHelper(context, "bookmarks.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + BOOKMARK + " (TITLE TEXT, URL TEXT, TIME INTEGER)");
                db.execSQL("CREATE TABLE " + HISTORY + " (TITLE TEXT, URL TEXT, TIME INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Needed before any other method; until then database is null.
     */
    public void open(boolean writable) {
        database = writable ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    public void close() {
        helper.close();
    }

    /**
     * True when the table holds at least one row with exactly this URL; the cursor is closed
     * before returning.
     */
    public boolean exists(String url, String table) {
        Cursor cursor = database.query(table, new String[]{"URL"}, "URL=?", new String[]{url}, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void addBookmark(Bookmark bookmark) {
        add(BOOKMARK, bookmark);
    }

    /**
     * No duplicate check is made here; exists is the separate test.
     */
    public void add(String table, Bookmark bookmark) {
        ContentValues cv = new ContentValues();
        cv.put("TITLE", bookmark.title);
        cv.put("URL", bookmark.url);
        cv.put("TIME", bookmark.time);
        database.insert(table, null, cv);
    }

    public void clearHistory() {
        database.delete(HISTORY, null, null);
    }

    /**
     * Bookmarks, or the history when history is set; order 0 sorts by title, any other by newest.
     */
    public List<Bookmark> getBookmarks(Context context, boolean history, int order) {
        List<Bookmark> list = new ArrayList<>();
        // Order 0 sorts by title ignoring case; any other value, such as 1 or -1, lists the newest
        // TIME first.
        Cursor cursor = database.query(history ? HISTORY : BOOKMARK, new String[]{"TITLE", "URL", "TIME"},
                null, null, null, null, order == 0 ? "TITLE COLLATE NOCASE" : "TIME DESC");
        while (cursor.moveToNext()) {
            Bookmark bookmark = new Bookmark();
            // Column indexes follow the projection above: 0 title, 1 URL, 2 time.
            bookmark.title = cursor.getString(0);
            bookmark.url = cursor.getString(1);
            bookmark.time = cursor.getLong(2);
            list.add(bookmark);
        }
        cursor.close();
        return list;
    }
}
