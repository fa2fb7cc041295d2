package com.lanvezo.ott.stub.platform;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.MatrixCursor;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Store of the platform provider stand-ins (the TV platform's own apps, which are not in this
 * repository). Each stand-in keeps its values in a section: what the app writes is saved in the
 * app's SharedPreferences "platform.SECTION"; the starting values come from the settings file that
 * a run names with -Dott.platform.settings=FILE (UTF-8 properties, keys "SECTION.KEY"). Written
 * values win over the file. With no file and no writes a section is empty.
 */
class PlatformStore {
	static final String SETTINGS_PROPERTY = "ott.platform.settings";

	/**
	 * The section's values: settings file first, then what was written.
	 */
	static Map<String, String> read(Context ct, String section) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		String file = System.getProperty(SETTINGS_PROPERTY);
		if (null != file && file.trim().length() > 0) {
			Properties props = new Properties();
			Reader reader = null;
			try {
				reader = new InputStreamReader(new FileInputStream(file.trim()), "UTF-8");
				props.load(reader);
			} catch (Exception e) {
				throw new IllegalStateException("cannot read platform settings " + file, e);
			} finally {
				try {
					if (null != reader) {
						reader.close();
					}
				} catch (Exception e) {
				}
			}
			String prefix = section + ".";
			for (String name : props.stringPropertyNames()) {
				if (name.startsWith(prefix)) {
					values.put(name.substring(prefix.length()), props.getProperty(name));
				}
			}
		}
		for (Map.Entry<String, ?> entry : prefs(ct, section).getAll().entrySet()) {
			values.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return values;
	}

	static String get(Context ct, String section, String key) {
		return read(ct, section).get(key);
	}

	/**
	 * Saves each value as text; a null value removes the key. Returns how many were written.
	 */
	static int write(Context ct, String section, ContentValues values) {
		SharedPreferences.Editor editor = prefs(ct, section).edit();
		int count = 0;
		for (String key : values.keySet()) {
			Object value = values.get(key);
			if (null == value) {
				editor.remove(key);
			} else {
				editor.putString(key, String.valueOf(value));
			}
			count++;
		}
		editor.commit();
		return count;
	}

	static void put(Context ct, String section, String key, String value) {
		ContentValues values = new ContentValues();
		values.put(key, value);
		write(ct, section, values);
	}

	private static SharedPreferences prefs(Context ct, String section) {
		return ct.getSharedPreferences("platform." + section, Context.MODE_PRIVATE);
	}

	/**
	 * The values of the public static String constants of a field definition class, in order.
	 */
	static String[] columnsOf(Class<?> defs) {
		List<String> columns = new ArrayList<String>();
		for (Field field : defs.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && String.class == field.getType()) {
				try {
					String column = (String) field.get(null);
					if (!columns.contains(column)) {
						columns.add(column);
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * One row holding the named columns from the values; absent ones are null.
	 */
	static MatrixCursor row(String[] columns, Map<String, String> values) {
		MatrixCursor cursor = new MatrixCursor(columns, 1);
		Object[] row = new Object[columns.length];
		for (int i = 0; i < columns.length; i++) {
			row[i] = values.get(columns[i]);
		}
		cursor.addRow(row);
		return cursor;
	}

	/**
	 * The single "Result" column that the platform's providers answer in.
	 */
	static MatrixCursor result(String value) {
		MatrixCursor cursor = new MatrixCursor(new String[] { "Result" }, 1);
		cursor.addRow(new Object[] { value });
		return cursor;
	}
}
