package com.test.bestvmediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.SeekBar;

/**
 * SeekBar whose key events go first to an OnKeyListener; when the listener returns false the bar
 * handles the key as a SeekBar does.
 */
public class MySeekBar extends SeekBar {
	/**
	 * Returning true from either method consumes the key, so the SeekBar's own handling, such as
	 * moving the thumb, does not run.
	 */
	public interface OnKeyListener {
		public boolean onKeyDown(int keyCode, KeyEvent event);
		public boolean onKeyUp(int keyCode, KeyEvent event);
	}

	/**
	 * While null, every key goes straight to the SeekBar.
	 */
	private OnKeyListener mOnKeyListener = null;

	public MySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyListener(MySeekBar.OnKeyListener listener) {
		mOnKeyListener = listener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mOnKeyListener != null && mOnKeyListener.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mOnKeyListener != null && mOnKeyListener.onKeyUp(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
