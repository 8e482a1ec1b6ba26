package com.elvevex.tonghui.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper of the greenDAO database (base.db). On a schema upgrade the generated tables are
 * dropped and created again for the new schema version.
 */
public class GreenDaoOpenHelper extends DaoMaster.OpenHelper {

    public GreenDaoOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
    }
}
