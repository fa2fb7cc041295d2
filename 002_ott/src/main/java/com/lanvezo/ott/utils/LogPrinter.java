package com.lanvezo.ott.utils;

import android.util.Log;

/**
 * Writes one log entry.
 */
public class LogPrinter {

	/**
	 * A null message is written as "".
	 */
	public static void println(int priority, String tag, String msg) {
		// Passing msg through safeString means Log.println never receives a null message.
		Log.println(priority, tag, StringUtils.safeString(msg));
	}
}
