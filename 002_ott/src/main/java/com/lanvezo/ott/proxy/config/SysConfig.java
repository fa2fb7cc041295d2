package com.lanvezo.ott.proxy.config;

import android.database.Cursor;

import com.lanvezo.ott.utils.DBUtils;
import com.lanvezo.ott.utils.StringUtils;

/**
 * The path settings of the config row.
 */
public class SysConfig {
	/**
	 * Stays "" until ConfigProxy loads the row; callers get "" rather than null before that.
	 */
	String configPath = "";

	/**
	 * The cursor must already sit on the config row.
	 */
	void init(Cursor cursor) {
		configPath = StringUtils.safeString(DBUtils.getString(cursor, ConfigFieldDef.KEY_CONFIG_PATH));
	}

	/**
	 * Directory of the configuration files (error code mapping, app forward config).
	 */
	public String getConfigPath() {
		return configPath;
	}
}
