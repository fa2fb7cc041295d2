/*
 * Serves the three tables under the authority com.lanvezo.ott to other components through
 * ContentResolver. Every operation runs on the OttDBLiteLocal database. tableOf turns a URI into a
 * table name by checking its last path segment against the three table names, so insert, query and
 * update accept only bare table URIs. delete alone also accepts table/# URIs and narrows the
 * delete to that id. Writes call notifyChange on the URI, and query registers its cursor on the
 * request URI, so observers and open cursors learn of changes. Queries go through
 * SQLiteQueryBuilder with a per-table projection map and strict mode, and are always sorted by id
 * descending.
 */
package com.lanvezo.ott.provider;

import static com.lanvezo.ott.provider.OttDBLiteConstance.AUTOHORITY;
import static com.lanvezo.ott.provider.OttDBLiteConstance.ITEM;
import static com.lanvezo.ott.provider.OttDBLiteConstance.ITEM_ID;
import static com.lanvezo.ott.provider.OttDBLiteConstance.TABLENAME_APPMAIN;
import static com.lanvezo.ott.provider.OttDBLiteConstance.TABLENAME_APPTAGS;
import static com.lanvezo.ott.provider.OttDBLiteConstance.TABLENAME_SYSTEMAPPMAIN;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.lanvezo.ott.provider.OttDBLiteConstance.Table_AppTag;
import com.lanvezo.ott.provider.OttDBLiteConstance.Table_Appmain;
import com.lanvezo.ott.provider.OttDBLiteConstance.Table_SystemAppmain;

import java.util.HashMap;

/**
 * <p>
 * this apply for ott channel, query, update, delete, insert from localhost
 * 
 */
public class OttProvider extends ContentProvider {
	//uri类有助于管理 ContentProvider 中的数据。
	private static final UriMatcher sMatcherAppmain;
	/**
	 * One matcher per table is needed because all three tables register the same codes, ITEM and
	 * ITEM_ID, which on a shared matcher could not tell the tables apart.
	 */
	private static final UriMatcher sMatcherSystemAppmain;
	private static final UriMatcher sMatcherApptags;
	/**
	 * Identity maps from column name to column name; once set on the query builder, a projection
	 * naming a column not in the map makes the query throw instead of reaching SQLite.
	 */
	private static HashMap<String, String> appmainMap;
	private static HashMap<String, String> systemAppmainMap;
	private static HashMap<String, String> tagsMap;
	/**
	 * Set in onCreate; every shown data operation opens dbliteLocal.
	 */
	OttDBLite dBlite;
	OttDBLiteLocal dbliteLocal;

	// 创建一个UriMatcher 对象。通常，传递给 addURI() 的第一个参数是 UriMatcher.NO_MATCH。

	// 调用 addURI()。使用 addURI() 用一个匹配模式和一个匹配代码填充内部映射表。
	// 任何无效的 URI 都返回 NO_MATCH("-1")的匹配码。

	static {
		// 任何与content://"com.lanvezo.ott/t_appmain"匹配的 URI 返回 1
		sMatcherAppmain = new UriMatcher(UriMatcher.NO_MATCH);
		// The path literal must equal TABLENAME_APPMAIN for tableOf and this matcher to agree on
		// the table.
		sMatcherAppmain.addURI(AUTOHORITY, "t_appmain", ITEM);
		// "#" matches one segment of digits only, so t_appmain/5 gives ITEM_ID while t_appmain/abc
		// gives NO_MATCH.
		sMatcherAppmain.addURI(AUTOHORITY, "t_appmain/#", ITEM_ID);
		sMatcherSystemAppmain = new UriMatcher(UriMatcher.NO_MATCH);
		sMatcherSystemAppmain.addURI(AUTOHORITY, "t_systemappmain", ITEM);
		sMatcherSystemAppmain.addURI(AUTOHORITY, "t_systemappmain/#", ITEM_ID);
		sMatcherApptags = new UriMatcher(UriMatcher.NO_MATCH);
		sMatcherApptags.addURI(AUTOHORITY, "t_apptags", ITEM);
		sMatcherApptags.addURI(AUTOHORITY, "t_apptags/#", ITEM_ID);

		// 使用带有命名的列映射到查询的表达式，我们可以使多使用SQLiteQueryBuilder.setProjectionMap()
		// SQLiteQueryBuilder.setProjectionMap为方法在查询里建立一个映射表
		appmainMap = new HashMap<String, String>();
		// Each key maps to itself, so requested columns keep their names in the result cursor.
		appmainMap.put(Table_Appmain.APPMAIN_ID, Table_Appmain.APPMAIN_ID);
		appmainMap.put(Table_Appmain.APPMAIN_APPNAME, Table_Appmain.APPMAIN_APPNAME);
		appmainMap.put(Table_Appmain.APPMAIN_PACKAGENAME, Table_Appmain.APPMAIN_PACKAGENAME);
		appmainMap.put(Table_Appmain.APPMAIN_APPTAG, Table_Appmain.APPMAIN_APPTAG);
		appmainMap.put(Table_Appmain.APPMAIN_CONTROLMODE, Table_Appmain.APPMAIN_CONTROLMODE);

		systemAppmainMap = new HashMap<String, String>();
		systemAppmainMap.put(Table_SystemAppmain.SYSTEMAPPMAIN_ID, Table_SystemAppmain.SYSTEMAPPMAIN_ID);
		systemAppmainMap.put(Table_SystemAppmain.SYSTEMAPPMAIN_APPNAME, Table_SystemAppmain.SYSTEMAPPMAIN_APPNAME);
		systemAppmainMap.put(Table_SystemAppmain.SYSTEMAPPMAIN_PACKAGENAME, Table_SystemAppmain.SYSTEMAPPMAIN_PACKAGENAME);
		systemAppmainMap.put(Table_SystemAppmain.SYSTEMAPPMAIN_APPTAG, Table_SystemAppmain.SYSTEMAPPMAIN_APPTAG);
		systemAppmainMap.put(Table_SystemAppmain.SYSTEMAPPMAIN_CONTROLMODE, Table_SystemAppmain.SYSTEMAPPMAIN_CONTROLMODE);

		tagsMap = new HashMap<String, String>();
		tagsMap.put(Table_AppTag.APPTAGS_ID, Table_AppTag.APPTAGS_ID);
		tagsMap.put(Table_AppTag.APPTAGS_TAG, Table_AppTag.APPTAGS_TAG);
	}
	
