/*
 * Turns FSPlayer requests into calls on an FSMediaPlayer and turns its listener events into
 * callback calls. play() stores the source, headers and start offset, then
 * openVideoUseFFmpegPlayer builds a new player, attaches the listeners and the display, and calls
 * prepareAsync. The prepared listener then sets isPrepared, reports the size, seeks to the start
 * offset and calls onPrepare. Until then the isPrepared and isStarted flags block start and pause,
 * and the getters return -1 or 0. An error on a system-type player reopens the same media on a
 * soft player; other errors go to the callback.
 */
package com.obrilor.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.obrilor.player.core.FSMediaPlayer;

import java.util.Map;

/**
 * Player backed by FSMediaPlayer. Every public call except isSoftPlayer locks on this instance (release
 * on its own thread), and every event is passed on to the FSPlayerCallback given at construction.
 */
public class FSPlayerImpl extends FSPlayer {

	private final String TAG = "FSPlayerImpl";
	
	/**
	 * Error codes that this class sends through callback.onError, alongside the player's own
	 * codes.
	 */
	public interface MsgError {
		/**
		 * Sent with extra 0 when any step of openVideoUseFFmpegPlayer throws.
		 */
		public final static int MSG_SET_METERAIL_ERROR = 400;
		public final static int MSG_VIDEO_DURATION_ERROR = 402;
	}
	
	/**
	 * 传递允许播放的源
	 */
	private String playSource;
	/**
	 * 播放请求头
	 */
	private Map<String, String> playHeaders;
	/**
	 * 播放回调
	 */
	private FSPlayerCallback callback;
	/**
	 * 资源准备完成标志位
	 */
	private boolean isPrepared;
	/**
	 * 开始和暂定标志位
	 */
	private boolean isStarted;
	/**
	 * 是否可以拖动标志位
	 */
	private boolean isCanSeek;
	/**
	 * 通知尺寸大小改变
	 */
	private boolean isNotifySizeChange;
	/**
	 * 视频宽度
	 */
	private int videoWidth;
	/**
	 * 视频高度
	 */
	private int videoHeight;
	/**
	 * 资源长度
	 */
	private int duration;
	/**
	 * 播放缓冲位置的大小，值：0-100.
	 */
	private int bufPrecentage;
	/**
	 * Start offset in ms given to play(); sought to once prepared.
	 */
	private int startPosition;
	/**
	 * 播放控制器
	 */
	private MediaPlayer mPlayer;
	
	/**
	 * Needed by every FSMediaPlayer built here and by setDataSource; destroy() sets it to null.
	 */
	private Context mCtx;

	/**
	 * Surface对象
	 */
	private SurfaceHolder surfaceHolder;
	/**
	 * Set only by the Surface constructor, and used only when no surfaceHolder is set.
	 */
	private Surface mSurface;
	/**
	 * 播放器类型
	 */
	private Type mPlayerType;

	/**
	 * Rejects a null callback, holder or context with a plain Exception. Whatever playerType is
	 * passed, the type starts as TYPE_SOFT.
	 */
	public FSPlayerImpl(FSPlayerCallback callback, SurfaceHolder holder, Type playerType, Context ctx)
			throws Exception {
		if (callback == null) {
			throw new Exception("param msger must not be null");
		}
		if (holder == null) {
			throw new Exception("param holder must not be null");
		}
		if (ctx == null) {
			throw new Exception("param context must not be null");
		}
		this.callback = callback;
		this.surfaceHolder = holder;
		mPlayerType = Type.TYPE_SOFT;
		mCtx = ctx;
	}
	
	/**
	 * Same checks as the holder constructor; the display is later attached through
	 * setDisplaySurface instead of setDisplay.
	 */
	public FSPlayerImpl(FSPlayerCallback callback, Surface surface, Context ctx)
			throws Exception {
		if (callback == null) {
			throw new Exception("param callback must not be null");
		}
		if (surface == null) {
			throw new Exception("param surface must not be null");
		}
		if (ctx == null) {
			throw new Exception("param context must not be null");
		}
		this.callback = callback;
		mSurface = surface;
		mPlayerType = Type.TYPE_SOFT;
		mCtx = ctx;
	}

	@Override
	public void play(String source, int timeStamp) throws Exception {
		play(source, null, timeStamp);
	}

