/*
 * A lazily created single instance. init must run first so that the application context and the
 * custom forward config are ready. Each start method passes its own ActionDefine action to
 * startForward, which builds the intent and starts it. The clock, weather, settings, about, media
 * and apps screens also pass their AppForwardUtils entry; search, my TV and message center always
 * pass null and use the plain action. Failures are logged and reported only through the false
 * return.
 */
package com.lanvezo.ott.proxy.forward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvezo.ott.defines.ActionDefine;
import com.lanvezo.ott.intf.IForward;
import com.lanvezo.ott.proxy.appforward.AppForwardInfo;
import com.lanvezo.ott.proxy.appforward.AppForwardParam;
import com.lanvezo.ott.proxy.appforward.AppForwardUtils;
import com.lanvezo.ott.utils.LogUtils;
import com.lanvezo.ott.utils.StringUtils;

/**
 * Starts the platform's screens by their ActionDefine actions, passing on the caller's extras. An
 * entry of AppForwardConfig.json for the screen overrides the action, the target class and adds
 * its parameters.
 */
public class ForwardProxy implements IForward {
    private static final String TAG = "ForwardProxy";

    Context mCT = null;

    private static ForwardProxy mInstance = null;

    public static ForwardProxy getInstance() {
        if (null == mInstance) {
            mInstance = new ForwardProxy();
        }
        return mInstance;
    }

    private ForwardProxy() {
    }

    @Override
    public void init(Context ct) {
        // Kept for calls that pass no context of their own.
        mCT = ct.getApplicationContext();
        AppForwardUtils.getInstance().initCusConfig(mCT);
    }

    /**
     * Returns whether startActivity accepted the intent.
     */
    private boolean startForward(Context ct, Intent data, String action, AppForwardInfo forwardInfo) {
        boolean ret = false;
        try {
            Intent intent = new Intent(action);
            if (null != data && null != data.getExtras()) {
                // Extras are copied before the forward entry's parameters, so a parameter with the
                // same key replaces the caller's extra.
                intent.putExtras(data.getExtras());
            }
            if (null != forwardInfo) {
                // An entry without ActionName keeps the action passed in; for example, startClock
                // with such an entry still sends OTT_ACTION_CLOCK.
                if (StringUtils.isNotNull(forwardInfo.ActionName)) {
                    intent.setAction(forwardInfo.ActionName);
                }
                // Package and class are only set as a pair. An entry with just one of them leaves
                // the intent implicit, so it is resolved by its action.
                if (StringUtils.isNotNull(forwardInfo.PackageName) && StringUtils.isNotNull(forwardInfo.ClassName)) {
                    intent.setClassName(forwardInfo.PackageName, forwardInfo.ClassName);
                }
                if (null != forwardInfo.ParamList) {
                    for (AppForwardParam param : forwardInfo.ParamList) {
                        intent.putExtra(param.key, param.value);
                    }
                }
            }
            // A null ct falls back to the context kept by init. If init never ran either, context
            // is null and the call throws; the catch turns this into false.
            Context context = (null != ct) ? ct : mCT;
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            LogUtils.debug(TAG, "startForward : " + intent);
            context.startActivity(intent);
            // true only means startActivity returned. When no activity matches,
            // ActivityNotFoundException lands in the catch and the result is false.
            ret = true;
        } catch (Throwable e) {
            LogUtils.error(TAG, e);
        }
        return ret;
    }

    @Override
    public boolean startSearch(Context ct, Intent data) {
        // No forward entry is used, so the search screen is always started by its fixed action.
        return startForward(ct, data, ActionDefine.OTT_ACTION_SEARCH, null);
    }

    @Override
    public boolean startMyTV(Context ct, Intent data) {
        return startForward(ct, data, ActionDefine.OTT_ACTION_MYTV, null);
    }

    @Override
    public boolean startMsgCenter(Context ct, Intent data) {
        return startForward(ct, data, ActionDefine.OTT_ACTION_MSG_CENTER, null);
    }

    @Override
    public boolean startClock(Context ct, Intent data) {
        // Whatever entry AppForwardUtils returns is passed on as it is. A null entry is handled
        // like the search case, with the plain action alone.
        return startForward(ct, data, ActionDefine.OTT_ACTION_CLOCK,
                AppForwardUtils.getInstance().getAppForwardInfo_Time());
    }

    @Override
    public boolean startWeather(Context ct, Intent data) {
        return startForward(ct, data, ActionDefine.OTT_ACTION_WEATHER,
                AppForwardUtils.getInstance().getAppForwardInfo_Weather());
    }

    @Override
    public boolean startSetting(Context ct, Intent data) {
        return startForward(ct, data, ActionDefine.OTT_ACTION_SETTING,
                AppForwardUtils.getInstance().getAppForwardInfo_Setting());
    }

    @Override
    public boolean startNetSetting(Context ct, Intent data) {
        return startForward(ct, data, ActionDefine.OTT_ACTION_SETTING_NET,
                AppForwardUtils.getInstance().getAppForwardInfo_NetSetting());
    }

    @Override
    public boolean startSysSetting(Context ct, Intent data) {
        return startForward(ct, data, ActionDefine.OTT_ACTION_SETTING_SYS,
                AppForwardUtils.getInstance().getAppForwardInfo_SysSetting());
    }

    @Override
    public boolean startAbout(Context ct, Intent data) {
        return startForward(ct, data, ActionDefine.OTT_ACTION_SETTING_ABOUT,
                AppForwardUtils.getInstance().getAppForwardInfo_About());
    }

    @Override
    public boolean startMyMedia(Context ct, Intent data) {
        return startForward(ct, data, ActionDefine.OTT_ACTION_MYMEDIA,
                AppForwardUtils.getInstance().getAppForwardInfo_MyMedia());
    }

    @Override
    public boolean startMyApps(Context ct, Intent data) {
        return startForward(ct, data, ActionDefine.OTT_ACTION_MYAPPS,
                AppForwardUtils.getInstance().getAppForwardInfo_MyApp());
    }
}
