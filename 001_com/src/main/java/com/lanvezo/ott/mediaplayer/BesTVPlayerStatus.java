/*
 * Integer player-state codes, each defined as the previous one plus one, so CLOSED is 0 and ERROR
 * is 9.
 */
package com.lanvezo.ott.mediaplayer;

public class BesTVPlayerStatus {
	public final static int BESTV_PLAYER_CLOSED = 0;     ///< 播放器处于关闭状态,需要调用play操作
	/**
	 * Inserting a constant into this chain shifts every later value, for example SEEKING from 7
	 * and BUFFERED from 8.
	 */
	public final static int BESTV_PLAYER_CONNECTING = BESTV_PLAYER_CLOSED + 1;
	public final static int BESTV_PLAYER_BUFFERING = BESTV_PLAYER_CONNECTING + 1;   ///<播放器处于buffering状态
	public final static int BESTV_PLAYER_PLAYING = BESTV_PLAYER_BUFFERING + 1;
	public final static int BESTV_PLAYER_PAUSED = BESTV_PLAYER_PLAYING + 1;
	public final static int BESTV_PLAYER_STOPPED = BESTV_PLAYER_PAUSED + 1;
	public final static int BESTV_PLAYER_END = BESTV_PLAYER_STOPPED + 1;
	public final static int BESTV_PLAYER_SEEKING = BESTV_PLAYER_END + 1;   ///<seek状态
	public final static int BESTV_PLAYER_BUFFERED = BESTV_PLAYER_SEEKING + 1;   ///<buffering加载完毕了
	public final static int BESTV_PLAYER_ERROR = BESTV_PLAYER_BUFFERED + 1;
	
	
	
	
}
