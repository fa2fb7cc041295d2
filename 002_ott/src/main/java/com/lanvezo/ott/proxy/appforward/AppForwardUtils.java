/*
 * Loads app-forward entries from a JSON file in the system config directory and finds an entry by
 * name. initCusConfig must run first, after ConfigProxy is ready, because it reads the config path
 * from ConfigProxy. Until it runs, every lookup returns null. Each named getter passes one fixed
 * name constant to getAppForwardInfo.
 */
package com.lanvezo.ott.proxy.appforward;

import android.content.Context;

import com.lanvezo.ott.proxy.config.ConfigProxy;
import com.lanvezo.ott.utils.FileUtils;
import com.lanvezo.ott.utils.JsonUtils;
import com.lanvezo.ott.utils.LogUtils;

public class AppForwardUtils {
    /**
     * Set to true, so each lookup logs the name it was asked for and any entry it found.
     */
    private boolean DEBUG = true;
    private String TAG = "AppForwardUtils";

    private static AppForwardUtils mAppForwardUtils = null;

    /**
     * Creates the helper on the first call and returns that same object afterwards.
     */
    public static AppForwardUtils getInstance() {
        if (mAppForwardUtils == null) {
            mAppForwardUtils = new AppForwardUtils();
        }
        return mAppForwardUtils;
    }

    /**
     * These names are matched against each entry's AppName without regard to case.
     */
    public static final String APP_FORWARD_NAME_SYS_SETTING = "AppForwardSysSetting";
    public static final String APP_FORWARD_NAME_NET_SETTING = "AppForwardNetSetting";
    public static final String APP_FORWARD_NAME_ABOUT = "AppForwardAbout";
    public static final String APP_FORWARD_NAME_MYAPP = "AppForwardMyApp";
    public static final String APP_FORWARD_NAME_SETTING = "AppForwardSetting";
    public static final String APP_FORWARD_NAME_MYMEDIA = "AppForwardMyMedia";
    public static final String APP_FORWARD_NAME_TIME = "AppForwardTime";
    public static final String APP_FORWARD_NAME_WEATHER = "AppForwardWeather";

    private AppForwardConfig mCusConfig = null;

    public void initCusConfig(Context context) {
        //读取app转发动作配置
        String configFilePath = ConfigProxy.getInstance().getSysConfig().getConfigPath() +
                "/AppForwardConfig.json";
        // The path is the config directory plus "/AppForwardConfig.json", so a config path "/cfg"
        // gives "/cfg/AppForwardConfig.json".
        String configJson = FileUtils.readFile(configFilePath);
        // Whatever the parser returns replaces the previous config, so calling init again reloads
        // the file.
        mCusConfig = JsonUtils.ObjFromJson(configJson, AppForwardConfig.class);
    }

    public AppForwardInfo getAppForwardInfo(String appName) {
        if (DEBUG)
            LogUtils.showLog(TAG, "getAppForwardInfo," + "appName=" + appName);
        AppForwardInfo forwardInfo = null;
        // A null or empty name returns null without scanning the list.
        if (appName == null || appName.equals("")) {
            return forwardInfo;
        }
        if (mCusConfig == null) {
            return forwardInfo;
        }
        // Null items are skipped, and the first matching entry wins. With entries "appforwardtime"
        // and "AppForwardTime", a lookup of "AppForwardTime" returns the first one.
        for (AppForwardInfo item : mCusConfig.ForwardConfigList) {
            if (item != null) {
                if (item.AppName.equalsIgnoreCase(appName)) {
                    forwardInfo = item;
                    break;
                }
            }
        }
        if (DEBUG)
            if (forwardInfo != null)
                LogUtils.showLog(TAG, "getAppForwardInfo," + "forwardInfo=" + forwardInfo);

        // Returns null when no entry's AppName matches.
        return forwardInfo;

    }

   //getAppForwardInfo_SysSetting
    public AppForwardInfo getAppForwardInfo_SysSetting() {
        // Each of these wrappers looks up one fixed name and returns null when the config has no
        // matching entry.
        return getAppForwardInfo(APP_FORWARD_NAME_SYS_SETTING);
    }

    //getAppForwardInfo_NetSetting
    public AppForwardInfo getAppForwardInfo_NetSetting() {
        return getAppForwardInfo(APP_FORWARD_NAME_NET_SETTING);
    }

    //getAppForwardInfo_About
    public AppForwardInfo getAppForwardInfo_About() {
        return getAppForwardInfo(APP_FORWARD_NAME_ABOUT);
    }
    //getAppForwardInfo_MyApp
    public AppForwardInfo getAppForwardInfo_MyApp() {
        return getAppForwardInfo(APP_FORWARD_NAME_MYAPP);
    }
    //getAppForwardInfo_Setting
    public AppForwardInfo getAppForwardInfo_Setting() {
        return getAppForwardInfo(APP_FORWARD_NAME_SETTING);
    }
    //getAppForwardInfo_MyMedia
    public AppForwardInfo getAppForwardInfo_MyMedia() {
        return getAppForwardInfo(APP_FORWARD_NAME_MYMEDIA);
    }
    //getAppForwardInfo_Time
    public AppForwardInfo getAppForwardInfo_Time() {
        return getAppForwardInfo(APP_FORWARD_NAME_TIME);
    }
    //getAppForwardInfo_Weather
    public AppForwardInfo getAppForwardInfo_Weather() {
        return getAppForwardInfo(APP_FORWARD_NAME_WEATHER);
    }


}
