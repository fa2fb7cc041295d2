/*
 * Keeps one instance of each service adapter (config, loader, auth, data center, resources, app
 * manager and forward) and hands them out through getters. init takes each adapter from its
 * proxy's getInstance and calls that adapter's init with the same context. The getters only read
 * the stored fields, so callers must run init with a non-null context first.
 */
package com.lanvezo.ott.intf;

import android.content.Context;

import com.lanvezo.ott.proxy.app.AppProxy;
import com.lanvezo.ott.proxy.authen.AuthenProxy;
import com.lanvezo.ott.proxy.config.ConfigProxy;
import com.lanvezo.ott.proxy.data.DataProxy;
import com.lanvezo.ott.proxy.forward.ForwardProxy;
import com.lanvezo.ott.proxy.loader.LoaderProxy;
import com.lanvezo.ott.proxy.res.ResProxy;

/**
 * <p>Description: 管理所有Adapter</p>
 */
public class AdapterManager {

    // 转发功能
    private IForward mForward = null;
    // 应用管理
    private IAppMgr mAppMgr = null;
    // 认证功能
    private IAuth mAuth = null;
    // 配置文件
    private IConfig mConfig = null;
    // 数据中心
    private IDataCenter mDataCenter = null;
    // 加载功能
    private ILoader mLoader = null;
    // 资源管理
    private IRes mRes = null;

    // 实例
    private static AdapterManager mInstance = null;

    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    public static AdapterManager getInstance() {
        if(null == mInstance) {
            mInstance = new AdapterManager();
        }
        return mInstance;
    }

    private AdapterManager() {
    }

    /**
     * 初始化Adapter
     * @param ct 上下文
     */
    public void init(Context ct) {
        // A null context leaves every adapter field unset, so every getter keeps returning null.
        if(null == ct) {
            return;
        }

        // Config优先于其他Adapter初始化
        if(null == mConfig) {
            // Each block runs only while its field is still null. Calling init again sets up only
            // adapters that are missing and does not re-init ones already stored.
            mConfig = ConfigProxy.getInstance();
            mConfig.init(ct);
        }

        // 除Config外，Loader首先初始化
        if(null == mLoader) {
            mLoader = LoaderProxy.getInstance();
            mLoader.init(ct);
        }

        // The remaining adapters are set up in a fixed order: auth, data center, resources, app
        // manager, forward.
        if(null == mAuth) {
            mAuth = AuthenProxy.getInstance();
            mAuth.init(ct);
        }

        if(null == mDataCenter) {
            mDataCenter = DataProxy.getInstance();
            mDataCenter.init(ct);
        }

        if(null == mRes) {
            mRes = ResProxy.getInstance();
            mRes.init(ct);
        }

        if(null == mAppMgr) {
            mAppMgr = AppProxy.getInstance();
            mAppMgr.init(ct);
        }

        if(null == mForward) {
            mForward = ForwardProxy.getInstance();
            mForward.init(ct);
        }
    }

    /**
     * Each getter returns the adapter that init stored, or null if init has not yet run with a
     * context.
     */
    public IForward getForward() {
        return mForward;
    }

    public IAppMgr getAppMgr() {
        return mAppMgr;
    }

    public IAuth getAuth() {
        return mAuth;
    }

    public IConfig getConfig() {
        return mConfig;
    }

    public IDataCenter getDataCenter() {
        return mDataCenter;
    }

    public ILoader getLoader() {
        return mLoader;
    }

    public IRes getRes() {
        return mRes;
    }
}
