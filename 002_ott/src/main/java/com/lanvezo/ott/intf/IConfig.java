package com.lanvezo.ott.intf;

import com.lanvezo.ott.proxy.config.LocalConfig;
import com.lanvezo.ott.proxy.config.SysConfig;
import com.lanvezo.ott.proxy.data.MultiScreenDao;

/**
 * <p>Description: 加载配置文件</p>
 */
public interface IConfig extends IBase {
    /**
     * 获取OTT模式
     * @return
     */
    int getOTTMode();

    /**
     * 是否内部轻量模式
     */
    boolean isInsideLiteMode();

    /**
     * 获取机型
     *
     * @return
     */
    String getTargetOEM();

    /**
     * 获取SN
     * @return
     */
    String getSN();

    /**
     * 获取TVID
     * @return
     */
    String getTVID();

    /**
     * 获取机顶盒型号
     * @return
     */
    String getTVProfile();

    /**
     * 获取loading页面背景
     * @return
     */
    String getLoadingBg();

    /**
     * 获取leftHeader的背景和info区域背景
     * @return
     */
    String getLauncherBg();

    /**
     * 获取在线视频(EPG)背景
     * @return
     */
    String getOnlineVideoBg();

    /**
     * 获取Launcher导航模式
     * @return
     */
    String getLauncherNavModel();
    /**
     * 获取点播使用联网界面
     * @return
     */
    boolean isVodShowNetInfo();
    /**
     * 获取本地配置接口
     * @return
     */
    LocalConfig getLocalConfig();

    /**
     * 获取系统配置接口
     * @return
     */
    SysConfig getSysConfig();

    /**
     * 是否需要载入引导视屏(轻量模式)
     * @return
     */
    boolean isLoadGuideVideo();
    /**
     * 是否采用友盟统计
     * @return
     */
    boolean useUmeng();

    /**
     * 获取多屏详细配置信息
     *
     * @return
     */
    MultiScreenDao getMultiscreenDetailConfig();
}
