package com.lanvezo.ott.standin;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lanvezo.ott.online.main.OttMediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the box's native player behind com.lanvezo.ott.online.main.OttMediaPlayer (its libraries curl, dta,
 * ottplayer and ottmediaplayjni can't load here): a Robolectric shadow, registered for every test and the start in
 * src/test/resources/robolectric.properties. Shadowing makes Robolectric instrument the class, which turns its
 * System.loadLibrary calls into no-ops; its Java code runs as written. Only the native methods that the Java side
 * calls are implemented; the others answer 0 or null.
 * It keeps the state that the calls set (URL, window, position, playing, paused, stopped, closed) and reports state
 * changes as the box's player does, through OttMediaPlayer.onOttUpdateStateMedia(status, param1, param2, param3):
 * on play, buffering (2) with its percent, then buffered (10) and running (3) with total and current time in
 * seconds, twice a second; paused (4), stopped (5) and end (6) as the calls and the clock move it. A seek while
 * running or paused buffers again, reports buffered (10) and runs. Nothing is fetched or decoded: the total time is
 * the setting media.duration (ms, default 10 minutes), as for the host's decoder stand-in. Its clock is the main
 * looper's, as Robolectric's MediaPlayer's.
 */
@Implements(OttMediaPlayer.class)
public class ShadowOttMediaPlayer {
	// the box player's states, as OttMediaPlayer and BSDPlayerAdapter read them
	static final int BUFFERING = 2, RUNNING = 3, PAUSE = 4, STOPPED = 5, PLAYEND = 6, BUFFER_OK = 10;
	static final int BUFFER_MS = 350, STEP_MS = 50, REPORT_MS = 500;

	private static Handler clock;
	private static String url;
	private static int status = -1;
	private static final int[] win = new int[4];
	private static int totalMs;
	private static int posMs; // the position when `since` was taken
	private static long since;

	private static final Runnable tick = new Runnable() {
		public void run() {
			long t = SystemClock.uptimeMillis() - since;
			if (status == BUFFERING && t < BUFFER_MS) {
				report(BUFFERING, (int) (t * 100 / BUFFER_MS));
				clock().postDelayed(this, STEP_MS);
				return;
			}
			if (status == BUFFERING) {
				report(BUFFER_OK, position() / 1000);
				status = RUNNING;
				since = SystemClock.uptimeMillis();
			}
			int cur = position();
			if (cur >= totalMs) {
				status = PLAYEND;
				posMs = totalMs;
				report(PLAYEND, totalMs / 1000);
				return;
			}
			report(RUNNING, cur / 1000);
			clock().postDelayed(this, Math.min(REPORT_MS, totalMs - cur));
		}
	};

	private static Handler clock() {
		if (clock == null || clock.getLooper() != Looper.getMainLooper())
			clock = new Handler(Looper.getMainLooper());
		return clock;
	}

	private static int position() {
		return status == RUNNING ? (int) Math.min(totalMs, posMs + SystemClock.uptimeMillis() - since) : Math.min(totalMs, posMs);
	}

	private static void report(int s, int param2) {
		OttMediaPlayer.onOttUpdateStateMedia(s, totalMs / 1000, param2, 0);
	}

	private static void buffer() {
		clock().removeCallbacks(tick);
		status = BUFFERING;
		since = SystemClock.uptimeMillis();
		clock().post(tick);
	}

	@Implementation
	protected static int PlayerInitJNI() {
		clock().removeCallbacks(tick);
		url = null;
		status = -1;
		posMs = 0;
		return 0;
	}

	@Implementation
	protected static int PlayerUnInitJNI() {
		return PlayerInitJNI();
	}

	/** A seek set before the URL is where its playback starts (BSDPlayerAdapter's bookmark). */
	@Implementation
	protected static int SetPlayUrlJNI(String u_url) {
		url = u_url;
		totalMs = Integer.getInteger("media.duration", 600000);
		status = 0;
		return 0;
	}

	@Implementation
	protected static int PlayJNI() {
		if (url == null)
			return -1;
		buffer();
		return 0;
	}

	@Implementation
	protected static int PauseJNI() {
		if (status != RUNNING)
			return -1;
		posMs = position();
		clock().removeCallbacks(tick);
		status = PAUSE;
		report(PAUSE, posMs / 1000);
		return 0;
	}

	@Implementation
	protected static int ResumeJNI() {
		if (status != PAUSE)
			return -1;
		status = RUNNING;
		since = SystemClock.uptimeMillis();
		clock().post(tick);
		return 0;
	}

	@Implementation
	protected static int StopJNI() {
		clock().removeCallbacks(tick);
		status = STOPPED;
		posMs = 0;
		report(STOPPED, 0);
		return 0;
	}

	@Implementation
	protected static int CloseJNI() {
		clock().removeCallbacks(tick);
		url = null;
		posMs = 0;
		return 0;
	}

	@Implementation
	protected static int SetPlayWinJNI(int left, int top, int right, int bottom) {
		win[0] = left;
		win[1] = top;
		win[2] = right;
		win[3] = bottom;
		return 0;
	}

	@Implementation
	protected static int SetSeekTimeJNI(int SeekTime) {
		posMs = SeekTime * 1000;
		if (status == RUNNING || status == BUFFERING || status == PAUSE)
			buffer();
		return 0;
	}

	@Implementation
	protected static int GetStatusJNI() {
		return status;
	}

	/** Nothing is downloaded here, so there is no stream info (below 0), and speed and bit rate are not asked. */
	@Implementation
	protected static int GetDownStreamInfoJNI() {
		return -1;
	}
}
