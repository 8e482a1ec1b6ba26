/*
 * Static helpers that count or clear notice objects of a module in the local database. Each method
 * opens a new DBManager, makes one call and closes it before returning the result. The overloads
 * taking only an objectId pass null as the parentId, and the Integer and String variants reach the
 * matching typed DBManager method.
 */
package com.elvevex.tonghui.common;

import com.elvevex.tonghui.activity.DemoApplication;

public class ObjectManager {

	public static int ObjectNumberInDB(Module module) {
		DBManager db = new DBManager(DemoApplication.getInstance());
		int number=db.numberNoticeObjects(module);
		db.closeDB();
		return number;
	}
	
	public static int ObjectNumberInDB(Module module, Integer parentId, Integer objectId) {
		DBManager db = new DBManager(DemoApplication.getInstance());
		int number=db.numberNoticeObjects(module, parentId, objectId);
		db.closeDB();
		return number;
	}
	
	public static int ObjectNumberInDB(Module module, String parentId, String objectId) {
		DBManager db = new DBManager(DemoApplication.getInstance());
		int number=db.numberNoticeObjects(module, parentId, objectId);
		db.closeDB();
		return number;
	}
	
	public static int ObjectNumberInDB(Module module, Integer objectId) {
		DBManager db = new DBManager(DemoApplication.getInstance());
		// The null parent resolves to the Integer overload because objectId is an Integer here.
		int number=db.numberNoticeObjects(module, null, objectId);
		db.closeDB();
		return number;
	}
	
	public static int ObjectNumberInDB(Module module, String objectId) {
		DBManager db = new DBManager(DemoApplication.getInstance());
		int number=db.numberNoticeObjects(module, null, objectId);
		db.closeDB();
		return number;
	}
	
	public static void ObjectClearInDB(Module module, Integer objectId) {
		DBManager db = new DBManager(DemoApplication.getInstance());
		db.clearNoticeObjects(module, objectId);
		db.closeDB();
	}

	public static void ObjectClearInDB(Module module, String objectId) {
		DBManager db = new DBManager(DemoApplication.getInstance());
		db.clearNoticeObjects(module, objectId);
		db.closeDB();
	}
	
}
