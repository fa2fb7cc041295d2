/*
 * Forwards every playback call (URL and header setup, transport control, seeking, surfaces, volume
 * and status queries) to one BesTVMediaPlayerAdapter that the constructor creates. Most methods
 * log entry and exit through utils.LOGD and return fixed values instead of adapter results. Each
 * method checks that the adapter is present, so after destroy() the calls do nothing and return 0,
 * null, false or -1. The seek helpers turn seconds or hh:mm:ss text into milliseconds before
 * forwarding, and getTotalTime divides the adapter's value by 1000.
 */
package com.lanvezo.ott.mediaplayer;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Map;

public class BesTVMediaPlayer {
	private static final String TAG = "BesTVMediaPlayer";
	private static final String mVersion = "3.0.10";
	/**
	 * The only collaborator; it becomes null after destroy(), which is why every method checks it
	 * first.
	 */
	private BesTVMediaPlayerAdapter mAdapter = null;
	
	/**
	 * Passes two nulls, so neither a listener nor a context is applied; supply them later through
	 * setEventListener and setContext.
	 */
	public BesTVMediaPlayer() {
		this(null, null);
	}

	/**
	 * The adapter is created before the listener and context are applied, and each of those is
	 * skipped when it is null rather than being forwarded.
	 */
	public BesTVMediaPlayer(Context context, IBesTVMPEventListener listenner) {
		utils.LOGD(TAG, "enter BesTVMediaPlayer(). listenner="+listenner+". getVersion = "+getVersion());
		//创建平台无关的播放器对象
		mAdapter = new BesTVMediaPlayerAdapter();

		if (listenner != null) {
			mAdapter.setEventListener(listenner);
		}
		if(context != null) {
			mAdapter.setContext(context);
		}
		utils.LOGD(TAG, "leave BesTVMediaPlayer : mAdapter = "+mAdapter);
	}
	
	/**
	 * Unlike the constructor, this forwards a null listener as well; setContext does the same.
	 */
	public void setEventListener(IBesTVMPEventListener listener){
		if (mAdapter != null) {
			mAdapter.setEventListener(listener);
		}
	}

	public void setProxyType(int nType) {
		if (mAdapter != null) {
			mAdapter.setProxyType(nType);
		}
	}

	/**
	 * Destroys the adapter and drops the reference; nothing here creates a new adapter, so this
	 * instance stays inert afterwards.
	 */
	public void destroy() {
		utils.LOGD(TAG, "enter destroy : mAdapter = "+mAdapter);
		
				
		if (mAdapter != null) {
			mAdapter.destroy();
			mAdapter = null;
		}
		utils.LOGD(TAG, "leave destroy : mAdapter = "+mAdapter);
	}
	
	/**
	 * All three setPlayUrl overloads return 0 whether or not the adapter exists, so the result
	 * carries no status.
	 */
	public int setPlayUrl(String url) {
		int ret = 0;
		utils.LOGD(TAG, "enter setPlayUrl : url = "+url+", mAdapter = "+mAdapter);
		
		if (mAdapter != null) {
			mAdapter.setPlayUrl(url);
		}
		
		utils.LOGD(TAG, "leave setPlayUrl.");
		return ret;
	}
	
	public int setPlayUrl(String url, boolean isLive) {
		int ret = 0;
		utils.LOGD(TAG, "enter setPlayUrl : url = "+url+" isLive="+isLive+", mAdapter = "+mAdapter);
		
		if (mAdapter != null) {
			mAdapter.setPlayUrl(url, isLive);
		}
		
		utils.LOGD(TAG, "leave setPlayUrl.");
		return ret;
	}

	public int setPlayUrl(String url, Map<String, String> headers, boolean isLive) {
		int ret = 0;
		utils.LOGD(TAG, "enter setPlayUrl : url = "+url+ ",headers = "+ headers +
				",isLive = "+isLive+", mAdapter = "+mAdapter);
		if (mAdapter != null) {
			mAdapter.setPlayUrl(url, headers, isLive);
		}
		utils.LOGD(TAG, "leave setPlayUrl.");

		return ret;
	}
	
