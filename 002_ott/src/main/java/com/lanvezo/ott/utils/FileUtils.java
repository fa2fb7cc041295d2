package com.lanvezo.ott.utils;

import com.lanvezo.ott.util.OttFileUtil;

import java.io.File;

/**
 * File helpers. writeFile(content, path, append) is OttFileUtil's.
 */
public class FileUtils extends OttFileUtil {
	private static final String TAG = "FileUtils";

	/**
	 * Whole text of the file, lines joined by "\n"; "" when the file is missing or unreadable.
	 */
	public static String readFile(String fileName) {
		final StringBuilder sb = new StringBuilder();
		try {
			readFile(fileName, new OttFileReadByLineListener() {
				@Override
				public void readLine(String lineStr) {
					// The separator goes before every line except the first, so there is no
					// trailing "\n": lines "a" and "b" give "a\nb". An empty first line adds
					// nothing, because the next line still sees an empty builder.
					if (sb.length() > 0) {
						sb.append("\n");
					}
					sb.append(lineStr);
				}
			});
		} catch (Throwable e) {
			// Text read before the error is still returned.
			LogUtils.error(TAG, e);
		}
		return sb.toString();
	}

	/**
	 * Whether the path exists; with isFile true it must also be a plain file, not a directory.
	 */
	public static boolean fileExisted(String fileName, boolean isFile) {
		if (StringUtils.isNull(fileName)) {
			return false;
		}
		File file = new File(fileName);
		return isFile ? file.isFile() : file.exists();
	}

	/**
	 * Opens the file, and the directory dirName when given, to read, write and execute for all users.
	 */
	public static void chmod777(String fileName, String dirName) {
		chmod777(fileName);
		if (StringUtils.isNotNull(dirName)) {
			chmod777(dirName);
		}
	}

	private static void chmod777(String path) {
		File file = new File(path);
		// & rather than &&, so all three setters run even when one fails; ok is true only if all
		// three succeed.
		boolean ok = file.setReadable(true, false) & file.setWritable(true, false) & file.setExecutable(true, false);
		LogUtils.debug(TAG, "chmod777 " + path + " : " + ok);
	}
}
