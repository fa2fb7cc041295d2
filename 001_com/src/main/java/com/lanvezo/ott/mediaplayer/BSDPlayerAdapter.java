/*
 * Adapts the shared OttMediaPlayer instance to IMediaPlayerAdapter. Control calls are forwarded to
 * that player, and status messages coming back through mPlayerHandler become listener callbacks
 * and cached time and buffer values. Playback runs either as preLoadMP followed by playMP, where
 * playMP only starts the stream that is already open, or as playMP alone, which sets the handler,
 * display, bookmark seek and open before it starts. Times are kept here in milliseconds but are
 * passed to the player in whole seconds. After releaseMP clears the player, the other methods do
 * nothing until preLoadMP or playMP fetches a new instance.
 */
package com.lanvezo.ott.mediaplayer;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanvezo.ott.online.main.OttMediaPlayer;
import com.lanvezo.ott.online.main.VideoInfo;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

public class BSDPlayerAdapter implements IMediaPlayerAdapter {

    private static final String TAG = "BSDPlayerAdapter";

    /**
     * Receives the translated events; each callback is guarded by a null check, so events are
     * dropped while no listener is set.
     */
    private OnEventListenerMP mOnEventListenerMP = null;
    /**
     * Stays null if getInstance threw, and is set to null again by releaseMP.
     */
    private OttMediaPlayer mAmlPlayer = null;
    private String mUrl = null;
    /**
     * Both times are in milliseconds, filled from the second values in TIME_INFO_MSG.
     */
    private int mTotalTime = 0;
    private int mCurrentTime = 0;
    /**
     * Set by seekToMP and cleared after onSeekComplete fires on the next PLAYER_BUFFER_DONE.
     */
    private boolean mSeeking = false;
    /**
     * Holds the last buffering percent in the range 1 to 99, or 0 before any buffering message.
     */
    private int mCachePercent = 0;
    /**
     * Start position in milliseconds, applied as a seek before open; values of 0 or below are
     * skipped.
     */
    private int mBookMarkMS = 0;
    /**
     * Set on AML_OTT_ADS_FINISH and cleared on PLAYER_BUFFER_DONE or PLAYER_RUNNING.
     */
    private boolean mBeginningOfClip = false;
    /**
     * True once preLoadMP has opened the stream; playMP clears it when it starts that stream.
     */
    private boolean preLoaded = false;

    /**
     * Writes the given value to the video disable sysfs node.
     *
     * @param nDisable
     */
    public static void setAml_disable_video(int nDisable) {
        String value = String.format("%d", nDisable);
        try {
            // The writer is closed in the finally block, so it is released even if the write
            // throws; any IOException from opening, writing or closing is swallowed and the caller
            // gets no signal.
            BufferedWriter bw = new BufferedWriter(new FileWriter(
                    "/sys/class/video/disable_video"));
            try {
                bw.write(value);
            } finally {
                bw.close();
            }

        } catch (IOException ex) {
            // write failures are ignored
        }
    }

