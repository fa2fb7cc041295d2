/*
 * Sends all app logging through one front end that formats text with LogFormat and hands it to
 * LogPrinter. Two process-wide switches set by setLogSwitch gate the output. Info and JSON logs
 * need showLog, debug logs need both showLog and showDebugInfo, and error logs print whatever the
 * switches say. A null or empty tag falls back to TAG_ROOT.
 */
package com.lanvezo.ott.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log统一管理类
 */
public class LogUtils {
    /**
     * Until setLogSwitch is called, debug output is off and info output is on.
     */
    private static boolean showDebugInfo = false;
    private static boolean showLog = true;
    private static String TAG_ROOT = "BesTV_BaseServices";

    public static void setLogSwitch(boolean logSwitch, boolean debugSwitch) {
        showDebugInfo = debugSwitch;
        showLog = logSwitch;
    }

    public static void showLog(String msg, Object... args) {
            msg(Log.INFO, null, msg, args);
    }

    public static void showLog(String tag, String msg, Object... args) {
            msg(Log.INFO, tag, msg, args);
    }

    public static void debug(String msg, Object... args) {
            msg(Log.DEBUG, null, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
            msg(Log.DEBUG, tag, msg, args);
    }

    public static void error(String msg, Object... args) {
            msg(Log.ERROR, null, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
            msg(Log.ERROR, tag, msg, args);
    }

    public static void error(Throwable throwable){
            // This resolves to error(String, Throwable), because Java picks a non-varargs overload
            // before error(String, Object...).
            error(null, throwable);
    }

    public static void error(String tag, Throwable throwable){
        String formatError = LogFormat.formatThrowable(throwable);
        LogPrinter.println(Log.ERROR,
			    TextUtils.isEmpty(tag) ? TAG_ROOT : tag,
			    formatError);
    }

    public static void json(String json){
            json(Log.DEBUG, null, json);
    }

    private static void json(int logLevel, String tag, String msg){
        // JSON dumps are printed at DEBUG level, but unlike debug text in msg they skip the
        // showDebugInfo check.
        if (!showLog){
            return;
        }
        String formatJson = LogFormat.formatJson(msg);
        LogPrinter.println(logLevel,
    		    TextUtils.isEmpty(tag) ? TAG_ROOT : tag,
    		    formatJson);
    }

    private static void msg(int logLevel, String tag, String msg, Object... args) {

        // Any level other than INFO and DEBUG, such as ERROR, passes with no switch check.
        if (logLevel == Log.INFO) {
            if (!showLog) {
                return;
            }
        } else if (logLevel == Log.DEBUG) {
            if (!showLog || !showDebugInfo) {
                return;
            }
        }

        String formatMsg = msg;
        // With no args, msg goes out unchanged and LogFormat.formatArgs is never called.
        if (args != null && args.length != 0){
                formatMsg = LogFormat.formatArgs(msg, args);
        }

        LogPrinter.println(logLevel,
                        TextUtils.isEmpty(tag) ? TAG_ROOT : tag,
                        formatMsg);
    }
}