	/**
	 * Forwards the list unchanged; like the setPlayUrl overloads, every variant returns 0
	 * regardless.
	 */
	public int setMultiCDNPlayUrls(ArrayList<String> urls) {
		int ret = 0;
                utils.LOGD(TAG, "enter setMultiCDNPlayUrls : urls = "+urls+", mAdapter = "+mAdapter);
		if (mAdapter != null) {
			mAdapter.setMultiCDNPlayUrls(urls);
		}
                utils.LOGD(TAG, "leave setMultiCDNPlayUrls.");
		return ret;
	}

        public int setMultiCDNPlayUrls(ArrayList<String> urls, boolean isLive) {
		int ret = 0;
                utils.LOGD(TAG, "enter setMultiCDNPlayUrls : urls = "+urls+",isLive = "+isLive+
				", mAdapter = "+mAdapter);
		if (mAdapter != null) {
			mAdapter.setMultiCDNPlayUrls(urls, isLive);
		}
                utils.LOGD(TAG, "leave setMultiCDNPlayUrls.");
                return ret;
        }

        public int setMultiCDNPlayUrls(ArrayList<String> urls, Map<String, String> headers, boolean isLive) {
                int ret = 0;
                utils.LOGD(TAG, "enter setMultiCDNPlayUrls : urls = "+urls+",headers = "
                               +headers+",isLive = " +isLive+", mAdapter = " + mAdapter);
		if (mAdapter != null) {
    			mAdapter.setMultiCDNPlayUrls(urls, headers, isLive);
		}
                utils.LOGD(TAG, "leave setMultiCDNPlayUrls.");
                return ret;
        }
	
	/**
	 * Uses the one-argument setPlayUrl, so no live flag or headers are sent; both steps silently
	 * do nothing after destroy().
	 */
	public int play(String url) {
		setPlayUrl(url);
		return play();
	}
	
	public int play() {
		utils.LOGD(TAG, "enter play: version = "+mVersion+", mPlayer = "+mAdapter);
		if (mAdapter != null) {
			mAdapter.play();
		}
		
		utils.LOGD(TAG, "leave play.");
		return 0;
	}
	
	public int pause() {
		utils.LOGD(TAG, "enter pause : mPlayer = "+mAdapter);
		if (mAdapter != null) {
			mAdapter.pause();
		}
		
		utils.LOGD(TAG, "leave pause.");
		return 0;
	}
	
	public int unpause() {
		utils.LOGD(TAG, "enter unpause : mAdapter = "+mAdapter);
		if (mAdapter != null) {
			mAdapter.unpause();
		}
		utils.LOGD(TAG, "leave unpause.");
		return 0;
	}
	
	public int stop() {
		utils.LOGD(TAG, "enter stop : mAdapter = "+mAdapter);
		if (mAdapter != null) {
			mAdapter.stop();
		}
		utils.LOGD(TAG, "leave stop.");
		return 0;
	}
	
	/**
	 * Unlike destroy(), this keeps the adapter reference, so later calls are still forwarded to
	 * it.
	 */
	public void release() {
		utils.LOGD(TAG, "enter release : mAdapter = "+mAdapter);
		if (mAdapter != null) {
			mAdapter.release();
		}
		utils.LOGD(TAG, "leave release.");
	}
	
	public int close() {
		utils.LOGD(TAG, "enter close : mAdapter = "+mAdapter);
		if (mAdapter != null) {
			mAdapter.close();
		}
		utils.LOGD(TAG, "leave close.");
		return 0;
	}
	
	public int setMediaPlayerWin(int x, int y, int w, int h) {
		utils.LOGD(TAG, "enter setMediaPlayerWin : x = "+x+", y = "+y+", w = "+w+", h = "+h+")");

		if (mAdapter != null) {
			mAdapter.setMediaPlayerWin(x, y, w, h);
		}
		utils.LOGD(TAG, "leave setMediaPlayerWin.");
		return 0;
	}
	
	/**
	 * Takes milliseconds as given; setSeekTimeEx and setSeekTime both convert into this unit and
	 * delegate here.
	 */
	public int setSeekMSTimeEx(int ms) {
		utils.LOGD(TAG, "enter setSeekMSTimeEx : ms = "+ms+", mAdapter = "+mAdapter);
		
		if (mAdapter != null) {
			mAdapter.setSeekTimeAsync(ms);
		}
		utils.LOGD(TAG, "leave setSeekMSTimeEx.");
		return 0;
	}
	
