/*
 * Turns three kinds of broadcast into callbacks on one OnHomePressedListener: the system
 * close-dialogs broadcast with a reason extra, a shortcut-key broadcast carrying a key code, and
 * one further custom action. The receiver is created only when a listener is set, so
 * setOnHomePressedListener must come before startWatch. Each startWatch should be paired with a
 * stopWatch on the same Context.
 */
package com.lanvezo.ott.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {
	static final String TAG = "HomeKeyWatcher";

	public static final int KEYCODE_GREEN = 184;
	public static final int KEYCODE_YELLOW = 185;
	public static final int KEYCODE_BLUE = 186;
	public static final String SHORTCUT_KEY_ACTION = "com.lanvezo.shortcutkey";

	private Context mContext;
	private IntentFilter mFilter;
	private OnHomePressedListener mListener;
	private InnerReceiver mReceiver;

	/**
	 * The filter is built once here and reused by every startWatch, so all three actions are
	 * always registered together.
	 */
	public HomeKeyWatcher(Context context) {
		mContext = context;
		mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		mFilter.addAction(SHORTCUT_KEY_ACTION);
		mFilter.addAction("bestv.ott.action.direct.goto.home");
	}

	
	public void setOnHomePressedListener(OnHomePressedListener listener) {
		mListener = listener;
		// The receiver exists only after a listener is set; without this, startWatch and stopWatch
		// do nothing. It reads mListener, so a new listener keeps the receiver already registered.
		if (null == mReceiver) {
			mReceiver = new InnerReceiver();
		}
	}

	public void startWatch() {
		if (mReceiver != null) {
			mContext.registerReceiver(mReceiver, mFilter);
		}
	}

	/**
	 * Android throws IllegalArgumentException when unregistering a receiver that is not
	 * registered, so this must follow a matching startWatch.
	 */
	public void stopWatch() {
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
		}
	}

	class InnerReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogUtils.debug(TAG, "HomeKeyWatcher --- InnerReceiver onReceive action = " +
					action);
			// A reason of homekey maps to onHomePressed and recentapps to onHomeLongPressed; any
			// other reason, a missing reason or a missing listener is ignored.
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra("reason");
				if (reason != null && mListener != null) {
					if (reason.equals("homekey")) {
						mListener.onHomePressed();
					}
					else if (reason.equals("recentapps")) {
						mListener.onHomeLongPressed();
					}
				}
			}
			else if (action.equals(SHORTCUT_KEY_ACTION)) {
				// A missing extra yields -1, which matches no case. Only the three KEYCODE
				// constants lead to onHomePressed, and other codes fall through silently.
				int val = intent.getIntExtra("shortcutkey", -1);
				LogUtils.debug(TAG,
						"HomeKeyWatcher --- InnerReceiver onReceive SHORTCUT_KEY_ACTION kecode = " + val);
				switch (val) {
				case KEYCODE_GREEN:
				case KEYCODE_YELLOW:
				case KEYCODE_BLUE:
					{
						if (mListener != null) {
							mListener.onHomePressed();
						}
						break;
					}
				}
			}
			else if (action.equals("bestv.ott.action.direct.goto.home")) {
				// This action carries no extras and always maps to onHomePressed when a listener
				// is set.
				if (null != mListener) {
					mListener.onHomePressed();
				}
			}
		}
	}

	public interface OnHomePressedListener {
		public void onHomePressed();

		public void onHomeLongPressed();
	}
}
