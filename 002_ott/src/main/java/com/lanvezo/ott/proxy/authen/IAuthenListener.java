package com.lanvezo.ott.proxy.authen;

/**
 * 认证状态侦听器
 */
public interface IAuthenListener {
    /**
     * OSS登录成功
     */
    void onOssLogined();
}