	public int setSeekTimeEx(int second) {
		// Multiplies in int arithmetic, so 90 becomes 90000, but any value above 2147483 seconds
		// wraps around.
		return setSeekMSTimeEx(second*1000);
	}
	
	//time:hh:mm:ss
	public int setSeekTime(String time) {
		utils.LOGD(TAG, "enter setSeekTime : time = "+time+", mAdapter = "+mAdapter);
		int ms = 0;
		
		// Reads fixed positions, so "01:02:03" gives (3600+120+3)*1000 = 3723000; text shorter
		// than 8 characters throws StringIndexOutOfBoundsException, non-digits throw
		// NumberFormatException, and this happens even when the adapter is gone.
		int hour = Integer.parseInt(time.substring(0, 2));
		int minu = Integer.parseInt(time.substring(3, 5));
		int seco = Integer.parseInt(time.substring(6, 8));
		
		ms = (hour*3600+minu*60+seco)*1000;
		int ret = setSeekMSTimeEx(ms);
		utils.LOGD(TAG, "leave setSeekTime.");
		return ret;
	}
	
	public String getUrl() {
		utils.LOGD(TAG, "enter getUrl.");
		String url = null;
		if (mAdapter != null) {
			url = mAdapter.getUrl();
		}
		utils.LOGD(TAG, "leave getUrl : return "+url);
		return url;
	}
	
	public int getTotalTime() {
		utils.LOGD(TAG, "enter getTotalTime : mAdapter = "+mAdapter);
		int ret = 0;
		
		if (mAdapter != null) {
			// Integer division truncates, so an adapter value of 125999 is returned as 125.
			ret = mAdapter.getTotalTime() / 1000;
		}
		
		utils.LOGD(TAG, "leave getTotalTime : total_time = "+ret);
		return ret;
	}
	
	public int getCurrentTime() {
		utils.LOGD(TAG, "enter getCurrentTime : mAdapter = "+mAdapter);
		int ret = 0;
		
		if (mAdapter != null) {
			// Returned exactly as the adapter gives it, without the division that getTotalTime
			// applies.
			ret = mAdapter.getCurrentTime();
		}
		
		utils.LOGD(TAG, "leave getCurrentTime : cur_time = "+ret);
		return ret;
	}
	
	public int getBufferPercent() {
		utils.LOGD(TAG, "enter getBufferPercent : mAdapter = "+mAdapter);
		int ret = 0;
		
		if (mAdapter != null) {
			// The buffer percentage here is whatever the adapter reports as its cache percent.
			ret = mAdapter.getCachePercent();
		}
		
		utils.LOGD(TAG, "leave getBufferPercent.");
		return ret;
	}
	
	public int getPlayState() {
		utils.LOGD(TAG, "enter getPlayState : mAdapter = "+mAdapter);
		int ret = 0;
		
		if (mAdapter != null) {
			ret = mAdapter.getPlayState();
		}
		utils.LOGD(TAG, "leave getPlayState : ret = "+ret);
		return ret;
	}
	
	public boolean isPlaying() {
		utils.LOGD(TAG, "enter isPlaying : mAdapter = "+mAdapter);
		boolean ret = false;
		
		if (mAdapter != null) {
			ret = mAdapter.isPlaying();
		}
		
		utils.LOGD(TAG, "leave isPlaying : ret = "+ret);
		return ret; 
	}

	public boolean ifAD() {
		boolean ret = false;
		
		if (mAdapter != null) {
			ret = mAdapter.ifAD();
		}
		
		return ret; 
	}
	

	public void setBookMark(int bookMark) {
		utils.LOGD(TAG, "enter setBookMark ("+ bookMark +"): mAdapter = "+ mAdapter);
		
		if (mAdapter != null) 
			mAdapter.setBookMark(bookMark);
		
		utils.LOGD(TAG, "leave setBookMark()");
	}

