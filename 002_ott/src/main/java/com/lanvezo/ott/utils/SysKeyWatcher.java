/*
 * Turns the shutdown and screen-off broadcasts into callbacks on one listener, with the codes 201
 * and 202. The receiver that delivers them is created when a listener is set. startWatch registers
 * it with the context and stopWatch unregisters it, so a listener must be set before watching
 * starts.
 */
package com.lanvezo.ott.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class SysKeyWatcher {

	static final String TAG = "SysKeyWatcher";

	public static final int KEYCODE_SHUTDOWN = 201;
	public static final int KEYCODE_SCREENOFF = 202;

	private Context mContext;
	private OnSysKeyListener mListener;

	private InnerReceiver mReceiver;
	private IntentFilter mFilter;

	public SysKeyWatcher(Context context) {
		mContext = context;
		LogUtils.debug(TAG, "SysKeyWatcher onCreate");
		mFilter = new IntentFilter();
		mFilter.addAction(Intent.ACTION_SHUTDOWN);
		mFilter.addAction(Intent.ACTION_SCREEN_OFF);
	}

	/**
	 * The receiver is created only here, once. Until a listener is set, startWatch and stopWatch do
	 * nothing.
	 */
	public void setOnSysKeyListener(OnSysKeyListener listener) {
		this.mListener = listener;
		if (null == mReceiver) {
			mReceiver = new InnerReceiver();
		}
	}

	public void startWatch() {
		if (mReceiver != null) {
			mContext.registerReceiver(mReceiver, mFilter);
		}
	}

	public void stopWatch() {
		if (mReceiver != null) {
			// Call only after startWatch. Android throws IllegalArgumentException when
			// unregistering a receiver that is not registered.
			mContext.unregisterReceiver(mReceiver);
		}
	}

	/**
	 * Reads the outer mListener on each broadcast, so a listener replaced after startWatch takes
	 * effect without registering again.
	 */
	class InnerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogUtils.debug(TAG, "SysKeyWatcher --- InnerReceiver onReceive action = "
					+ action);
			if (action.equals(Intent.ACTION_SHUTDOWN)) {
				if (mListener != null) {
					mListener.onSysKeyPressed(KEYCODE_SHUTDOWN);
				}
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				if (mListener != null) {
					mListener.onSysKeyPressed(KEYCODE_SCREENOFF);
				}
			}

		}
	}

	public interface OnSysKeyListener {
		public void onSysKeyPressed(int keyCode);
	}
}
