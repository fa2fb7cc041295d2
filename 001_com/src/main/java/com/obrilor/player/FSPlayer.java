package com.obrilor.player;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * Abstract player front; both factories return FSPlayerImpl.
 */
public abstract class FSPlayer {
    public enum Type {
        TYPE_SYSTEM, TYPE_SOFT
    }

    /**
     * The SurfaceHolder variant always selects the soft player type.
     */
    public static FSPlayer create(FSPlayerCallback callback, SurfaceHolder sh, Context act) throws Exception {
        Log.e("FSPlayer", "create");
            return new FSPlayerImpl(callback, sh, FSPlayer.Type.TYPE_SOFT,
                    act);
    }
    
    public static FSPlayer create(FSPlayerCallback callback, Surface sf, Context act) throws Exception {
        Log.e("FSPlayer", "create");
            return new FSPlayerImpl(callback,  sf, act);
    }

    /**
     * 原型
     * playerdev.play(uri, mStreamCookieHeader, pos);
     * 该接口可用在普通直播，p2p直播,p2p时移，VOD中。
     * @param path the stream url
     * @param mStreamCookieHeader the stream cookie,user agent
     *   @param msec the offsets to seek
     *
     * @throws Exception Exception
     */
    public  abstract void play(String path, Map<String, String> mStreamCookieHeader, int msec) throws Exception;

    /**
     * 原型
     * playerdev.play("/sdcard/mhd-002.avi", 0);
     * @param path the stream url
     * @param msec the offsets to seek
     *
     * @throws Exception
     */
    public  abstract void play(String path, int msec) throws Exception;

    /**
     *
     * offsets   to seek
     */
    public  abstract void seek(int msec);

    /**
     * Times and positions below are in milliseconds, as the msec parameters show.
     */
    public  abstract boolean isAvailable();

    public  abstract boolean isPlaying();

    public  abstract boolean isSoftPlayer();

    public  abstract int getVideoWidth();

    public  abstract int getVideoHeight();

    public  abstract int getDuration();

    public  abstract int getBuffedPositon();

    public  abstract void start();

    public  abstract void pause();

    public  abstract int getCurrentPosition();

    public  abstract void destroy();

    public  abstract void reset();

    public  abstract void release();

}