	@Override
	public void play(String source, Map<String, String> header, int timeStamp)
			throws Exception {
		Log.d(TAG, "enter play()");
		synchronized (this) {
			// An empty string is rejected like null, and the exception leaves the current source
			// and player as they were.
			if (TextUtils.isEmpty(source)) {
				throw new Exception("param path must not be null");
			}
			// A negative offset is clamped to 0, which onPrepared treats as no seek at all.
			if (timeStamp < 0) {
				timeStamp = 0;
			}
			playSource = source;
			playHeaders = header;
			startPosition = timeStamp;
			openVideoUseFFmpegPlayer();
		}
	}

	@Override
	public void reset() {
		Log.d(TAG, "enter reset()");
		synchronized (this) {
			// Flags are cleared first, so the getters report unprepared even when there is no
			// player to stop.
			resetFlags(true);
			if (mPlayer == null) {
				return;
			}
			if(mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			// Detaches the display so the stopped player no longer draws to it.
			mPlayer.setDisplay(null);
			/*如果是TYPE_SYSTEM类型的播放器，执行设置DataSource方法的时候，播放器的状态当前时stop状态，
			*根据播放器状态图，这个时候只能执行reset方法。如果播放器是ffmpeg类型的，需要进行release，release
			*之后不能对播放器再进行操作，直接置为null。
			*/
			if (Type.TYPE_SYSTEM == mPlayerType) {
				mPlayer.reset();
			} else {
				mPlayer.release();
				mPlayer = null;
			}
		}
	}

	@Override
	public void release() {
		Log.d(TAG, "enter release()");
		// Release finishes on a new thread under the lock, so the player may still exist when this
		// method returns. A player that a later play() has put in its place is left alone.
		final MediaPlayer player = mPlayer;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (FSPlayerImpl.this) {
					if (mPlayer != player) {
						return;
					}
					resetFlags(true);
					isPrepared = false;
					playSource = null;
					if (mPlayer == null) {
						return;
					}
					mPlayer.release();
					mPlayer = null;
				}
			}
		}).start();
		
	}

	@Override
	public void start() {
		Log.e(TAG, "enter start(). isStarted=" + isStarted + ", isPrepared="
				+ isPrepared + ", mPlayer=" + mPlayer);
		synchronized (this) {
			// Three guards must all pass: a player exists, onPrepared has run, and start() has not
			// already been called since the last pause or completion. A repeated call is only
			// logged.
			if (mPlayer == null) {
				return;
			}
			if (!isPrepared) {
				return;
			}
			if (isStarted) {
				Log.e(TAG, "is Playing");
				return;
			}
			mPlayer.start();
			isStarted = true;
		}
	}

	@Override
	public void pause() {
		Log.d(TAG, "enter pause()");
		synchronized (this) {
			if (!isPrepared) {
				return;
			}
			if (mPlayer == null) {
				return;
			}
			// Also checks isStarted, so the pause still reaches the player when start() was called
			// but isPlaying() already reports false.
			if (mPlayer.isPlaying() || isStarted) {
				isStarted = false;
				mPlayer.pause();
			}
		}
	}

	@Override
	public void seek(int pos) {
		Log.d(TAG, "enter seek()");
		synchronized (this) {
			// Negative positions are dropped. There is no isPrepared check, so the seek goes to
			// the player in whatever state it is in.
			if (pos < 0) {
				return;
			}
			if (mPlayer == null) {
				return;
			}
			Log.d(TAG, "seekTo(" + pos + ")");
			mPlayer.seekTo(pos);
		}
	}

	@Override
	public boolean isAvailable() {
		synchronized (this) {
			return isPrepared;
		}
	}

	@Override
	public boolean isPlaying() {
		synchronized (this) {
			// Any exception thrown by the player while it is being queried is reported as not
			// playing.
			try {
				if (mPlayer == null) {
					return false;
				}
				// isStarted is checked before the player, so a paused or completed player reads
				// false without being asked.
				if (!isStarted) {
					return false;
				}
				return mPlayer.isPlaying();
			} catch (Exception e) {
				return false;
			}
		}
	}

	@Override
	public int getVideoWidth() {
		synchronized (this) {
			// -1 means not prepared yet. A positive width is cached until resetFlags clears it, so
			// later calls skip the player.
			if (!isPrepared)
				return -1;
			if (videoWidth > 0)
				return videoWidth;
			videoWidth = mPlayer.getVideoWidth();
			return videoWidth;
		}
	}

	@Override
	public int getVideoHeight() {
		synchronized (this) {
			// Same caching as getVideoWidth: -1 before preparation, then the first positive height
			// is kept.
			if (!isPrepared)
				return -1;
			if (videoHeight > 0)
				return videoHeight;
			videoHeight = mPlayer.getVideoHeight();
			return videoHeight;
		}
	}

	@Override
	public int getDuration() {
		synchronized (this) {
			if (mPlayer == null) {
				return 0;
			}
			if (!isPrepared) {
				return 0;
			}
			// Only a positive duration is cached; 0 or a negative value is queried from the player
			// again on every call.
			if (duration > 0) {
				return duration;
			}
			duration = mPlayer.getDuration();
			return duration;
		}
	}

	@Override
	public int getCurrentPosition() {
		synchronized (this) {
			if (mPlayer == null) {
				return 0;
			}
			if (!isPrepared) {
				return 0;
			}
			// The position is never cached and comes from the player on each call.
			return mPlayer.getCurrentPosition();
		}
	}

	@Override
	public boolean isSoftPlayer() {
		// Only TYPE_SYSTEM counts as not soft.
		if (mPlayerType == FSPlayer.Type.TYPE_SYSTEM) {
			return false;
		}
		return true;
	}

	@Override
	public int getBuffedPositon() {
		if (!isPrepared)
			return 0;
		// Turns the percentage into milliseconds, for example 40% of 90000 ms gives 36000. The
		// widening to long keeps the product from overflowing int: 100 times 30,000,000 ms is
		// 3,000,000,000, which is past Integer.MAX_VALUE.
		return (int) ((long) bufPrecentage * getDuration() / 100);
	}

	@Override
	public void destroy() {
		synchronized (this) {
			// release() only starts its thread, and that thread waits for this lock, so the player
			// is released after mCtx has been cleared.
			release();
			mCtx = null;
		}
	}

	/**
	 * 用ffmpeg进行播放
	 */
	private void openVideoUseFFmpegPlayer() {
		Log.e(TAG, "openVideoUseFFmpegPlayer()");
		try {
			// With no source there is nothing to open, for example after release() has cleared it,
			// so the current player is left as it is.
			if (playSource == null) {
				return;
			}
			// Flags are cleared before the old player goes, so no getter reports the size or
			// duration of the previous media.
			resetFlags(false);
			// Every path ends with a newly built FSMediaPlayer. An existing player is stopped if
			// it is playing, then released and never reused.
			if (mPlayer == null) {
				mPlayer = new FSMediaPlayer(mCtx);
				mPlayer.reset();
				mPlayerType = FSPlayer.Type.TYPE_SOFT;
			} else {
				if (mPlayer.isPlaying()) {
					mPlayer.stop();
				}
				if (mPlayerType == Type.TYPE_SYSTEM) {
					mPlayer.release();
					mPlayer = new FSMediaPlayer(mCtx);
					mPlayer.reset();
					mPlayerType = FSPlayer.Type.TYPE_SOFT;
				} else {
					mPlayer.release();
					mPlayer = new FSMediaPlayer(mCtx);
					mPlayer.reset();
				}
			}
			// 设置音频流类型
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// 设置播放监听器
			mPlayer.setOnBufferingUpdateListener(bufferUpdateListener);
			// All listeners are attached before setDataSource and prepareAsync, so preparation
			// events reach this class.
			mPlayer.setOnCompletionListener(completionListener);
			mPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
			mPlayer.setOnErrorListener(errorListener);
			mPlayer.setOnSeekCompleteListener(seekCompleteListener);
			mPlayer.setOnInfoListener(onInfoListener);
			// 设置播放准备完毕的监听
			mPlayer.setOnPreparedListener(preparedListener);
			Uri uri = Uri.parse(playSource);
			// playHeaders may be null, as play(source, timeStamp) passes.
			mPlayer.setDataSource(mCtx, uri, playHeaders);
			// A holder is used before a raw Surface. The cast below holds because mPlayer was just
			// built as an FSMediaPlayer.
			if (surfaceHolder != null) {
				mPlayer.setDisplay(surfaceHolder);
			} else if (mSurface != null) {
				FSMediaPlayer impl = (FSMediaPlayer)mPlayer;
				impl.setDisplaySurface(mSurface);
			}
			mPlayer.setScreenOnWhilePlaying(true);

			// Returns at once; the result arrives through preparedListener or errorListener.
			mPlayer.prepareAsync();

		} catch (Exception e) {
			// Any exception here becomes MSG_SET_METERAIL_ERROR with extra 0 and does not
			// propagate to play().
			callback.onError(MsgError.MSG_SET_METERAIL_ERROR, 0);
			Log.e(TAG, "openVideoUseFFmpegPlayer() " + e);
		}
	}

	/**
	 * Clears the cached size, duration and buffer percentage and every state flag. playSource,
	 * playHeaders and startPosition are kept, so reopening after an error reuses them.
	 */
	private void resetFlags(boolean isClearHistory) {
		Log.d(TAG, "resetFlags()");
		videoHeight = 0;
		videoWidth = 0;
		duration = 0;
		isPrepared = false;
		isStarted = false;
		isCanSeek = false;
		isNotifySizeChange = false;
		bufPrecentage = 0;
	}

	
	/**
	 * Nothing in this class starts playback when preparation ends, so the caller must call start()
	 * after onPrepare.
	 */
	OnPreparedListener preparedListener = new OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			isPrepared = true;
			// For a soft player with a holder, the display is attached again once preparation has
			// finished.
			if (mPlayerType != Type.TYPE_SYSTEM) {
				if (surfaceHolder != null) {
					mPlayer.setDisplay(surfaceHolder);
				}
			}
	
			videoWidth = mp.getVideoWidth();
			videoHeight = mp.getVideoHeight();
	
			// The size is reported here unless the size listener has already reported it. A width
			// or height of 0 or 1 counts as unknown.
			if (videoWidth > 1 && videoHeight > 1 && !isNotifySizeChange) {
				callback.onVideoSizeChanged(videoWidth, videoHeight);
			}
	
			// A duration of 0 or less leaves isCanSeek false.
			if (mp.getDuration() <= 0) {
				isCanSeek = false;
			} else {
				isCanSeek = true;
			}
			// The seek is issued before onPrepare is sent; its completion arrives later through
			// seekCompleteListener.
			if (startPosition > 0) {
				mp.seekTo(startPosition);
			}
			callback.onPrepare();
		}
	};

	OnSeekCompleteListener seekCompleteListener = new OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(MediaPlayer mp) {
			callback.onSeekComplete();
		}
	};

	OnBufferingUpdateListener bufferUpdateListener = new OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			// Stored for getBuffedPositon, which scales it by the duration.
			bufPrecentage = percent;
			callback.onBufferingUpdate(percent);
		}
	};

	OnErrorListener errorListener = new OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Log.d(TAG, "onError() WHAT=" + what + ",extra=" + extra);
			// A system-type player is replaced by a soft one with the same source, headers and
			// start offset, and the callback is told first. An error on a soft player goes
			// straight to the callback.
			if (mPlayerType == Type.TYPE_SYSTEM) {
				callback.onSwitchPlayer(Type.TYPE_SOFT, what, extra);
				openVideoUseFFmpegPlayer();
			} else {
				callback.onError(what, extra);
			}
			// Returning true marks the error as handled, so MediaPlayer does not also call the
			// completion listener.
			return true;
		}
	};

	OnInfoListener onInfoListener = new OnInfoListener() {
		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			Log.d(TAG, "what=" + what + ",extra=" + extra);
			callback.onInfo(what, extra);
			return true;
		}
	};

	OnVideoSizeChangedListener sizeChangedListener = new OnVideoSizeChangedListener() {

		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			// The passed-in values are replaced by the player's own getters. Only sizes above 1 in
			// both directions are accepted, and isNotifySizeChange keeps onPrepared from reporting
			// the size a second time.
			width = mp.getVideoWidth();
			height = mp.getVideoHeight();
			if (width > 1 && height > 1) {
				if (surfaceHolder != null) {
					// Fixes the holder's buffer size to the video size.
					surfaceHolder.setFixedSize(width, height);
				}
				videoWidth = width;
				videoHeight = height;
				isNotifySizeChange = true;
				callback.onVideoSizeChanged(videoWidth, videoHeight);
			}
		}
	};

	OnCompletionListener completionListener = new OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			Log.i(TAG, "PLAY OVER");
			// Clearing isStarted lets a later start() replay instead of being rejected as already
			// playing.
			isStarted = false;
			callback.onComplete();
		}
	};
}
