/*
 * Creates and versions the SQLite database EXAM_DB, which holds one PersonCustom table keyed by an
 * autoincrement id with non-null nameid, name and parentname text columns; PersonCustomDao opens
 * it through this helper.
 */
package com.jy510.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * PersonCustom 数据表的数据库帮助类
 *
 */
public class ExamDatabaseHelper extends SQLiteOpenHelper {

	public ExamDatabaseHelper(Context context) {
		// Version 1; raising this number makes SQLiteOpenHelper call onUpgrade on the next open.
		super(context, "EXAM_DB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建语句
		db.execSQL("create table PersonCustom ("
				+ "id integer primary key autoincrement,"
				+ "nameid varchar(50) not null,"
				+ "name varchar(50) not null, "
				+ "parentname varchar(50) not null);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 删除
		db.execSQL("DROP TABLE IF EXISTS PersonCustom");

		// Rebuilds the table just dropped, so any upgrade leaves PersonCustom empty and its rows
		// must be inserted again.
		onCreate(db);
	}
}
