package com.obrilor.video.p2p;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Obrilor P2P SDK's FileUtil (the SDK is not available here): the folder for
 * crash dumps, "crash" under the app's files folder, created when missing.
 */
public class FileUtil {
	public static String getCrashFileDirectory(Context context) {
		File dir = new File(context.getFilesDir(), "crash");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
