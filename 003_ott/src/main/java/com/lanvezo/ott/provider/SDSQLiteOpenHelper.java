package com.lanvezo.ott.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of OttDBLite: opens the named database and leaves creating and upgrading its tables to the
 * subclass.
 */
public abstract class SDSQLiteOpenHelper extends SQLiteOpenHelper {

	public SDSQLiteOpenHelper(Context context, String name, CursorFactory factory, int version) {
		// Nothing is opened here. SQLiteOpenHelper opens the database on the first
		// getReadableDatabase or getWritableDatabase call, and it calls onCreate or onUpgrade at
		// that point.
		super(context, name, factory, version);
	}

	@Override
	public abstract void onCreate(SQLiteDatabase db);

	@Override
	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
