package com.lanvezo.ott.BesTVOttServices;

/** 服务连接回调接口，配合BesTVOttMng.connect使用 */
public interface IBesTVOttConnListener {
	/** 与com.bestv.ott.aidl服务连接成功时回调 */
	public void onBesTVOttServiceConnected();
}
