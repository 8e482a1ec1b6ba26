package com.elvevex.tonghui.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Holds the database of the data cache (baseDate.db), a key/value table that DataCacheMaker reads
 * and writes. TonghuiApp opens it once at start with initHelper.
 */
public class DatabaseUtils {
    /**
     * Name used when the cache is reached before initHelper has run.
     */
    private static final String DEFAULT_DB_NAME = "baseDate.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_DATA_CACHE = "DATA_CACHE";
    static final String COLUMN_KEY = "CACHE_KEY";
    static final String COLUMN_VALUE = "CACHE_VALUE";

    private static CacheOpenHelper helper;
    private static Context helperContext;
    private static String helperDbName = DEFAULT_DB_NAME;

    /**
     * Opens the cache database under the given name with the application context, closing one
     * opened before.
     */
    public static synchronized void initHelper(Context context, String dbName) {
        if (helper != null) {
            helper.close();
        }
        helperContext = context.getApplicationContext();
        helperDbName = dbName;
        helper = new CacheOpenHelper(helperContext, dbName);
    }

    /**
     * The cache database of the running application. It is opened here when initHelper has not
     * run for this application yet.
     */
    static synchronized Database getDatabase(Context context) {
        if (helper == null || helperContext != context.getApplicationContext()) {
            initHelper(context, helperDbName);
        }
        return helper.getWritableDb();
    }

    private static class CacheOpenHelper extends DatabaseOpenHelper {

        CacheOpenHelper(Context context, String name) {
            super(context, name, DB_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DATA_CACHE + " ("
                    + COLUMN_KEY + " TEXT PRIMARY KEY NOT NULL, "
                    + COLUMN_VALUE + " TEXT)");
        }
    }
}
