package com.lanvezo.ott.proxy.loader;

import android.content.Context;
import android.content.Intent;

import com.lanvezo.ott.defines.ActionDefine;
import com.lanvezo.ott.defines.ErrCodeDef;
import com.lanvezo.ott.intf.ILoader;
import com.lanvezo.ott.proxy.authen.AuthenProxy;
import com.lanvezo.ott.proxy.upgrade.UpgradeProxy;
import com.lanvezo.ott.utils.LogUtils;

/**
 * Loads on a worker thread: the login state from AuthenProxy, then the upgrade check. The listener
 * gets onInfo with the upgrade check's code, then onError with an ErrCodeDef code or onLoaded with
 * the user profile. A forced upgrade found by startForceLoader is started at once and ends the
 * load with an error; startLoader leaves it for later and loads.
 */
public class LoaderProxy implements ILoader {
    private static final String TAG = "LoaderProxy";

    Context mCT = null;
    /**
     * volatile because the load thread sets it while other threads read it through isLoaded.
     * Nothing here resets it once it is true.
     */
    volatile boolean mbLoaded = false;

    private static LoaderProxy mInstance = null;

    public static LoaderProxy getInstance() {
        if (null == mInstance) {
            mInstance = new LoaderProxy();
        }
        return mInstance;
    }

    private LoaderProxy() {
    }

    @Override
    public void init(Context ct) {
        mCT = ct.getApplicationContext();
        UpgradeProxy.getInstance().init(mCT);
    }

    @Override
    public boolean isLoaded() {
        return mbLoaded;
    }

    @Override
    public boolean startLoader(ILoaderListener lsn) {
        return start(lsn, false);
    }

    @Override
    public boolean startForceLoader(ILoaderListener lsn) {
        return start(lsn, true);
    }

    /**
     * Returns false when init has not run or there is no listener; true once the load thread runs.
     */
    private boolean start(final ILoaderListener lsn, final boolean upgradeNow) {
        if (null == mCT || null == lsn) {
            return false;
        }
        // Each call starts a new thread, so two calls run two loads side by side.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All listener callbacks run on this worker thread, not on the caller's thread.
                load(lsn, upgradeNow);
            }
        }, TAG).start();
        return true;
    }

    private void load(ILoaderListener lsn, boolean upgradeNow) {
        try {
            AuthenProxy authen = AuthenProxy.getInstance();
            if (!authen.isOssLogined()) {
                LogUtils.debug(TAG, "load : not logined, opened = " + authen.isOssOpened());
                lsn.onError(ErrCodeDef.E_LOGIN_UNKNOWN, "not logined");
                return;
            }

            int status = UpgradeProxy.getInstance().checkVersion(mCT, true);
            // Sent before the forced-upgrade checks, so the listener gets the code even when the
            // load then ends in an error.
            lsn.onInfo(status, "checkVersion");

            if (upgradeNow && UpgradeProxy.OS_VERSION_NEED_FORCED_UPGRADE == status) {
                mCT.sendBroadcast(new Intent(ActionDefine.OTT_ACTION_UPGRADE));
                lsn.onError(ErrCodeDef.E_UPGRADE_OS_FAIL, ErrCodeDef.getErrMsg(ErrCodeDef.E_UPGRADE_OS_FAIL));
                return;
            }
            if (upgradeNow && UpgradeProxy.OS_VERSION_NEED_FORCED_UPGRADE_BEANS == status) {
                mCT.sendBroadcast(new Intent(ActionDefine.OTT_ACTION_BEANS_UPGRADE));
                lsn.onError(ErrCodeDef.E_UPGRADE_BEAN_BASE, ErrCodeDef.getErrMsg(ErrCodeDef.E_UPGRADE_BEAN_BASE));
                return;
            }

            // Set only on the success path, and before onLoaded, so isLoaded is already true while
            // the listener runs.
            mbLoaded = true;
            lsn.onLoaded(authen.getUserProfile());
        } catch (Throwable e) {
            // An exception thrown by the listener's own onInfo or onLoaded also ends up here, so
            // onError can follow onLoaded.
            LogUtils.error(TAG, e);
            lsn.onError(ErrCodeDef.E_APP_EXCEPTION, e.toString());
        }
    }
}
