package com.fun.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Stand-in for the crash SDK's HandlerCrash (the SDK is not available here): an uncaught-exception
 * handler that records the crash in the log and in files/crash/crash-TIME.log, then hands it on
 * to the previous handler.
 */
public class HandlerCrash implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "HandlerCrash";
	private static HandlerCrash sInstance = null;
	private Thread.UncaughtExceptionHandler mDefaultHandler = null;
	private Context mContext = null;

	public static synchronized HandlerCrash getInstance() {
		if (sInstance == null) {
			sInstance = new HandlerCrash();
		}
		return sInstance;
	}

	public void init(Context context) {
		mContext = context;
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "crash in thread " + thread.getName(), ex);
		try {
			File dir = new File(mContext.getFilesDir(), "crash");
			dir.mkdirs();
			PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log")));
			pw.println("thread: " + thread.getName());
			ex.printStackTrace(pw);
			pw.close();
		} catch (Exception e) {
			Log.e(TAG, "cannot record the crash", e);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
