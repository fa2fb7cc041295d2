/*
 * Wraps one of several interchangeable player adapters behind a single playback API, keeps its own
 * status from the BesTVPlayerStatus constants, and turns player callbacks into listener events. A
 * URL goes in through setPlayUrl, which may first fetch an http .m3u playlist and pick an item,
 * then builds a concrete adapter through newMPAdapter. play, pause, seek and stop then act on that
 * adapter. The adapter reports back through the OnEventListenerMP callbacks, which move the
 * status, switch to the next CDN URL on error, or advance to the next playlist item on completion.
 * A background thread polls every 400 ms to send buffering and progress events, time out a stalled
 * start and preload the next playlist item. mPlayer and mNextPlayer are swapped under
 * synchronized(this), while most status and seek fields are read and written without the lock.
 */
package com.lanvezo.ott.mediaplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanvezo.ott.mediaplayer.m3u.M3UElement;
import com.lanvezo.ott.mediaplayer.m3u.M3UFetcher;
import com.obrilor.player.core.FSMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static com.lanvezo.ott.mediaplayer.BesTVPlayerStatus.BESTV_PLAYER_BUFFERING;
import static com.lanvezo.ott.mediaplayer.BesTVPlayerStatus.BESTV_PLAYER_CLOSED;
import static com.lanvezo.ott.mediaplayer.BesTVPlayerStatus.BESTV_PLAYER_CONNECTING;
import static com.lanvezo.ott.mediaplayer.BesTVPlayerStatus.BESTV_PLAYER_END;
import static com.lanvezo.ott.mediaplayer.BesTVPlayerStatus.BESTV_PLAYER_ERROR;
import static com.lanvezo.ott.mediaplayer.BesTVPlayerStatus.BESTV_PLAYER_PAUSED;
import static com.lanvezo.ott.mediaplayer.BesTVPlayerStatus.BESTV_PLAYER_PLAYING;
import static com.lanvezo.ott.mediaplayer.BesTVPlayerStatus.BESTV_PLAYER_STOPPED;

class BesTVMediaPlayerAdapter implements IMediaPlayerAdapter.OnEventListenerMP {
    private static final String TAG = "BesTVMediaPlayerAdapter";
    // one of the BesTVPlayerStatus constants
    private int mPlayerStatus = BESTV_PLAYER_CLOSED;
    private Context mContext = null;
    private HashMap<String,String> mHeaders = null;
    /**
     * Passed to each new player adapter in setUrlInternal; the one-argument setPlayUrl resets it
     * to false.
     */
    private boolean mIsLive = false;
    private SurfaceView mSurfaceView = null;
    private Surface mSurface = null;
    private IMediaPlayerAdapter mPlayer = null;
    /**
     * Player built ahead of time for the next playlist item by preloadNext. onCompletion promotes
     * it to mPlayer instead of building a new one, and stop releases it.
     */
    private IMediaPlayerAdapter mNextPlayer = null;
    private IBesTVMPEventListener mEventListener = null;
    /**
     * Context the media-mount receiver was registered on, or null when none is registered;
     * setContext and destroy unregister through it.
     */
    private Context mReceiverContext = null;
    private int mProxyType = 1;
    private MediaProxyServiceStub mServiceStub = null;
    private BesTVCachePercentThread mCachePercentThread = null;
    private BesTVMediaPlayerReport mReport = null;
    /**
     * Chooses preLoadMP over cacheMP for the next playlist item in preloadNext. setPlayUrl
     * overwrites it with the result of isBesTVBox, so a value from setPreloadNext lasts only until
     * the next URL is set.
     */
    public boolean mPreloadNext = false; 
    /**
     * True only while onError is trying the next CDN URL, so errors raised by that switch return
     * early.
     */
    private boolean mbDealingError = false; 
    /**
     * Trimmed URL last passed to setPlayUrl. For a playlist it stays the list URL, while mCurUrl
     * holds the item that onCompletion moved to.
     */
    private String mUrl = null;
    private String mCurUrl = null;
    private ArrayList<String> mMultiCDNUrls = null;
    /**
     * Index into mMultiCDNUrls of the URL now playing, set by setIndexPlayUrl; -1 before any list
     * is set.
     */
    private int mCurrentCDNIndex = -1;
    /**
     * True only when more than one CDN URL was given. The polling thread runs the start timeout
     * only while it is set, and stop clears it.
     */
    public  boolean mbMultiCDN = false;
    private Rect mRect = null;
    /**
     * Start position handed to the next player built. setPlayUrl and preloadNext zero it once it
     * is used, and stop clears it.
     */
    private int mBookMark = 0;
    
    private int m3DMode = -1;
    private boolean mLooping = false;
    /**
     * mSeeking, mSeekTime and mSeeking_Playing let getCurrentTime report the seek target until the
     * player's real position gets close to it. seekTo sets them, and resetParam and item changes
     * clear them.
     */
    private boolean mSeeking = false;
    private int mSeekTime = -1;
    private int mSeeking_Playing = 0;
    /**
     * Whether the URL handed to the player contains .m3u8. It selects the 10 s rather than the 20
     * s tolerance in getCurrentTime.
     */
    private boolean mbM3u8 = false;
    
    ArrayList<String> mUrlPlayList = null;

    private ArrayList<M3UElement> mM3UPlaylist = null;
    
    /**
     * Position of the current item in mM3UPlaylist; -1 means no playlist is active.
     */
    private int mM3UPlayIndex = -1;   
    
    /**
     * onInfo stores these as the player's reported value divided by 1000, and both go out with
     * every content progress event.
     */
    public  int mPlayBitrate = 0;
    public  int mDownloadSpeed = 0;
    public  int mBufferredDataLen = 0;
    /**
     * mErrorIndex and mErrorHttpCode come from onInfo code 706, and mErrorCode comes from onError
     * or handleThrowable. All three travel in error events, and resetParam zeroes them on stop.
     */
    public  int mErrorIndex = 0;
    public  int mErrorHttpCode = 0;
    public  int mErrorCode = 0;
    public boolean mIsBSD = false;

    /**
     * Only surfaceChanged acts. It hands the new holder to the current player, so a resized or
     * recreated surface reaches the player without a new setSurfaceView call.
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            utils.LOGD(TAG,"sc.surfaceCreated()");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            utils.LOGD(TAG,"sc.surfaceChanged(). holder=" + holder + "; width=" + width + "; height=" + height);
            // Taken because mPlayer is replaced under this lock in setPlayUrl and onCompletion.
            synchronized (BesTVMediaPlayerAdapter.this) {
                if (mPlayer != null) {
                    mPlayer.setSurfaceHolderMP(holder);
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            utils.LOGD(TAG,"sc.surfaceDestroyed()");
        }
    };
    
    /**
     * Starts the polling thread at once, so it runs for the object's whole life until destroy
     * stops it. Every request carries the player header set here, and setHeaders restores it.
     */
    public BesTVMediaPlayerAdapter() {
        mServiceStub = new MediaProxyServiceStub();
        mCachePercentThread = new BesTVCachePercentThread(this);
        mReport = new BesTVMediaPlayerReport();
        mHeaders = new HashMap<String,String>();
        mHeaders.put("player", "BesTVMediaPlayerJar");
        mCachePercentThread.start();
    }
    
    public BesTVMediaPlayerAdapter(Context c) {
        this();
        setContext(c);
    }
    
    /**
     * The order matters. close sets CLOSED first, so onError ignores errors raised during
     * teardown. The poller then stops before the player is released and the proxy stub is shut
     * down.
     */
    public void destroy() {
        utils.LOGD(TAG,"enter destroy.");
        close();
        mCachePercentThread.stopThread();
        release();
        mServiceStub.uninit();
        if (mReceiverContext != null) {
            mReceiverContext.unregisterReceiver(mBroadcastRec);
            mReceiverContext = null;
        }
        utils.LOGD(TAG,"leave destroy.");
    }
    
    public void setMediaPlayerWin(int x, int y, int w, int h) {
        utils.LOGD(TAG,"enter setMediaPlayerWin : x = " + x + ", y = " + y 
            + ", w =" + w + ", h = " + h);
        // Rect takes right and bottom edges, so width and height are added to the origin: x=100,
        // y=50, w=640, h=360 gives Rect(100,50,740,410).
        mRect = new Rect(x,y,w+x,h+y);
        setDisplayRect(mRect);
        utils.LOGD(TAG,"leave setMediaPlayerWin");
    }
    
