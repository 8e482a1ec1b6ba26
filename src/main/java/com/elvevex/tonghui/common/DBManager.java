package com.elvevex.tonghui.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.elvevex.tonghui.activity.DemoApplication;
import com.elvevex.tonghui.model.CarData;
import com.elvevex.tonghui.model.MyCarData;
import com.elvevex.tonghui.model.NoticeData;
import com.elvevex.tonghui.model.S4Data;
import com.elvevex.tonghui.model.ShortRentData;

import java.util.ArrayList;
import java.util.List;

/**
 * Each list table stores one JSON-serialised record per row in LISTDATA, read back with JSONUtils.
 * All access goes through the one writable database obtained from the shared DBHelper.
 */
public class DBManager {
	private DBHelper helper;
	private SQLiteDatabase db;

	public DBManager(Context context) {
		helper = DBHelper.Instance(context);
		synchronized (helper) {
			db = helper.getWritableDatabase();
			int p = 0;
			// Polls at most 1001 times with a 60 ms sleep between attempts, about 60 s in all,
			// then carries on with the last database handle even if it is still locked. An
			// interrupt skips that sleep but still counts as an attempt.
			while (db.isDbLockedByOtherThreads()) {
				Log.w("dblock", "db is locked by other threads!");
				p++;
				if (p > 1000) break;
				try {
					Thread.sleep(60);
					db = helper.getWritableDatabase();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}



	/**
	 * LISTDATA may be NULL. It is mapped to "" before being handed to the JSON parser.
	 */
	private String Null2Str(String value) {
		if (value == null) return "";
		else return value;
	}


	public void closeDB() {
	}


	/**
	 * Delete-then-insert keeps CREDITCHECK at a single row. The two statements are not in a
	 * transaction, so a failed insert leaves the table empty.
	 */
	public void setCreditResult(int resultnumber)
	{
		try {
			db.execSQL("DELETE FROM CREDITCHECK");
			db.execSQL("INSERT INTO CREDITCHECK VALUES(?);", new Integer[]{resultnumber});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the value of the last row read, or -1 when the table is empty.
	 */
	public int getCreditResult()
	{
		int resultnumber = -1;
		Cursor c = db.rawQuery("SELECT CHECKRESULT FROM CREDITCHECK", null);
		while (c.moveToNext()) {
			resultnumber = c.getInt(0);
		}
		c.close();
		return resultnumber;
	}

	/**
	 * A null or empty list leaves T_CAR untouched, so the previous cache survives an empty sync.
	 */
	public void syncCarListData(List<CarData> carList) {
		try {
			if (carList != null && carList.size() > 0) {
				db.execSQL("DELETE FROM T_CAR;");
				for (int i = 0; i < carList.size(); i++) {
					String oneproductvalue = JSONUtils.toJson(carList.get(i));
					db.execSQL(
							"INSERT OR REPLACE INTO T_CAR (LISTDATA) VALUES (?);",
							new String[]{ oneproductvalue});

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * MYCARS is always cleared first. A null list throws after the delete, the exception is
	 * caught, and the table is left empty.
	 */
	public void syncMyCarListData(List<MyCarData> carList) {
		try {

			db.execSQL("DELETE FROM MYCARS");

			for (int i = 0; i < carList.size(); i++) {
				String oneproductvalue = JSONUtils.toJson(carList.get(i));
				db.execSQL(
						"INSERT OR REPLACE INTO MYCARS (ID,LISTDATA) VALUES (?,?);",
						new String[]{"" + carList.get(i).getCustomcarid(),
								oneproductvalue});

			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * The query has no ORDER BY, so the list comes back in whatever row order SQLite returns.
	 */
	public  ArrayList<CarData>  getAllCarListData()
	{
		ArrayList<CarData> lists = new ArrayList<CarData>();
		String query = "SELECT LISTDATA FROM T_CAR";
		Cursor c = db.rawQuery(query, null);
		while (c.moveToNext()) {

			String value = Null2Str(c.getString(c.getColumnIndex("LISTDATA")));
			lists.add(JSONUtils.fromJson(value, CarData.class));
		}

		c.close();
		return lists;
	}

	public  ArrayList<MyCarData>  getAllCustomCarListData()
	{
		ArrayList<MyCarData> lists = new ArrayList<MyCarData>();
		String query = "SELECT LISTDATA FROM MYCARS";
		Cursor c = db.rawQuery(query, null);
		while (c.moveToNext()) {


			String value = Null2Str(c.getString(c.getColumnIndex("LISTDATA")));
			lists.add(JSONUtils.fromJson(value, MyCarData.class));
		}

		c.close();
		return lists;
	}


	/**
	 * Brands are de-duplicated in first-seen order. "自定义" is always appended last as the entry for
	 * user-defined cars.
	 */
	public ArrayList<String> getPinpaiListData()
	{
		ArrayList<CarData> lists=getAllCarListData();
		ArrayList<String> pinpaiList=new ArrayList<String>();

		for (int i=0;i<lists.size();i++)
		{
			String pinpai=lists.get(i).getPinpai();
			boolean isExisted=false;
			for (int j=0;j<pinpaiList.size();j++)
			{
				String onepinpai=pinpaiList.get(j);
				if (pinpai.equals(onepinpai))
				{
					isExisted=true;
					break;
				}
			}
			if (!isExisted)
			{
				pinpaiList.add(pinpai);
			}
		}

		pinpaiList.add("自定义");

		return  pinpaiList;
	}

	/**
	 * Returns one inner list per brand, in pinpaiList order, with the custom cars as the final
	 * list. Indices line up only when "自定义" is last in pinpaiList, as getPinpaiListData produces.
	 * For example, ["A","B","自定义"] gives [cars of A, cars of B, custom cars].
	 */
	public ArrayList<ArrayList<CarData>> getPinpaiChexingListData(List<String> pinpaiList)
	{
		ArrayList<CarData> lists=getAllCarListData();
		ArrayList<ArrayList<CarData>> pinpaichexinglist=new ArrayList<ArrayList<CarData>>();

		for (int j=0;j<pinpaiList.size();j++)
		{
			ArrayList<CarData> chexinglist=new ArrayList<CarData>();

			String onepinpai=pinpaiList.get(j);

			// No list is added here, so the custom-car list appended after the loop is the only
			// one for this entry.
			if (onepinpai.equals("自定义"))
			{

			}
			else
			{
				for (int i=0;i<lists.size();i++)
				{
					String pinpai=lists.get(i).getPinpai();
					if (pinpai.equals(onepinpai))
					{
						chexinglist.add(lists.get(i));
					}
				}

				pinpaichexinglist.add(chexinglist);
			}


		}
		ArrayList<MyCarData> allCustomData=getAllCustomCarListData();
		ArrayList<CarData> chexinglist=new ArrayList<CarData>();
		for (int k=0;k<allCustomData.size();k++)
		{
			MyCarData onedata=allCustomData.get(k);
			CarData onecustomdata= CalaUtils.changeCustomData(onedata);
			chexinglist.add(onecustomdata);
		}
		pinpaichexinglist.add(chexinglist);
		return pinpaichexinglist;
	}

	public void insertMyCar(MyCarData onedata) {
		try {
			db.execSQL(
					"INSERT OR REPLACE INTO MYCARS (ID,LISTDATA) VALUES (?,?);",
					new String[]{"" + onedata.getCustomcarid(),
							JSONUtils.toJson(onedata)});


		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	public void deleteMyCar(int customcarid)
	{
		try {
			db.execSQL("DELETE FROM MYCARS WHERE ID = ?", new String[]{customcarid + ""});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike syncCarListData, the table is cleared even when the list is empty.
	 */
	public void sync4SListData(List<S4Data> s4List) {
		try {

			db.execSQL("DELETE FROM T_STORE");

			for (int i = 0; i < s4List.size(); i++) {
				String oneproductvalue = JSONUtils.toJson(s4List.get(i));
				db.execSQL(
						"INSERT OR REPLACE INTO T_STORE (LISTDATA) VALUES (?);",
						new String[]{oneproductvalue});

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public  ArrayList<S4Data>  getAll4SListData()
	{
		ArrayList<S4Data> lists = new ArrayList<S4Data>();
		String query = "SELECT LISTDATA FROM T_STORE";
		Cursor c = db.rawQuery(query, null);
		while (c.moveToNext()) {

			String value = Null2Str(c.getString(c.getColumnIndex("LISTDATA")));
			lists.add(JSONUtils.fromJson(value, S4Data.class));
		}

		c.close();
		return lists;
	}

	/**
	 * 未读消息相关
	 *
	 ***/
	public void saveNotice(NoticeData notice) {
		// noticeId and createTime are always "", so rows are told apart only by objectId,
		// parentId, model and userId. A user id on the notice overrides the logged-in id. Nothing
		// is stored when neither id is set.
		try {
			String userId = PreferenceUtils.getValue(DemoApplication.getInstance(), "KEY_LOGIN_ID");
			String noticeId = "";
			String createTime = "";

			String objectId = String.valueOf(notice.getObjectid());
			String parentId = notice.getParentid();
			String model = String.valueOf(notice.getModel());

			if (!TextUtils.isEmpty(notice.getUserid())) {
				userId = notice.getUserid();
			}
			if (!TextUtils.isEmpty(userId)) {
				// The lookup before the insert keeps the same notice from being stored twice.
				Cursor c = db.rawQuery("select * from OBJECTS where noticeId = ? and objectId = ? and parentId = ? and model = ? and createTime = ? and userId = ?", new String[]{noticeId, objectId, parentId, model, createTime, userId});
				if (!c.moveToFirst()) {
					db.execSQL("insert into OBJECTS (noticeId,objectId,parentId,model,createTime,userId) values (?, ?, ?, ?, ?, ?)", new Object[]{noticeId, objectId, parentId, model, createTime, userId});
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * models is pasted into IN (...) as raw SQL, so it must already be a comma-separated SQL list
	 * such as "1,2". Returns the matching row count, or 0 when nobody is logged in.
	 */
	public Integer queryNotices(String models, String objectId, String parentId) {
		Integer result = 0;
		String userId = PreferenceUtils.getValue(DemoApplication.getInstance(), "KEY_LOGIN_ID");
		if (TextUtils.isEmpty(userId)) {
			return result;
		}
		Cursor c = null;
		try {
			if (TextUtils.isEmpty(objectId) && TextUtils.isEmpty(parentId)) {
				c = db.rawQuery("select * from OBJECTS where userId = ? and model in (" + models + ") ", new String[]{userId});
				if (c.moveToFirst()) {
					result = c.getCount();
				}
			} else if (!TextUtils.isEmpty(objectId) && TextUtils.isEmpty(parentId)) {
				c = db.rawQuery("select * from OBJECTS where userId = ? and objectId = ? and model in (" + models + ") ", new String[]{userId, objectId});
				if (c.moveToFirst()) {
					result = c.getCount();
				}
			} else if (TextUtils.isEmpty(objectId) && !TextUtils.isEmpty(parentId)) {
				c = db.rawQuery("select * from OBJECTS where userId = ? and parentId = ? and model in (" + models + ") ", new String[]{userId, parentId});
				if (c.moveToFirst()) {
					result = c.getCount();
				}
			} else if (!TextUtils.isEmpty(objectId) && !TextUtils.isEmpty(parentId)) {
				c = db.rawQuery("select * from OBJECTS where userId = ? and objectId = ? and parentId = ? and model in (" + models + ") ", new String[]{userId, objectId, parentId});
				if (c.moveToFirst()) {
					result = c.getCount();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// c is still null if rawQuery threw. The resulting exception is caught here.
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * An empty objectId combined with a non-empty parentId matches no branch, so nothing is
	 * deleted in that case.
	 */
	public void deleteNotices(String models, String objectId, String parentId) {
		String userId = PreferenceUtils.getValue(DemoApplication.getInstance(), "KEY_LOGIN_ID");
		if (!TextUtils.isEmpty(userId)) {
			try {
				if (TextUtils.isEmpty(objectId) && TextUtils.isEmpty(parentId)) {
					db.execSQL("delete from OBJECTS where userId = ? and model in (" + models + ") ", new Object[]{userId});
				} else if (!TextUtils.isEmpty(objectId) && TextUtils.isEmpty(parentId)) {
					db.execSQL("delete from OBJECTS where userId = ? and objectId = ? and model in (" + models + ") ", new Object[]{userId, objectId});
				} else if (!TextUtils.isEmpty(objectId) && !TextUtils.isEmpty(parentId)) {
					db.execSQL("delete from OBJECTS where userId = ? and objectId = ? and parentId = ? and model in (" + models + ") ", new Object[]{userId, objectId, parentId});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	public Integer numberNoticeObjects(Module module) {

		Integer result = 0;
		Cursor c = null;
		try {
			String userId = PreferenceUtils.getValue(DemoApplication.getInstance(), "KEY_LOGIN_ID");
			c = db.rawQuery("select * from OBJECTS where userId = ? and model = ? ", new String[]{userId, module.name()});
			if (c.moveToFirst()) {
				result = c.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * A null Integer becomes a null String, which selects the less specific query below.
	 */
	public Integer numberNoticeObjects(Module module, Integer parentId, Integer objectId) {
		String _parentId = null;
		if (parentId != null) {
			_parentId = String.valueOf(parentId);
		}
		String _objectId = null;
		if (objectId != null) {
			_objectId = String.valueOf(objectId);
		}
		return numberNoticeObjects(module, _parentId, _objectId);
	}

	/**
	 * Only null means "no filter" here. An empty string is used as a literal value, unlike
	 * queryNotices, which tests with isEmpty.
	 */
	public Integer numberNoticeObjects(Module module, String parentId, String objectId) {
		Integer result = 0;
		Cursor c = null;
		try {
			String userId = PreferenceUtils.getValue(DemoApplication.getInstance(), "KEY_LOGIN_ID");
			if (parentId == null && objectId == null) {
				c = db.rawQuery("select * from OBJECTS where userId = ? and model = ? ", new String[]{userId, module.name()});
				if (c.moveToFirst()) {
					result = c.getCount();
				}
			} else if (objectId == null) {
				c = db.rawQuery("select * from OBJECTS where userId = ? and model = ? and parentId = ?", new String[]{userId, module.name(), parentId});
				if (c.moveToFirst()) {
					result = c.getCount();
				}
			} else if (parentId == null) {
				c = db.rawQuery("select * from OBJECTS where userId = ? and model = ? and objectId = ?", new String[]{userId, module.name(), objectId});
				if (c.moveToFirst()) {
					result = c.getCount();
				}
			} else {
				c = db.rawQuery("select * from OBJECTS where userId = ? and model = ? and parentId = ? and objectId = ?", new String[]{userId, module.name(), parentId, objectId});
				if (c.moveToFirst()) {
					result = c.getCount();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * A null objectId turns into the text "null" through String.valueOf.
	 */
	public void clearNoticeObjects(Module module, Integer objectId) {
		clearNoticeObjects(module, String.valueOf(objectId));
	}

	public void clearNoticeObjects(Module module, String objectId) {
		try {
			String userId = PreferenceUtils.getValue(DemoApplication.getInstance(), "KEY_LOGIN_ID");
			db.execSQL("delete from OBJECTS where userId = ? and model = ? and objectId = ?", new Object[]{userId, module.name(), objectId});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

///短租

	public  ArrayList<ShortRentData>  getShortRentAllCarListData()
	{
		ArrayList<ShortRentData> lists = new ArrayList<ShortRentData>();
		String query = "SELECT LISTDATA FROM T_SHORTRENT";
		Cursor c = db.rawQuery(query, null);
		while (c.moveToNext()) {

			String value = Null2Str(c.getString(c.getColumnIndex("LISTDATA")));
			lists.add(JSONUtils.fromJson(value, ShortRentData.class));
		}

		c.close();
		return lists;
	}

	/**
	 * Unlike getPinpaiListData, no "自定义" entry is appended.
	 */
	public ArrayList<String> getShortRentPinpaiListData()
	{
		ArrayList<ShortRentData> lists=getShortRentAllCarListData();
		ArrayList<String> pinpaiList=new ArrayList<String>();

		for (int i=0;i<lists.size();i++)
		{
			String pinpai=lists.get(i).getPinpai();


			boolean isExisted=false;
			for (int j=0;j<pinpaiList.size();j++)
			{
				String onepinpai=pinpaiList.get(j);
				if (pinpai.equals(onepinpai))
				{
					isExisted=true;
					break;
				}
			}
			if (!isExisted)
			{
				pinpaiList.add(pinpai);
			}

		}



		return  pinpaiList;
	}

	/**
	 * For each brand, the first record of each chexing becomes that model's representative. A
	 * second pass then collects every record with the same brand and chexing into the
	 * representative's getAllzuqi. For example, (A,X,1d) and (A,X,7d) yield one entry whose
	 * getAllzuqi holds both.
	 */
	public ArrayList<ArrayList<ShortRentData>> getShortRentPinpaiChexingListData(List<String> pinpaiList)
	{
		ArrayList<ShortRentData> lists=getShortRentAllCarListData();
		ArrayList<ArrayList<ShortRentData>> pinpaichexinglist=new ArrayList<ArrayList<ShortRentData>>();

		for (int j=0;j<pinpaiList.size();j++)
		{
			ArrayList<ShortRentData> chexinglist=new ArrayList<ShortRentData>();

			String onepinpai=pinpaiList.get(j);


			for (int i=0;i<lists.size();i++)
			{
				String pinpai=lists.get(i).getPinpai();
				if (pinpai.equals(onepinpai))
				{
					if (!isExistedInChexingList(chexinglist,lists.get(i).getChexing()))
					{
						chexinglist.add(lists.get(i));
					}
				}
			}

			pinpaichexinglist.add(chexinglist);


		}


		for (int i=0;i<pinpaichexinglist.size();i++)
		{
			ArrayList<ShortRentData> chexinglist=pinpaichexinglist.get(i);

			for (int j=0;j<chexinglist.size();j++)
			{
				String pinpai=chexinglist.get(j).getPinpai();
				String chexing=chexinglist.get(j).getChexing();

				for (int k=0;k<lists.size();k++)
				{
					String onepinpai=lists.get(k).getPinpai();
					String onechexing=lists.get(k).getChexing();
					if (pinpai.equals(onepinpai)&&chexing.equals(onechexing))
					{
						// The representative matches itself, so it is also included in its own
						// getAllzuqi list.
						chexinglist.get(j).getAllzuqi().add(lists.get(k));
					}

				}


			}
		}







		return pinpaichexinglist;
	}

	public boolean isExistedInChexingList(ArrayList<ShortRentData> chexinglist,String chexing)
	{
		boolean isExisted=false;
		for (int i=0;i<chexinglist.size();i++)
		{
			String onechexing=chexinglist.get(i).getChexing();
			if (chexing.equals(onechexing))
			{
				isExisted=true;
				break;
			}

		}
		return  isExisted;
	}


	/**
	 * A null or empty list keeps the existing T_SHORTRENT rows.
	 */
	public void syncShortRentListData(List<ShortRentData> shortrentList) {
		try {
			if (shortrentList != null && shortrentList.size() > 0) {
				db.execSQL("DELETE FROM T_SHORTRENT;");
				for (int i = 0; i < shortrentList.size(); i++) {
					String onevalue = JSONUtils.toJson(shortrentList.get(i));
					db.execSQL(
							"INSERT OR REPLACE INTO T_SHORTRENT (LISTDATA) VALUES (?);",
							new String[]{ onevalue});

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
