package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The browser's whitelist tables: WHITELIST (ad block), COOKIE and REMOTE, each one DOMAIN column.
 */
public class WhitelistDatabaseHelper extends SQLiteOpenHelper {

    public WhitelistDatabaseHelper(Context context) {
        super(context, "whitelist.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE WHITELIST (DOMAIN TEXT)");
        db.execSQL("CREATE TABLE COOKIE (DOMAIN TEXT)");
        db.execSQL("CREATE TABLE REMOTE (DOMAIN TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