    public void setBookMark(int bookMark) {
        utils.LOGD(TAG,"setBookMark : bookMark = " + bookMark);
        // Negative bookmarks become 0, and 0 means no start offset is applied later.
        mBookMark = bookMark > 0 ? bookMark : 0; 
        synchronized (this) {
            if (mPlayer != null) {
                mPlayer.setBookMark(mBookMark);
            }
        }
        utils.LOGD(TAG,"leave setBookMark()");
    }
    
    public int getBookMark() {
        utils.LOGD(TAG,"getBookMark : return " + mBookMark);
        return mBookMark;
    }
    
    public void set3DMode(int type) {
        utils.LOGD(TAG,"enter set3DMode : m3DMode = " + m3DMode + ", type = " + type);
        m3DMode = type;
        utils.LOGD(TAG,"leave set3DMode : m3DMode = " + m3DMode);
    }
    
    public int get3DMode() {
        utils.LOGD(TAG,"enter get3DMode.");
        int type = m3DMode;
        utils.LOGD(TAG,"leave get3DMode : return " + type);    
        return type;
    }
    
    public void setEventListener(IBesTVMPEventListener listener) {
        utils.LOGD(TAG,"setEventListener(" + listener + ").");
        mEventListener = listener;
    }
    
    public void setProxyType(int nType) {
        mProxyType = nType;
    }
    
    public void setPreloadNext(boolean bLoad) {
        mPreloadNext = bLoad;
    }
    
    public void setLooping(boolean looping) {
        utils.LOGD(TAG,"enter  setLooping: looping = " + looping);
        mLooping = looping;
        utils.LOGD(TAG,"leave setLooping : mLooping = " + mLooping);
    }
    
    /**
     * Returns the current player's buffer percentage, or 0 with no player. The poller compares it
     * with 99 to decide when to preload the next item.
     */
    public int getCachePercent() {
        int ret = 0;
        synchronized (this) {
            if (mPlayer != null) {
                ret = mPlayer.getBufferPercent();
            }
        }
        return ret;
    }
    
    public int setPlayUrl(String url) {
        return setPlayUrl(url, false);
    }
    
    /**
     * Builds a fresh player for the URL and drops the old one; for an http .m3u URL it first
     * fetches the playlist and plays an item from it. Returns 0 in every path, so a failure to
     * build a player shows only as mPlayer being null.
     */
    public int setPlayUrl(String url, boolean isLive) {
        utils.LOGD(TAG,"enter setPlayUrl(" + url + "," + isLive + "). mBookMark = " + mBookMark);
        mIsLive = isLive;
        // Preload mode is derived again from the device properties for every new URL.
        mPreloadNext = isBesTVBox();
        int ret = 0;
        
        // A new URL discards any earlier playlist and its index, so a new list starts at its
        // first item.
        if(isInM3UPlaylistMode()) {
            mM3UPlaylist.clear();
            mM3UPlaylist = null;
            mM3UPlayIndex = -1;
        }
        
        String tmpUrl = "";
        boolean isAd = false;
        
        mReport.reset();
        tmpUrl = url.trim();
        mUrl = tmpUrl;
        mIsBSD = isBsdUrl(tmpUrl);
        boolean isM3U_URL = tmpUrl.endsWith(".m3u")||(tmpUrl.indexOf("flag=.m3u")!= -1 && tmpUrl.indexOf("flag=.m3u8") == -1);
        //m3u playlist filed
        if(!mIsBSD && isM3U_URL && tmpUrl.startsWith("http://")){
			M3UFetcher fetcher = new M3UFetcher(mUrl);
			if(fetcher != null)
			{
                // The fetched list is kept only when the fetcher reports an M3U list. An empty
                // result leaves playlist mode off, and the list URL itself is then played.
                if(fetcher.isM3UList() && mM3UPlaylist == null){
					mM3UPlaylist = fetcher.fetchlist();
                }
				utils.LOGD("M3UFetcher","M3UFetcher release");
				fetcher.release();
				fetcher = null;
			}

            if(isInM3UPlaylistMode()){
                // The index is unset for a new list, so playback starts at the first item.
                if (mM3UPlayIndex < 0 || mM3UPlayIndex >= mM3UPlaylist.size())
                    mM3UPlayIndex = 0;
            
                //set url
                tmpUrl = mM3UPlaylist.get(mM3UPlayIndex).url;
                //set isAd
                isAd = (mM3UPlaylist.get(mM3UPlayIndex).type ==M3UElement.TYPE_AD);

                // The item URL may use another scheme, so the bsd flag is computed again for it.
                mIsBSD = isBsdUrl(tmpUrl);
            }
        }
        // Checked on the URL actually handed to the player, which may be a playlist item.
        mbM3u8 = tmpUrl.indexOf(".m3u8") != -1;

        synchronized (this) {
            try {
                // The old player is stopped and released before the new one is built, so the two
                // do not overlap.
                if(mPlayer != null) {
                    if (mPlayer.isPlayingMP()) {
                        mPlayer.stopMP();
                    }
                    mPlayer.releaseMP();
                    mPlayer = null;
                }
            } catch (Throwable e) {
                if (null != e) {
                    e.printStackTrace();
                }
            }
            // isAd is true only for a playlist item of type 0 (ad).
            mPlayer = setUrlInternal(tmpUrl,mIsBSD,isAd);
            // The bookmark is used once and then cleared. An ad item keeps it for the content that
            // follows, where preloadNext may apply it.
            if(mPlayer != null && mBookMark>0 && !ifAD()) {
                mPlayer.setBookMark(mBookMark);
                mBookMark = 0;
            }
        }
        utils.LOGD(TAG,"leave setPlayUrl : mUrl = " + mUrl);
        return ret;
    }
    
    public int setPlayUrl(String url, Map<String,String> headers, boolean isLive){
        setHeaders(headers);
        return setPlayUrl(url,isLive);
    }

    /**
     * Copies the list so later changes by the caller do not affect failover, then plays the first
     * entry. Returns -1 for null or empty input, otherwise the result of setPlayUrl.
     */
    public int setMultiCDNPlayUrls(ArrayList<String> urls) {
        utils.LOGD(TAG,"enter setMultiCDNPlayUrls : urls = " + urls);
        
        if(urls != null && urls.size() > 0) {
            mMultiCDNUrls = (ArrayList<String>)urls.clone();
            if(mMultiCDNUrls.size() > 1)
                mbMultiCDN = true;
            else
                mbMultiCDN = false;
            int ret = setIndexPlayUrl(0);
            utils.LOGD(TAG,"leave setMultiCDNPlayUrls");
            return ret;
        }
        utils.LOGD(TAG,"leave setMultiCDNPlayUrls return -1");
        return -1;
    }
    
    public int setMultiCDNPlayUrls(ArrayList<String> urls, boolean isLive) {
        mIsLive = isLive;
        return setMultiCDNPlayUrls(urls);
    }
    
    public int setMultiCDNPlayUrls(ArrayList<String> urls, Map<String,String> headers, boolean isLive) {
        mIsLive = isLive;
        setHeaders(headers);
        return setMultiCDNPlayUrls(urls);
    }

    /**
     * Creates the adapter for the URL, registers this object for its callbacks and hands it the
     * URL with the current headers and live flag. Returns null when construction failed.
     */
    private IMediaPlayerAdapter setUrlInternal(String url,boolean isBsd,boolean isAd) {
        utils.LOGD(TAG,"enter setUrlInternal : url = " + url);
        IMediaPlayerAdapter r = null;
        r = newMPAdapter(url, mContext, mProxyType, mServiceStub);
        if(r != null) {
           r.setOnEventListenerMP(this);
           r.setPlayUrlMP(url, mHeaders, mIsLive,isAd);
        }
        utils.LOGD(TAG,"leave setUrlInternal. player = " + r);
        return r;
    }
    
    private boolean isBsdUrl(String url) {
        if (null == url) {
            return false;
        }
        if(0 == url.indexOf("bsd://")) {
            return true;
        }
        return false;
    }
    
    /**
     * Plays entry index of mMultiCDNUrls through setPlayUrl and records the index. Out of range or
     * with no list it returns -1 and leaves the index as it was.
     */
    private int setIndexPlayUrl(int index) {
        utils.LOGD(TAG,"enter setIndexPlayUrl : index = " + index);
        int ret = -1;
        if(index >= 0 && mMultiCDNUrls != null 
            && mMultiCDNUrls.size() > index) {
            String url = mMultiCDNUrls.get(index);
            ret = setPlayUrl(url);
            mCurrentCDNIndex = index;
        }
        utils.LOGD(TAG,"leave setIndexPlayUrl");
        return ret;
    }
    
