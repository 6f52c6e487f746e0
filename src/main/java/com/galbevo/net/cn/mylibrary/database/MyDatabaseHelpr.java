/*
 * Opens or creates a named SQLite database through SQLiteOpenHelper. onCreate and onUpgrade are
 * empty, so no tables are created and raising the version runs no migration.
 */
package com.galbevo.net.cn.mylibrary.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 文件名 MyDatabaseHelpr.java	
 *                                       
 * 功能说明: 本地数据库操作帮助类
 */
public class MyDatabaseHelpr extends SQLiteOpenHelper {

	/**
	 * Used by the two-argument constructor; SQLiteOpenHelper calls onUpgrade when this exceeds the
	 * version stored in the file.
	 */
	private static int DATABASE_VERSION = 1; 
	
	public MyDatabaseHelpr(Context context, String name) {
		this(context, name, null, DATABASE_VERSION);
	}
	
	public MyDatabaseHelpr(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
