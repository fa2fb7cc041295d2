/*
 * Defines the schema of the database file named by DBNAME_REMOTE at schema version VERSION.
 * onCreate builds two tables, the tag table and the system-app table, and onUpgrade drops and
 * rebuilds those same two, so any rows they held are gone after a version change. Each create
 * method assembles a CREATE TABLE statement from the column-name fields in OttDBLiteConstance,
 * logs it through OttLog and runs it. Those column fields are public and not final, so the SQL
 * built here uses whatever values they hold when the method runs.
 */
package com.lanvezo.ott.provider;

import static com.lanvezo.ott.provider.OttDBLiteConstance.DBNAME_REMOTE;
import static com.lanvezo.ott.provider.OttDBLiteConstance.TABLENAME_APPMAIN;
import static com.lanvezo.ott.provider.OttDBLiteConstance.TABLENAME_APPTAGS;
import static com.lanvezo.ott.provider.OttDBLiteConstance.TABLENAME_SYSTEMAPPMAIN;
import static com.lanvezo.ott.provider.OttDBLiteConstance.VERSION;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvezo.ott.provider.OttDBLiteConstance.Table_AppTag;
import com.lanvezo.ott.provider.OttDBLiteConstance.Table_Appmain;
import com.lanvezo.ott.provider.OttDBLiteConstance.Table_SystemAppmain;
import com.lanvezo.ott.util.OttLog;

/**
 *<p>helper for the remote database (bestvott_remote.db)
 */
public class OttDBLite extends SDSQLiteOpenHelper {
	/*
	 * 构造方法
	 * */
	public OttDBLite(Context context) {
		// Passes the file name "bestvott_remote.db", no cursor factory and the shared VERSION (3)
		// up to the superclass.
		super(context, DBNAME_REMOTE, null, VERSION);
	}
	
    

	/*
	 * 创建数据库表
	 * */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only the tag and system-app tables are built here; neither table refers to the other, so
		// their order makes no difference.
		createTableAppTags(db);
		createTableSystemAppMain(db);
	}

	/*
	 * 数据库升级
	 * */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 升级时先删除表再重新创建
		dropTableAppTags(db);
		// Each table is recreated right after its drop, and the version arguments are not read, so
		// every upgrade empties both tables whatever the old and new numbers are.
		createTableAppTags(db);
		dropTableSystemAppMain(db);
		createTableSystemAppMain(db);
	}
	
	/**
	 * 删除表
	 * @param db
	 */
	private void dropTableAppMain(SQLiteDatabase db) {
        db.execSQL("drop table if exists " + TABLENAME_APPMAIN);
	}
	
	private void dropTableSystemAppMain(SQLiteDatabase db) {
        // "if exists" lets the drop succeed on a database where this table was never created, so
        // the create that follows still runs.
        db.execSQL("drop table if exists " + TABLENAME_SYSTEMAPPMAIN);
	}

	private void dropTableAppTags(SQLiteDatabase db) {
        // Same "if exists" guard, so an upgrade over a file without the tag table does not fail
        // here.
        db.execSQL("drop table if exists " + TABLENAME_APPTAGS);
	}

	/*
	 * 创建表
	 * */
	private void createTableAppMain(SQLiteDatabase db) {
		StringBuilder str = new StringBuilder();
		str.append("create table " + TABLENAME_APPMAIN +"(");
		str.append(Table_Appmain.APPMAIN_ID + " integer primary key autoincrement not null,");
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
		// With SQLite AUTOINCREMENT the id grows with each insert and an id freed by a delete is
		// not handed out again.
		str.append(Table_SystemAppmain.SYSTEMAPPMAIN_ID + " integer primary key autoincrement not null,");
		// An insert that leaves out the app name is refused by the NOT NULL constraint.
		str.append(Table_SystemAppmain.SYSTEMAPPMAIN_APPNAME + " text not null,");
		str.append(Table_SystemAppmain.SYSTEMAPPMAIN_PACKAGENAME + " text ,");
		str.append(Table_SystemAppmain.SYSTEMAPPMAIN_APPTAG + " text ,");
		// The statement ends with ");" and execSQL runs it as a single statement.
		str.append(Table_SystemAppmain.SYSTEMAPPMAIN_CONTROLMODE + " text );");
		String createSql = str.toString();   
		OttLog.d("ottdb createSql : " + createSql);
		db.execSQL(createSql);				
	}


	private void createTableAppTags(SQLiteDatabase db) {
		StringBuilder str = new StringBuilder();
		str.append("create table " + TABLENAME_APPTAGS +"(");
		str.append(Table_AppTag.APPTAGS_ID + " integer primary key autoincrement not null,");
		// The tag table has only an id and a required tag text, so inserting a row without a tag
		// fails.
		str.append(Table_AppTag.APPTAGS_TAG + " text not null);");
		String createSql = str.toString();
		// The whole statement is logged before it runs, so a failing CREATE can be read from the
		// log.
		OttLog.d("ottdb createSql : " + createSql);
		db.execSQL(createSql);				
	}
}