    public String getUrl() {
        return mUrl;
    }
    
    public void setSeekTime(int ms) {
    	seekTo(ms);
    }
    
    /**
     * Player duration in ms, or 0 with no player; a throw becomes an error event through
     * handleThrowable.
     */
    public int getTotalTime() {
        int ret = 0;
        try {
            synchronized (this) {
                if(mPlayer != null) {
                    ret = mPlayer.getTotalTimeMS();
                }
            }
        } catch (Throwable e) {
            handleThrowable(e);
        }
        return ret;
    }
    
    /**
     * Reports the player position, but right after a seek it may report the seek target instead,
     * so a progress bar does not jump back while the player catches up.
     */
    public int getCurrentTime() {
        int ret = 0;
        try {
            synchronized (this) {
                if(mPlayer != null) {
                    ret = mPlayer.getCurrentTimeMS();
                }
            }
        } catch (Throwable e) {
            handleThrowable(e);
        }

        if (!mSeeking || mSeekTime < 0) {
            mSeeking = false;
            mSeekTime = -1;
            mSeeking_Playing = 0;
        } else {
            // A target past the duration, or any target while the duration is still 0, is not
            // substituted, and the seek state stays until a later call.
            if (mSeekTime <= getTotalTime()) {
                // Example for an mp4 seek to 60000 ms: a reading of 5000 is off by 55000, more
                // than 20000, so 60000 is returned. Readings within 20000 count up
                // mSeeking_Playing, and the third such reading clears the seek state.
                if (Math.abs(ret - mSeekTime) > (mbM3u8 ? 10000 : 20000)) {//m3u8 10s,mp4 20s
                    ret = mSeekTime;
                } else {
                    mSeeking_Playing++;
                    if (mSeeking_Playing > 2) {
                        mSeeking = false;
                        mSeekTime = -1;
                        mSeeking_Playing = 0;
                    }
                }
            }
        }

        return ret;
    }
    
    /**
     * Ad time left in ms: the total of the current ad run minus the time already spent in it.
     */
    public int getADLeftTime()
    {
        return getADTotalTime() - getADCurrentTime();
    }
    
    /**
     * Sums the time already spent in the run of consecutive ad items that holds the current item.
     * Earlier ads in the run count their full duration and the current one its player position,
     * and a content item at or before the current index resets the sum. Example: ads of 5000,
     * content, then ads of 3000 and 4000, playing the last at 1500 ms, gives 3000 + 1500 = 4500.
     * Returns 0 unless the current item is an ad.
     */
    public int getADCurrentTime()
    {
        utils.LOGD(TAG,"enter getADTotalTime.");
        int ADCurTime = 0;
        if(!ifAD())
            return ADCurTime;
        for(int i = 0; i < mM3UPlaylist.size(); i++) {
            if(mM3UPlaylist.get(i).type==M3UElement.TYPE_AD) {
                if(i < mM3UPlayIndex)
                    ADCurTime += mM3UPlaylist.get(i).duration;
                else if(i == mM3UPlayIndex) {
                    ADCurTime += getCurrentTime();
                }
            }
            else if(i > mM3UPlayIndex) {
                break;
            }else {
                ADCurTime = 0;
            }
        }
        return ADCurTime;
    }
    
    /**
     * Total duration of the same ad run. The example in getADCurrentTime gives 3000 + 4000 = 7000,
     * leaving 2500 in getADLeftTime. The loop stops at the first content item after the current
     * one.
     */
    public int getADTotalTime()
    {
        utils.LOGD(TAG,"enter getADCurrentTime.");
        int ADTotalTime = 0;
        if(!ifAD())
            return ADTotalTime;
        for(int i = 0; i < mM3UPlaylist.size(); i++){
            if(mM3UPlaylist.get(i).type==M3UElement.TYPE_AD) {
                //add adTime
                ADTotalTime += mM3UPlaylist.get(i).duration;
            }
            else if(i > mM3UPlayIndex) {
                break;
            }else {
                ADTotalTime = 0;
            }
        }
        return ADTotalTime;
    }
    
    public int getPlayState() {
        return mPlayerStatus;
    }
    
    /**
     * True when a playlist is active, its index is valid and the current item's type is TYPE_AD.
     */
    public boolean ifAD() {
        boolean ret = false;
        if(isInM3UPlaylistMode() && isValidM3UListIndex()
            && mM3UPlaylist.get(mM3UPlayIndex).type == M3UElement.TYPE_AD) {
            ret = true;
        }
        return ret;
    }
    
    public boolean isPlaying() {
        boolean ret = false;
        try {
            synchronized (this) {
                if(mPlayer != null) {
                    ret = mPlayer.isPlayingMP();
                }
            }
        } catch (Throwable e) {
            handleThrowable(e);
        }
        return ret;
    }
    
    /**
     * Packs the eight values into the listener's event fields in order; without a listener the
     * event is dropped.
     */
    public void notifyEvent(int category,int event,int status,
        int value1,int value2,int value3,int value4,int value5) {
        
        if (null != mEventListener) {
            IBesTVMPEventListener.BesTVMediaPlayerEvent playerEvent = new IBesTVMPEventListener.BesTVMediaPlayerEvent();
            playerEvent.param1 = category;
            playerEvent.param2 = event;
            playerEvent.param3 = status;
            playerEvent.param4 = value1;
            playerEvent.param5 = value2;
            playerEvent.param6 = value3;
            playerEvent.param7 = value4;
            playerEvent.param8 = value5;
            mEventListener.onBesTVMediaPlayerEvent(playerEvent);
        }
    }
    
    /**
     * Status event in category 2, event 6, the same pair used for progress and errors, with the
     * last two values 0.
     */
    public void notifyEvent(int status,int value1,int value2,int value3) {
    	notifyEvent(2,6,
    		status, value1,value2,value3,0,0);
    }
    
    /**
     * Tells the listener which playlist item is now current, in category 2, event 8. It carries
     * the item's duration, type, code and seekable flag, and the item's position among the content
     * items.
     */
    private void notifyPlayListEvent(int status){
        utils.LOGD(TAG,"enter notifyM3UListEvent status " + status + ", mM3UPlayIndex " + mM3UPlayIndex);
        if(!isValidM3UListIndex()) {
            utils.LOGD(TAG,"leave notifyM3UListEvent not m3ulist. status " + status + ", mM3UPlayIndex " + mM3UPlayIndex);
            return;
        }
        if (null == mEventListener) {
            utils.LOGD(TAG,"leave notifyM3UListEvent mEventListener == null,status = " + status + ", mM3UPlayIndex " + mM3UPlayIndex);
            return;
        }
        IBesTVMPEventListener.BesTVMediaPlayerEvent event = new IBesTVMPEventListener.BesTVMediaPlayerEvent();
		int nIndex = 0;
        event.param1 = 2;
        event.param2 = 8;
        event.param3 = status;
        event.param4 = mM3UPlaylist.get(mM3UPlayIndex).duration;
        event.param5 = mM3UPlaylist.get(mM3UPlayIndex).type;
        event.param6 = mM3UPlaylist.get(mM3UPlayIndex).code;
        
		// Counts content items from the start up to and including the current index, skipping ads:
		// for ad, content, ad, content at index 3 the count is 2.
		for(int i = 0; i < mM3UPlaylist.size(); i++)
		{
			if(i > mM3UPlayIndex)
				break;
			if(mM3UPlaylist.get(i).type == M3UElement.TYPE_AD)
				 continue;
			nIndex++;
		}
		
        event.param7 = nIndex;
        
        event.param8 = mM3UPlaylist.get(mM3UPlayIndex).seekable;

        utils.LOGD(TAG,"notifyM3UListEvent(" + event.param1 + "," + event.param2 + "," 
            + event.param3 + "," + event.param4 + "," + event.param5 + "," 
            + event.param6 + "," + event.param7 + "," + event.param8+ ") ");
        mEventListener.onBesTVMediaPlayerEvent(event);
        utils.LOGD(TAG,"leave notifyM3UListEvent status " + status + ", mM3UPlayIndex " + mM3UPlayIndex);
    }
    
