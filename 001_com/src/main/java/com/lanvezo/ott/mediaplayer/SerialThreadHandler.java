/*
 * Runs a worker thread with its own Looper, so that Runnables posted to it run one at a time, in
 * posting order, on that thread. Runnables posted before run() has created the Handler are kept in
 * mCache, and run() hands them to the Handler once it exists. stopThread quits the Looper, and
 * run() then returns.
 */
package com.lanvezo.ott.mediaplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SerialThreadHandler extends Thread {
	private static final String TAG = "SerialThreadHandler";
	
	Handler mHandler = null;
	Looper mLooper = null;
	
	/**
	 * Guarded by its own lock; it holds Runnables posted before mHandler exists, and run() empties
	 * it after passing them to the Handler.
	 */
	List<Runnable> mCache = null;

	public SerialThreadHandler() {
		mCache = new ArrayList<Runnable>();
	}
	
	public void run() {
		utils.LOGD(TAG, "enter run.");
		
		Looper.prepare();
		mLooper = Looper.myLooper();
		
		mHandler = new Handler();
		
		if (mCache != null) {
			synchronized(mCache) {
				utils.LOGD(TAG, "mCache.size:" + mCache.size());
				for (int index = 0; index < mCache.size(); index++) {
					mHandler.post(mCache.get(index));
				}
				mCache.clear();
			}
		}
		
		// Blocks here, running posted work, until stopThread quits the looper.
		Looper.loop();
		
		utils.LOGD(TAG, "leave run.");
	}
	
	public boolean postRunnable(Runnable r) {
		boolean ret = false;
		
		utils.LOGD(TAG, "enter postRunnable : Handler = " + mHandler + ", Runnable = " + r);
		if (mHandler != null && r != null) {
			ret = mHandler.post(r);
		} else if (mHandler == null && mCache != null) {
			// thread not started yet: keep the runnable until run() flushes the cache. The check is
			// made again under the cache lock, as run() may have created the handler and flushed
			// meanwhile.
			synchronized(mCache) {
				if (mHandler == null) {
					ret = mCache.add(r);
				} else if (r != null) {
					ret = mHandler.post(r);
				}
			}
		}		
		utils.LOGD(TAG, "leave postRunnable : ret = " + ret);
		
		return ret;
	}
	
	public void stopThread() {
		utils.LOGD(TAG, "enter stopThread.");
		
		if (mLooper != null) {
			mLooper.quit();
		}
		
		utils.LOGD(TAG, "leave stopThread.");
	}
	
}
