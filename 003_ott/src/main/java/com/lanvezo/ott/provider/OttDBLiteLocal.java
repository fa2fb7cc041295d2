/*
 * Defines the schema of the local database file named by DBNAME, which OttProvider uses for every
 * insert, delete, query and update. As an Android SQLiteOpenHelper it defers opening the file
 * until getWritableDatabase or getReadableDatabase is first called. At that point onCreate builds
 * all three tables in a new file, and onUpgrade runs when the stored version is lower than
 * VERSION. The upgrade drops and rebuilds each table, so existing rows are lost. onCreate and
 * onUpgrade carry no @Override, but their signatures match SQLiteOpenHelper's, so the framework
 * still calls them.
 */
package com.lanvezo.ott.provider;

import static com.lanvezo.ott.provider.OttDBLiteConstance.DBNAME;
import static com.lanvezo.ott.provider.OttDBLiteConstance.TABLENAME_APPMAIN;
import static com.lanvezo.ott.provider.OttDBLiteConstance.TABLENAME_APPTAGS;
import static com.lanvezo.ott.provider.OttDBLiteConstance.TABLENAME_SYSTEMAPPMAIN;
import static com.lanvezo.ott.provider.OttDBLiteConstance.VERSION;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvezo.ott.provider.OttDBLiteConstance.Table_AppTag;
import com.lanvezo.ott.provider.OttDBLiteConstance.Table_Appmain;
import com.lanvezo.ott.provider.OttDBLiteConstance.Table_SystemAppmain;
import com.lanvezo.ott.util.OttLog;

/**
 *<p>helper for the local database (bestvott.db), used by {@link OttProvider}
 */
public class OttDBLiteLocal extends SQLiteOpenHelper {
	/*
	 * 构造方法
	 * */
	public OttDBLiteLocal(Context context) {
		// VERSION is the same constant OttDBLite uses, so raising it wipes the tables of both
		// database files on their next open.
		super(context, DBNAME, null, VERSION);
	}

	/*
	 * 创建数据库表
	 * */
	public void onCreate(SQLiteDatabase db) {
		//创建表
		createTableAppTags(db);
		// All three tables are built; none refers to another, so their order does not matter.
		createTableSystemAppMain(db);
		createTableAppMain(db);
	}

	/*
	 * 数据库升级
	 * */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 升级时先删除表再重新创建
		dropTableAppTags(db);
		// Each table is dropped and rebuilt in turn, and oldVersion and newVersion are not read,
		// so every version step gives three empty tables.
		createTableAppTags(db);
		dropTableSystemAppMain(db);
		createTableSystemAppMain(db);
		dropTableAppMain(db);
		createTableAppMain(db);
	}
	
	/**
	 * 删除表
	 * @param db
	 */
	private void dropTableAppMain(SQLiteDatabase db) {
        // "if exists" keeps the drop from failing on a file where the app table was never created.
        db.execSQL("drop table if exists " + TABLENAME_APPMAIN);
	}
	
	private void dropTableSystemAppMain(SQLiteDatabase db) {
        // Same guard for the system-app table, so an upgrade over a partial schema still goes on
        // to the create.
        db.execSQL("drop table if exists " + TABLENAME_SYSTEMAPPMAIN);
	}

	private void dropTableAppTags(SQLiteDatabase db) {
        // Same guard for the tag table, the first drop of the upgrade.
        db.execSQL("drop table if exists " + TABLENAME_APPTAGS);
	}

	/*
	 * 创建表
	 * */
	private void createTableAppMain(SQLiteDatabase db) {
		StringBuilder str = new StringBuilder();
		str.append("create table " + TABLENAME_APPMAIN +"(");
		// AUTOINCREMENT ids start at 1 and are not reused after deletes; OttProvider.insert relies
		// on a successful insert giving an id above 0.
		str.append(Table_Appmain.APPMAIN_ID + " integer primary key autoincrement not null,");
		// The required app name makes an insert without it fail, which OttProvider.insert turns
		// into an IllegalArgumentException.
		str.append(Table_Appmain.APPMAIN_APPNAME + " text not null,");
		str.append(Table_Appmain.APPMAIN_PACKAGENAME + " text ,");
		str.append(Table_Appmain.APPMAIN_APPTAG + " text ,");
		str.append(Table_Appmain.APPMAIN_CONTROLMODE + " text );");
		String createSql = str.toString();   
		OttLog.d("ottdb createSql : " + createSql);
		db.execSQL(createSql);				
	}
	
	private void createTableSystemAppMain(SQLiteDatabase db) {
		StringBuilder str = new StringBuilder();
		str.append("create table " + TABLENAME_SYSTEMAPPMAIN +"(");
		str.append(Table_SystemAppmain.SYSTEMAPPMAIN_ID + " integer primary key autoincrement not null,");
		str.append(Table_SystemAppmain.SYSTEMAPPMAIN_APPNAME + " text not null,");
		str.append(Table_SystemAppmain.SYSTEMAPPMAIN_PACKAGENAME + " text ,");
		str.append(Table_SystemAppmain.SYSTEMAPPMAIN_APPTAG + " text ,");
		str.append(Table_SystemAppmain.SYSTEMAPPMAIN_CONTROLMODE + " text );");
		String createSql = str.toString();   
		OttLog.d("ottdb createSql : " + createSql);
		db.execSQL(createSql);				
	}


	private void createTableAppTags(SQLiteDatabase db) {
		StringBuilder str = new StringBuilder();
		str.append("create table " + TABLENAME_APPTAGS +"(");
		str.append(Table_AppTag.APPTAGS_ID + " integer primary key autoincrement not null,");
		// The tag column is required, so an insert with empty ContentValues fails here.
		str.append(Table_AppTag.APPTAGS_TAG + " text not null);");
		String createSql = str.toString();
		OttLog.d("ottdb createSql : " + createSql);
		db.execSQL(createSql);				
	}
}
