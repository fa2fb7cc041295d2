package com.lanvezo.ott.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.IllegalFormatException;

/**
 * Builds the text of log lines.
 */
public class LogFormat {
	private static final int JSON_INDENT = 4;

	/**
	 * String.format of the message with the args; a message without format specifiers gets the args
	 * appended, e.g. ("UpgradeProxy", result) gives "UpgradeProxy result".
	 */
	public static String formatArgs(String msg, Object... args) {
		// valueOf turns a null msg into "null" instead of throwing.
		String text = String.valueOf(msg);
		// Only text containing '%' goes through String.format.
		if (text.indexOf('%') >= 0) {
			try {
				return String.format(text, args);
			} catch (IllegalFormatException e) {
				// falls through to appending the args
			}
		}
		// This path is also taken when the format is invalid, e.g. "rate 50%" with a trailing '%',
		// so the args are appended instead.
		StringBuilder sb = new StringBuilder(text);
		for (Object arg : args) {
			sb.append(' ').append(arg);
		}
		return sb.toString();
	}

	/**
	 * Indented JSON; text that is not a JSON object or array is returned as it is.
	 */
	public static String formatJson(String json) {
		try {
			// A null json throws here; the catch then returns it as null.
			String text = json.trim();
			if (text.startsWith("{")) {
				return new JSONObject(text).toString(JSON_INDENT);
			}
			if (text.startsWith("[")) {
				return new JSONArray(text).toString(JSON_INDENT);
			}
		} catch (Throwable e) {
			// not JSON: printed as given
		}
		return json;
	}

	/**
	 * The throwable with its stack trace and causes.
	 */
	public static String formatThrowable(Throwable throwable) {
		if (null == throwable) {
			return "null";
		}
		StringWriter sw = new StringWriter();
		// Printed into memory so the whole trace, causes included, comes back as one string.
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}
}
