package com.lanvezo.ott.intf;

import com.lanvezo.ott.proxy.app.AppInfo;

import java.util.List;

/**
 * <p>Description: 应用管理</p>
 */
public interface IAppMgr extends IBase {
    /**
     * 获取应用列表
     * @return
     */
    List<AppInfo> getApps();

    /**
     * 本应用是否是Launcher
     * @return
     */
    boolean isHome();
}
