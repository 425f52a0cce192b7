/*
 * Declares the create, upgrade and drop hooks that each table class runs on a given database.
 */
package com.meltavik.leliao.db.table;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseTable {
	public abstract void onCreate(SQLiteDatabase db);
	public abstract void onUpdate(SQLiteDatabase db, int newVersion, int oldVersion);
	public abstract void onDelete(SQLiteDatabase db);
}