	public int getBookMark() {
		utils.LOGD(TAG, "enter getBookMark : mAdapter = "+ mAdapter);
		int ret = 0;
		
		if (mAdapter != null) 
			ret = mAdapter.getBookMark();
		utils.LOGD(TAG, "leave getBookMark : ret = "+ ret);
		return ret;
	}

	public int set3DMode(int type) {
		utils.LOGD(TAG, "enter set3DMode : type = "+type);
				
		if (mAdapter != null) {
			mAdapter.set3DMode(type);
		}
		
		utils.LOGD(TAG, "leave set3DMode.");
		return 0;
	}
	
	public int get3DMode() {
		// Defaults to -1 when there is no adapter, whereas the other int getters default to 0.
		int type = -1;
		utils.LOGD(TAG, "enter get3DMode.");
		
		if (mAdapter != null) {
			type = mAdapter.get3DMode();
		}
		
		utils.LOGD(TAG, "leave get3DMode : return "+type);
		return type;
	}

	public void setLooping(boolean looping)
	{
		utils.LOGD(TAG, "enter setLooping:"+looping);
		if(mAdapter != null) {
			mAdapter.setLooping(looping);
		}
		utils.LOGD(TAG, "leave setLooping.");
	}

	public void setHeaders(Map<String, String> headers)
	{
		utils.LOGD(TAG, "enter setHeaders:"+headers);
		if(mAdapter != null) {
			mAdapter.setHeaders(headers);
		}
		utils.LOGD(TAG, "leave setHeaders.");
	}
    
	
	public void preLoad() {
		utils.LOGD(TAG, "enter preLoad.");
		if (mAdapter != null) {
			mAdapter.preLoad();
		}
		utils.LOGD(TAG, "leave preLoad.");
	}
	
	public String getAdRelationURL() {
		utils.LOGD(TAG, "enter getAdRelationURL.");
		if (mAdapter != null) {
			// Returns from inside the check, so the leave log is written only on the null-adapter
			// path.
			return mAdapter.getAdRelationURL();
		}
		utils.LOGD(TAG, "leave getAdRelationURL.");
		return null;
	}
	
	public void setContext(Context context) {
		utils.LOGD(TAG, "enter setContext("+context+")");
		if (mAdapter != null) {
			mAdapter.setContext(context);
		}
		utils.LOGD(TAG, "leave setContext.");
	}

	public LogReport getLogReport() {
		utils.LOGD(TAG, "enter getLogReport.");
		LogReport lr = null;
		if (mAdapter != null) {
			lr = mAdapter.getLogReport();
		}
		utils.LOGD(TAG, "leave getLogReport.");
		return lr;
	}
	

	/**
	 * Static, so it can be read without an instance; the constructor logs it and play() logs the
	 * same field.
	 */
	public static String getVersion() {
		return mVersion;
	}
	
	/*鉴权是否成功*/
	public boolean isBSD() {
		// Returns false when there is no adapter.
		boolean b = false;
		
		if (mAdapter != null) {
			b = mAdapter.isBSD();
		}
		return b;
	}

	/**
	 * The surface setters hand the output target to the adapter; this class keeps no reference to
	 * any of them.
	 */
	public void setSurfaceView(SurfaceView sv) {
		utils.LOGD(TAG, "enter setSurfaceView ("+sv+")");
		if (mAdapter != null)
			mAdapter.setSurfaceView(sv);
		utils.LOGD(TAG, "leave setSurfaceView().");
	}
	public void setSurface(Surface surface) {
		utils.LOGD(TAG, "enter setSurface ("+surface+")");
		if (mAdapter != null)
			mAdapter.setSurface(surface);
		utils.LOGD(TAG, "leave setSurface().");
	}
	public void setSurfaceHolder(SurfaceHolder sh) {
		utils.LOGD(TAG, "enter setSurfaceHolder ("+sh+")");
		if (mAdapter != null)
			mAdapter.setSurfaceHolder(sh);
		utils.LOGD(TAG, "leave setSurfaceHolder().");
	}

	/**
	 * Left and right gains are forwarded unchanged; unlike most methods here, this writes no log.
	 */
	public void  setVolumeMP(float letfVolume, float rightVolume) {
		if (mAdapter != null)
			mAdapter.setVolumeMP(letfVolume, rightVolume);
	}

}
