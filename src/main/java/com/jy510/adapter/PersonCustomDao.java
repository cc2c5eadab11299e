/*
 * Reads and writes the PersonCustom table created by ExamDatabaseHelper. open() must run before
 * any other method, since it creates the helper and sets db, and close() releases that handle.
 * Each row maps a nameid code to a name, grouped by parentname. Both queries return cursors
 * already moved to the first row, and the caller must close them.
 */
package com.jy510.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class PersonCustomDao {

	private Context context;
	private ExamDatabaseHelper helper;
	SQLiteDatabase db;

	public PersonCustomDao(Context context) {
		super();
		this.context = context;
	}

	/**
	 * If a writable handle cannot be opened, the exception is logged and getReadableDatabase is
	 * used instead.
	 */
	public void open() {
		helper = new ExamDatabaseHelper(context);
		try {
			db = helper.getWritableDatabase();
		} catch (Exception e) {
			db = helper.getReadableDatabase();
			Log.i("open-->", e.toString());
		}
	}

	public void close() {
		db.close();
	}

	/**
	 * 
	 * 向数据库插入一条数据
	 */

	public long insert(String str0, String str1, String str2) {
		// Argument order differs from column order: str0 is name, str1 is nameid and str2 is
		// parentname. Each argument is trimmed, so none may be null. Returns the new row id, or -1
		// if the insert fails.
		ContentValues cv = new ContentValues();
		cv.put("nameid", str1.trim()); // id
		cv.put("name", str0.trim()); // 名字
		cv.put("parentname", str2.trim()); // 上级名字
		return db.insert("PersonCustom", null, cv);
	}

	/**
	 * 清空所有数据
	 */
	public void clearAll() {
		// Deletes every row but keeps the table, so insert works again right away.
		db.execSQL("delete from 'PersonCustom'");
	}

	/**
	 * 根据上级名称查询数据
	 */
	public Cursor queryByParentName(String parentname) {
		Cursor c = db.rawQuery("select * from PersonCustom where parentname =? ",
				new String[] { parentname });
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * 根据id查询数据
	 */
	public Cursor queryByNameId(String nameid) {
		// Returns every row with this nameid; HouseMarketAdapter reads the name of the last one.
		// An empty cursor means no match.
		Cursor c = db.rawQuery("select * from PersonCustom where  nameid  =?",
				new String[] { nameid });
		if (c != null) {

			c.moveToFirst();
		}
		return c;
	}
}
