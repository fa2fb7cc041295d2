package com.lanvezo.ott.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs shell commands.
 */
public class CommandUtils {
	private static final String TAG = "CommandUtils";

	/**
	 * Runs the command and returns what it printed on standard output, lines ending in "\n"; "" when
	 * it cannot be run.
	 */
	public static String doExec(String cmd) {
		StringBuilder sb = new StringBuilder();
		Process process = null;
		BufferedReader reader = null;
		try {
			// exec splits cmd on whitespace and starts no shell, so pipes, quotes and redirects
			// reach the program as plain arguments.
			process = Runtime.getRuntime().exec(cmd);
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			process.waitFor();
		} catch (Throwable e) {
			LogUtils.debug(TAG, "doExec(" + cmd + ") failed : " + e.toString());
		} finally {
			try {
				if (null != reader) {
					reader.close();
				}
			} catch (Throwable e) {
			}
			if (null != process) {
				// Runs after a failure too, so the process is killed rather than left running.
				process.destroy();
			}
		}
		return sb.toString();
	}
}