    public BSDPlayerAdapter() {
        utils.LOGD(TAG, "call BSDPlayerAdapter()");
        try {
            // Catching Throwable keeps construction from failing; the adapter is then left with a
            // null player until a later preLoadMP or playMP fetches one.
            mAmlPlayer = OttMediaPlayer.getInstance();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public void setContext(Context c) {
        utils.LOGD(TAG, "setContext do not implement");
    }

    @Override
    public void setPlayUrlMP(String url, HashMap<String, String> headInfo,
                             boolean isOTTPlay, boolean isAdVideo) {
        utils.LOGD(TAG, "enter setPlayUrlMP url = " + url);
        mUrl = url;
        if (mAmlPlayer != null) {
            // This opens the URL at once, without registering the handler or applying the
            // bookmark; preLoadMP and playMP later open mUrl again with both in place.
            mAmlPlayer.open(mUrl);
        }
        utils.LOGD(TAG, "lease setPlayUrlMP.");
    }

    @Override
    public void setDisplayRectMP(Rect rt) {
        utils.LOGD(TAG, "enter setDisplayRectMP rt = " + rt);
        if (mAmlPlayer != null) {
            // The Rect is passed on as left, top, width and height.
            mAmlPlayer.setDisplay(rt.left, rt.top, rt.width(), rt.height());
        } else {
            utils.LOGD(TAG, "setDisplayRectMP mAmlPlayer is null");
        }
        utils.LOGD(TAG, "leave setDisplayRectMP.");
    }

    @Override
    public void setSurfaceViewMP(SurfaceView view) {
        utils.LOGD(TAG, "setSurfaceViewMP do not implement");
    }

    @Override
    public void setBookMark(int bookMarkMS) {
        utils.LOGD(TAG, "enter setBookMark bookMarkMS = " + bookMarkMS);
        // Only stored here; it takes effect at the next preLoadMP or playMP.
        mBookMarkMS = bookMarkMS;
        utils.LOGD(TAG, "leave setBookMark.");
    }

    @Override
    public void setSurfaceHolderMP(SurfaceHolder sh) {
        utils.LOGD(TAG, "setSurfaceHolderMP do not implement");
    }

    @Override
    public void setSurfaceMP(Surface surfece) {
        utils.LOGD(TAG, "setSurfaceMP do not implement");
    }

    @Override
    public void setVolumeMP(float letfVolume, float rightVolume) {

    }

    @Override
    public void preLoadMP() {
        utils.LOGD(TAG, "enter preLoadMP");
        try {
            if (mAmlPlayer == null) {
                mAmlPlayer = OttMediaPlayer.getInstance();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (mAmlPlayer != null) {
            // The handler, the bookmark seek and the open run in that order; the seek takes
            // seconds, so a bookmark of 90500 ms becomes 90.
            mAmlPlayer.setHandler(mPlayerHandler);
            if (mBookMarkMS > 0) {
                mAmlPlayer.seekTo(mBookMarkMS / 1000);
            }
            mAmlPlayer.open(mUrl);
            preLoaded = true;
        }

        utils.LOGD(TAG, "leave preLoadMP");
    }

    @Override
    public void playMP() {
        utils.LOGD(TAG, "enter playMP");

        // On the preloaded path the stream is already open with the handler set, so only start is
        // needed; clearing the flag makes the next playMP run the full sequence.
        if (preLoaded && mAmlPlayer != null) {
            mAmlPlayer.start();
            preLoaded = false;
            utils.LOGD(TAG, "leave playMP. preLoaded = true");
            return;
        }

        try {
            if (mAmlPlayer == null) {
                mAmlPlayer = OttMediaPlayer.getInstance();
            }
        } catch (Throwable t) {
            // If getInstance fails here, playMP returns without playing anything.
            t.printStackTrace();
            utils.LOGD(TAG, "leave playMP.");
            return;
        }

        if (mAmlPlayer != null) {
            mAmlPlayer.setHandler(mPlayerHandler);
            // The full path resets the display to 0, 0, 0, 0, while the preloaded path keeps any
            // rectangle set earlier.
            mAmlPlayer.setDisplay(0, 0, 0, 0);
            if (mBookMarkMS > 0) {
                mAmlPlayer.seekTo(mBookMarkMS / 1000);
            }
            mAmlPlayer.open(mUrl);
            mAmlPlayer.start();
        }

        utils.LOGD(TAG, "leave playMP.");
    }

    @Override
    public void stopMP() {
        utils.LOGD(TAG, "enter stopMP.");
        if (mAmlPlayer != null) {
            mAmlPlayer.stop();
            // After stopping, 2 is written to the disable_video node through setAml_disable_video.
            setAml_disable_video(2);
        }
        utils.LOGD(TAG, "leave stopMP");
    }

    @Override
    public void pauseMP() {
        utils.LOGD(TAG, "enter pauseMP.");
        if (mAmlPlayer != null) {
            mAmlPlayer.pause();
        }
        utils.LOGD(TAG, "leave pauseMP");
    }

    @Override
    public void unpauseMP() {
        utils.LOGD(TAG, "enter unpauseMP.");
        if (mAmlPlayer != null) {
            mAmlPlayer.resume();
        }
        utils.LOGD(TAG, "leave unpauseMP.");
    }

    @Override
    public void seekToMP(int seekTimeMS) {
        utils.LOGD(TAG, "enter seekToMP. seekTimeMS = " + seekTimeMS);
        if (mAmlPlayer != null) {
            // Integer division drops sub-second precision, so 61999 ms seeks to 61 s. Storing the
            // requested time lets getCurrentTimeMS report the target before the next
            // TIME_INFO_MSG, and mSeeking makes the next buffer-done report onSeekComplete.
            mAmlPlayer.seekTo(seekTimeMS / 1000);
            mCurrentTime = seekTimeMS;
            mSeeking = true;
        }
        utils.LOGD(TAG, "leave seekToMP.");
    }

    @Override
    public void releaseMP() {
        utils.LOGD(TAG, "enter releaseMP.");
        if (mAmlPlayer != null) {
            try {
                // Failures from destroyInstance are ignored, and the reference is cleared either
                // way.
                OttMediaPlayer.destroyInstance();
            } catch (Throwable t) {

            }
            mAmlPlayer = null;
        }
        utils.LOGD(TAG, "leave releaseMP.");
    }

    @Override
    public void cacheMP() {

    }

    @Override
    public int getCurrentTimeMS() {
        // Returns the cached value without asking the player.
        return mCurrentTime;
    }

    @Override
    public int getTotalTimeMS() {
        return mTotalTime;
    }

    @Override
    public void setOnEventListenerMP(OnEventListenerMP listener) {
        mOnEventListenerMP = listener;
    }

    @Override
    public int getBufferPercent() {
        return mCachePercent;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * adapter, so the callbacks below run on that thread. Messages are dispatched on msg.what, and
     * for STATUS_CHANGED_INFO_MSG the player state is carried in arg1.
     */
    public Handler mPlayerHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VideoInfo.HAS_ERROR_MSG:
                    Log.d(TAG, "HAS_ERROR_MSG");
                    break;
                case VideoInfo.AML_OTT_ADS_COUNT:
                    break;
                case VideoInfo.STATUS_CHANGED_INFO_MSG:
                    Log.i(TAG, "---------msg.what:" + msg.arg1);
                    switch (msg.arg1) {
                        case VideoInfo.PLAYER_ERROR:
                            Log.d(TAG, "play error!!! ----" + msg.arg2);
                            // Every PLAYER_ERROR reaches the listener as onError with what 1 and
                            // extra -5009; the player's arg2 is only logged.
                            int nErrorCode = -5009;
                            if (mOnEventListenerMP != null) {
                                mOnEventListenerMP.onError(BSDPlayerAdapter.this, 1, nErrorCode);
                            }
                            break;
                        case VideoInfo.PLAYER_INITING:
                            Log.d(TAG, "PLAYER_INITING");
                            break;
                        case VideoInfo.PLAYER_SEARCHING:
                            Log.d(TAG, "-------PLAYER_SEARCHING");
                            break;
                        case VideoInfo.PLAYER_BUFFER_DONE:
                            if (mOnEventListenerMP != null) {
                                // If no listener is set, this block is skipped and mSeeking stays
                                // true until a later buffer-done arrives with a listener.
                                if (mSeeking) {
                                    mOnEventListenerMP.onSeekComplete(BSDPlayerAdapter.this);
                                    mSeeking = false;
                                }
                                mOnEventListenerMP.onInfo(BSDPlayerAdapter.this, MediaPlayer.MEDIA_INFO_BUFFERING_END, 100);
                            }
                            // falls through
                        case VideoInfo.PLAYER_RUNNING:
                            if (mBeginningOfClip) {
                                mBeginningOfClip = false;
                            }
                            break;
                        case VideoInfo.PLAYER_PLAYEND:
                            Log.w(TAG, "PLAYER_PLAYEND, Play next");
                            if (mOnEventListenerMP != null) {
                                mOnEventListenerMP.onCompletion(BSDPlayerAdapter.this);
                            }
                            break;
                        case VideoInfo.PLAYER_MULIURL_ERROR:
                            Log.w(TAG, "PLAYER_MULIURL_ERROR, Play next");
                            break;
                        case VideoInfo.PLAYER_PAUSE:
                            Log.d(TAG, "-------PLAYER_PAUSE");
                            break;
                        case VideoInfo.PLAYER_STOPED:
                            Log.d(TAG, "-------PLAYER_STOPPED");
                            break;
                        // These three status values are only logged.
                        case 262145:
                            Log.d(TAG, "Authorize Error");
                            break;
                        case 262146:
                            Log.d(TAG, "Authorize Expired");
                            break;
                        case 262147:
                            Log.d(TAG, "Authorize rental");
                            break;
                        case VideoInfo.PLAYER_SEARCHOK:
                            Log.d(TAG, "-------PLAYER_SEARCHOK");
                            break;
                        case VideoInfo.PLAYER_EXIT:
                            Log.d(TAG, "-------PLAYER_EXIT");
                            break;
                    }
                    break;
                case VideoInfo.AML_OTT_ADS_FINISH:
                    Log.d(TAG, "###AML_OTT_ADS_FINISH!");
                    mBeginningOfClip = true;
                    break;
                case VideoInfo.PLAYER_BUFFERING:
                    // Only values from 1 to 99 are accepted, so 0 and 100 leave mCachePercent
                    // unchanged. The start callback is throttled to percents below 99 that are
                    // multiples of 7, such as 7, 14 and 98; a value of 50 updates the cache but
                    // fires no callback.
                    if (msg.arg2 > 0 && msg.arg2 < 100) {
                        Log.d(TAG, "###Get buffering " + msg.arg2 + "%.");
                        mCachePercent = msg.arg2;
                        if (msg.arg2 < 99 && mOnEventListenerMP != null && mCachePercent % 7 == 0) {
                            mOnEventListenerMP.onInfo(BSDPlayerAdapter.this, MediaPlayer.MEDIA_INFO_BUFFERING_START, mCachePercent);
                        }
                    }
                    break;
                case VideoInfo.TIME_INFO_MSG:
                    Log.d(TAG, "get time " + msg.arg1);
                    // arg1 is the current position and arg2 the total, both in seconds; for
                    // example, arg1 = 12 gives 12000 ms.
                    mTotalTime = msg.arg2 * 1000;
                    mCurrentTime = msg.arg1 * 1000;
                    long speed = 0;
                    int bitrate = 0;
                    // Speed and bitrate are read only when getDownStreamInfo returns a
                    // non-negative value, and they are reported as onInfo codes 703 and 705, with
                    // the long speed cast to int.
                    if (OttMediaPlayer.getDownStreamInfo() >= 0) {
                        utils.LOGD(TAG, "OttMediaPlayer.getDownStreamInfo() >= 0");
                        speed = OttMediaPlayer.getDownStreamSpeed();
                        bitrate = OttMediaPlayer.getDownStreamBitrate();
                        if (mOnEventListenerMP != null) {
                            mOnEventListenerMP.onInfo(BSDPlayerAdapter.this, 703, (int) speed);
                            mOnEventListenerMP.onInfo(BSDPlayerAdapter.this, 705, bitrate);
                        }
                    }
                    break;
                default:
                    // Any other message type falls back to the base Handler.
                    super.handleMessage(msg);
            }
        }
    };

    @Override
    public boolean isPlayingMP() {
        if (mAmlPlayer != null) {
            // Delegated to the player; returns false when no player is held.
            return mAmlPlayer.isPlaying();
        } else {
            return false;
        }
    }
}
