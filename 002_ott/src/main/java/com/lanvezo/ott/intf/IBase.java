package com.lanvezo.ott.intf;

import android.content.Context;

/**
 * <p>Description: 所有Adapter的基础接口</p>
 */
public interface IBase {
    /**
     * 初始化
     * @param ct 上下文
     */
    void init(Context ct);
}
