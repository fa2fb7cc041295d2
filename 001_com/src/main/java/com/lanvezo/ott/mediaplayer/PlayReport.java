/*
 * Forwards playback and device events to a native reporting library, which the static initializer
 * loads once per process. getInstance builds a single shared object. Its constructor runs
 * native_init and then native_setup, passing a weak reference to itself, and clears the static
 * load flag if either step throws. Each public report method calls its native counterpart only
 * when that flag holds and enableReport(true) has been called, since reporting starts off
 * disabled. The static helpers do not use the native library: they read the active network type,
 * the app's version name and the hardware address of a network interface.
 */
package com.lanvezo.ott.mediaplayer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import com.obrilor.video.p2p.FileUtil;
import com.obrilor.video.p2p.LogUtil;

import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class PlayReport {
    private static final String TAG                 = "PlayReport";
    /**
     * Return codes of reportNetType; TYPE_ETHERNET is never returned there, because an Ethernet
     * connection is reported as TYPE_WIFI.
     */
    public static final int TYPE_ERROR              = -1;
    public static final int TYPE_WIFI               = 1;
    public static final int TYPE_MOBILE             = 2;
    public static final int TYPE_ETHERNET           = 3;

    private static final String DEFAULT_ADDRESS     = "020000000000";
    
    /**
     * Set true only after System.loadLibrary succeeds, and reset to false by the constructor if
     * native setup fails; every report method checks it before making a native call.
     */
    private static boolean sLoadLibStatus = false;
    private static String ReportLibName = "report";
    /**
     * Per-instance switch set by enableReport; it stays false until then, so every report call
     * does nothing.
     */
    private boolean bReport = false;
    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile PlayReport mInstance = null;
    private Context mContext = null;
    /**
     * Read only inside the constructor, where it is passed to native_init, so changing it
     * afterwards never reaches the native side.
     */
    public int mJniLogLevel = 0;

    private static String MAC_ADDRESS = "020000000000";

    private native void native_init(String dumpDataPath, int logLevel);
    private native void native_setup(Object p2p_weak_this);
    private native void setupDevInfo(String dev, String mac, String channelid, String appversion, int connetType);
    private native void initWithPlayPos(float playPos, String sendUrl, String playType, String vesionName);
    private native void onBootstrap(int bootType, int runmem, int romvolume, int stovolume, String density);
    private native void onPlayBuffering(float playpos);
    private native void onPlayBufferOK(String url);
    private native void onPlayStop(float playpos, int type);
    private native void onPlayDragFromPlayPos(float fromPlayPos, float playableTolPlayPos, float toPlayPos);
    private native void pauseButtonClicked();
    private native void playButtonClicked();
    private native void testDump(int level);
    
    static {
        try {
            sLoadLibStatus = false;
            // Any error caught below leaves sLoadLibStatus false; the class still loads, and its
            // report methods then do nothing.
            System.loadLibrary(ReportLibName);
            sLoadLibStatus = true;
        } catch (UnsatisfiedLinkError ule) {
            ule.printStackTrace();
        } catch (NoClassDefFoundError nfe) {
            nfe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e(TAG, "loadP2PLibrary status=" + sLoadLibStatus);
    }
    
    /**
     * Only the first call's context is used; later calls return the same object whatever context
     * they pass.
     */
    public static PlayReport getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PlayReport.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the block.
                if (mInstance == null) {
                    mInstance = new PlayReport(context);
                    LogUtil.i(TAG, "new Instance=" + mInstance);
                }
            }
        }
        return mInstance;
    }
    
    private PlayReport(Context context) {
        // Without the library the constructor does nothing, and mContext stays null.
        if (sLoadLibStatus) {
            boolean nativeInitDone = false;
            try {
                Looper looper = Looper.getMainLooper();
                if (looper != null) {
                    String dumpPath = FileUtil.getCrashFileDirectory(context);
                    mContext = context;
                    LogUtil.e(TAG, "PlayReport native init begin, dumpPath=" + dumpPath + ", log_level=" + mJniLogLevel);
                    // native_init runs before native_setup, and nativeInitDone is set only when
                    // both return without throwing.
                    native_init(dumpPath, mJniLogLevel);
                    native_setup(new WeakReference<PlayReport>(this));
                    nativeInitDone = true;
                    LogUtil.e(TAG, "native init end");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (UnsatisfiedLinkError ule) {
                ule.printStackTrace();
            }
            
            // The flag is static, so a failure here turns off native calls for the whole process,
            // not just for this instance.
            if (nativeInitDone == false) {
                sLoadLibStatus = false;
            }
        }
    }

    /*************
     * Function: enable report
     * Param: bEnable
     * Return: none
     *************/
    public void enableReport(boolean bEnable){
        bReport = bEnable;
    }

    /*************
     * Function: init report base info
     * Param: dev String, channelid String, netType int, mac String, appVersion String
     * Return: none
     *************/
    public void initReportBaseInfo(String dev, String channelid, int netType, String mac, String appVersion){
        // The argument order differs between the two signatures: netType goes last to
        // setupDevInfo, and mac moves ahead of channelid.
        if (sLoadLibStatus && bReport) {
            setupDevInfo(dev, mac, channelid, appVersion, netType);
            LogUtil.e(TAG, "dev=" + dev + "mac=" + mac + "channelid=" + channelid + "vesionName=" + appVersion);
        }
    }

    /*************
     * Function: start to play
     * Param: playPos float, sendUrl String, playType String, localIP String
     * Return: none
     *************/
    public void startPlayWithPos(float playPos, String sendUrl, String playType, String localIP){
        if (sLoadLibStatus && bReport) {
            initWithPlayPos(playPos, sendUrl, playType, localIP);
            LogUtil.e(TAG, "startPlayWithPos:playPos=" + playPos + "url=" + sendUrl + "pType=" + playType + "localIP=" + localIP);
        }
    }

    /*************
     * Function: bootstrap report
     * Param: type int, runMemory int, romVolume int, sdVolume int, screenResolution String
     * Return: none
     *************/
    public void startBootstrap(int type, int runMemory, int romVolume, int sdVolume, String screenResolution){
        if (sLoadLibStatus && bReport) {
            onBootstrap(type, runMemory, romVolume, sdVolume, screenResolution);
            LogUtil.e(TAG, "onBootstrap:type=" + type + "realMemory=" + runMemory + "wholeDiskCapacity=" + romVolume + "freeDiskCapacity=" + sdVolume + "screenRes=" + screenResolution);
        }
    }

    /*************
     * Function: play start buffering report
     * Param: playPos float
     * Return: none
     *************/
    public void playStartBuffering(float playPos){
        if (sLoadLibStatus && bReport) {
            onPlayBuffering(playPos);
            LogUtil.e(TAG, "playStartBuffering:playPos=" + playPos);
        }
    }

    /*************
     * Function: play buffer finish report
     * Param: downloadRate String
     * Return: none
     *************/
    public void playEndBufferOK(String downloadRate){
        if (sLoadLibStatus && bReport) {
            onPlayBufferOK(downloadRate);
            LogUtil.e(TAG, "onPlayBufferOK:downRate=" + downloadRate);
        }
    }

    /*************
     * Function: play stop report
     * Param: playPos float, reason int
     * Return: none
     *************/
    public void playStop(float playPos, int reason){
        if (sLoadLibStatus && bReport) {
            onPlayStop(playPos, reason);
            LogUtil.e(TAG, "playStop:playPos" + playPos + "reason=" + reason);
        }
    }
    /*************
     * Function: drag report
     * Param: playPos float, playAblePos float, toPlayPos float
     * Return: none
     *************/
    public void playDragFromPlayPos(float playPos, float playAblePos, float toPlayPos){
        if (sLoadLibStatus && bReport) {
            onPlayDragFromPlayPos(playPos, playAblePos, toPlayPos);
            LogUtil.e(TAG, "onPlayDragFromPlayPos:fromPos=" + playPos + "playAblePos=" + playAblePos + "toPlayPos=" + toPlayPos);
        }
    }

    /*************
     * Function: pause click report
     * Param: none
     * Return: none
     *************/
    public void pauseClicked(){
        if (sLoadLibStatus && bReport) {
            pauseButtonClicked();
            LogUtil.e(TAG, "pauseButtonClicked:");
        }
    }

    /*************
     * Function: pause recover report
     * Param: none
     * Return: none
     *************/
    public void playClicked(){
        if (sLoadLibStatus && bReport) {
            playButtonClicked();
            LogUtil.e(TAG, "pauseButtonClicked:");
        }
    }

    /**
     * Report NetWorkType
     * @param context
     * @return TYPE_WIFI for wifi or ethernet, TYPE_MOBILE for mobile, otherwise TYPE_ERROR
     */
    public static int reportNetType(Context context) {
        // Stays TYPE_ERROR when there is no active network, when it is unavailable, or when its
        // type is neither Wi-Fi, Ethernet nor mobile.
        int netMode = TYPE_ERROR;
        try {
            NetworkInfo info = getNetworkInfo(context);
            if (info != null && info.isAvailable()) {
                int netType = info.getType();
                if (netType == ConnectivityManager.TYPE_WIFI || netType ==  ConnectivityManager.TYPE_ETHERNET) {
                    netMode = TYPE_WIFI;
                } else if (netType == ConnectivityManager.TYPE_MOBILE){
                    netMode = TYPE_MOBILE;
                } else{
                    netMode = TYPE_ERROR;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            netMode = TYPE_ERROR;
        }
    
        return netMode;
    }
    /**
     * Returns null when the connectivity service is absent or any exception is thrown, and
     * reportNetType maps that to TYPE_ERROR.
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return null;
            }
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        return null;
    }
    
    /**
     * Renders a byte as two lowercase hex digits plus a colon. Integer.toHexString sign-extends
     * negative bytes, so only the last three characters are kept: 0x0a gives "00a:" and then
     * "0a:", and (byte)0xab gives "00ffffffab:" and then "ab:".
     */
    private static String parseByte(byte b) {
        String s = "00" + Integer.toHexString(b) + ":";
        return s.substring(s.length() - 3);
    }
    
    /**
     * 获取app版本信息
     */
    public static String getAppVersionCode(Context ctx) {
        // Returns the package's versionName, or an empty string when it is null or empty or when
        // the lookup throws.
        String version = "";
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            version = pinfo.versionName;
            if (version == null || version.length() <= 0) {
                version = "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            version = "";
        }
        return version;
    }

    /**
     * Chooses an interface by its IPv4 addresses and skips wildcard and loopback ones. A
     * site-local address records that interface's hardware address and the scan continues. An
     * address that is not link-local also records it, then breaks out of that interface's address
     * loop only. A later interface can therefore still overwrite macBytes, and the last recorded
     * value wins.
     */
    public static final String getCurrentSysMac(){
        String macAddress = DEFAULT_ADDRESS;
        byte[] macBytes = null;
        StringBuffer sb = new StringBuffer();
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
               NetworkInterface intf = en.nextElement();
               for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                  InetAddress inetAddress = enumIpAddr.nextElement();
                  if (!inetAddress.isAnyLocalAddress() && (inetAddress instanceof Inet4Address)) {
                     if (!inetAddress.isLoopbackAddress()){
                         if(inetAddress.isSiteLocalAddress()) {
                             macBytes = intf.getHardwareAddress();
                        } else if(!inetAddress.isLinkLocalAddress()){
                            macBytes = intf.getHardwareAddress();
                            break;
                         }
                     }
                  }
               }
            }
            // The bytes are joined as "xx:" pairs and the trailing colon is dropped; the colons
            // are then removed and the result uppercased: 00,1a,2b gives "00:1a:2b" and then
            // "001A2B". An empty macBytes makes the substring call throw, and the catch leaves
            // DEFAULT_ADDRESS.
            if(macBytes != null) {
               for (int i = 0; i<macBytes.length; i++) {
                   sb.append(parseByte(macBytes[i]));
               }
               macAddress = sb.substring(0, sb.length()-1);
            }
       } catch (SocketException e) {
            e.printStackTrace();
       } catch (Exception e) {
            e.printStackTrace();
       }
        // The same step is applied to DEFAULT_ADDRESS when no interface matched or an exception
        // occurred.
        return macAddress.replace(":", "").toUpperCase(Locale.US);
    }
}
