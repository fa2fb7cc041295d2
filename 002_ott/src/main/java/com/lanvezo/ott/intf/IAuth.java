package com.lanvezo.ott.intf;

import com.lanvezo.ott.beans.BesTVResult;
import com.lanvezo.ott.proxy.authen.AuthParam;
import com.lanvezo.ott.proxy.authen.AuthResult;
import com.lanvezo.ott.proxy.authen.UserProfile;

/**
 * 认证逻辑
 */
public interface IAuth extends IBase{

    /**
     * 获取用户信息记录
     *
     * @return 参见接口返回说明
     */
    UserProfile getUserProfile();

    /**
     * 获取模块服务地址
     *
     * @param moduleName 模块名称
     * @return 服务地址
     */
    String getModuleService(String moduleName);

    /**
     * FTTH下用户本地开户请求
     *
     * @param req 参见请求说明
     * @param timeOut 超时时间，单位毫秒
     * @return 参见接口返回说明
     */
    AuthResult localAuth(AuthParam req, long timeOut);

    /**
     * 开户请求（城域网）
     *
     * @param req 参见请求说明
     * @param timeOut 超时时间，单位毫秒
     * @return 参见接口返回说明
     */
    AuthResult auth(AuthParam req, long timeOut);

    /**
     * 回单请求
     *
     * @param req 参见请求说明
     * @param timeOut 超时时间，单位毫秒
     * @return 参见接口返回说明
     */
    AuthResult order(AuthParam req, long timeOut);

    /**
     * 播放请求
     *
     * @param req 参见请求说明
     * @param timeOut 超时时间，单位毫秒
     * @return 参见接口返回说明
     */
    AuthResult play(AuthParam req, long timeOut);

    /**
     * 获取播单
     *
     * @param req 参见请求说明
     * @param timeOut 超时时间，单位毫秒
     * @return 参见接口返回说明
     */
    AuthResult getPlayList(AuthParam req,long timeOut);

    /**
     * Same request shape as getPlayList, asking for the M3U form of the play list.
     */
    AuthResult getM3UPlayList(AuthParam req,long timeOut);

    /**
     * 开户请求（城域网）
     *
     * @param req 参见请求说明
     * @param timeOut 超时时间，单位毫秒
     * @return 参见接口返回说明
     */
    BesTVResult authRe(AuthParam req, long timeOut);

    /**
     * 回单请求
     *
     * @param req 参见请求说明
     * @param timeOut 超时时间，单位毫秒
     * @return 参见接口返回说明
     */
    BesTVResult orderRe(AuthParam req, long timeOut);

    /**
     * 获取播单
     *
     * @param req 参见请求说明
     * @param timeOut 超时时间，单位毫秒
     * @return 参见接口返回说明
     */
    BesTVResult getPlayListRe(AuthParam req,long timeOut);

    /**
     * Raw-result variant of getM3UPlayList; getAuthResult converts its result.
     */
    BesTVResult getM3UPlayListRe(AuthParam req,long timeOut);

    /**
     * Converts a raw BesTVResult from the Re methods into the AuthResult form used by auth, order
     * and play.
     */
    AuthResult getAuthResult(BesTVResult tvResult);

    /**
     * 是否第一次运行
     */
    boolean isFirstRun();
}
