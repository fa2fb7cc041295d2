/*
 * Answers questions about the device's network: whether any network is up, which kind of link is
 * in use, and the MAC or IP address of an interface. Connection checks go through
 * ConnectivityManager. MAC and IP lookups walk java.net.NetworkInterface and match interface names
 * without regard to case; below Android M the Wi-Fi MAC comes from WifiManager instead. The
 * address lookups and isNetworkConnected catch their own failures and return an empty string or
 * false.
 */
package com.lanvezo.ott.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {
	
        private static final String TAG = "NetworkUtils";
	
        /** 连接无效*/
	public static final int TYPE_DISCONNECT = 0;
	
	/**
	 * pppoe type
	 */
	public final static int TYPE_PPPOE = 14;

	/**
	 * 网络是否连上
	 * @param context 上下文
	 * @return true表示连接
	 */
        public static boolean isNetworkConnected(Context context) {
            boolean ret = false;
            if (context == null) {
                    return ret;
            }
            try {
        	    // get connectivity service
        	    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        	    // get active network info
        	    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        	    if (networkInfo == null) {
        		    return ret;
        	    }
        	
        	    LogUtils.debug(TAG, "isNetworkConnected isAvailable = " + networkInfo.isAvailable() + ", isConnected = " + networkInfo.isConnected() + ", getType = " + networkInfo.getType() + ", getTypeName = " + networkInfo.getTypeName());
        	    // Both checks must hold, so a network that is available but not yet connected
        	    // counts as down.
        	    if (networkInfo.isAvailable() && networkInfo.isConnected()) {
        		    ret = true;
        	    }
            } catch (Exception e) {
                    LogUtils.error(TAG,e);
            }
            return ret;
        }
        
        /**
         * 判断网络是否可用
         * @param networkInfo 网络状态
         * @return true表示连接正常
         */
        private static boolean isAvailableAndConnected(NetworkInfo networkInfo) {
        	// Null comes from getNetworkInfo when the manager is missing or the type is unknown to
        	// it, and counts as not connected.
        	if (networkInfo == null) {
			return false;
		}

		if (networkInfo.isConnected() && networkInfo.isAvailable()) {
			return true;
		}

		return false;
	}

	/**
	 * 获取网络连接类型
	 * 
	 * @param context 上下文
	 * @return 网络连接类型
	 */
	public static int getConnectType(Context context) {
		// 判断网络连接
        	if (!isNetworkConnected(context)) {
			LogUtils.debug(TAG, "net is disconnect");
			return TYPE_DISCONNECT;
		}

		// 判断是不是以太网
		NetworkInfo ethernet = getNetworkInfo(context,
				ConnectivityManager.TYPE_ETHERNET);
		// Types are tried in a fixed order: Ethernet, then TYPE_PPPOE, then Wi-Fi, then WiMAX, and
		// the first one up wins, so a box with both cable and Wi-Fi reports Ethernet. Any other
		// connected network, such as mobile data, falls through to the final return and is also
		// reported as Ethernet.
		if (isAvailableAndConnected(ethernet)) {
			return ConnectivityManager.TYPE_ETHERNET;
		}

		// 判断是否是有线
		NetworkInfo pppoe = getNetworkInfo(context, TYPE_PPPOE);

		if (isAvailableAndConnected(pppoe)) {
			return TYPE_PPPOE;
		}

		// 判断是否WIFI
		NetworkInfo wifi = getNetworkInfo(context,
				ConnectivityManager.TYPE_WIFI);
		if (isAvailableAndConnected(wifi)) {
			return ConnectivityManager.TYPE_WIFI;
		}

		// 判断是否WiMax
		NetworkInfo wimax = getNetworkInfo(context,
				ConnectivityManager.TYPE_WIMAX);

		if (isAvailableAndConnected(wimax)) {
			return ConnectivityManager.TYPE_WIMAX;
		}

		// 其他情况默认按以太网处理
		return ConnectivityManager.TYPE_ETHERNET;
	}

	 /**
         * 获取网络状态信息
         */
        private static NetworkInfo getNetworkInfo(Context context, int networkType) {
        	// The application context is used, so any Context passed in behaves the same; a
        	// missing manager gives null info.
        	ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        	return connMgr == null ? null : connMgr.getNetworkInfo(networkType);
        }

	/**
     * get mac address.
     * @param deviceName 设备名
     * @return e.g. "08002739EFE7"
     */
    public static String getMacAddress(String deviceName) {
    	String macAddr = "";
    	try {
    		Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
    		// getNetworkInterfaces gives null when no interface is found, and the result is then
    		// the empty string.
    		if (en == null) {
    			return macAddr;
    		}
    		macAddr = getMacFromNetworkInterface(en, deviceName);
    	} catch (Throwable e) {
    		LogUtils.error(TAG,e);
    	}
    	LogUtils.debug(TAG, "getMacAddress : " + macAddr);
        return macAddr;
    }
    private static String getMacFromNetworkInterface(Enumeration<NetworkInterface> en, String devName) throws SocketException {

    	String macAddr = "";
    	boolean isCompareDevName = false;
    	// A null or blank name turns off the name check, so the first non-null interface is taken.
    	if (null != devName && devName.trim().length() > 0) {
    		isCompareDevName = true;
    	}
    	while (en.hasMoreElements()) {
    		NetworkInterface intf = en.nextElement();
    		if (null == intf) {
    			continue;
    		}
    		if (isCompareDevName && !intf.getName().equalsIgnoreCase(devName)) {
    			continue;
    		}
    		// The loop stops at the first interface that passes the checks, so with no name given,
    		// the result depends on enumeration order.
    		byte[] mac = intf.getHardwareAddress();
    		macAddr = StringUtils.byteArrayToHexString(mac, 0, mac.length);
    		break;
    	}
    	return macAddr;
    }
    /**
     * get eth0 mac address
     */
    public static String getEthMacAddress() {
    	return getMacAddress("eth0");
    }
    /**
     * get wlan0 mac address
     * @param ct 上下文
     */
    public static String getWifiMacAddress(Context ct) {
    	String macAddr = ""; 
    	// From Android M onward, the MAC of wlan0 is read from NetworkInterface, and Wi-Fi is
    	// never switched on.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)	{
    		macAddr = getMacAddress("wlan0");
    	} else {
    		try {
        		WifiManager wifi = (WifiManager)ct.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        		WifiInfo info = wifi.getConnectionInfo();
        		macAddr = info.getMacAddress();
        		
        		// An empty or all-zero MAC with WiFi off turns WiFi on and polls once a second for
        		// up to 10 tries, about 10 s, then turns it off again. This blocks the calling
        		// thread; an interrupt ends the polling and stays set for the caller.
        		if(TextUtils.isEmpty(macAddr) || macAddr.equals("00:00:00:00:00:00") ){
        			// Polling only happens when Wi-Fi was off. With Wi-Fi on, the value read above
        			// is kept, so 00:00:00:00:00:00 comes back as 000000000000.
        			if(!wifi.isWifiEnabled()) {
        				wifi.setWifiEnabled(true);
        				boolean getWifiMac = true;
    					// getWifiMac starts true on each pass and is cleared for a null or
    					// all-zero MAC, so the first real MAC ends the loop.
    					for (int i = 0; i < 10; i++) {
    						getWifiMac = true;
 							LogUtils.debug(TAG, "try to get wifi mac " + i);
 							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
								break;
							}
    						info = wifi.getConnectionInfo();
    						macAddr = info.getMacAddress();
    						if(macAddr == null){
    							getWifiMac = false;
    						}else if(macAddr.equals("00:00:00:00:00:00")){
    							getWifiMac = false;
    						}
    						
							if(getWifiMac){
								break;
							}
    					}
        				// This branch runs only after this method switched Wi-Fi on, so it
        				// switches it off whatever the loop found.
        				wifi.setWifiEnabled(false);
        			}
        		}
        		// Colons are removed, e.g. "08:00:27:39:EF:E7" becomes "08002739EFE7"; a null MAC
        		// gives the empty string.
        		macAddr = StringUtils.safeString(macAddr).replaceAll(":", "");
        	} catch(Throwable e){
        		e.printStackTrace();
        	}
    	}
    	LogUtils.debug(TAG, "getWifiMacAddress : " + macAddr);
        return macAddr;
    }
    /**
     * get wlan0 mac address, 没有网络的时候,不开启wifi
     * @param ct 上下文
     * @return e.g. "08002739EFE7"
     */
    public static String getWifiMacAddressNoTry(Context ct) {
    	String macAddr = ""; 
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)	{
    		macAddr = getMacAddress("wlan0");
    	}else{
    		try {
        		WifiManager wifi = (WifiManager)ct.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        		WifiInfo info = wifi.getConnectionInfo();
        		// Unlike getWifiMacAddress, nothing is retried and Wi-Fi is never switched on;
        		// null info leaves the empty string.
        		if(info != null){
        			macAddr = info.getMacAddress();
        			macAddr = StringUtils.safeString(macAddr).replaceAll(":", "");
        		}
        	} catch(Throwable e){
        		e.printStackTrace();
        	}
    	}
    	LogUtils.debug(TAG, "getWifiMacAddressNoTry : " + macAddr);
        return macAddr;
    }
    
    /**
     * @return 获取机顶盒的IP地址 e.g. "192.168.0.100" 
     * @param devName 设备名称
     */
    public static String getIPAddress(String devName) {
    	String ipAddr = "";
    	try {
    		Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
    		if (en == null) {
        		return ipAddr;
        	}
    		// Interfaces are tried in enumeration order until one yields a non-empty address, and
    		// running out returns the empty string. With a devName given, only the interface of
    		// that name can yield one.
    		do {
    			if (!en.hasMoreElements()) {
    				return ipAddr;
    			}
    			NetworkInterface intf = en.nextElement();
    			ipAddr = getIPFromNetworkInterface(intf, devName);
        	} while (TextUtils.isEmpty(ipAddr));
    	} catch(Throwable e) {
    		e.printStackTrace();
    	}
    	
        return ipAddr;
    }
    private static String getIPFromNetworkInterface(NetworkInterface intf, String deviceName) {
    	String ipAddr = "";
    	boolean isCompareDevName = false;
    	if (!TextUtils.isEmpty(deviceName)) {
    		isCompareDevName = true;
    	}
    	
    	if (null == intf) {
    		return ipAddr;
    	}
    	if (isCompareDevName && !intf.getName().equalsIgnoreCase(deviceName)) {
    		return ipAddr;
    	}
    	Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
    	if (null == enumIpAddr) {
    		return ipAddr;
    	}

    	while (enumIpAddr.hasMoreElements()) {
    		InetAddress inetAddress = enumIpAddr.nextElement();
    		if (inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress()) {
    			continue;
    		}
			ipAddr = inetAddress.getHostAddress();
			break;
    	}
    	return ipAddr;
    }
}
