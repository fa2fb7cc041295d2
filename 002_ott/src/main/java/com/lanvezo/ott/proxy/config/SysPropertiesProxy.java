/*
 * Reads and writes single string properties through a content provider at one fixed URI, using one
 * lazily created shared instance. init must run first, because getProperty and setProperty both
 * reach the provider through the stored Context. A read asks for a projection holding only the
 * key, while a write sends that key as the only column of an update.
 */
package com.lanvezo.ott.proxy.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanvezo.ott.utils.LogUtils;
import com.lanvezo.ott.utils.StringUtils;

public class SysPropertiesProxy {

	private static final String TAG = "SysPropertiesProxy";

	Context mCT = null;
	final Uri URI = Uri
			.parse("content://com.lanvezo.ott.provider.sysprop/local");

	private static SysPropertiesProxy mInstance = null;

	public static SysPropertiesProxy getInstance() {
		if (null == mInstance) {
			mInstance = new SysPropertiesProxy();
		}
		return mInstance;
	}

	private SysPropertiesProxy() {
	}

	public void init(Context ct) {
		mCT = ct;
	}

	/**
	 * Falls back to defValue when the cursor is null, when it has no row (getString then throws
	 * and the catch keeps defValue), or when StringUtils.isNull accepts the stored value.
	 */
	public String getProperty(String key, String defValue) {
		String value = defValue;
		Cursor cursor = null;
		try {
			String[] projection = new String[] { key };
			cursor = mCT.getContentResolver().query(URI, projection, null, null,
					null);
			if (null != cursor) {
				cursor.moveToFirst();
				value = cursor.getString(0);
				if (StringUtils.isNull(value)) {
					value = defValue;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		LogUtils.debug(TAG, "getProperty(" + key + ", " + defValue
				+ ") return " + value);
		return value;
	}

	/**
	 * Returns true whenever update returns without throwing, whatever row count the provider
	 * reports.
	 */
	public boolean setProperty(String key, String value) {
		boolean ret = false;
		LogUtils.debug(TAG, "setProperty(" + key + ", " + value + ").");
		try {
			ContentValues values = new ContentValues();
			values.put(key, value);
			mCT.getContentResolver().update(URI, values, null, null);
			ret = true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ret;
	}
}
