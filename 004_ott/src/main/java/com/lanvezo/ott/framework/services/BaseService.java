/*
 * Base for the service wrappers: keeps the manager that cs() asks for the interface that
 * subclasses call.
 */
package com.lanvezo.ott.framework.services;

import android.util.Log;

import com.lanvezo.ott.aidl.IAidlOttCService;
import com.lanvezo.ott.framework.BesTVServicesMgr;

/**
 * Service基类
 */
public class BaseService {
    private static final String TAG = "BaseService";
    BesTVServicesMgr mCSMgr = null;

    protected BaseService() {
    }

    protected BaseService(BesTVServicesMgr csMgr) {
        mCSMgr = csMgr;
    }

    /**
     * Null when no manager was set, as with the no-arg constructor; subclass catch blocks absorb
     * the NullPointerException that follows.
     */
    protected IAidlOttCService cs() {
        Log.d(TAG, "enter cs().");
        IAidlOttCService ret = null;
        if (mCSMgr != null) {
            ret = mCSMgr.cs();
        }

        Log.d(TAG, "leave cs(), return " + ret);
        return ret;
    }

}
