/*
 * Java front end for a native media player, with the native libraries loaded at class
 * initialization and one shared instance created after native init. Playback calls pass straight
 * through to JNI functions, while status reports arriving through onOttUpdateStateMedia become
 * messages on a Handler. Static fields hold the last status, whether the ads-finished message went
 * out, and the handler, and initFlags resets the first two before each open. setHandler must be
 * called before reports arrive or they are dropped.
 */
package com.lanvezo.ott.online.main;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemProperties;
import android.util.Log;

public class OttMediaPlayer {
    static {
        // Loaded once when the class is first initialized; a missing library fails class init with
        // UnsatisfiedLinkError.
        System.loadLibrary("curl");
        System.loadLibrary("dta");
        System.loadLibrary("ottplayer");
        System.loadLibrary("ottmediaplayjni");
    }
    
    static final String TAG = "OttMediaPlayer";
    private static OttMediaPlayer mCurrentMediaPlayer;
    

    /**
     * Set by open and cleared by stop or a failed open; a second open while set returns 0 without
     * reaching native code.
     */
    public boolean isPlayerWork = false; 
    /**
     * Last status seen, used to send a change message; -1 makes the first report after initFlags
     * count as a change.
     */
    private static int player_status = -1;
    /**
     * Read by isPlaying, so it reflects only the latest report.
     */
    private static int cur_status;
    /**
     * Ensures the ads-finished message is sent once per ad break.
     */
    private static boolean hasSendAdsFinishMsg = false;
    private static Messenger mClient=null;
    /**
     * Static, so a handler set through any instance receives every report.
     */
    private static Handler mhandler =null;
    private static int m1080scale = 0;
    private static String outputmode = "720p";
    private static final String STR_OUTPUT_MODE = "ubootenv.var.outputmode";
    
    /**
     * Native init runs only when no instance exists yet.
     */
    public static OttMediaPlayer getInstance(){
    	if(mCurrentMediaPlayer==null){	
    		Log.d(TAG,"create a new instance for player"); 
    		PlayerInitJNI();
    		mCurrentMediaPlayer = new OttMediaPlayer();
    	}
        return mCurrentMediaPlayer;
    }
    
    /**
     * Refuses to replace a live instance; destroyInstance must run first.
     */
    public static void createInstance(){
    	PlayerInitJNI();
    	if(null != mCurrentMediaPlayer){
    		throw new RuntimeException("Last media player instance still live.");
    	}
    	mCurrentMediaPlayer = new OttMediaPlayer();
    }
    
    public void setHandler(Handler handler){
    	 mhandler=handler;
    }
    
    private OttMediaPlayer(){
    	Log.d(TAG,"create BestvMediaPlayer instance");
         cur_status = -1;
    }
    
    /**
     * Native uninit runs only when an instance exists, so repeated calls are harmless.
     */
    public static void destroyInstance(){
    	if(mCurrentMediaPlayer == null){
    		return;
    	}else{
    		Log.d(TAG,"destroyInstance()!");
    		PlayerUnInitJNI();
            mCurrentMediaPlayer = null;
        }
    }

