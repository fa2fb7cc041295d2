package com.lanvezo.ott.BesTVOttServices.terminal;

/**
 * @ClassName: ITerminalService
 * @Description: 终端信息接口
 * 
 */
public interface ITerminalService {

	/**
	 * @Title: upgradeOS
	 * @Description: 更新OS
	 */
	void upgradeOS();
	
	/**
	 * @Title: queryOsVersion
	 * @Description: 查询终端OSVersion
	 * @return int
	 */
	int queryOsVersion();
	
	/**
	 * @Title: setUpgradeFlagRecovery
	 * @Description: 设置升级标志位状态为recovery成功
	 */
	void setUpgradeFlagRecovery();
	
	/**
	 * @Title: queryUpgradeFlag
	 * @Description: 查询设备的升级标志位
	 * @return int
	 */
	int queryUpgradeFlag();

	/**
	 * @Title: queryOsInitVersion
	 * @Description: 查询终端OSInitVersion
	 * @return int
	 */
	int queryOsInitVersion();
	
}
