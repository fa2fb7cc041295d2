/*
 * Contract between code that controls playback and one concrete player. Setters configure the
 * context, URL, surface and bookmark, the control methods drive playback, the getters report times
 * in milliseconds, and OnEventListenerMP receives player events.
 */
package com.lanvezo.ott.mediaplayer;

import android.content.Context;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;

public interface IMediaPlayerAdapter {
	/**
	 * Every event carries the adapter that raised it, so one listener can serve several adapters.
	 */
	public interface OnEventListenerMP{
		public void onPrepared(IMediaPlayerAdapter mediaPlayerBase);
		public void onCompletion(IMediaPlayerAdapter mediaPlayerBase);
		public void onBufferingUpdate(IMediaPlayerAdapter mediaPlayerBase, int position);
		public void onSeekComplete(IMediaPlayerAdapter mediaPlayerBase);
		public boolean onError(IMediaPlayerAdapter mediaPlayerBase, int what, int extra);
		public boolean onInfo(IMediaPlayerAdapter mediaPlayerBase, int what, int extra);
		public void onVideoSizeChanged(IMediaPlayerAdapter mediaPlayerBase, int width, int height);
		public void notifyEvent(IMediaPlayerAdapter mediaPlayerBase, int type, int startTime, int startPos, int endTime, int endPos, int playRate, int totalTime, int retry);
	}
	
	public void setContext(Context context);
	/**
	 * headers are sent with the request for url; isLive and isAd are hints that an implementation
	 * may ignore.
	 */
	public void setPlayUrlMP(String url, HashMap<String, String> headers, boolean isLive, boolean isAd);
	
	public void setDisplayRectMP(Rect rect);
	public void setSurfaceViewMP(SurfaceView surfaceView);
	/**
	 * Start position in milliseconds, applied when playback begins.
	 */
	public void setBookMark(int ms);
	public void setSurfaceHolderMP(SurfaceHolder surfaceHolder);
	public void setSurfaceMP(Surface surface);
	public void setVolumeMP(float leftVolume, float rightVolume);
	
	public void preLoadMP();
	public void playMP();
	public void stopMP();
	public void pauseMP();
	public void unpauseMP();
	public void seekToMP(int ms);
	public void releaseMP();
	
	public void cacheMP();
	
	public int getCurrentTimeMS();
	public int getTotalTimeMS();
	public int getBufferPercent();
	public boolean isPlayingMP();
	
	public void setOnEventListenerMP(OnEventListenerMP listenerMP);
}