    public void handleThrowable(Throwable e) {
        utils.LOGD(TAG,"enter handleThrowable : exception = " + e);
        if (null != e) {
            e.printStackTrace();
        }
        mErrorCode = 50299;
        if(mUrl != null&& mUrl.indexOf("http://") != 0)
            mErrorCode = 50004;
        mCachePercentThread.setBuffering(false);
        mPlayerStatus = BESTV_PLAYER_ERROR;
        if (e instanceof IllegalStateException) {
            notifyEvent(2,6,
                    mPlayerStatus,1,4,mErrorIndex,mErrorHttpCode,mErrorCode);
        } else {
            notifyEvent(2,6,
                    mPlayerStatus,1,5,mErrorIndex,mErrorHttpCode,mErrorCode);
        }
        utils.LOGD(TAG,"leave handleThrowable.");
    }
    static int mSeekParam = 0;
    public void setSeekTimeAsync(int ms) {
        utils.LOGD(TAG,"enter setSeekTimeAsync(" + ms + ").");
        setSeekTime(ms);
        utils.LOGD(TAG,"leave setSeekTimeAsync.");
    }
    
    /**
     * The adapter is chosen by scheme: bsd first, then the Obrilor player when it accepts the
     * URL, otherwise the default adapter. A construction failure yields null, and callers then
     * have no player.
     */
    private static IMediaPlayerAdapter newMPAdapter(String url,Context c,
    int proxyType,MediaProxyServiceStub stub) {
    	IMediaPlayerAdapter r = null;
    	try {
        	if(url.startsWith("bsd://")) {
                r = new BSDPlayerAdapter();
            } else if (FSMediaPlayer.useFsPlayer(url)) {
                r = new FSPlayerAdapter(c);
            } else {
    		    r = new MediaPlayerAdapter(c,proxyType,stub);
            }
        } catch (Throwable e) {
            if (null != r) {
                r.releaseMP();
                r = null;
            }
            if (null != e) {
                e.printStackTrace();
            }
        }
    	return r;
    }

    /**
     * Starts or resumes playback on the current player with the stored surface; a throw becomes an
     * error event.
     */
    public void play() {
        utils.LOGD(TAG,"enter play() : mPlayerStatus = " + mPlayerStatus);
        mReport.mDStart = SystemClock.elapsedRealtime();
        // Only an idle status moves to CONNECTING and starts buffering. Calling play while paused
        // or playing keeps the status and only calls playMP again.
        if (BESTV_PLAYER_CLOSED == mPlayerStatus 
            || BESTV_PLAYER_STOPPED == mPlayerStatus
            || BESTV_PLAYER_END == mPlayerStatus
            || BESTV_PLAYER_ERROR == mPlayerStatus) {
            mPlayerStatus = BESTV_PLAYER_CONNECTING;
            mCachePercentThread.setBuffering(true);
        }
        try {
            synchronized (this) {
                if (null != mPlayer) {
                    // A SurfaceView is preferred over a bare Surface when both were set.
                    if (null != mSurfaceView) {
                        mPlayer.setSurfaceViewMP(mSurfaceView);
                    } else if (null != mSurface) {
                        mPlayer.setSurfaceMP(mSurface);
                    }
                    mPlayer.playMP();
                    // Resets the poller's start timer, so the 12 s timeout counts from this call.
                    mCachePercentThread.startPlay();
                }
            }
        } catch (Throwable e) {
            handleThrowable(e);
        }
    }
    
    /**
     * Stops and releases both the current and the preloaded player, clears mbMultiCDN and the
     * playlist, and zeroes the error and seek values. A STOPPED event goes out even when playback
     * was already stopped.
     */
    public void stop() {
        utils.LOGD(TAG,"enter stop : mPlayerStatus = " + mPlayerStatus);
        mbMultiCDN = false;
        clearM3UPlaylistMode();
        synchronized (this) {
            if (mNextPlayer != null) {
                mNextPlayer.stopMP();
                mNextPlayer.releaseMP();
                mNextPlayer = null;
            }
        }
        // In these states mPlayer is not stopped or released here.
        if(BESTV_PLAYER_CLOSED == mPlayerStatus 
            || BESTV_PLAYER_STOPPED == mPlayerStatus
            || BESTV_PLAYER_END == mPlayerStatus){
            //do nothing
        }else{
            try {
                mPlayerStatus = BESTV_PLAYER_STOPPED;
                //Report
                mReport.mDStop = SystemClock.elapsedRealtime();
                
                synchronized (this) {
                    if(mPlayer != null) {
                        mPlayer.stopMP();
                        mPlayer.releaseMP();
                        mPlayer = null;
                    }
                }
            } catch (IllegalStateException e) {
                utils.LOGD(TAG,"    IllegalStateException happenned : e = " + e);
            } catch (Throwable e) {
                handleThrowable(e);
            }
        }
        // The status is forced to STOPPED here even if handleThrowable set ERROR above.
        mBookMark = 0;
        mCachePercentThread.setBuffering(false);
        mPlayerStatus = BESTV_PLAYER_STOPPED;
        notifyEvent(mPlayerStatus,0,0,0);
        resetParam();
        utils.LOGD(TAG,"leave stop : mPlayerStatus = " + mPlayerStatus);
    }
    
    /**
     * Frees the current player without changing the status or sending an event; mNextPlayer is not
     * released here.
     */
    public void release() {
        utils.LOGD(TAG,"enter release(): mPlayerStatus = " + mPlayerStatus);
        clearM3UPlaylistMode();
        try {
            synchronized (this) {
                if (null != mPlayer) {
                    mPlayer.releaseMP();
                    mPlayer = null;
                }
            }
        } catch (Throwable e) {
            if (null != e) {
                e.printStackTrace();
            }
        }
        utils.LOGD(TAG,"leave release.");
    }
    
    /**
     * Has effect only in PLAYING. The pause start time is kept so unpause can add the paused span
     * to the report.
     */
    public void pause() {
        utils.LOGD(TAG,"enter pause : mPlayerStatus = " + mPlayerStatus);
        if(BESTV_PLAYER_PLAYING == mPlayerStatus) {
            try {
                synchronized (this) {
                    if(mPlayer != null) {
                        mPlayer.pauseMP();
                    }
                }
                mPlayerStatus = BESTV_PLAYER_PAUSED;
                //Report
                mReport.mDPause = SystemClock.elapsedRealtime();
                mReport.mLogReport.pauseCount++;
                notifyEvent(mPlayerStatus,0,0,0);
            } catch (Throwable e) {
                handleThrowable(e);
            }
        }
        utils.LOGD(TAG,"leave pause : mPlayerStatus = " + mPlayerStatus);
    }
    
    /**
     * Also leaves BUFFERING, which forces PLAYING status even while data is still loading. Paused
     * time is added only once per pause, because mDPause is reset to 0.
     */
    public void unpause() {
        utils.LOGD(TAG,"enter unpause : mPlayerStatus = " + mPlayerStatus);
        if(BESTV_PLAYER_PAUSED == mPlayerStatus 
            ||BESTV_PLAYER_BUFFERING == mPlayerStatus) {
            try {
                synchronized (this) {
                    if(mPlayer != null) {
                        mPlayer.unpauseMP();
                    }
                }
                mPlayerStatus = BESTV_PLAYER_PLAYING;
                if (mReport.mDPause != 0) {
                    mReport.mLogReport.pauseSumTime += 
                            (int)(SystemClock.elapsedRealtime() - mReport.mDPause);
                    mReport.mDPause = 0;
                }
            } catch (Throwable e) {
                handleThrowable(e);
            }
        }
        utils.LOGD(TAG,"leave unpause : mPlayerStatus = " + mPlayerStatus);
    }
    
    /**
     * Sets CLOSED and notifies but leaves the player alone. In CLOSED, onError drops every later
     * error.
     */
    public void close() {
        utils.LOGD(TAG,"enter close : mPlayerStatus = " + mPlayerStatus);
        mCachePercentThread.setBuffering(false);
        mPlayerStatus = BESTV_PLAYER_CLOSED;
        notifyEvent(mPlayerStatus,0,0,0);
        utils.LOGD(TAG,"leave close : mPlayerStatus = " + mPlayerStatus);
    }
    
