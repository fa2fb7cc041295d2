package com.lanvezo.ott.proxy.data;

import android.content.Context;
import android.database.Cursor;

import com.lanvezo.ott.utils.DBUtils;
import com.lanvezo.ott.utils.utils;

/**
 * Base of the DAOs: the context whose ContentResolver reaches the providers, and column readers.
 */
public class BaseDao {
	/**
	 * null until setContext runs; getContext returns it without a check.
	 */
	private Context mContext = null;

	public void setContext(Context ct) {
		mContext = ct;
	}

	public Context getContext() {
		return mContext;
	}

	protected String getString(Cursor cursor, String columnName) {
		return DBUtils.getString(cursor, columnName);
	}

	protected int getInt(Cursor cursor, String columnName) {
		// Reads an int directly instead of parsing text. A missing column gives index -1, and
		// reading that index throws.
		return cursor.getInt(cursor.getColumnIndex(columnName));
	}

	/**
	 * The current time as yyyyMMddHHmmss, the format of CreateTime.
	 */
	protected String yearEndSecond() {
		return utils.yearEndSecond();
	}
}
