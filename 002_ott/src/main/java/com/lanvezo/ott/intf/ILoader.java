package com.lanvezo.ott.intf;

/**
 * <p>Description: Loader</p>
 */
public interface ILoader extends IBase {
    /**
     * Loader结果侦听器
     */
    public static interface ILoaderListener {
        /**
         * Called with progress while loading; onError and onLoaded report the outcome.
         */
        void onInfo(int upgradeStatus, String msg);
        void onError(int errorCode, String msg);
        void onLoaded(Object obj);
    }

    /**
     * 是否已加载
     * @return
     */
    boolean isLoaded();

    /**
     * 异步启动Loader，不用立即升级
     * @param lsn
     * @return
     */
    boolean startLoader(ILoaderListener lsn);

    /**
     * 异步启动Loader，需要立即升级
     * @param lsn
     * @return
     */
    boolean startForceLoader(ILoaderListener lsn);
}
