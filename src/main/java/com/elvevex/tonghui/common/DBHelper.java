/*
 * Opens the app's SQLite database tonghui.db through SQLiteOpenHelper and creates its six tables
 * in onCreate, which runs only when the database does not yet exist. Instance lazily builds one
 * shared helper. onUpgrade is empty, so raising DATABASE_VERSION would leave existing tables
 * unchanged.
 */
package com.elvevex.tonghui.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static DBHelper instance;
	public static final String DATABASE_NAME = "tonghui.db";
	/**
	 * SQLiteOpenHelper compares this with the stored version and calls onUpgrade when it is
	 * higher.
	 */
	private static final int DATABASE_VERSION =1;
	
	private DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	private static String getDirPath()
	{
		return "/sdcard";
	}
	
	public static DBHelper Instance(Context context)
	{
		if(instance == null)
		{
			// The Context from the first call is used for every later call.
			instance = new DBHelper(context);		
		}
		return instance;
	}

	/**
	 * 创建需要的数据表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql;
		// INTEGER PRIMARY KEY makes CHECKRESULT the rowid alias, so each result value can be
		// stored only once.
		sql= "CREATE TABLE IF NOT EXISTS CREDITCHECK (CHECKRESULT INTEGER PRIMARY KEY);";
		db.execSQL(sql);
		String sql_t_car ;
		sql_t_car = "CREATE TABLE IF NOT EXISTS T_CAR (LISTDATA TEXT);";
		db.execSQL(sql_t_car);
		sql_t_car = "CREATE TABLE IF NOT EXISTS T_SHORTRENT (LISTDATA TEXT);";
		db.execSQL(sql_t_car);
		sql_t_car = "CREATE TABLE IF NOT EXISTS MYCARS (ID TEXT,LISTDATA TEXT);";
		db.execSQL(sql_t_car);

		sql_t_car = "CREATE TABLE IF NOT EXISTS T_STORE (LISTDATA TEXT);";
		db.execSQL(sql_t_car);
		sql_t_car = "CREATE TABLE IF NOT EXISTS OBJECTS (noticeId VARCHAR, objectId VARCHAR, parentId VARCHAR, model VARCHAR, createTime VARCHAR, userId VARCHAR);";
		db.execSQL(sql_t_car);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
