/*
 * Defines OEM option flags for one int mask. Each value is a distinct power of two, so options
 * combine with | and are tested with &; for example, FLAG_OPER_LOGIN | FLAG_NOT_SHOW_AGREEMENT is
 * 0x2001, and (mask & FLAG_PS_MODE) != 0 checks a single option.
 */
package com.lanvezo.ott.defines;

public class TargetOemFlag {
    //运营商管理平台登录方式
    public static final int FLAG_OPER_LOGIN            = 0x0001;
    //运营商管理平台开户方式
    public static final int FLAG_OPER_OPEN           = 0x0002;
    //运营商管理平台自动认证
    public static final int FLAG_AUTO_AUTHEN         = 0x0010;
    /**
     * 网络电视母版，省平台用户播控管理方式
     */
    public static final int FLAG_PS_MODE              = 0x0100;
    /**
     * 网络电视母版，省平台用户播控管理方式
     */
    public static final int FLAG_HW_PS_MODE              = 0x0200;
    /**
     * 不需要账号绑定检测
     */
    public static final int FLAG_NOT_NEED_BIND_USER   = 0x1000;
    /**
     * 不显示用户每次启动的可信连接协议
     */
    public static final int FLAG_NOT_SHOW_AGREEMENT   = 0x2000;

    /**
     * 使用鉴权批量查询播放地址
     */
    public static final int FLAG_BATCH_PLAY_URL_BY_AUTH   = 0x10000;


}
