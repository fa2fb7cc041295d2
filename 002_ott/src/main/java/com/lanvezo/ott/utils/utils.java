/*
 * Small device helpers: a compact timestamp of the current time, a task id built from the MAC
 * address and the current milliseconds, an API-level check, and a list of the installed
 * home-screen apps. isHome uses that list to tell whether this app is one of them.
 */
package com.lanvezo.ott.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class utils {

	private static final String TAG = "utils";

	/**
	 * The pattern yields 14 digits in the default time zone, ordered from year to second.
	 */
	private static SimpleDateFormat dateFormatToSs = new SimpleDateFormat( "yyyyMMddHHmmss" );

	public static String yearEndSecond()
	{
		return dateFormatToSs.format(new Date());

	}

	/**
	 * Builds an id from the upper-case MAC address and the current time,
	 * prefixed with the task name when one is given.
	 */
	public static String generalTaskID( Context ct, String task )
	{
		String ret = null;

		// The Ethernet MAC is tried first, and the Wi-Fi MAC is used only when it is null or
		// empty.
		String mac = NetworkUtils.getEthMacAddress();
		if( StringUtils.isNull(mac) )
		{
			mac = NetworkUtils.getWifiMacAddress(ct);
		}

		ret = StringUtils.safeString(mac).toUpperCase() + "_" + System.currentTimeMillis();
		if( StringUtils.isNotNull(task) )
		{
			// With task "upload", the id has the form "upload_<MAC>_<millis>"; without a task,
			// only "<MAC>_<millis>".
			ret = task + "_" + ret;
		}

		return ret;
	}

	public static boolean isHigherThanIcecream() {
		// ICE_CREAM_SANDWICH_MR1 is API level 15, so this is true from level 16 upward.
		return Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
	}
	
    /**
     * 返回设备上所有的Launcher
     */
    public static List<String> getHomes(Context context) {
        List<String> names = new ArrayList<String>();

        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY keeps only activities that also declare CATEGORY_DEFAULT. A package
        // is added once for each matching activity, so a name can appear more than once.
        List<ResolveInfo> resolveInfo = packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
            LogUtils.debug(TAG, "getHomes: "+ri.activityInfo.packageName);
        }
        return names;
    }

    public static boolean isHome(Context context) {
        boolean isHome = false;
        // True when this package handles the home intent at all, whether or not it is the launcher
        // currently chosen.
        isHome = getHomes(context).contains(context.getPackageName());
        LogUtils.debug(TAG, "isHome :"+isHome);
        return isHome;
    }

}
