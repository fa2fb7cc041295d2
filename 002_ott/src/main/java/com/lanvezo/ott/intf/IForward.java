package com.lanvezo.ott.intf;

import android.content.Context;
import android.content.Intent;

/**
 * <p>Description: Forward功能</p>
 */
public interface IForward extends IBase{

    /**
     * 启动搜索界面
     * @param ct 上下文
     * @param data 搜索[mode 搜索方式], [KeyWord 搜索关键字]
     * @return 是否启动成功
     */
    boolean startSearch(Context ct, Intent data);

    /**
     * 启动我的影视
     * @param ct 上下文
     * @param data 我的影视[mode 显示方式], [start_mode 启动方式], [confirmType 确认框类型], [top 选中项]
     * @return
     */
    boolean startMyTV(Context ct, Intent data);

    /**
     * 启动消息中心
     * @param ct 上下文
     * @param data 消息中心[mode, start_mode, top, expand]
     * @return
     */
    boolean startMsgCenter(Context ct, Intent data);

    /**
     * 启动时间显示
     * @param ct 上下文
     * @param data 启动[type, mode, start_mode]
     * @return
     */
    boolean startClock(Context ct, Intent data);

    /**
     * 启动天气显示
     * @param ct 上下文
     * @param data 启动[type, mode, start_mode]
     * @return
     */
    boolean startWeather(Context ct, Intent data);

    /**
     * 启动系统设置
     * @param ct 上下文
     * @param data 设置[type, mode, start_mode]
     * @return
     */
    boolean startSetting(Context ct, Intent data);

    /**
     * Like the other start methods, returns whether the target screen was started.
     */
    boolean startNetSetting(Context ct, Intent data);

    boolean startSysSetting(Context ct, Intent data);

    boolean startAbout(Context ct, Intent data);

    boolean startMyMedia(Context ct, Intent data);

    boolean startMyApps(Context ct, Intent data);
}
