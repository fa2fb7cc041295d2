package com.lanvezo.ott.proxy.config;

import android.database.Cursor;

import com.lanvezo.ott.utils.DBUtils;
import com.lanvezo.ott.utils.StringUtils;

/**
 * The OEM settings of the config row.
 */
public class LocalConfig {
	/**
	 * Starts as "", so getTargetOEM gives "" rather than null before ConfigProxy loads the row.
	 */
	String targetOEM = "";

	/**
	 * The cursor must already sit on the config row.
	 */
	void init(Cursor cursor) {
		targetOEM = StringUtils.safeString(DBUtils.getString(cursor, ConfigFieldDef.KEY_TARGET_OEM));
	}

	/**
	 * One of the Define.TARGET_OEM_* codes, "" when unset.
	 */
	public String getTargetOEM() {
		return targetOEM;
	}
}