    /**
     * Items whose seekable flag is 0 refuse the seek. Otherwise buffering is flagged before the
     * call, and the target goes to the poller so progress events hold back until the position
     * passes it.
     */
    private void seekTo(int ms) {
        utils.LOGD(TAG,"enter seekTo : ms = " + ms + ", mPlayerStatus = " + mPlayerStatus);
        
        if(isInM3UPlaylistMode() && isValidM3UListIndex() //in playlist mode judge seekable
            && mM3UPlaylist.get(mM3UPlayIndex).seekable == 0) {
            utils.LOGD(TAG,"in M3U playlist mode seekable flag is false, can not seek!");
            return;
        }
        
        // Set even without a player, which sends a BUFFERING event if buffering was not already
        // flagged.
        mCachePercentThread.setBuffering(true);
        try {
            synchronized (this) {
                if(mPlayer != null) {
                    mCachePercentThread.setSeekTime(ms);
                    mSeeking = true;
                    mSeekTime = ms;
                    mPlayer.seekToMP(ms);
                }
            }
        } catch (Throwable e) {
            handleThrowable(e);
        }
        utils.LOGD(TAG,"leave seekTo : mPlayerStatus = " + mPlayerStatus);
    }

    /**
     * Pushes the window rectangle to the current player, turning a throw into an error event.
     */
    private void setDisplayRect(Rect rect) {
        utils.LOGD(TAG,"enter setDisplayRect : rect = " + rect);
        try {
            synchronized (this) {
                if(mPlayer != null) {
                    mPlayer.setDisplayRectMP(rect);
                }
            }
        } catch (Throwable e) {
            handleThrowable(e);
        }
        utils.LOGD(TAG,"leave setDisplayRect.");
    }

    /**
     * A null mPlayer throws NullPointerException, which this catch swallows together with any
     * player failure.
     */
    public void setVolumeMP(float letfVolume, float rightVolume) {
        try {
            mPlayer.setVolumeMP(letfVolume, rightVolume);
        } catch (Exception e) {
        }
    }
    
    /**
     * Polls the adapter every 400 ms. It reports buffer progress while a start is stalled and runs
     * the start timeout when several CDN URLs exist. While playing, it sends progress events and
     * triggers preloading of the next item.
     */
    class BesTVCachePercentThread extends Thread {
        private final String TAG = "BesTVMediaPlayerAdapter";
        private boolean mbShouldStop = false;
        /**
         * mbBuffering mirrors the adapter's buffering flag. mbStarttoPlay and mbHasBeenPlayed
         * bound the start timeout to the span between play and the first playing poll, and
         * mDStartBuffer is when that span began. mLastCurrentTime is the last reported position or
         * seek target, and mbReportError limits the timeout to one report per start.
         */
        private boolean mbBuffering = false;
        private boolean mbStarttoPlay = false;
        private boolean mbHasBeenPlayed = false;
        private long mDStartBuffer = 0;
        private int mLastCurrentTime = 0;
        private boolean mbReportError = false;
        public static final int mTimeOut = 12000;//12s
        BesTVMediaPlayerAdapter mPlayerAdapter = null;

        BesTVCachePercentThread(BesTVMediaPlayerAdapter adapter) {
            utils.LOGD(TAG,"enter BesTVCachePercentThread : mPlayerAdapter = " + adapter);
            mPlayerAdapter = adapter;
            utils.LOGD(TAG,"leave BesTVCachePercentThread : mPlayerAdapter = " + adapter);
        }

        /**
         * A BUFFERING event goes out only on the change from not buffering to buffering, so
         * repeated calls with true send one event.
         */
        public void setBuffering(boolean bBuffering) {
            if (!mbBuffering && bBuffering) {
                mPlayerAdapter.notifyEvent(BESTV_PLAYER_BUFFERING,0,0,0);
            }
            mbBuffering = bBuffering;
        }
        
        /**
         * Called from play; rearms the timeout for a new start.
         */
        public void startPlay() {
            utils.LOGD(TAG,"enter startPlay().");
            mbStarttoPlay = true;
            mbHasBeenPlayed = false;
            mbReportError = false;
            mDStartBuffer = SystemClock.elapsedRealtime();
            utils.LOGD(TAG,"leave startPlay().");
        }
        
        public void setSeekTime(int nMSencond)
        {
            mLastCurrentTime = nMSencond;
        }
        
        /**
         * Reports a timeout through onError(what 1, extra -5000) once per start, when buffering
         * has lasted more than nTimeOut ms without playback. onError then tries the next CDN URL
         * or maps it to a timeout error code. Returns whether the timeout has been reported since
         * the last startPlay.
         */
        private boolean checkTimeOut(int nTimeOut)
        {
            utils.LOGD(TAG,"enter checkTimeOut(). mbHasBeenPlayed = " + mbHasBeenPlayed 
                + " mbBuffering = " + mbBuffering + " mDStartBuffer = " + mDStartBuffer);
            if(mbBuffering && !mbHasBeenPlayed && mPlayerAdapter != null){
                if(!mbStarttoPlay) {
                    utils.LOGD(TAG,"leave checkTimeOut() return false. mbHasBeenPlayed = " + mbHasBeenPlayed 
                    + " mbBuffering = " + mbBuffering + " mDStartBuffer = " + mDStartBuffer);
                    return false;
                }
                long current = SystemClock.elapsedRealtime();
                utils.LOGD(TAG,"current = " + current);
                // mDStartBuffer is zeroed after reporting, so this check fails until the next
                // startPlay.
                if (mDStartBuffer > 0 && (current - mDStartBuffer) > nTimeOut){
                    utils.LOGD(TAG,"mPlayerAdapter = " + mPlayerAdapter + " mbReportError = " + mbReportError);
                    if(!mbReportError) {
                        utils.LOGD(TAG,"checkTimeOut() time out");
                        mbReportError = true;
                        mDStartBuffer = 0;
                        mPlayerAdapter.onError(mPlayerAdapter.mPlayer,
                            1,-5000);
                    }
                }
            }
            utils.LOGD(TAG,"leave checkTimeOut(). mbHasBeenPlayed = " + mbHasBeenPlayed 
                + " mbBuffering = " + mbBuffering + " mDStartBuffer = " + mDStartBuffer);
            return mbReportError;
        }

