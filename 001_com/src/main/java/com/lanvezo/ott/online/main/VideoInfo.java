/*
 * Constants only, with no behaviour: callback message IDs 1000 to 1003, player status codes from
 * -1 to 16 plus an exit code, DivX error codes and two ad codes, all public static final ints.
 */
package com.lanvezo.ott.online.main;

public class VideoInfo {
	//==================回调ID======================
	public final static int TIME_INFO_MSG = 1000;
	public final static int STATUS_CHANGED_INFO_MSG = 1001;
	public final static int AUDIO_CHANGED_INFO_MSG = 1002;
	public final static int HAS_ERROR_MSG = 1003;
	
	//==================回调ID end =================
	public final static int PLAYER_UNKNOWN     = -1;
	public final static int PLAYER_INITING     = 0;
	/**
	 * Same value as PLAYER_INITING, so a status compares equal to both, and Java rejects the two
	 * as separate labels in one switch.
	 */
	public final static int PLAYER_INITOK      = 0;
	public final static int PLAYER_CONNECTING  = 1;
	public final static int PLAYER_BUFFERING   = 2;
	public final static int PLAYER_RUNNING     = 3;
	public final static int PLAYER_PAUSE       = 4;
	public final static int PLAYER_STOPED      = 5;
	public final static int PLAYER_PLAYEND     = 6;
	public final static int PLAYER_FF_END      = 7;
	public final static int PLAYER_FB_END      = 8;
	public final static int PLAYER_ERROR       = 9;
	public final static int PLAYER_BUFFER_DONE = 10;
	public final static int PLAYER_SEARCHING   = 11;
	public final static int PLAYER_SEARCHOK    = 12;
	public final static int PLAYER_AUDIOTRACK  = 13;
	public final static int PLAYER_START	   = 14;
	public final static int PLAYER_MULIURL_ERROR = 15;
	public final static int PLAYER_PLAYEND_INDEX = 16;
	public final static int PLAYER_EXIT          = 0x30004;
		
	//==================Divx error ================
	public final static int DIVX_AUTHOR_ERR      = 0x40001; 
	/**
	 * The DivX codes sit in their own 0x4000x range, apart from the player states.
	 */
	public final static int DIVX_EXPIRED         = 0x40002;
	public final static int DIVX_RENTAL          = 0x40003;
	
	//==================ADS=======================
	public final static int AML_OTT_ADS_COUNT    = 20;
	/**
	 * These two ad codes fall outside the 0 to 16 status range, so they do not collide with a
	 * player state.
	 */
	public final static int AML_OTT_ADS_FINISH    = 21;
}
