package com.obrilor.video.p2p;

import android.content.Context;

/**
 * Stand-in for the Obrilor P2P SDK's FSP2P engine (the SDK and its P2P network are not available
 * here). There is no engine to run: startP2P only marks it started, once.
 */
public class FSP2P {
	private static final String TAG = "FSP2P";
	private static FSP2P sInstance = null;
	private boolean mStarted = false;

	public static synchronized FSP2P getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new FSP2P();
		}
		return sInstance;
	}

	public synchronized void startP2P() {
		if (!mStarted) {
			mStarted = true;
			LogUtil.i(TAG, "p2p started");
		}
	}
}