        /**
         * Each pass ends with notify on this thread object, which wakes the wait in stopThread,
         * then a 400 ms sleep. The loop exits only through mbShouldStop.
         */
        @Override
        public void run() {
            while (true) {
                if (mbShouldStop) return;
                // The buffer percent goes out while the adapter is in BUFFERING and playback has
                // not yet begun for this start.
                if (mbBuffering && !mbHasBeenPlayed && mPlayerAdapter != null
                    &&BESTV_PLAYER_BUFFERING == mPlayerAdapter.getPlayState()) {
                    //cache percent
                    mPlayerAdapter.notifyEvent(BESTV_PLAYER_BUFFERING,0,
                        mPlayerAdapter.getCachePercent(),0);
                    // Once the timeout has been reported, the progress part of the pass is
                    // skipped.
                    if(mPlayerAdapter.mbMultiCDN) {
                        if(checkTimeOut(mTimeOut))
                        {
                            try {
                                Thread.sleep(400L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            continue;
                        }
                    }
                }
                try {
                    //play status
                    if (null != mPlayerAdapter 
                        && BESTV_PLAYER_PLAYING == mPlayerAdapter.getPlayState()
                        && mPlayerAdapter.isPlaying()) {
                        setBuffering(false);
                        
                        if(!mbHasBeenPlayed) {
                            mbHasBeenPlayed = true;
                        }
                        
                        int nTotalTime = mPlayerAdapter.getTotalTime();
                        int nCurrentTime = mPlayerAdapter.getCurrentTime();
                            
                        // Preloads once the current item is fully buffered. Outside playlist mode
                        // isLast is true, so preloadNext does nothing.
                        if(nTotalTime > 0 && nCurrentTime > 0 
                            && mPlayerAdapter.getCachePercent() >= 99) {
                            mPlayerAdapter.preloadNext();
                        }
                        if(mPlayerAdapter.ifAD()) {
                            int nADTotalTime = mPlayerAdapter.getADTotalTime();
                            int nADCurrentTime = mPlayerAdapter.getADCurrentTime();
                            int nADLeftTime = mPlayerAdapter.getADLeftTime();

                            // Progress goes to the listener in whole seconds, for ads and content
                            // alike (the activities format it as seconds).
                            mPlayerAdapter.notifyEvent(2,6,BESTV_PLAYER_PLAYING,
                                    nADTotalTime/1000,nADCurrentTime/1000,nADLeftTime/1000,0,0);
                        }else {                            
                            // Content progress goes out in seconds, with value3 -1 and the current
                            // bitrate and speed. The position is first clamped to the duration, so
                            // 61200 against 60000 reports 60.
                            if(nCurrentTime > nTotalTime && nTotalTime > 0)
                                nCurrentTime = nTotalTime;
                            if (nTotalTime > 0) {
                                if (mPlayerAdapter.isSeeking()) {
                                    // While seeking, a position at or behind the stored value is
                                    // not sent, so the bar does not move backwards before the
                                    // player reaches the target.
                                    if (nCurrentTime > mLastCurrentTime || nCurrentTime >= nTotalTime) {
                                        mPlayerAdapter.notifyEvent(2,6,BESTV_PLAYER_PLAYING,nTotalTime/1000, 
                                            nCurrentTime/1000, -1, mPlayerAdapter.mPlayBitrate, mPlayerAdapter.mDownloadSpeed);
                                    }
                                } else {
                                    mPlayerAdapter.notifyEvent(2,6,BESTV_PLAYER_PLAYING,nTotalTime/1000, 
                                            nCurrentTime/1000, -1, mPlayerAdapter.mPlayBitrate, mPlayerAdapter.mDownloadSpeed);
                                }
                            } else {
                                mPlayerAdapter.notifyEvent(2,6,BESTV_PLAYER_PLAYING, nTotalTime/1000, 
                                        nCurrentTime/1000, -1,  mPlayerAdapter.mPlayBitrate, mPlayerAdapter.mDownloadSpeed);
                            }
                            // Updated on every pass, sent or not, so during a seek the next pass
                            // compares against this reading rather than the original target.
                            mLastCurrentTime = nCurrentTime;
                        }
                    } 
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    synchronized (this) {
                        this.notify();
                    }
                }
                try {
                    sleep(400L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        
        /**
         * Sets the stop flag and waits up to 1000 ms for the notify at the end of a pass. It
         * returns after that time whether or not the thread has ended.
         */
        public void stopThread(){
            utils.LOGD(TAG,"enter stopThread.");
            synchronized (this) {
                mbShouldStop = true;
                try {
                    this.wait(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            utils.LOGD(TAG,"leave stopThread.");
        }
    }
    
    /**
     * Maps player info codes to status and report data. Buffering start and end drive BUFFERING
     * and PLAYING, and codes 703, 705, 706 and 707 carry speed, bitrate, HTTP error data and
     * buffered length. Returns false in every case.
     */
    @Override
    public boolean onInfo(IMediaPlayerAdapter mp, int what, int extra) {
        utils.LOGD(TAG,"enter OnInfo(" + mp + ", " + what + ", " + extra + "), mPlayerStatus = " + mPlayerStatus);
        if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {// buffering start
            // A stall while connecting or seeking keeps the status, so a seek does not show as
            // rebuffering.
            if(BESTV_PLAYER_CONNECTING != mPlayerStatus && !mSeeking) {            	
                mPlayerStatus = BESTV_PLAYER_BUFFERING;
            }
            
            mCachePercentThread.setBuffering(true);
            // Each stall counts once and seek stalls are not counted; the start time is kept until
            // buffering ends.
            if(mReport.mDBuffering == 0 && !mSeeking) {
                mReport.mLogReport.loadingCount++;
                mReport.mDBuffering = SystemClock.elapsedRealtime();
            }
        } else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {// buffering end
            mCachePercentThread.setBuffering(false);
            if (BESTV_PLAYER_CONNECTING == mPlayerStatus ||
                    BESTV_PLAYER_BUFFERING == mPlayerStatus) {
                mPlayerStatus = BESTV_PLAYER_PLAYING;
            }
            if(mReport.mDBuffering != 0) {
                mReport.mLogReport.loadingType = 1;
                mReport.mLogReport.loadingTime += (int)(SystemClock.elapsedRealtime() - mReport.mDBuffering);
                mReport.mDBuffering = 0;
            }
        }else if(703 == what) {// download speed
            mDownloadSpeed = extra/1000;
            mReport.setDownloadSpeed(mDownloadSpeed);
        }else if(705 == what) {// play bitrate
            mPlayBitrate = extra/1000;
            mReport.setPlayBitrate(mPlayBitrate);
        }else if(706 == what){// http error code in the low 16 bits, error index in the high bits
            // For example, extra 0x00020194 gives HTTP code 0x194 = 404 and error index 2.
            mErrorHttpCode = extra&0xffff;
            mErrorIndex = (extra>>16);
        }else if(707 == what){// buffered data length
            mBufferredDataLen = extra;
        }
        return false;
    }
    
    /**
     * Handles a player error in this order. It drops the error if playback is already over or
     * another error is being handled, then tries the next CDN URL, and only then turns it into an
     * ERROR status and event with a numeric code. Returns true when the error was consumed.
     */
    @Override
    public boolean onError(IMediaPlayerAdapter mp, int what, int extra) {
        utils.LOGD(TAG,"enter onError(" + mp + ", " + what + ", " + extra 
            + ") : mPlayerStatus = " + mPlayerStatus + ", mErrorHttpCode = " + mErrorHttpCode);
        boolean ret = false;
        
        // Errors after stop, end or close are swallowed.
        if(mPlayerStatus == BESTV_PLAYER_STOPPED
            || mPlayerStatus == BESTV_PLAYER_END
            || mPlayerStatus == BESTV_PLAYER_CLOSED) {
            utils.LOGD(TAG,"leave onError : ret = " + ret + ", mPlayerStatus = " + mPlayerStatus);
            return true;
        }

        // ignore errors raised while an error is already being handled
        if(mbDealingError) {
            utils.LOGD(TAG,"leave onError : mbDealingError is true");
            return true;
        }
        mbDealingError = true;

        // A successful switch to the next CDN URL hides the error from the listener.
        if(PlayNextInMultiCDN()) {
            mbDealingError = false;
            utils.LOGD(TAG,"leave onError : PlayNextInMultiCDN is true");
            return true;
        }
        mbDealingError = false;

        // what 1 covers codes set by the players and the poller's -5000 timeout. An error index of
        // 0 selects a 502xx code and any other index a 501xx code.
        if (what == 1) {
            mPlayerStatus = BESTV_PLAYER_ERROR;
            switch (extra) {
            case Integer.MIN_VALUE:
            case -5009:
                utils.LOGD(TAG,"   download error");
                mErrorCode = mErrorIndex == 0? 50200:50100;
                mReport.setErrorCode(String.format("%d,%d,%d",mErrorCode,mErrorIndex,mErrorHttpCode));
                mPlayerStatus = BESTV_PLAYER_ERROR;
                notifyEvent(2,6,
                        mPlayerStatus,what,extra,mErrorIndex,mErrorHttpCode,mErrorCode);
                ret = true;
                break;
            case -5000:
                utils.LOGD(TAG,"    timeout.....");
                mErrorCode = mErrorIndex == 0? 50201:50101;
                mReport.setErrorCode(String.format("%d,%d,%d",mErrorCode,mErrorIndex,mErrorHttpCode));
                mPlayerStatus = BESTV_PLAYER_ERROR;
                notifyEvent(2,6,
                        mPlayerStatus,what,extra,mErrorIndex,mErrorHttpCode,mErrorCode);
                ret = true;
                break;
            case -5010:
                utils.LOGD(TAG,"    m3u8 parse error");
                mErrorCode = 50202;
                mReport.setErrorCode(String.format("%d,%d,%d",mErrorCode,mErrorIndex,mErrorHttpCode));
                mPlayerStatus = BESTV_PLAYER_ERROR;
                notifyEvent(2,6,
                        mPlayerStatus,what,extra,mErrorIndex,mErrorHttpCode,mErrorCode);
                ret = true;
                break;
            // Any other extra leaves ERROR status but sends no event, returns false and does not
            // close.
            default:
                break;
            }
        } else {
            if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                utils.LOGD(TAG,"    Media server died");
            } else if (what == 2) {
                utils.LOGD(TAG,"    video not support");
            } else if(-38 == what) {
                utils.LOGD(TAG,"    invalid operation.");
                ret = true;
            } else {
                utils.LOGD(TAG,"    unknown error");
            }

            if (!ret) {
                mPlayerStatus = BESTV_PLAYER_ERROR;
                notifyEvent(2,6,
                        mPlayerStatus,what,extra,mErrorIndex,mErrorHttpCode,mErrorCode);
                ret = true;
                // The report gets 0 as its first code for these errors, not mErrorCode.
                mReport.setErrorCode(String.format("%d,%d,%d",0,mErrorIndex,mErrorHttpCode));
            }
            // Every error whose what is not 1 ends in CLOSED, which silences later errors.
            close();
        }
        utils.LOGD(TAG,"leave onError : ret = " + ret + ", mPlayerStatus = " + mPlayerStatus);
        return ret;
    }
    
    /**
     * Decides what follows the end of the current media. Outside PLAYING, PAUSED and BUFFERING it
     * stops, unless in ERROR. In playlist mode it switches to the next item or ends the list, and
     * for a single URL it moves PLAYING to END.
     */
    @Override
    public void onCompletion(IMediaPlayerAdapter mp) {
        utils.LOGD(TAG,"enter onCompletion(" + mp + ")");
        if (BESTV_PLAYER_PLAYING != mPlayerStatus
                && BESTV_PLAYER_PAUSED != mPlayerStatus
                && BESTV_PLAYER_BUFFERING != mPlayerStatus) {
            if (BESTV_PLAYER_ERROR != mPlayerStatus){ 
                stop();
            }
        }
        else if (isInM3UPlaylistMode()) {
            boolean bIsAd = ifAD();
            if(mM3UPlayIndex >= 0) {
                //play next
                mM3UPlayIndex++;
                if(mM3UPlayIndex < mM3UPlaylist.size()) {
                    utils.LOGD(TAG,"playlist next play. mM3UPlayIndex=" + mM3UPlayIndex);
                    
                    // As in setPlayUrl and preloadNext, isAd is true for type 0 (ad).
                    boolean isAd = false;                    
                    try {
                        synchronized (this) {
                            if(mPlayer != null) {
                                mPlayer.stopMP();
                                mPlayer.releaseMP();
                                mPlayer = null;
                            }
                        }
                    } catch (Throwable e) {
                        if (null != e) {
                            e.printStackTrace();
                        }
                    }
                    mSeeking = false;
                    mSeekTime = -1;
                    mSeeking_Playing = 0;
                    // A preloaded player is used as it is; otherwise one is built for the item
                    // now, with the same surface choice as play.
                    synchronized (this) {
                        if (mNextPlayer != null) {
                            mPlayer = mNextPlayer;
                            mCurUrl = mM3UPlaylist.get(mM3UPlayIndex).url;
                            mIsBSD = isBsdUrl(mCurUrl);
                            mbM3u8 = mCurUrl.indexOf(".m3u8") != -1;
                            if (mSurfaceView != null) {
                                mPlayer.setSurfaceViewMP(mSurfaceView);
                            } else if (mSurface != null) {
                                mPlayer.setSurfaceMP(mSurface);
                            }
                            mPlayer.playMP();
                            mNextPlayer = null;
                        } else {
                            mCurUrl = mM3UPlaylist.get(mM3UPlayIndex).url;
                            isAd = (mM3UPlaylist.get(mM3UPlayIndex).type ==M3UElement.TYPE_AD);
                            mIsBSD = isBsdUrl(mCurUrl);
                            mbM3u8 = mCurUrl.indexOf(".m3u8") != -1;
                            mPlayer = setUrlInternal(mCurUrl,mIsBSD,isAd);
                            if (mPlayer != null && mSurfaceView != null) {
                                mPlayer.setSurfaceViewMP(mSurfaceView);
                            } else if (mPlayer != null && mSurface != null) {
                                mPlayer.setSurfaceMP(mSurface);
                            }
                            if (mPlayer != null) {
                                mPlayer.playMP();
                            }
                        }
                    }
                    // The playlist event is sent only when the finished item was content, not
                    // after an ad.
                    if(!bIsAd)
                        notifyPlayListEvent(mPlayerStatus);
                }else {
                    utils.LOGD(TAG,"playlist complete. mM3UPlayIndex=" + mM3UPlayIndex);
                    // stop clears the playlist and sets STOPPED, so the listener sees STOPPED and
                    // then END.
                    stop();
                    if(mPlayerStatus != BESTV_PLAYER_ERROR){
                        mPlayerStatus = BESTV_PLAYER_END;
                        notifyEvent(mPlayerStatus,0,0,0);
                    }
                }
            }
        }
        else if (mPlayerStatus == BESTV_PLAYER_PLAYING) {
            mPlayerStatus = BESTV_PLAYER_END;
            notifyEvent(mPlayerStatus, 0, 0, 0);
        }
        utils.LOGD(TAG, "leave onCompletion : mPlayerStatus = " + mPlayerStatus);
    }
    
    /**
     * Moves CONNECTING or BUFFERING to PLAYING and records the first load time once per report,
     * with a floor of 1000 ms. Play at 10000 ms and prepared at 10400 ms gives 400, which is
     * raised to 1000; without a play time the value is 1000.
     */
    @Override
    public void onPrepared(IMediaPlayerAdapter mp) {
        if (BESTV_PLAYER_CONNECTING == mPlayerStatus 
                || BESTV_PLAYER_BUFFERING == mPlayerStatus
                || BESTV_PLAYER_PLAYING == mPlayerStatus) {
            mPlayerStatus = BESTV_PLAYER_PLAYING;
            mCachePercentThread.setBuffering(false);
            if(mReport.mDStart == 0) {
                mReport.mLogReport.firstLoadintTime = 1000;
            }else if(mReport.mDBuffered == 0 && mReport.mLogReport.firstLoadintTime == 0) {
                mReport.mDBuffered = SystemClock.elapsedRealtime();
                mReport.mLogReport.firstLoadintTime = (int)(mReport.mDBuffered - mReport.mDStart);
                if(mReport.mLogReport.firstLoadintTime < 1000)
                    mReport.mLogReport.firstLoadintTime = 1000;
            }
        }
    }
    
    @Override
    public void onBufferingUpdate(IMediaPlayerAdapter mp, int percent) {

    }
    
    /**
     * A finished seek sets PLAYING even from PAUSED.
     */
    @Override
    public void onSeekComplete(IMediaPlayerAdapter mp) {
        utils.LOGD(TAG,"enter onSeekComplete(" + mp + ") : mPlayerStatus = " + mPlayerStatus);
        if (BESTV_PLAYER_BUFFERING == mPlayerStatus 
                || BESTV_PLAYER_PLAYING == mPlayerStatus
                || BESTV_PLAYER_PAUSED == mPlayerStatus) {
            mPlayerStatus = BESTV_PLAYER_PLAYING;
        }
        utils.LOGD(TAG,"leave onSeekComplete : mPlayerStatus = " + mPlayerStatus);
    }
    
    /**
     * Forwards the new video size as status 10 in category 2, event 6, with width and height as
     * the first two values.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayerAdapter mp, int width, int height) {
        utils.LOGD(TAG,"enter onVideoSizeChanged(" + mp + ", " + width + ", " + height 
                + ") : mPlayerStatus = " + mPlayerStatus);
        notifyEvent(2,6,10,
                width,height,0,0,0);
        utils.LOGD(TAG,"leave onVideoSizeChanged : mPlayerStatus = " + mPlayerStatus);
    }
    
    /**
     * Playlist mode means a non-null, non-empty list, so an empty fetch result does not enter it.
     */
    private boolean isInM3UPlaylistMode() {
        if (mM3UPlaylist != null && !mM3UPlaylist.isEmpty()) {
            return true;
        }
        return false;
    }
    
    private void clearM3UPlaylistMode() {
        if (isInM3UPlaylistMode()) {
            mM3UPlaylist.clear();
            mM3UPlaylist = null;
            mM3UPlayIndex = -1;
        }
    }
    
    /**
     * Needs mM3UPlaylist to be non-null; every caller reaches it only in playlist mode.
     */
    private boolean isValidM3UListIndex() {
        if(mM3UPlayIndex >= 0 && mM3UPlayIndex < mM3UPlaylist.size())
            return true;
        return false;
    }
    
    /**
     * Rebuilds the headers from the player header plus the caller's entries. Those are added after
     * it and so can replace it; null keeps only the player header.
     */
    public void setHeaders(Map<String, String> headers) {
        mHeaders.clear();
        mHeaders.put("player", "BesTVMediaPlayerJar");
        if (null != headers) {
            mHeaders.putAll(headers);
        }
    }
    
    /**
     * Prepares the current player without starting it, and is ignored while playback is active.
     * Without any URL it reports error 50002 and stores an empty URL, so a repeated call goes on
     * to CONNECTING.
     */
    public void preLoad() {
        utils.LOGD(TAG,"enter preLoad : mPlayerStatus = " + mPlayerStatus);
        if(BESTV_PLAYER_PLAYING == mPlayerStatus 
            || BESTV_PLAYER_BUFFERING == mPlayerStatus
            || BESTV_PLAYER_CONNECTING == mPlayerStatus
            || BESTV_PLAYER_PAUSED == mPlayerStatus) {
            utils.LOGD(TAG,"leave preLoad : do noting.");
            return;
        }
        if (null == mUrl) {
            utils.LOGD(TAG,"mUrl is null.");
            mUrl = "";
            mPlayerStatus = BESTV_PLAYER_ERROR;
            mErrorCode = 50002;
            notifyEvent(2,6,
                    mPlayerStatus,0,0,mErrorIndex,mErrorHttpCode,mErrorCode);
            return;
        }
        mPlayerStatus = BESTV_PLAYER_CONNECTING;
        mCachePercentThread.setBuffering(true);
        try {
                synchronized (this) {
                    if(mPlayer != null) {
                        mPlayer.preLoadMP();
                    }
                }
        } catch (Throwable e) {
            handleThrowable(e);
        }
        utils.LOGD(TAG,"leave preLoad : mPlayerStatus = " + mPlayerStatus);
    }

    /**
     * Returns the current playlist item's relation_url, or null outside playlist mode.
     */
    public String getAdRelationURL() {
    	
    	if(isInM3UPlaylistMode() && isValidM3UListIndex())
    	{
    		Log.i(TAG,"relation_url ==" + mM3UPlaylist.get(mM3UPlayIndex).relation_url);
    		return mM3UPlaylist.get(mM3UPlayIndex).relation_url;   		    		
    	}
    	else
    	{
    		Log.i(TAG,"relation_url == null");
    		return null;
    	}
    	
    }
    
    /**
     * With external storage mounted the proxy stub starts now. Otherwise a receiver starts it when
     * a mount broadcast arrives, so the receiver is registered only in the unmounted case.
     */
    public void setContext(Context c) {
        mContext = c;
        if (existSDCard()) {
            Log.i(TAG,"existSDCard is true");
            mServiceStub.init(c);
        } else if (null != mContext) {
            Log.i(TAG,"***********registerReceiver() 1*************");
            // A receiver registered on an earlier context is moved to this one; destroy
            // unregisters it.
            if (mReceiverContext != null) {
                mReceiverContext.unregisterReceiver(mBroadcastRec);
            }
            mContext.registerReceiver(mBroadcastRec,initIntentFilter());
            mReceiverContext = mContext;
            Log.i(TAG,"***********registerReceiver() 2*************");
        }
        synchronized (this) {
            if(mPlayer != null) {
                mPlayer.setContext(c);
            }
        }
    }
    
    /**
     * Returns a clone of the current report, so the caller cannot change it, or null if cloning
     * fails.
     */
    public LogReport getLogReport() {
        LogReport lr = null;
        try {
            lr = mReport.produceLog().clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return lr;
    }
    
    /**
     * True outside playlist mode and at the last item, either of which stops preloadNext.
     */
    private boolean isLast() {
        boolean ret = true;
        if (isInM3UPlaylistMode() && isValidM3UListIndex()) {
            ret = mM3UPlayIndex >= mM3UPlaylist.size()-1;
        }
        return ret;
    }
    
    /**
     * Null is ignored. The surface callback is attached so later size changes reach whichever
     * player is current.
     */
    public void setSurfaceView(SurfaceView view) {
        if (null != view) {
            mSurfaceView = view;
            mSurfaceView.getHolder().addCallback(mSurfaceCallback);
            try {
                synchronized (this) {
                    if(mPlayer != null) {
                        mPlayer.setSurfaceViewMP(view);
                    }
                }
            } catch (Throwable e) {
                if (null != e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Null is ignored; play uses this Surface only when no SurfaceView was set.
     */
    public void setSurface(Surface surface) {
        if (null != surface) {
            mSurface = surface;
            try {
                synchronized (this) {
                    if(mPlayer != null) {
                        mPlayer.setSurfaceMP(mSurface);
                    }
                }
            } catch (Throwable e) {
                if (null != e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Applies to the current player only; the holder is not stored for later players.
     */
    public void setSurfaceHolder(SurfaceHolder sh) {
        if (null != sh) {
            try {
                synchronized (this) {
                    if(mPlayer != null) {
                        mPlayer.setSurfaceHolderMP(sh);
                    }
                }
            } catch (Throwable e) {
                if (null != e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public boolean isBSD() {
        return mIsBSD;
    }
    
    public boolean isSeeking() {
        return mSeeking;
    }
    
    private boolean PlayNextInMultiCDN() {
        if (!mIsBSD && 
            mMultiCDNUrls != null && mMultiCDNUrls.size() > mCurrentCDNIndex + 1) {
            if (null == mPlayer) {            
                return false;
            }
            setIndexPlayUrl(mCurrentCDNIndex + 1);
            try {
                synchronized (this) {
                    if(mPlayer != null) {
                        if (null != mSurfaceView) {
                            mPlayer.setSurfaceViewMP(mSurfaceView);
                        } else if (null != mSurface) {
                            mPlayer.setSurfaceMP(mSurface);
                        }
                        mPlayer.playMP();
                    }
                }
            } catch (Throwable e) {
                if (null != e) {
                    e.printStackTrace();
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Player adapters send their own events through here; the source player is not passed on.
     */
    @Override
    public void notifyEvent(IMediaPlayerAdapter mp, int category,int event,int status,
            int value1,int value2,int value3,int value4,int value5) {
        notifyEvent(category,event,status, value1,value2,value3,value4,value5);
    }
    
    /**
     * Clears per-session values after stop, so the next session's events start from zero.
     */
    private void resetParam() {    

        mPlayBitrate = 0;
        mDownloadSpeed = 0;
        mBufferredDataLen = 0;
        mErrorIndex = 0;
        mErrorHttpCode = 0;
        mErrorCode = 0;
        
        mSeeking = false;
        mSeekTime = -1;
        mSeeking_Playing = 0;
    }
    
    /**
     * Builds the player for the item after the current one, once. It gives that player the pending
     * bookmark only when the item is TYPE_MV, and mPreloadNext chooses preLoadMP over cacheMP.
     */
    private void preloadNext() {
        if (null == mNextPlayer && !isLast()) {
            utils.LOGD(TAG,"new next Player");
            String nextUrl = mM3UPlaylist.get(mM3UPlayIndex+1).url;
            boolean isAd = (mM3UPlaylist.get(mM3UPlayIndex+1).type ==M3UElement.TYPE_AD);
            mNextPlayer = setUrlInternal(nextUrl, isBsdUrl(nextUrl), isAd);
            synchronized (this) {
                if (null != mNextPlayer) {
                    if(mBookMark>0 && mM3UPlaylist.get(mM3UPlayIndex+1).type == M3UElement.TYPE_MV) {
                        mNextPlayer.setBookMark(mBookMark);
                        mBookMark = 0;
                    }
                    if (mPreloadNext) {
                        mNextPlayer.preLoadMP();
                    } else {
                        mNextPlayer.cacheMP();
                    }
                }
            }
        }
    }
    
    /**
     * Matches storage mount and removal broadcasts. These carry a file: data URI, so without the
     * file scheme the filter would match none of them.
     */
    private IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.setPriority(1000);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        intentFilter.addDataScheme("file");
        return intentFilter;
    }

    /**
     * Only a mount broadcast acts, starting the proxy stub with the receiving context.
     */
    private final BroadcastReceiver mBroadcastRec = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == context || null == intent) {
                return;
            }
            String action = intent.getAction();

            if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {

                Log.i(TAG, "SDCard has been laoded!");

                mServiceStub.init(context);
            }
        }
        
    };
    
    /**
     * True only when external storage is in the MEDIA_MOUNTED state.
     */
    private boolean existSDCard() {
        if (Environment.getExternalStorageState().
                equals(Environment.MEDIA_MOUNTED)) {            
            return true;
        } else
            return false;
    }
    
    /**
     * True only when both the BRAND and BOARD system properties match fixed values, ignoring case.
     * A missing property reads as empty and gives false.
     */
    private boolean isBesTVBox() {
        boolean ret = false;
        String brand = SystemProperties.get("android.os.Build.BRAND","");
        String board = SystemProperties.get("android.os.Build.BOARD","");
        if (brand.equalsIgnoreCase("BESTV")
                && board.equalsIgnoreCase("AMLOGIC-8726M3")) {
            ret = true;
        }
        return ret;
    }
}