	@Override
	public boolean onCreate() {
		// Constructing the local helper does not open the file; that first happens inside the
		// first insert, delete, query or update.
		dBlite = new OttDBLite(getContext());
		dbliteLocal = new OttDBLiteLocal(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri,ContentValues values) {
		SQLiteDatabase db = null;
		/*
		 * 表名取自uri的最后一段，工作在本地数据库
		 */
		String tableName = tableOf(uri);
		// The first writable open may create the file or run onUpgrade before returning.
		db = dbliteLocal.getWritableDatabase();
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
		// when a NOT NULL column is missing.
		long rid = db.insert(tableName, null, values);

		if (rid > 0) {
			Uri nUri = ContentUris.withAppendedId(uri, rid);//ContentUris.withAppendedId会为uri添加rid
			getContext().getContentResolver().notifyChange(nUri, null);
			// 通知观察者该行已插入
			return nUri;
		}
		// Reached when the table name was valid but the insert returned -1, so the message says
		// "Unknown URI" even then.
		throw new IllegalArgumentException("Unknown URI" + uri);
	}

	@Override
	public int delete(Uri uri, String where,
			String[] whereArgs) {
		SQLiteDatabase db = null;
		// An item URI such as t_appmain/5 deletes only the row with that id.
		boolean byId = sMatcherAppmain.match(uri) == ITEM_ID || sMatcherSystemAppmain.match(uri) == ITEM_ID
				|| sMatcherApptags.match(uri) == ITEM_ID;
		// For t_appmain/5 the first segment is "t_appmain"; other URIs go through tableOf, which
		// throws on any unknown table.
		String tabName = byId ? uri.getPathSegments().get(0) : tableOf(uri);
		db = dbliteLocal.getWritableDatabase();
		int count = 0;
		// concatenateWhere wraps the caller's clause and ANDs "id=?", and the id is appended last
		// so it lines up with that placeholder. Example: where "tag=?", args ["a"], URI
		// t_apptags/3 becomes "(tag=?) AND (id=?)" with ["a","3"].
		if (byId) {
			where = DatabaseUtils.concatenateWhere(where, "id=?");
			whereArgs = DatabaseUtils.appendSelectionArgs(whereArgs, new String[] { uri.getLastPathSegment() });
		}
		// On a bare table URI with a null where, every row of the table is deleted.
		count = db.delete(tabName, where, whereArgs);
		// Observers are notified even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	private static String tableOf(Uri uri) {
		// Only the last segment is read, so an id URI like t_apptags/3 yields "3" and is rejected;
		// delete reads id URIs itself.
		String tableName = uri.getLastPathSegment();
		// The comparison is exact and case sensitive, so "T_APPTAGS" or a trailing extra segment
		// is rejected.
		if (TABLENAME_APPMAIN.equals(tableName)
				|| TABLENAME_SYSTEMAPPMAIN.equals(tableName)
				|| TABLENAME_APPTAGS.equals(tableName)) {
			return tableName;
		}
		throw new IllegalArgumentException("Unknown URI" + uri);
	}

	@Override
	public Cursor query(Uri uri,String[] projection,String selection,
			String[] selectionArgs,String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		// An id URI such as t_appmain/5 throws here, so single rows are read through selection
		// instead.
		String tableName = tableOf(uri);
		qb.setTables(tableName);
		// Strict mode makes the builder apply its extra checks on the projection and selection
		// before building the SQL.
		qb.setStrict(true);
		// tableOf has already limited tableName to the three names, so exactly one branch sets a
		// map.
		if(tableName.equals(TABLENAME_APPMAIN)) {
			qb.setProjectionMap(appmainMap);
		}else if(tableName.equals(TABLENAME_SYSTEMAPPMAIN)){
			qb.setProjectionMap(systemAppmainMap);
		}else if(tableName.equals(TABLENAME_APPTAGS)) {
			qb.setProjectionMap(tagsMap);
		}
		// 始终按id倒序，忽略传入的sortOrder
		String orderBy = Table_Appmain.DEFAULT_SORT_ORDER;
		SQLiteDatabase db = null;
		// The first readable open may create the file or run onUpgrade.
		db = dbliteLocal.getReadableDatabase();
		// No grouping or having is applied, and orderBy is the fixed "id DESC". Example: rows with
		// ids 1, 2, 3 come back as 3, 2, 1.
		Cursor c = qb
				.query(db, projection, selection, selectionArgs, null, null, orderBy);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri,  ContentValues values, String where,
			String[] whereArgs) {
		SQLiteDatabase db = null;
		// Only bare table URIs are accepted; which rows change is decided by where and whereArgs
		// alone.
		String tabName = tableOf(uri);
		db = dbliteLocal.getWritableDatabase();
		int count = 0;
		// A null where updates every row in the table; count is the number of rows changed.
		count = db.update(tabName, values, where, whereArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}	
}
