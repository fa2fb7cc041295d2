/*
 * Runs a test playback screen on the player shared through PlayerApplication, with this activity
 * as the player's event listener. isBSD() picks the video view. In BSD mode a RenderView is added
 * and play starts at once. Otherwise a SurfaceView is inflated, and mHandler polls every 100 ms
 * until it exists, then binds it and starts play. Player events update the status text, the time
 * label and the seek bar. Buttons, D-pad seeking and the screen-size spinner send commands back.
 * Stopping the activity stops and releases the player and returns to TestBesTVMediaPlayerActivity.
 */
package com.test.bestvmediaplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvezo.ott.mediaplayer.BesTVMediaPlayer;
import com.lanvezo.ott.mediaplayer.BesTVPlayerStatus;
import com.lanvezo.ott.mediaplayer.IBesTVMPEventListener;
import com.lanvezo.ott.mediaplayer.LogReport;
import com.lanvezo.ott.mediaplayer.utils;
import com.lanvezo.ott.online.main.RenderView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class PlayerActivity extends Activity implements View.OnClickListener,
		IBesTVMPEventListener, AdapterView.OnItemSelectedListener {
	private static final String TAG = "PlayerApplication";
	BesTVMediaPlayer mPlayer = null;
	MySeekBar mSeekBar = null;
	RenderView mRenderView = null;
	SurfaceView mSurfaceView = null;
	SurfaceHolder mSurfaceHolder = null;
	CaptionSurfaceView mCaptionSurfaceView = null;
	boolean mbCreated = false;
	FrameLayout mFrameLayout = null;
	Button mbtnStop = null;
	Button mbtnPause = null;
	Button mbtnResume = null;
	Button mbtnPrev = null;
	Button mbtnNext = null;
	TextView mtxtTime = null;
	TextView mtxtInfo = null;
	String mInfo = "";
	String mTime = "";
	Spinner mSpnScreen = null;
	boolean mIsPrepare = false;
	Rect mRect = null;

	/**
	 * Pauses playback while the user moves the seek bar with the left/right D-pad keys, and seeks
	 * when the key is released. Both callbacks return false, so the seek bar still handles the key
	 * and moves its own progress.
	 */
	class SeekBarKeyListener implements MySeekBar.OnKeyListener {
		MySeekBar mSeekBar;
		private boolean mSeeking;

		public SeekBarKeyListener(MySeekBar seekbar) {
			mSeekBar = seekbar;
		}

		/**
		 * Only left/right set mSeeking, so other keys never lead to a seek on key-up.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
					|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				mPlayer.pause();
				mSeeking = true;
			}

			return false;
		}

		public boolean onKeyUp(int keyCode, KeyEvent event) {
			if (mSeekBar != null) {
				if (mSeeking) {
					// Maps seek bar progress back to player time, for example max 1000, progress
					// 250 and total 3600 give 250*3600/1000 = 900.
					mPlayer.setSeekTimeEx(mSeekBar.getProgress()
							* mPlayer.getTotalTime() / mSeekBar.getMax());
				}
			}
			// Cleared on every key-up, so a later key-up with no D-pad press first does not seek
			// again.
			mSeeking = false;

			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Log.i(TAG, "onCreate");
		setContentView(R.layout.player);

		mFrameLayout = (FrameLayout) findViewById(R.id.player);
		mSeekBar = (MySeekBar) findViewById(R.id.seekBar1);

		mPlayer = ((PlayerApplication) getApplication()).makeMediaPlayer();
		mbtnStop = (Button) findViewById(R.id.btnStop);
		mbtnPause = (Button) findViewById(R.id.btnPause);
		mbtnResume = (Button) findViewById(R.id.btnResume);

		mtxtTime = (TextView) findViewById(R.id.txtTime);
		mtxtInfo = (TextView) findViewById(R.id.txtInfo);
		mSpnScreen = (Spinner) findViewById(R.id.spnScreen);

		mbtnStop.setOnClickListener(this);
		mbtnPause.setOnClickListener(this);
		mbtnResume.setOnClickListener(this);

		mSeekBar = (MySeekBar) findViewById(R.id.seekBar1);
		// The seek bar uses a fixed 0..1000 scale, which the event handler and the key listener
		// both convert to and from the player's total time.
		mSeekBar.setMax(1000);
		mSeekBar.setOnKeyListener(new SeekBarKeyListener(mSeekBar));

		initView();

		mPlayer = ((PlayerApplication) getApplication()).makeMediaPlayer();
		mPlayer.setContext(this);
		mPlayer.setEventListener(this);
		// Must run before the play branch, because the non-BSD path depends on the SurfaceView
		// that this call inflates.
		CreateView(mPlayer.isBSD());
		// 非BSD模式下通过Handler等待SurfaceView就绪后再调用play
		if (!mPlayer.isBSD()) {
			// The first surface check comes after 100 ms, and mHandler keeps re-posting itself
			// until the view exists.
			mHandler.sendEmptyMessageDelayed(0, 100);
		} else {
			mPlayer.play();
		}

	}

	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (mSurfaceView != null) {
				mPlayer.setSurfaceView(mSurfaceView);
				mPlayer.play();
			} else {
				mHandler.sendEmptyMessageDelayed(0, 100);
			}

		}

	};

	private void initView() {
		String[] src = new String[] { "hls_vod", "fsp_live", "hls_live",
				"ad+movie", "movie+ad", "news_list", 
				"mp4", "4k", "bsd", "ott_play_url.conf" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, src);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		String[] adapterTypes = new String[] { "std", "aml" };
		ArrayAdapter<String> adapterType = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, adapterTypes);
		adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		String[] screenTypes = new String[] { "full", "640*360" };
		ArrayAdapter<String> screenTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, screenTypes);
		screenTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Index 0 maps to full screen and index 1 to 640*360 in onItemSelected, so this order must
		// match the positions checked there.
		mSpnScreen.setAdapter(screenTypeAdapter);
		mSpnScreen.setSelection(0);
		mSpnScreen.setOnItemSelectedListener(this);
	}

	@Override
	public void onStop() {
		Log.i(TAG, "onStop");

		BesTVMediaPlayer player = ((PlayerApplication) getApplication())
				.makeMediaPlayer();
		if (player != null) {
			player.stop();
			player.release();
		}

		Intent intent = new Intent(this, TestBesTVMediaPlayerActivity.class);
		startActivity(intent);

		super.onStop();
		this.finish();

	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Point point = new Point();
		// getSize fills point with the display size in pixels.
		getWindowManager().getDefaultDisplay().getSize(point);
		// Position 0 fits the player window to the whole display and position 1 to a fixed 640x360
		// at the top-left. Any other position leaves the window unchanged.
		if (position == 0) {
			mPlayer.setMediaPlayerWin(0, 0, point.x, point.y);
		} else if (position == 1) {
			mPlayer.setMediaPlayerWin(0, 0, 640, 360);
		}

	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onBesTVMediaPlayerEvent(IBesTVMPEventListener.BesTVMediaPlayerEvent ev) {
		// Only logs a mismatch; the event is still handled below.
		if (ev.getParam1() != 2) {
			Log.e(TAG, "event.getParam1() != 2");
		}

		// Only events with param2 equal to 6 are handled, and their param3 is matched against the
		// BesTVPlayerStatus states.
		if (ev.getParam2() == 6) {
			switch (ev.getParam3()) {
			case BesTVPlayerStatus.BESTV_PLAYER_CLOSED:
				setInfo("close...");

				break;

			case BesTVPlayerStatus.BESTV_PLAYER_CONNECTING:
				setInfo("connecting...");

				break;

			case BesTVPlayerStatus.BESTV_PLAYER_BUFFERING:
				setInfo("buffering..." + ev.getParam5());

				break;

			case BesTVPlayerStatus.BESTV_PLAYER_PLAYING:
				setInfo("playing... " + ev.getParam7() + "/" + ev.getParam8());
				// param5 and param4 are passed to setTime as the current and total time in
				// seconds.
				setTime(ev.getParam5(), ev.getParam4());
				if (mPlayer != null) {
					mPlayer.ifAD();
				}
				int totalTime = ev.getParam4();
				// Guards against dividing by zero when the total is 0 or negative. For example,
				// current 300 and total 1200 set the progress to 300*1000/1200 = 250.
				if (totalTime > 0) {
					mSeekBar.setProgress(ev.getParam5() * mSeekBar.getMax()
							/ totalTime);
				}
				break;

			case BesTVPlayerStatus.BESTV_PLAYER_PAUSED:
				setInfo("paused...");

				break;

			case BesTVPlayerStatus.BESTV_PLAYER_STOPPED:
				setInfo("stopped...");

				break;

			case BesTVPlayerStatus.BESTV_PLAYER_END:
				setInfo("end...");

				break;

			case BesTVPlayerStatus.BESTV_PLAYER_ERROR:
				setInfo("error...");

				Log.i(TAG, "errorcode=" + ev.getParam5() + ", what="
						+ ev.getParam6() + ", extra=" + ev.getParam7());

				// Writes the player's LogReport fields on one debug line, separated by pipes, for
				// the error case.
				LogReport lr = mPlayer.getLogReport();
				Log.d(TAG, lr.beginTime + "|" + lr.endTime + "|"
						+ lr.pauseSumTime + "|" + lr.pauseCount + "|"
						+ lr.firstLoadintTime + "|" + lr.loadingTime + "|"
						+ lr.loadingCount + "|" + lr.downAvgRate + "|"
						+ lr.downMaxRate + "|" + lr.downMinRate + "|"
						+ lr.downRateShake + "|" + lr.errorCode + "|"
						+ lr.taskID + "|" + lr.playAvgRate + "|"
						+ lr.playMaxRate + "|" + lr.playMinRate + "|"
						+ lr.playRateShake + "|" + lr.playRateShakeCount + "|"
						+ lr.loadingType+"|"+lr.cdnSource);

				break;

			default:
				break;
			}
		}

	}

	public void onClick(View v) {
		if (v.getId() == R.id.btnStop) {
			mPlayer.stop();
		} else if (v.getId() == R.id.btnPause) {
			mPlayer.pause();
		} else if (v.getId() == R.id.btnResume) {
			mPlayer.unpause();
		}

	}

	// 创建RenderView或SurfaceView
	private void CreateView(boolean isBSD) {

		// Keeps at most one video view in mFrameLayout. BSD mode removes any SurfaceView and adds
		// a RenderView; the other mode does the reverse. Index 0 places the video view below the
		// other children.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		if (isBSD) {
			if (mSurfaceView != null) {
				utils.LOGD(TAG, "enter createSurfaceView() : remove mSurfaceView= "
						+ mSurfaceView);
				mFrameLayout.removeView(mSurfaceView);
				mSurfaceView = null;
			}

			if (mRenderView == null) {
				mRenderView = (RenderView) inflater.inflate(
						R.layout.renderview, mFrameLayout, false);
				utils.LOGD(TAG, "enter createSurfaceView() : add mRenderView= "
						+ mRenderView);
				mFrameLayout.addView(mRenderView, 0);
				mRect = new Rect();
				mRenderView.getGlobalVisibleRect(mRect);
			}
		} else {
			if (mRenderView != null) {
				utils.LOGD(TAG, "enter createSurfaceView() : remove mRenderView= "
						+ mRenderView);
				mFrameLayout.removeView(mRenderView);
				mRenderView = null;
			}

			if (mSurfaceView == null) {
				mSurfaceView = (SurfaceView) inflater.inflate(
						R.layout.surfaceview, mFrameLayout, false);
				utils.LOGD(TAG, "createSurfaceView() : add mSurfaceView= "
						+ mSurfaceView);
				// The callback is registered before the view is added, so surfaceCreated is
				// reported to it.
				mSurfaceView.getHolder().addCallback(surfaceCallback);

				mFrameLayout.addView(mSurfaceView, 0);

			} else {
				// A SurfaceView that already exists had its callback added when it was created, so
				// its holder is read here directly.
				mSurfaceHolder = mSurfaceView.getHolder();
			}
		}

	}

	/**
	 * Keeps mSurfaceHolder up to date, and stops the shared player once the surface is destroyed.
	 */
	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

		public void surfaceCreated(SurfaceHolder holder) {
			utils.LOGD(TAG, "sc.surfaceCreated()");
			mSurfaceHolder = holder;
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			utils.LOGD(TAG, "sc.surfaceChanged(). holder=" + holder + "; width="
					+ width + "; height=" + height);

			mSurfaceHolder = holder;
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			utils.LOGD(TAG, "sc.surfaceDestroyed()");
			mSurfaceHolder = null;

			// Fetches the player again from the application; makeMediaPlayer builds a new one if
			// the field there has been cleared.
			mPlayer = ((PlayerApplication) getApplication()).makeMediaPlayer();
			if (mPlayer != null) {
				mPlayer.stop();
			}

		}
	};

	private void setTime(final long cur, final long total) {
		// GMT makes the seconds print as elapsed time. For example, 3725 s becomes 3725000 ms,
		// which formats as "01:02:05"; a local zone offset would shift the hours.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		String curTime = formatter.format(cur * 1000);
		String totalTime = formatter.format(total * 1000);

		mTime = curTime + "/" + totalTime;

		// post runs setText on the view's UI thread. The Runnable reads mTime when it runs, so a
		// newer value can replace an older one before it is shown.
		mtxtTime.post(new Runnable() {
			public void run() {
				mtxtTime.setText(mTime);
			}
		});

	}

	private void setInfo(final String info) {
		mInfo = info;
		// Same pattern as setTime: the last stored mInfo is what reaches the label.
		mtxtInfo.post(new Runnable() {
			public void run() {
				mtxtInfo.setText(mInfo);
			}
		});
	}
}
