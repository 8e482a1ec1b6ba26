/*
 * Counts and deletes notice records in the local database for a fixed set of module codes,
 * optionally narrowed to an object id and a parent id. Every int and single-argument overload
 * converts its ids to strings and funnels into query(String, String) or delete(String, String),
 * passing null for an id it does not take. Each of those two opens its own DBManager and closes it
 * after one call, so no connection is kept between calls.
 */
package com.elvevex.tonghui.common;

import android.text.TextUtils;

import com.elvevex.tonghui.activity.DemoApplication;

public class Notice {

	private Integer[] models;
	
	public Notice() {
		// With no codes, the joined list in query and delete becomes "''".
		models = new Integer[]{};
	}
	
	public Notice(Integer... models) {
		this.models = models;
	}
	
	/**
	 * Replaces the codes used by later query and delete calls.
	 */
	public void setModels(Integer... models) {
		this.models = models;
	}
	
	/**
	 * 查询所有对象（results/groups）的提醒
	 */
	public int query() {
		return query(null);
	}
	
	/**
	 * 查询指定对象（result/group）的提醒
	 */
	public int query(int objectId) {
	    return query(String.valueOf(objectId));
	}
	
	/**
	 * 查询指定对象（result/group）的提醒
	 */
	public int query(String objectId) {
	    return query(objectId, null);
	}
	
	/**
	 * 查询指定对象（result/group）的指定对象（result/group）提醒
	 */
	public int query(int objectId, String parentId) {
		return query(String.valueOf(objectId), parentId);
	}
	
	/**
	 * 查询指定对象（result/group）的指定对象（result/group）提醒
	 */
	public int query(String objectId, int parentId) {
		return query(objectId, String.valueOf(parentId));
	}
	
	/**
	 * 查询指定对象（result/group）的指定对象（result/group）提醒
	 */
	public int query(int objectId, int parentId) {
		return query(String.valueOf(objectId), String.valueOf(parentId));
	}
	
	/**
	 * 查询指定父对象（result/group）的提醒
	 */
	public int queryparent(String parentId) {
	    return query(null, parentId);
	}
	
	/**
	 * 查询指定父对象（result/group）的提醒
	 */
	public int queryparent(int parentId) {
	    return query(null, String.valueOf(parentId));
	}
	
	/**
	 * 查询指定父对象（result/group）的指定对象（result/group）提醒
	 */
	public int query(String objectId, String parentId) {
		// Joins the codes into a quoted, comma-separated list, e.g. models 1 and 3 become '1','3',
		// the form handed to the database query.
		String sModels = TextUtils.join("','", this.models);
		sModels = "'" + sModels + "'";
		DBManager db = new DBManager(DemoApplication.getInstance());
		int number = db.queryNotices(sModels, objectId, parentId);
		db.closeDB();
		return number;
	}
	
	
	/**
	 * 删除指定对象（result/group）的提醒
	 */
	public void delete(int objectId) {
		delete(String.valueOf(objectId));
	}
	
	/**
	 * 删除指定对象（result/group）的提醒
	 */
	public void delete(String objectId) {
	    delete(objectId, null);
	}
	
	/**
	 * 删除指定对象（result/group）的指定对象（result/group）提醒
	 */
	public void delete(int objectId, String parentId) {
		delete(String.valueOf(objectId), parentId);
	}
	
	/**
	 * 删除指定对象（result/group）的指定对象（result/group）提醒
	 */
	public void delete(String objectId, int parentId) {
		delete(objectId, String.valueOf(parentId));
	}
	
	/**
	 * 删除指定对象（result/group）的指定对象（result/group）提醒
	 */
	public void delete(int objectId, int parentId) {
		delete(String.valueOf(objectId), String.valueOf(parentId));
	}
	
	/**
	 * 删除指定父对象（result/group）的指定对象（result/group）提醒
	 */
	public void delete(String objectId, String parentId) {
		// Builds the same quoted list as query.
		String sModels = TextUtils.join("','", this.models);
		sModels = "'" + sModels + "'";
		DBManager db = new DBManager(DemoApplication.getInstance());
		db.deleteNotices(sModels, objectId, parentId);
		db.closeDB();
	}
	
}
