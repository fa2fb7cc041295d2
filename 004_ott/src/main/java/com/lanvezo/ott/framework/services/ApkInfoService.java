/*
 * Forwards app install and uninstall reports through the interface from BaseService.cs(), first
 * turning the util App bean into the aidl App type. Both methods swallow exceptions and return the
 * service's string result, falling back to "-1" on null input or failure.
 */
package com.lanvezo.ott.framework.services;

import android.util.Log;

import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.framework.BesTVServicesMgr;
import com.lanvezo.ott.util.OttBeanUtil;
import com.lanvezo.ott.util.bean.App;

/**
 * 上报apk信息处理类
 */
public class ApkInfoService extends BaseService {
    private static final String TAG = "ApkService";
    private static ApkInfoService mInstance = null;

    /**
     * Lazily created single instance; only the first call's csMgr is kept, and later arguments are
     * ignored.
     */
    public static ApkInfoService getInstance(BesTVServicesMgr csMgr) {
        if (mInstance == null) {
            mInstance = new ApkInfoService(csMgr);
        }

        return mInstance;        
    }

    protected ApkInfoService(BesTVServicesMgr csMgr) {
        super(csMgr);
    }

    /**
     * 上报第三方应用信息
     * @param appInfo
     * @return 服务返回结果，失败时为"-1"
     */
    public String addAppInfo(App appInfo) {
        Log.d(TAG, "enter addAppInfo, " + appInfo);
        String result;
        if( null == appInfo ) {
            Log.e(TAG, "param error. value is null");
            return "-1";
        }
        // Preset so that any exception below, including a null cs() or a non-String result object,
        // leaves "-1".
        result = "-1";
        try {
            com.lanvezo.ott.aidl.App capp = new com.lanvezo.ott.aidl.App();

            boolean isCopyError = false;
            try {
                OttBeanUtil.copyBean(appInfo, capp, null);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "copy bean error", e);
                isCopyError = true;
            }
            
            // When copyBean throws, only these four fields are copied by hand, so the call still
            // goes out with partial data.
            if( isCopyError ) {
                Log.d(TAG, "*****************************");
            	capp.setAppname(appInfo.getAppname());
            	capp.setApptag(appInfo.getApptag());
            	capp.setPackagename(appInfo.getPackagename());
            	capp.setControlmode(appInfo.getControlmode());
            	Log.d(TAG, "*****************************");
            }
            
            OttResult or = cs().addAppInfo(capp);

            if (or != null) {
                // A null result object yields null here, not "-1".
                result = (String) or.getObj();
            } else {
                Log.e(TAG, "OttResult is null");
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "leave addAppInfo, return " + result);
        return result;
    }

    /**
     * 上报卸载的第三方应用信息
     * @param packageName
     * @return 服务返回结果，失败时为"-1"
     */
    public String deleteAppInfo(String packageName) {
        Log.d(TAG, "enter deleteAppInfo(" + packageName + ").");
        String result = "-1";

        try {
            // packageName is passed through unchecked; a null cs() raises a NullPointerException,
            // which is caught below and keeps "-1".
            OttResult or = cs().deleteAppInfo(packageName);

            if (or != null) {
                result = (String) or.getObj();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "leave deleteAppInfo, return " + result);

        return result;
    }
}
