/*
 * Holds one application-wide Context in a lazily created singleton, so static helpers can reach
 * resources and system services once init has run.
 */
package com.lanvezo.ott.utils;

import android.content.Context;

public class GlobalContext {
	private static final String TAG = "GlobalContext";
	private Context mContext = null;

	private static class OttContextHolder {
		public static final GlobalContext INSTANCE = new GlobalContext();
	}

	public static GlobalContext getInstance() {
		return OttContextHolder.INSTANCE;
	}

	private GlobalContext() {
	}

	/**
	 * Only the first non-null context is stored, as its application context; once one is set,
	 * later calls change nothing.
	 */
	public void init(Context context) {
		if (mContext == null) {
			LogUtils.debug("context init...");
			if (context != null) {
				mContext = context.getApplicationContext();
			}
		}
	}
	
	public Context getContext() {
		return mContext;
	}

	public String getString(int id) {
		String str = "";
		// Returns an empty string if the lookup throws, including when init never stored a context
		// and getContext returns null.
		try {
			str = getContext().getResources().getString(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
