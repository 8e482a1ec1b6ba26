package com.elvevex.tonghui.db;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

/**
 * Persistent string cache by key, kept in the DatabaseUtils database. It holds the base data that
 * SplashActivity and the home screens store under "base_data" (cities, dictionaries and the rest of
 * m.basedata.get), the finance plan expenses and the home pop-up read marks.
 */
public class DataCacheMaker {

    /**
     * Stores the value under the key, replacing any earlier value.
     */
    public static void put(Context context, String key, String value) {
        Database db = DatabaseUtils.getDatabase(context);
        db.execSQL("INSERT OR REPLACE INTO " + DatabaseUtils.TABLE_DATA_CACHE + " ("
                        + DatabaseUtils.COLUMN_KEY + ", " + DatabaseUtils.COLUMN_VALUE + ") VALUES (?, ?)",
                new Object[]{key, value});
    }

    /**
     * The value stored under the key, or null when nothing is stored.
     */
    public static String get(Context context, String key) {
        Database db = DatabaseUtils.getDatabase(context);
        Cursor cursor = db.rawQuery("SELECT " + DatabaseUtils.COLUMN_VALUE + " FROM "
                + DatabaseUtils.TABLE_DATA_CACHE + " WHERE " + DatabaseUtils.COLUMN_KEY + " = ?", new String[]{key});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
