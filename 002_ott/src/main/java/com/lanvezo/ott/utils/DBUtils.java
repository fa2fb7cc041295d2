package com.lanvezo.ott.utils;

import android.database.Cursor;

/**
 * Reads columns of the cursor's current row by name. The platform's providers hold every value as
 * text, so numbers and flags are parsed from it. A column the row lacks throws.
 */
public class DBUtils {

	public static String getString(Cursor cursor, String columnName) {
		// getColumnIndex gives -1 for a missing column, and reading index -1 throws.
		return cursor.getString(cursor.getColumnIndex(columnName));
	}

	/**
	 * Empty or non-numeric text gives 0.
	 */
	public static int getStringToInt(Cursor cursor, String columnName) {
		return StringUtils.stringToInt(getString(cursor, columnName));
	}

	/**
	 * "1" or "true" (any case) is true, empty text gives false, anything else is false.
	 */
	public static boolean getStringToBoolean(Cursor cursor, String columnName) {
		return getStringToBoolean(cursor, columnName, false);
	}

	/**
	 * "1" or "true" (any case) is true, empty text gives defValue, anything else is false.
	 */
	public static boolean getStringToBoolean(Cursor cursor, String columnName, boolean defValue) {
		String value = getString(cursor, columnName);
		if (StringUtils.isNull(value)) {
			return defValue;
		}
		// Trimmed first, so " 1 " and "True " count as true. Any other text, e.g. "2" or "yes",
		// gives false, not defValue.
		value = value.trim();
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}
}
