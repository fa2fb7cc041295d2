package com.obrilor.video.p2p;

import android.util.Log;

/**
 * Stand-in for the Obrilor P2P SDK's LogUtil (the SDK is not available here): writes to the
 * Android log.
 */
public class LogUtil {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