    /**
     * A positive param3 means an ad countdown; the first running report after it sends the
     * ads-finished message, e.g. (status, 0, 0, 5) sends a count with arg2 5 and a later
     * (PLAYER_RUNNING, ...,  0) sends one finish message.
     */
    public static void onOttUpdateStateMedia(int status , int param1 ,int param2 ,int param3){
		Log.d(TAG, "onOttUpdateStateMedia status"+status 
				+"par1 "+param1+"par2 "+param2+"par3 "+param3);
		Message message;
		
		// With no handler, the report is dropped before cur_status is updated.
		if(null == mhandler){
			Log.e(TAG, "RegisterClientMessager has not be called. ");
			return ;
		}
		cur_status = status;

        if(param3>0){
        	Log.d(TAG, "###onUpdateState-------ads time!!!");
        	message = Message.obtain();
        	message.what = VideoInfo.AML_OTT_ADS_COUNT;
        	message.arg1 = status;
        	message.arg2 = param3;
        	try {
    			mhandler.sendMessage(message);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		// Clearing the flag lets the next running report send a fresh ads-finished message.
    		hasSendAdsFinishMsg = false;
        }
        else if (false == hasSendAdsFinishMsg && (status == VideoInfo.PLAYER_RUNNING)){
        	Log.d(TAG, "###onUpdateState-------SendAdsFinishMsg!!!");
        	message = Message.obtain();
        	message.what = VideoInfo.AML_OTT_ADS_FINISH;
        	try {
    			mhandler.sendMessage(message);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		hasSendAdsFinishMsg = true;
        }
        
        // At most one of these per-status messages is sent, in addition to any ads message above.
        if(status == VideoInfo.PLAYER_BUFFERING){
        	Log.d(TAG,"AML_OTT_BUFFERING param2 is "+param2);
            message = Message.obtain();
    	    message.what = VideoInfo.PLAYER_BUFFERING;
    	    message.arg1 = status;
    	    message.arg2 = param2;
    	    try {
       			mhandler.sendMessage(message);
       		} catch (Exception e) {
       			e.printStackTrace();
       		}
        }else if(status == VideoInfo.PLAYER_RUNNING){
        	Log.d(TAG,"PLAYER_RUNNING param2 is "+param2);
        	message = Message.obtain();
        	message.what = VideoInfo.TIME_INFO_MSG;
        	Log.d(TAG,"PLAYER_RUNNING total time is "+param1+" current time is "+param2);
        	// The time message carries current time in arg1 and total time in arg2, the reverse of
        	// the parameter order.
        	message.arg1 = param2;
        	message.arg2 = param1;
        	try {
       			mhandler.sendMessage(message);
       		} catch (Exception e) {
       			e.printStackTrace();
       		}
        }else if(status == VideoInfo.PLAYER_AUDIOTRACK){
        	message = Message.obtain();
        	message.what = VideoInfo.PLAYER_AUDIOTRACK;
        	Log.d(TAG,"audio track total num is "+param1+" current audeo track index is "+param2);
        	message.arg1 = param1;
        	message.arg2 = param2;
        	try {
       			mhandler.sendMessage(message);
       		} catch (Exception e) {
       			e.printStackTrace();
       		}
        }
        // The change message is sent after the others, with the new status in arg1 and param1 in
        // arg2.
        if(player_status != status){
        	Log.d(TAG,"player_status is not equal to  status  ");
            player_status = status;
        	Message s_message = Message.obtain();
        	s_message.what = VideoInfo.STATUS_CHANGED_INFO_MSG;
        	s_message.arg1 = status ;
        	s_message.arg2 = param1 ;
        	try {
   	    	    mhandler.sendMessage(s_message);
       	    } catch (Exception e) {
       			e.printStackTrace();
       		}
        }
    }
    //---------------------------------------------------------------
    //jni interface

	//native interface List
    public static native int PlayerInitJNI();
	public static native int PlayerUnInitJNI();
	
	public static native int SetPlayUrlJNI(String u_url);

	
	public static native int SetMultiPlayUrlJNI(String[] urls);
	public static native int PlayJNI();
	public static native int StopJNI();
	public static native int PauseJNI();
	public static native int ResumeJNI();
	public static native int CloseJNI();
    public static native int SetPlayWinJNI(int left, int top, int right, int bottom);
    public static native int SetSeekTimeJNI(int SeekTime);
    public static native int SetNotSeekableJNI(int notseekable);
    public static native int SetUrlTypeJNI(int urlType);
    public static native int Set3DModeJNI(int mode);
    public static native int PlayWithSeekTimeJNI(String u_url, int SeekTime);
    
    public static native int GetStatusJNI();
    public static native int GetDownStreamInfoJNI(); 
    public static native int GetDownStreamSpeedJNI();  
    public static native int GetDownStreamBitrateJNI();
    
    public static native int GL2XScale(int nScaleType);
    public static native int enableFreescaleMBX();
    public static native int disableFreescaleMBX();
    
    public static native int SetAudioTrackJNI(int track_uid);
    public native MediaInfo GetAudioInfoJNI();
    public static native String GetRealUrlJNI();
    public static native int GetSeekStatusJNI();
    
    
    
	public static String GetRealUrl() {
		return GetRealUrlJNI();
	}
	
	
    public static int getDownStreamInfo(){
            return GetDownStreamInfoJNI();
    }	 
    
    /**
     * The native int is widened to long.
     */
    public static long getDownStreamSpeed(){
        return GetDownStreamSpeedJNI();
    }
    
    public static int getDownStreamBitrate() {
    	return GetDownStreamBitrateJNI();
    }
    

    public static int getSeekStatus() {
    	return GetSeekStatusJNI();
    }
    
    public MediaInfo getAudioInfo() {
    	return GetAudioInfoJNI();
    }
    
    public static int setAudioTrack(int track_uid){
    	return SetAudioTrackJNI(track_uid);
    }
    
    public boolean hasPreload(){
    	return isPlayerWork;
    }
    
	/**
	 * Returns -1 for a null URL and 0 if already open; otherwise the native result, where a
	 * negative value counts as failure.
	 */
	public int open(final String url) {
		int ret = 0;
		if (url == null) {
			return -1;
		}
		if (true == isPlayerWork) {
			Log.d(TAG, "the playurl has been open, do not need to open again!");
			return 0;
		}
		isPlayerWork = true;
		Log.d(TAG, "open a url: " + url);
		// Flags are reset before the native call so reports for the new URL start from a clean
		// state.
		initFlags();
		ret = SetPlayUrlJNI(url);
		// a URL that failed to open leaves the player free for the next open
		if (ret < 0) {
			isPlayerWork = false;
		}
		return ret;
	}
	
	/**
	 * Unlike open, this neither checks nor sets isPlayerWork.
	 */
	public int openMulti(String[] urls) {
		initFlags();
		return SetMultiPlayUrlJNI(urls);
	}
	public int pause() {
		Log.d(TAG, "pause player");
		return PauseJNI();
	}
	public int resume() {
		Log.d(TAG, "resume player");
		return ResumeJNI();
	}
	public int seekTo(int pos) {
		Log.d(TAG, "seek to " + pos);
		return SetSeekTimeJNI(pos);
	}
	public int stop() {
		int ret = 0;
		Log.d(TAG, "stop play");
		ret = StopJNI();
		// Only the close result is returned; the stop result is overwritten.
		ret = CloseJNI();
		isPlayerWork = false;
		return ret;
	}
	
	public boolean isPlaying() {
		if(cur_status == VideoInfo.PLAYER_RUNNING){
			Log.d(TAG, "is playing");
			return true;
		}else{
			return false;
		}
	}
	
	public int setDisplay(int x , int y , int w , int h ) {
		Log.d(TAG, "set display");
		return SetPlayWinJNI(x , y ,  w ,  h );
	}
	public int set3DMode(int mode) {
		Log.d(TAG, "set 3D Mode: " + mode);
		return Set3DModeJNI(mode);
	}
	public int setNotSeekable(int NotSeekable) {
		Log.d(TAG, "setNotSeekable");
		return SetNotSeekableJNI(NotSeekable);
	}

	
	public int setUrlType(int urlType) {
		return SetUrlTypeJNI(urlType);
	}
	public int start() {
		Log.d(TAG, "start play");
		return PlayJNI();

	}
    /**
     * Properties are reread on every call; scaling is enabled when the platform value is 2, or 1
     * with output mode 1080p, 1080i or 720p, e.g. 1 with "480p" does nothing. Always returns 0.
     */
    public static int enableScale() {
        m1080scale = SystemProperties.getInt("ro.platform.has.1080scale", 0);
        outputmode = SystemProperties.get(STR_OUTPUT_MODE);
    	//0:not support ; 1:support scale to 1080 with output <=1080i ; 2:support scale to 1080 with all mode
    	if( (m1080scale == 2) || (m1080scale == 1 && (  outputmode.equals("1080p") || outputmode.equals("1080i") || outputmode.equals("720p"))))
        {    	
            Log.d(TAG, "enable freescale");
            GL2XScale(0);
            enableFreescaleMBX();    		
    	}
    	return 0;
    }
    
    /**
     * Uses the same condition as enableScale, so the two calls pair up for a given configuration.
     */
    public static int disableScale() {

        m1080scale = SystemProperties.getInt("ro.platform.has.1080scale", 0);
        outputmode = SystemProperties.get(STR_OUTPUT_MODE);
    	if( (m1080scale == 2) || (m1080scale == 1 && (  outputmode.equals("1080p") || outputmode.equals("1080i") || outputmode.equals("720p"))))
        {    		
            Log.d(TAG, "disable freescale, m1080scale="+m1080scale);
            GL2XScale(1);
            disableFreescaleMBX();
    	}
    	return 0;
    }
	
    /**
     * Resets ads and status tracking so the first report of a new stream is treated as a change.
     */
    private void initFlags(){
    	hasSendAdsFinishMsg = false;
        
        player_status = -1;
        cur_status = -1;
    }
}
