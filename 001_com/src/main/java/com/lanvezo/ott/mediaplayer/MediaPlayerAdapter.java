/*
 * Wraps the platform MediaPlayer so an outside OnEventListenerMP gets its events, and routes
 * playback through a proxy chosen by mProxyType: direct, a P2P service reached through
 * mServiceStub, or the shared local MediaProxyService for .m3u8 URLs. setPlayUrlMP resolves the
 * URL to play into mProxyUrl. preLoadMP and playMP then either act at once or, while the P2P load
 * is pending, record the request in mP2PStatus for mILoadP2PCallBack to carry out. mPreloadStatus
 * lets a player be prepared without a display and started later by toPlay or afterPrepared. Timing
 * stamps on mReport gather buffering, seek and pause figures, which are sent through
 * reportNetRequestToKernel.
 */
package com.lanvezo.ott.mediaplayer;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanvezo.ott.mediaproxy.MediaProxyService;
import com.obrilor.p2p.service.ILoadP2PCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Registers itself as each of the player's own listeners, so every platform event passes through
 * this class, which can record timing or change state before forwarding it.
 */
public class MediaPlayerAdapter extends MediaPlayer implements IMediaPlayerAdapter,
        MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener
{
    private static final String TAG = "MediaPlayerAdapter";
    private OnEventListenerMP mOnEventListenerMP = null;
    private SurfaceView mSurfaceView = null;
    private SurfaceHolder mSurfaceHolder = null;
    private Surface mSurface = null;
    /**
     * Kept even before a surface view is set, so that startMP can apply it again when playback
     * starts.
     */
    private Rect mRect = null;
    private String mUrl = null;     // Request mUrl by user
    /**
     * The URL actually handed to setDataSource. It equals mUrl unless a proxy gave a local URL,
     * and both P2P callbacks overwrite it with their playUrl.
     */
    private String mProxyUrl = null;// Service proxy response mUrl
    private HashMap<String, String> mHeaders = null;
    private boolean mIsLive = false;    // 是否是直播
    private boolean mIsAd = false;      // 是否播放广告
    private Context mContext = null;
    /**
     * Used only once: afterPrepared and toPlay seek to it and then reset it to 0, and seekToMP
     * stores its target here while the player cannot seek yet.
     */
    private int mBookMarkMS = 0;   // 书签位置（毫秒）

    private int mDownloadSpeed = 0;     // 下载速度
    private int mPlayRate = 0; //播放速度
    /**
     * Throttles getTaskInfo. It counts 1 to 10 and wraps to 0 on the eleventh call, and only that
     * call queries the service, so the first query happens on call 11 and then on every 11th call
     * after it.
     */
    private int mTaskInfoCalls = 0;
    /**
     * Set by seekToMP and cleared by onSeekComplete, so a buffering start caused by a seek is not
     * counted as a stall.
     */
    private boolean mbSeeking = false;

    // 清博士上报
    private BesTVMediaPlayerReport mReport = null;
    /**
     * True only between onPrepared and the next setDataSourceMP. While it is false, seekToMP turns
     * the seek into a bookmark.
     */
    private boolean mCanSeek = false;

    /**
     * Preload state: toPreload sets Preparing, and afterPrepared moves it to Prepared. A toPlay
     * call made while still Preparing sets Playing, so afterPrepared starts playback. Played is
     * set briefly around startMP(true) before returning to None.
     */
    private PreloadStatus mPreloadStatus = PreloadStatus.None;
    /**
     * P2PLoading is set by registerProxy. P2PToPreload and P2PToPlay record requests made before
     * the P2P load finishes. P2PLoaded means later requests can act at once.
     */
    public enum LoadP2pData {
        None, P2PLoading, P2PToPreload, P2PToPlay, P2PLoaded
    }
    public enum PreloadStatus {
        None, Preparing, Prepared, Playing, Played,
    }
    private LoadP2pData mP2PStatus = LoadP2pData.None;
    // guards mP2PStatus and mPreloadStatus, whose values change inside the synchronized blocks
    private final Object mStatusLock = new Object();

    // 0: no proxy, 1: obrilor P2P proxy, 2: local media proxy
    private int mProxyType = 1;
    /**
     * May be null, and each use in this class checks it first.
     */
    private MediaProxyServiceStub mServiceStub;
    /**
     * Filled only by getTaskInfo from the task's download progress, and cleared to 0 in onError.
     */
    private int mCachePercent = 0;           //cache percent
    /**
     * Static, so every adapter using proxy type 2 shares one local proxy service.
     */
    private static MediaProxyService mMediaProxyService = null;
    /**
     * Null means no proxy task or client is held, and stopProxy resets it to null after deleting
     * the task.
     */
    private String mCurrentProxyId = null;  // proxy对应的id

    /**
     * Creates the shared instance on the first call and returns the same one on each later call.
     */
    static MediaProxyService createMediaProxyService() {
        if (mMediaProxyService == null)
            mMediaProxyService = new MediaProxyService();
        return mMediaProxyService;
    }

    /**
     * With proxy type 2 the shared service is created here, because registerProxy calls it without
     * a null check.
     */
    public MediaPlayerAdapter(Context context, int nProxyType, MediaProxyServiceStub stub) {
        utils.LOGD(TAG, "call MediaPlayerAdapter");
        mContext = context;
        mProxyType = nProxyType;
        mServiceStub = stub;
        if (mProxyType == 2)
            createMediaProxyService();

        //清博士
        mReport = new BesTVMediaPlayerReport();
        //注册监听器
        super.setOnBufferingUpdateListener(this);
        super.setOnCompletionListener(this);
        super.setOnPreparedListener(this);
        super.setOnErrorListener(this);
        super.setOnInfoListener(this);
        super.setOnSeekCompleteListener(this);
        super.setOnVideoSizeChangedListener(this);
    }

    public void setProxyType(int nType) {
        utils.LOGD(TAG, "setProxyType(" + nType + ")");
        mProxyType = nType;
    }

    /**
     * Chooses among the setDataSource overloads. Headers are passed only through the Context and
     * Uri overload, so they are dropped when there is no context. Failures go to handleThrowable
     * rather than being thrown. mUrl takes the URL given here, and toPlay and toPreload pass
     * mProxyUrl, so after loading mUrl holds the proxied URL.
     */
    private void setDataSourceMP(String url, Map<String, String> headers,
            boolean bKeepLastFrame) throws IOException {
        utils.LOGD(TAG, "enter setMPDataSource(" + url + ", " + headers
                + ") mContext = " + mContext);
        mUrl = url;
        // a new source can't seek until it is prepared
        mCanSeek = false;
        try {
            if (headers == null || headers.isEmpty()) {
                utils.LOGD(TAG, "super.setDataSource");
                super.setDataSource(url);
            } else if (mContext == null) {
                utils.LOGD(TAG, "setMPDataSource. this.mContext == null");
                super.setDataSource(url);
            } else {
                Uri uri = Uri.parse(mUrl);
                super.setDataSource(mContext, uri, headers);
            }
        } catch (Throwable e) {
            handleThrowable(e);
        }

        utils.LOGD(TAG, "leave setMPDataSource.");
    }

    // 清博士上报
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra)
    {
        // Times buffering for the report. A start stamp is kept only if none is pending, and the
        // matching end turns it into a duration.
        boolean ret = false;
        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {    // Buffering Start
            reportNetRequestToKernel("tplay", "MEDIA_INFO_BUFFERING_START");
            if (mReport.mDBuffering == 0) {
                // A buffering start counts as a stall only once the first load time holds a
                // measured value (not 0 and not the 1000 floor) and no seek is in progress.
                if ((mReport.mLogReport.firstLoadintTime != 0)
                        && (mReport.mLogReport.firstLoadintTime != 1000)
                        && !mbSeeking) {
                    mReport.mLogReport.loadingCount++;
                }
                mReport.mDBuffering = SystemClock.elapsedRealtime();
            }
        }

        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) {      // Buffering End
            utils.LOGD(TAG, "mReport.mDBuffering=" + mReport.mDBuffering);
            int loadingTime;
            reportNetRequestToKernel("tplay", "MEDIA_INFO_BUFFERING_END");
            // The duration is added to loadingTime and sent as fbuffer while the first load time
            // is 0 or 1000, and as stuck afterwards. For example, a start at 5000 ms and an end at
            // 5800 ms send "800|1|".
            if (mReport.mDBuffering != 0) {
                loadingTime = (int) (SystemClock.elapsedRealtime() - mReport.mDBuffering);
                mReport.mLogReport.loadingTime += loadingTime;
                mReport.mDBuffering = 0;

                utils.LOGD(TAG, "mReport.mLogReport.firstLoadintTime=" + mReport.mLogReport.firstLoadintTime);
                if ((mReport.mLogReport.firstLoadintTime == 0)
                      || (mReport.mLogReport.firstLoadintTime == 1000)) {
                    reportNetRequestToKernel("fbuffer", "" + loadingTime + "|1|");
                }
                else {
                    reportNetRequestToKernel("stuck", "" + loadingTime + "|1|");
                }
            }
        }
        else if (what == 703) {
            // download speed info is not forwarded to the listener
            return ret;
        }
        else if (what == 705) {
            // play rate info is not forwarded to the listener
            return ret;
        }

        // The listener receives every info event here except the two codes filtered above, which
        // it gets only from getTaskInfo.
        if (mOnEventListenerMP != null) {
            ret = mOnEventListenerMP.onInfo(this, what, extra);
        }
        return ret;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The player is reset only when a listener exists, and before the listener is told. The
        // cache percent is cleared in every case.
        boolean ret = false;
        if (mOnEventListenerMP != null) {
            resetMP();
            ret = mOnEventListenerMP.onError(this, what, extra);
        }
        mCachePercent = 0;
        return ret;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mOnEventListenerMP != null) {
            mOnEventListenerMP.onCompletion(this);
        }
    }

    // 清博士上报
    @Override
    public void onPrepared(MediaPlayer mp) {
        utils.LOGD(TAG, "enter onPrepared(" + mp + ")");
        // From here on, seekToMP calls seekTo directly instead of storing a bookmark.
        mCanSeek = true;
        reportNetRequestToKernel("tplay", "MEDIA_ON_PREPARED");

        // If playMP never stamped mDStart, the first load time is set to the 1000 floor. Otherwise
        // it is measured once from that stamp, and values under 1000 are raised to it. For
        // example, a start at 10000 ms and prepared at 10400 gives 400, which becomes 1000, while
        // prepared at 12500 gives 2500.
        mReport.mLogReport.loadingType = 1;
        if (mReport.mDStart == 0) {
            mReport.mLogReport.firstLoadintTime = 1000;
        }
        else {
            if ((mReport.mDBuffered == 0) && (mReport.mLogReport.firstLoadintTime == 0)) {
                mReport.mDBuffered = SystemClock.elapsedRealtime();
                mReport.mLogReport.firstLoadintTime = (int) (mReport.mDBuffered - mReport.mDStart);
                /* At least 1 second */
                if (mReport.mLogReport.firstLoadintTime < 1000) {
                    mReport.mLogReport.firstLoadintTime = 1000;
                }
            }
        }
        // Runs before the listener's onPrepared, so the bookmark seek and the start are already
        // issued when the listener is told.
        afterPrepared();
        if (mOnEventListenerMP != null) {
            mOnEventListenerMP.onPrepared(this);
        }
        utils.LOGD(TAG, "leave onPrepared.");
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    // 清博士上报
    @Override
    public void onSeekComplete(MediaPlayer mp)
    {
        // mDSeek holds the first of any back-to-back seeks, so the reported dbuffer time runs from
        // that first seek to this completion.
        if (mReport.mDSeek > 0) {
            mReport.mDSeekComplete = SystemClock.elapsedRealtime();
            reportNetRequestToKernel("dbuffer", "" + (mReport.mDSeekComplete - mReport.mDSeek) + "|1|");
            mReport.mDSeek = 0;
        }
        mbSeeking = false;
        // Playback restarts after a seek in the None, Playing and Played states, so a seek made
        // while paused also resumes. A pending preload instead stays unstarted: Preparing becomes
        // Prepared, and Prepared stays as it is until toPlay.
        synchronized (mStatusLock) {
            utils.LOGD(TAG, "onSeekComplete : mPreloadStatus = " + mPreloadStatus);
            if (mPreloadStatus == PreloadStatus.None) {
                mp.start();
            } else if (mPreloadStatus == PreloadStatus.Preparing) {
                mPreloadStatus = PreloadStatus.Prepared;
            } else if (mPreloadStatus == PreloadStatus.Prepared) {
            } else {
                mp.start();
            }
        }
        if (mOnEventListenerMP != null) {
            mOnEventListenerMP.onSeekComplete(this);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mOnEventListenerMP != null) {
            mOnEventListenerMP.onVideoSizeChanged(this, width, height);
        }
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
        // Each context change also calls startP2P(false) on the service stub, when there is one.
        if (mServiceStub != null)
            mServiceStub.startP2P(false);
    }

    /**
     * Sends the listener two errors with what 2: first extra 4 for IllegalStateException or 5 for
     * anything else (null included), then extra 99. The player is reset between the two. Unlike
     * onError, this path leaves mCachePercent unchanged.
     */
    private void handleThrowable(Throwable e)
    {
        utils.LOGD(TAG, "enter handleThrowable : exception = " + e);
        if (e != null) {
            e.printStackTrace();
        }

        if (e instanceof java.lang.IllegalStateException) {
            // 当前状态不允许调用该方法.
            if (mOnEventListenerMP != null) {
                mOnEventListenerMP.onError(this, 2, 4);
            }
            resetMP();
        }
        else {
            if (mOnEventListenerMP != null) {
                mOnEventListenerMP.onError(this, 2, 5);
            }
            resetMP();
        }

        if (mOnEventListenerMP != null) {
            mOnEventListenerMP.onError(this, 2, 99);
        }
        utils.LOGD(TAG, "leave handleThrowable.");
    }

    // 清博士上报
    @Override
    public void setPlayUrlMP(String url, HashMap<String, String> headers, boolean isLive, boolean isAd) {
        utils.LOGD("MediaPlayerAdapter", "enter setPlayUrlMP(" + url + "),isLive = " + isLive);
        // A null URL is ignored and leaves all earlier state as it was.
        if (url == null) {
            return;
        }
        // Nothing is loaded here: this only resets the report and resolves mProxyUrl, and loading
        // waits for preLoadMP or playMP.
        mReport.reset();
        // A proxy task held for another URL is dropped, so registerProxy registers the new one.
        if (!url.equals(mUrl)) {
            stopProxy();
        }
        mUrl = url;
        mHeaders = headers;
        mIsLive = isLive;
        mIsAd = isAd;
        registerProxy();
        utils.LOGD(TAG, "leave setPlayUrlMP()");
    }

    // 清博士上报
    @Override
    public void setDisplayRectMP(Rect rt) {
        // A null rect is still stored, which stops startMP from applying a display rect.
        mRect = rt;
        if ((null == mRect) || (null == mSurfaceView)) {
            utils.LOGD(TAG, "(null == mRect) || (null == mSurfaceView)");
            return;
        }
        // Layout params may only change on the UI thread, so the update is posted to the view with
        // this rect. Only LinearLayout and FrameLayout params are handled.
        mSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                Object obj = mSurfaceView.getLayoutParams();
                if (obj instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSurfaceView.getLayoutParams();
                    lp.leftMargin = rt.left;
                    lp.topMargin = rt.top;
                    lp.width = rt.width();
                    lp.height = rt.height();
                    utils.LOGD(TAG, "    call setLayoutParams : " + lp + ", rect=" + rt);
                    mSurfaceView.setLayoutParams(lp);
                } else if (obj instanceof FrameLayout.LayoutParams){
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
                    lp.leftMargin = rt.left;
                    lp.topMargin = rt.top;
                    lp.width = rt.width();
                    lp.height = rt.height();
                    utils.LOGD(TAG, "    call setLayoutParams : " + lp + ", rect=" + rt);
                    mSurfaceView.setLayoutParams(lp);
                }
            }
        });
    }

    @Override
    public void setSurfaceViewMP(SurfaceView svp) {
        mSurfaceView = svp;
    }

    @Override
    public void setSurfaceMP(Surface surface) {
        mSurface = surface;
    }

    @Override
    public void preLoadMP() {
        utils.LOGD(TAG, "enter preLoadMP()");
        // Without a URL the call stops here, and mUrl is made non-null.
        if (mUrl == null) {
            utils.LOGD(TAG, "mUrl is null.");
            mUrl = "";
            return;
        }
        
        // With the P2P proxy, the preload runs now only if the load has finished. While loading,
        // it is recorded for mILoadP2PCallBack to run. In any other status the call does nothing.
        if (isFunProxy()) {
            synchronized(mStatusLock) {
                if (mP2PStatus == LoadP2pData.P2PLoaded) {
                    toPreload();
                }
                else if (mP2PStatus == LoadP2pData.P2PLoading){
                    mP2PStatus = LoadP2pData.P2PToPreload;
                }
            }
        } else {
            toPreload();
        }
        utils.LOGD(TAG, "leave preLoad. ");
    }

    // 清博士上报
    @Override
    public void playMP() {
        utils.LOGD(TAG, "enter playMP()");

        if (mUrl == null) {
            utils.LOGD(TAG, "mUrl is null.");
            mUrl = "";
            utils.LOGD(TAG, "leave play : Url is null. ");
            return;
        }
        // Start stamp used by onPrepared to measure the first load time.
        mReport.mDStart = SystemClock.elapsedRealtime();
        if (isFunProxy()) {
            synchronized(mStatusLock) {
                // Changing P2PToPreload to P2PToPlay makes the callback run toPlay instead of
                // toPreload, so the recorded preload is replaced rather than run as well.
                if (mP2PStatus == LoadP2pData.P2PToPreload) {
                    mP2PStatus = LoadP2pData.P2PToPlay;
                }
                else if (mP2PStatus == LoadP2pData.P2PLoaded) {
                    toPlay();
                }
                else if (mP2PStatus == LoadP2pData.P2PLoading) {
                    mP2PStatus = LoadP2pData.P2PToPlay;
                }
            }
        } else {
            toPlay();
        }
        utils.LOGD(TAG, "leave playMP");
    }

    @Override
    public void setOnEventListenerMP(OnEventListenerMP listener) {
        mOnEventListenerMP = listener;
    }

    @Override
    public void setBookMark(int bookMarkMS) {
        utils.LOGD(TAG, "setBookMark(" + bookMarkMS + ")");
        mBookMarkMS = bookMarkMS;
    }

    @Override
    public void setSurfaceHolderMP(SurfaceHolder sh) {
        mSurfaceHolder = sh;
    }

    @Override
    public void unpauseMP() {
        utils.LOGD(TAG, "enter unpauseMP");

        try {
            start();
            // The time spent paused is added only when pauseMP stamped one. For example, a pause
            // at 20000 ms and unpause at 23500 ms adds 3500.
            if (mReport.mDPause != 0) {
                mReport.mLogReport.pauseSumTime += (int) (SystemClock.elapsedRealtime() - mReport.mDPause);
                mReport.mDPause = 0;
            }
        } catch (Throwable e) {
            handleThrowable(e);
        }

        utils.LOGD(TAG, "leave unpauseMP");
    }

    // 清博士上报
    @Override
    public void seekToMP(int ms) {
        utils.LOGD(TAG, "enter seekToMP : ms = " + ms);

        // Only the first seek since the last completion is stamped, so a run of seeks is timed as
        // one.
        if (mReport.mDSeek == 0) {
            mReport.mDSeek = SystemClock.elapsedRealtime();
        }
        mbSeeking = true;
        try {
            // Before prepare, the target becomes the bookmark that afterPrepared seeks to.
            // mbSeeking stays true until onSeekComplete in both branches.
            if (mCanSeek)
                seekTo(ms);
            else {
                mBookMarkMS = ms;
                utils.LOGE(TAG, "Seek change to bookmark=" + ms);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from seekTo is only logged, and the listener is not told.
            utils.LOGD(TAG, "    IllegalStateException happenned : e = " + e);
        } catch (Throwable e) {
            handleThrowable(e);
        }

        utils.LOGD(TAG, "leave seekToMP");
    }

    // IllegalStateException The internal player engine has not been initialized.
    @Override
    public void stopMP()
    {
        utils.LOGD(TAG, "enter stopMP");

        // The summary log is skipped when a preload had not started playing (Preparing or
        // Prepared), or when stop failed.
        boolean needReport = true;
        try {
            synchronized(mStatusLock) {
                // Both statuses are reset before stop(), so a P2P callback arriving later finds
                // None and neither preloads nor plays.
                if (mPreloadStatus == PreloadStatus.Preparing || mPreloadStatus == PreloadStatus.Prepared) {
                    needReport = false;
                }
                mPreloadStatus = PreloadStatus.None;
            }
            synchronized(mStatusLock) {
                mP2PStatus = LoadP2pData.None;
            }
            stop();
        } catch (IllegalStateException e) {
            utils.LOGD(TAG, "    IllegalStateException happenned : e = " + e);
            needReport = false;
            utils.LOGD(TAG, "leave stopMP");
        } catch (Throwable e) {
            handleThrowable(e);
            needReport = false;
            utils.LOGD(TAG, "leave stopMP");
        }

        // A buffering or seek still pending at stop is reported with flag 0, against flag 1 when
        // it completes normally. A pending buffering takes precedence over a pending seek.
        mReport.mDStop = SystemClock.elapsedRealtime();
        if (mReport.mDBuffering > 0) {
            if (mReport.mLogReport.firstLoadintTime == 0) {
                reportNetRequestToKernel("fbuffer", "" + (mReport.mDStop - mReport.mDBuffering) + "|0|");
            }
            else {
                reportNetRequestToKernel("stuck", "" + (mReport.mDStop - mReport.mDBuffering) + "|0|");
            }
        }
        else if (mReport.mDSeek > 0) {
            reportNetRequestToKernel("dbuffer", "" + (mReport.mDStop - mReport.mDSeek) + "|0|");
        }

        // The summary comes from mReport.produceLog and is sent as a tplay report.
        if (needReport) {
            String log = mReport.produceLog().toStringByFloatMS();
            utils.LOGD(TAG, "stop : the Log to Kenerl is [" + log + "]");
            reportNetRequestToKernel("tplay", log);
        }

        utils.LOGD(TAG, "leave stopMP");
    }

    @Override
    public void pauseMP() {
        utils.LOGD(TAG, "enter pauseMP");

        try {
            if(isPlaying()) { //加入判断，暂停时为播放状态
                pause();
                // The stamp and count change only when the player was really playing, so unpauseMP
                // adds pause time only for real pauses.
                mReport.mDPause = SystemClock.elapsedRealtime();
                mReport.mLogReport.pauseCount++;
            }
        } catch (Throwable e) {
            handleThrowable(e);
        }

        utils.LOGD(TAG, "leave pauseMP");
    }

    // IllegalStateException The internal player engine has not been initialized.
    @Override
    public void releaseMP() {
        utils.LOGD(TAG, "enter releaseMP");

        try {
            // stopProxy still runs after a failed release, because every throwable is caught here.
            release();
        } catch (IllegalStateException e) {
            utils.LOGD(TAG, "    IllegalStateException happenned : e = " + e);
        } catch (Throwable e) {
            handleThrowable(e);
        }
        stopProxy();

        utils.LOGD(TAG, "leave releaseMP.");
    }

    @Override
    public void cacheMP() {
        utils.LOGD(TAG, "enter cacheMP");

        try {
            // Applies only to proxy type 2 with a registered client.
            if (mProxyType == 2) {
                if (mMediaProxyService != null && mCurrentProxyId != null) {
                    mMediaProxyService.cache(mCurrentProxyId);
                }
            }
        } catch (Throwable e) {
            handleThrowable(e);
        }

        utils.LOGD(TAG, "leave cacheMP.");
    }

    @Override
    public int getCurrentTimeMS() {
        int currentTimeMS = 0;
        try {
            // Returns 0 if the position cannot be read, after the listener has been told through
            // handleThrowable.
            currentTimeMS = getCurrentPosition();
        } catch (Throwable e) {
            handleThrowable(e);
        }
        return currentTimeMS;
    }

    // IllegalStateException The internal player engine has not been initialized. 
    @Override
    public int getTotalTimeMS() {
        int totalTimeMS = 0;
        // Polling the total time also drives the throttled task-info query, so speed, rate and
        // cache percent refresh only as often as callers ask for the duration.
        getTaskInfo();
        try {
            totalTimeMS = getDuration();
        } catch (Throwable e) {
            handleThrowable(e);
        }
        return totalTimeMS;
    }

    @Override
    public int getBufferPercent() {
        // Stays 0 unless getTaskInfo has read it from the service, which needs both a stub and a
        // proxy id.
        return mCachePercent;
    }

    // IllegalStateException The internal player engine has not been initialized. 
    @Override
    public boolean isPlayingMP()
    {
        boolean ret = false;
        try {
            // Returns false if the state cannot be read, after reporting the failure.
            ret = isPlaying();
        } catch (Throwable e) {
            handleThrowable(e);
        }
        
        return ret;
    }

    @Override
    public void setVolumeMP(float leftVolume, float rightVolume)
    {
        // Each volume change also sets the music stream type first.
        setAudioStreamType(AudioManager.STREAM_MUSIC);

        setVolume(leftVolume, rightVolume);
    }

    private void getTaskInfo() {
        try {
            mTaskInfoCalls++;
            if (mTaskInfoCalls > 10) {
                mTaskInfoCalls = 0;
            }
            if (mTaskInfoCalls == 0 && mServiceStub != null && mCurrentProxyId != null) {
                // Each value is parsed as an int. Any parse or service failure is swallowed, and
                // fields set before the failure keep their new values.
                mDownloadSpeed = Integer.parseInt(mServiceStub.getTaskInfo(mCurrentProxyId, "downloadSpeed"));
                mPlayRate = Integer.parseInt(mServiceStub.getTaskInfo(mCurrentProxyId, "playRate"));
                mCachePercent = Integer.parseInt(mServiceStub.getTaskInfo(mCurrentProxyId, "downloadProgress"));

                // Integer division by 1000, so a speed of 2500000 becomes 2500 in the report.
                mReport.setDownloadSpeed(mDownloadSpeed / 1000);
                mReport.setPlayBitrate(mPlayRate / 1000);
                if (mOnEventListenerMP != null) {
                    // These codes are filtered out of onInfo, so this poll is the only way they
                    // reach the listener.
                    mOnEventListenerMP.onInfo(this, 703, mDownloadSpeed);
                    mOnEventListenerMP.onInfo(this, 705, mPlayRate);
                }
            }
        } catch (Throwable e) {
            ;
        }
    }

    // IllegalStateException The internal player engine has not been initialized. 
    private void afterPrepared()
    {
        utils.LOGD(TAG, "enter afterPrepared. mBookMarkMS = " + mBookMarkMS);

        // The bookmark goes through seekToMP, so it is timed as a seek and onSeekComplete runs. It
        // is then cleared so it is applied only once.
        if (mBookMarkMS > 0) {
            seekToMP(mBookMarkMS);
            setBookMark(0);
        }

        try {
            // None means a normal play, so playback starts now. Preparing means a finished preload
            // that waits for toPlay. Playing means toPlay arrived during the preload, so playback
            // starts with a display and the state returns to None. Played returns to None.
            synchronized(mStatusLock) {
                utils.LOGD(TAG, "afterPrepared : mPreloadStatus = " + mPreloadStatus);
                if (mPreloadStatus == PreloadStatus.None) {
                    startMP(false);
                }
                else if (mPreloadStatus == PreloadStatus.Preparing) {
                    mPreloadStatus = PreloadStatus.Prepared;
                }
                else if (mPreloadStatus == PreloadStatus.Prepared) {
                }
                else if (mPreloadStatus == PreloadStatus.Playing) {
                    mPreloadStatus = PreloadStatus.Played;
                    startMP(true);
                    mPreloadStatus = PreloadStatus.None;
                }
                else if (mPreloadStatus == PreloadStatus.Played) {
                    mPreloadStatus = PreloadStatus.None;
                }
            }
        } catch (IllegalStateException e) {
            utils.LOGD(TAG, "    IllegalStateException happenned : e = "
                    + e);
        } catch (Throwable e) {
            handleThrowable(e);
        }

        utils.LOGD(TAG, "leave afterPrepared");
    }

    private void startMP(boolean bPreLoad) {
        utils.LOGD(TAG, "enter startMP : bPreLoad = " + bPreLoad);
        try {
            // Does nothing if already playing, so repeated starts from afterPrepared and
            // onSeekComplete do no harm.
            if (!isPlaying()) {
                utils.LOGD(TAG, "mRect=" + mRect);
                // When a rect is set, the display is attached (view holder first, then holder) and
                // the rect is applied again.
                if (mRect != null) {
                    if (mSurfaceView != null) {
                        setDisplay(mSurfaceView.getHolder());
                    } else if(mSurfaceHolder != null) {
                        setDisplay(mSurfaceHolder);
                    } else {
                        utils.LOGD(TAG, "startMP. mSurfaceView is null.");
                    }
                    setDisplayRectMP(mRect);
                }
                // A preloaded player was prepared with no display, so one is attached here. This
                // path can also fall back to the raw surface.
                if (bPreLoad) {
                    if (mSurfaceView != null) {
                        setDisplay(mSurfaceView.getHolder());
                    } else if(mSurfaceHolder != null) {
                        setDisplay(mSurfaceHolder);
                    } else if (mSurface != null){
                        setSurface(mSurface);
                    } else {
                        utils.LOGD(TAG, "startMP. mSurfaceView is null.");
                    }
                }
                start();
            }
        } catch (IllegalStateException e) {
            utils.LOGD(TAG, "    IllegalStateException happenned : e = " + e);
        } catch (Throwable e) {
            handleThrowable(e);
        }

        utils.LOGD(TAG, "leave startMP");
    }

    private boolean isFunProxy() {
        // True only for proxy type 1, the P2P service.
        if (mProxyType == 1) {
            return true;
        }
        else {
            return false;
        }
    }

    private void registerProxy() {
        utils.LOGD(TAG, "in registerProxy(). mProxyType = " + mProxyType);
        // Type 0 plays the user URL directly.
        if (mProxyType == 0) {
            mProxyUrl = mUrl;
            return;
        }

        // Type 2 registers only .m3u8 URLs with the local proxy service, and only once per URL
        // while an id and URL are held. Other URLs play directly.
        if (!isFunProxy()) {
            if (mProxyType == 2) {
                // Already registered, so the earlier local URL is kept.
                if (mCurrentProxyId != null && mProxyUrl != null) {
                    Log.e(TAG, "has registered, so return");
                    return;
                }
                mProxyUrl = mUrl;
                if (mUrl.indexOf(".m3u8") == -1) {
                    return;
                }

                try {
                    // On success the local play URL replaces mProxyUrl. If the id is null or the
                    // call throws, the direct URL is used.
                    mCurrentProxyId = mMediaProxyService.registerClient(mUrl, mHeaders, mContext);
                    utils.LOGD(TAG, "mCurrentProxyId=" + mCurrentProxyId);
                    if(mCurrentProxyId != null) {
                        mProxyUrl = mMediaProxyService.getLocalPlayurl(mCurrentProxyId);
                    }
                    else {
                        Log.e(TAG, "the proxy donot support the url[ " + mUrl + "]");
                    }
                }
                catch (Throwable e) {
                    Log.e(TAG, "mMediaProxyService.registerClient error");
                    e.printStackTrace();
                    mProxyUrl = mUrl;
                }
            }
            else {
                // Any type other than 0, 1 or 2 plays the URL directly.
                mProxyUrl = mUrl;
            }

            return;
        }

        if (!mUrl.toLowerCase(Locale.US).startsWith("http://")) {
            mProxyType = 0;
            mProxyUrl = mUrl;
            utils.LOGD(TAG, "the url is not http");
            return;
        }

        synchronized(mStatusLock) {
            // Set before the service checks. If a check then fails, mProxyType becomes 0, so
            // preLoadMP and playMP go direct and ignore this status.
            mP2PStatus = LoadP2pData.P2PLoading;
        }

        // Each failed step drops to direct play. On success mProxyUrl is not set here: it comes
        // later from the callback's playUrl.
        if (mServiceStub == null) {
            mProxyType = 0;
            mProxyUrl = mUrl;
            utils.LOGD(TAG, "mServiceStub == null");
        }
        else if (!mServiceStub.isServiceBound()) {
            mProxyType = 0;
            mProxyUrl = mUrl;
            utils.LOGD(TAG, "the Proxy Service is not running.");
        } else if (!mServiceStub.registerCallback(mILoadP2PCallBack)) {
            mProxyType = 0;
            mProxyUrl = mUrl;
            utils.LOGD(TAG, "registerCallback return false.");
        } else if (!mServiceStub.executeP2pPlay(mUrl, null, mIsLive,
                mHeaders, mIsAd)) {
            mProxyType = 0;
            mProxyUrl = mUrl;
            utils.LOGD(TAG, "executeP2pPlay return false.");
        } else {
            // The hash id becomes the proxy id used for task-info queries, reports and deletion.
            mCurrentProxyId = mServiceStub.getHashId(mUrl);
            if (mCurrentProxyId == null) {
                mProxyType = 0;
                mProxyUrl = mUrl;
                utils.LOGD(TAG, "mCurrentProxyId == null");
            } else {
                utils.LOGD(TAG, "mHeaders = " + mHeaders
                        + " mCurrentProxyId  = [" + mCurrentProxyId + "]");
            }
        }
    }

    private void stopProxy() {
        // Type 1 unregisters the callback and deletes the task. Type 2 deletes the client.
        // Clearing the id lets registerProxy register again.
        if (mProxyType != 0) {
            if (isFunProxy()) {
                if (mServiceStub != null && mCurrentProxyId != null) {
                    mServiceStub.unregisterCallback(mILoadP2PCallBack);
                    mServiceStub.deleteTask(mCurrentProxyId);
                    utils.LOGD(TAG, "stop.............(" + mCurrentProxyId + ")");
                    mCurrentProxyId = null;
                }
            } else {
                if (mProxyType == 2) {
                    if (mCurrentProxyId != null && mMediaProxyService != null) {
                        mMediaProxyService.deleteClient(mCurrentProxyId);
                        mCurrentProxyId = null;
                    }
                }
            }
        }
    }

    private void toPlay() {
        utils.LOGD(TAG, "enter toPlay : mBookMarkMS = " + mBookMarkMS);

        try {
            synchronized(mStatusLock) {
                // Preparing means the prepare is still pending, so it is marked Playing for
                // afterPrepared to start. Prepared applies the bookmark with plain seekTo (not
                // timed as a seek) and starts at once. Played and None fall through to a fresh
                // prepare.
                if (mPreloadStatus == PreloadStatus.None) {
                } else if (mPreloadStatus == PreloadStatus.Preparing) {
                    mPreloadStatus = PreloadStatus.Playing;
                    utils.LOGD(TAG, "enter toPlay() PreloadStatus.Playing");
                    return;
                } else if (mPreloadStatus == PreloadStatus.Prepared) {
                    if (mBookMarkMS > 0) {
                        seekTo(mBookMarkMS);
                        setBookMark(0);
                    }
                    mPreloadStatus = PreloadStatus.Played;
                    startMP(true);
                    mPreloadStatus = PreloadStatus.None;
                    utils.LOGD(TAG, "enter toPlay() PreloadStatus.Played");
                    return;
                } else if (mPreloadStatus == PreloadStatus.Played) {
                    mPreloadStatus = PreloadStatus.None;
                }
            }
        } catch (IllegalStateException e) {
            utils.LOGD(TAG, "    IllegalStateException happenned : e = " + e);
        } catch (Throwable e) {
            handleThrowable(e);
        }

        // Fresh play path: set the source, attach the view holder, holder or surface in that
        // order, and prepare asynchronously. afterPrepared then starts playback because the status
        // is None.
        try {
            setLooping(false);
            setDataSourceMP(mProxyUrl, mHeaders, true);

            if (mSurfaceView != null) {
                setDisplay(mSurfaceView.getHolder());
            } else if(mSurfaceHolder != null) {
                setDisplay(mSurfaceHolder);
            } else if (mSurface != null) {
                utils.LOGD(TAG, "play : setSurface(" + mSurface + ").");
                setSurface(mSurface);
            } else {
                utils.LOGD(TAG, "play : mSurfaceView is null.");
            }
            prepareAsync();
        } catch (IllegalStateException e) {
            utils.LOGD(TAG, "    IllegalStateException happenned : e = "
                    + e);
        } catch (Throwable e) {
            handleThrowable(e);
        }
        utils.LOGD(TAG, "leave toPlay()");
    }

    private void toPreload() {
        utils.LOGD(TAG, "enter toPreload()");
        // Set before preparing, so afterPrepared marks it Prepared instead of starting.
        synchronized(mStatusLock) {
            mPreloadStatus = PreloadStatus.Preparing;
        }

        try {
            setLooping(false);
            setDataSourceMP(mProxyUrl, mHeaders, true);
            // No display while preloading. startMP(true) attaches one when play is requested.
            setDisplay(null);
            prepareAsync();
        } catch (IllegalStateException e) {
            utils.LOGD(TAG, "    IllegalStateException happenned : e = " + e);
        } catch (Throwable e) {
            handleThrowable(e);
        }

        utils.LOGD(TAG, "leave toPreload()");
    }

    private void reportNetRequestToKernel(String processName, String log) {
        // Sends "id,name,log", adding "_ad" to the name for ads, and uses the literal "null" when
        // no proxy id is held. For example, "abc,fbuffer_ad,800|1|". Nothing is sent without a
        // stub.
        if (mServiceStub != null) {
            String id = "null";
            if (mCurrentProxyId != null) {
                id = mCurrentProxyId;
            }
            if (mIsAd) {
                mServiceStub.reportNetRequestToKernel(id + "," + processName + "_ad," + log);
            }
            else {
                mServiceStub.reportNetRequestToKernel(id + "," + processName + "," + log);
            }
        }
    }

    private void resetMP() {
        try {
            // Failures from reset are ignored, so the error paths that call this never throw.
            reset();
        } catch (Throwable e) {
            ;
        }
    }

    /**
     * Finishes the deferred P2P work. Both outcomes resolve the preload or play request recorded
     * in mP2PStatus.
     */
    private ILoadP2PCallBack mILoadP2PCallBack = new ILoadP2PCallBack.Stub() {
        @Override
        public void loadP2PDataSuccess(String fspUrl, String hashId,
                String playUrl) throws RemoteException {
            utils.LOGD(TAG, "mILoadP2PCallBack LoadP2PDataSuccess privateFspUrl="
                    + fspUrl + " \n hashId=" + hashId + " \n loacalPlayUrl=" + playUrl);
            // Stored before toPreload or toPlay read it as the data source.
            mProxyUrl = playUrl;
            // The bookmark is also passed to the service, but is not cleared, so afterPrepared
            // still seeks the player to it.
            if (mBookMarkMS > 0 && mServiceStub != null) {
                mServiceStub.seekToPostion(mBookMarkMS);
            }
            synchronized(mStatusLock) {
                // Loading becomes Loaded, so later requests act at once. A recorded preload or
                // play runs now. After a play the status stays P2PToPlay, so a later playMP does
                // nothing until stopMP or registerProxy changes it.
                if (mP2PStatus == LoadP2pData.P2PLoading) {
                    mP2PStatus = LoadP2pData.P2PLoaded;
                }
                else if (mP2PStatus == LoadP2pData.P2PToPreload) {
                    toPreload();
                    mP2PStatus = LoadP2pData.P2PLoaded;
                }
                else if (mP2PStatus == LoadP2pData.P2PToPlay) {
                    toPlay();
                }
            }
        }

        @Override
        public void loadP2PDataFail(String url, String hashId, String playUrl)
                throws RemoteException {
            utils.LOGD(TAG, "mILoadP2PCallBack loadP2PDataFail failDetail="
                    + url + ", playUrl=" + playUrl);
            // On failure the fail callback's playUrl becomes the source.
            mProxyUrl = playUrl;

            synchronized(mStatusLock) {
                // stopProxy runs while the type is still 1, so the task and callback are removed.
                // The type then drops to 0, so later preLoadMP and playMP go direct.
                stopProxy();
                mProxyType = 0;
                if (mP2PStatus == LoadP2pData.P2PLoading) {
                    mP2PStatus = LoadP2pData.P2PLoaded;
                }
                else if (mP2PStatus == LoadP2pData.P2PToPreload) {                    
                    toPreload();
                    mP2PStatus = LoadP2pData.P2PLoaded;
                }
                else if (mP2PStatus == LoadP2pData.P2PToPlay) {
                    toPlay();
                }
            }
            utils.LOGD(TAG, "LoadP2PDataFail ------------");
        }
    };
}
