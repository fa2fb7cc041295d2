package com.lanvezo.ott.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志打印工具类。
 */
public class OttLog {

    /**
     * 接口日志标志.
     */
    private static final String TAG = "BesTVOttServiceLog";

    /**
     * 开始.
     * 
     * @param target
     */
    public static synchronized void serviceIn(final String target) {
        // SimpleDateFormat is not thread-safe, so the calls that share it are synchronized.
        Log.d(TAG, target + " invoking  time=" + format.format(new Date()));
    }
    /**
     * 成功.
     * 
     * @param target
     */
    public static synchronized void serviceOut(final String target) {
        Log.d(TAG, target + " invoke success  time=" + format.format(new Date()));
    }
    /**
     * 警告.
     * 
     * @param target
     * @param tr
     */
    public static void serviceWarning(final String target,final Throwable tr) {
        Log.w(TAG, target, tr);
    }
    
    /**
     * 普通日志.
     * 
     * @param msg
     */
    public static void i(final String msg) {
        Log.i(TAG, msg);
    }

    /**
     * err.
     * 
     * @param msg
     * @param e
     */
    public static void e(final String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    /**
     * err.
     * 
     * @param msg
     */
    public static void e(final String msg) {
        Log.e(TAG, msg);
    }
    

    /**
     * 警告.
     * 
     * @param msg
     * @param e
     */
    public static void w(final String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }

    /**
     * 异常.
     * 
     * @param e
     */
    public static void e(Throwable e) {
        // The message may be null; Log still prints the stack trace.
        Log.e(TAG, e.getMessage(), e);
    }

    /**
     * 警告.
     * 
     * @param e
     */
    public static void w(Throwable e) {
        Log.w(TAG, e.getMessage(), e);
    }
    
    /**
     * 警告.
     * 
     * @param msg
     */
    public static void w(String msg) {
        Log.w(TAG, msg);
    }
    
    
    /**
     * Format is hours, minutes, seconds and milliseconds, for example 14:03:07 045.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss SSS");
    
    
    /**
     * 调试.
     * 
     * @param msg
     */
    public static void d(final String msg) {
        Log.d(TAG, msg);
    }
}
