package com.lanvezo.ott.stub.platform;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.lanvezo.ott.defines.Define;

/**
 * Stand-in for the TV platform's data center providers: bookmarks (com.lanvezo.ott.provider.bookmark),
 * favorites (.favorite) and messages (.message), apps of the box that are not in this repository.
 * One SQLite table each, in the columns that BookmarkDao, FavoriteDao and MessageDao read and
 * write. Paths: /bookmark, /favorite, /message (insert, query, update, delete with the caller's
 * selection), /clear (delete all), /bookmarkCount and /count (one row, the count of rows matching
 * the selection), /delOldest of messages (deletes the oldest N, N the only selection argument).
 * Ids are given by the table; a bookmark or favorite inserted again for the same ItemCode and Type
 * replaces the earlier one.
 */
public class DataProviderStub extends ContentProvider {
	static final String T_BOOKMARK = "bookmark";
	static final String T_FAVORITE = "favorite";
	static final String T_MESSAGE = "message";
	static final String KEY_ID = "Id";

	private SQLiteOpenHelper mHelper;

	static class Helper extends SQLiteOpenHelper {
		Helper(Context ct) {
			super(ct, "platform_data.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE bookmark (Id INTEGER PRIMARY KEY AUTOINCREMENT, CategoryCode TEXT, "
					+ "CategoryTitle TEXT, ItemCode TEXT, ItemTitle TEXT, Type INTEGER, EpisodeIndex INTEGER, "
					+ "Length INTEGER, SmallIcon TEXT, BigIcon TEXT, Uri TEXT, PlayTime INTEGER, CreateTime TEXT, "
					+ "BizType INTEGER, CloudFlag INTEGER)");
			db.execSQL("CREATE TABLE favorite (Id INTEGER PRIMARY KEY AUTOINCREMENT, CategoryCode TEXT, "
					+ "CategoryTitle TEXT, ItemCode TEXT, ItemTitle TEXT, Type INTEGER, EpisodeIndex INTEGER, "
					+ "Length INTEGER, SmallIcon TEXT, BigIcon TEXT, CreateTime TEXT, Uri TEXT, BizType INTEGER, "
					+ "CloudFlag INTEGER)");
			db.execSQL("CREATE TABLE message (Id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, Type INTEGER, "
					+ "PopType INTEGER, Style INTEGER, Icon TEXT, Summary TEXT, PublishTime TEXT, OnClickFlag INTEGER, "
					+ "Uri TEXT, EndTime TEXT, TermVersion TEXT, Status INTEGER, Code TEXT, Sender TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		mHelper = new Helper(getContext());
		return true;
	}

	private static String table(Uri uri) {
		String authority = uri.getAuthority();
		if (Define.PROVIDER_AUTHORITIES_BOOKMARK.equals(authority)) {
			return T_BOOKMARK;
		}
		if (Define.PROVIDER_AUTHORITIES_FAVORITE.equals(authority)) {
			return T_FAVORITE;
		}
		if (Define.PROVIDER_AUTHORITIES_MESSAGE.equals(authority)) {
			return T_MESSAGE;
		}
		throw new IllegalArgumentException("unknown uri " + uri);
	}

	private static boolean isCount(String path) {
		return "count".equals(path) || "bookmarkCount".equals(path);
	}

	/**
	 * The selection is used as the caller gives it; MessageDao puts "order by ... limit 1" in it.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String table = table(uri);
		String path = uri.getLastPathSegment();
		SQLiteDatabase db = mHelper.getReadableDatabase();
		if (isCount(path)) {
			String where = (null == selection || selection.trim().length() == 0) ? "" : " WHERE " + selection;
			return db.rawQuery("SELECT COUNT(*) FROM " + table + where, selectionArgs);
		}
		if (!table.equals(path)) {
			return null;
		}
		Cursor cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = table(uri);
		if (!table.equals(uri.getLastPathSegment()) || null == values) {
			return null;
		}
		ContentValues row = new ContentValues(values);
		row.remove(KEY_ID);
		SQLiteDatabase db = mHelper.getWritableDatabase();
		if (!T_MESSAGE.equals(table)) {
			db.delete(table, "ItemCode=? and Type=?",
					new String[] { row.getAsString("ItemCode"), row.getAsString("Type") });
		}
		long id = db.insert(table, null, row);
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		String table = table(uri);
		if (!table.equals(uri.getLastPathSegment()) || null == values) {
			return 0;
		}
		ContentValues row = new ContentValues(values);
		row.remove(KEY_ID);
		int count = mHelper.getWritableDatabase().update(table, row, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String table = table(uri);
		String path = uri.getLastPathSegment();
		SQLiteDatabase db = mHelper.getWritableDatabase();
		int count;
		if ("clear".equals(path)) {
			count = db.delete(table, null, null);
		} else if ("delOldest".equals(path) && T_MESSAGE.equals(table) && null != selectionArgs) {
			count = db.delete(table, "Id IN (SELECT Id FROM message ORDER BY Id LIMIT ?)", selectionArgs);
		} else if (table.equals(path)) {
			count = db.delete(table, selection, selectionArgs);
		} else {
			return 0;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
