/*
 * Forwards OS upgrade, upgrade-flag and version calls to the service returned by cs(), logging
 * entry and exit around each call. Each query unpacks an Integer from the returned OttResult. When
 * the result is null or the call throws, the query falls back to a fixed default. Exceptions are
 * caught and logged, never rethrown. The single instance is created when the class initialises and
 * is handed out by getInstance.
 */
package com.lanvezo.ott.BesTVOttServices.terminal.impl;

import com.lanvezo.ott.BesTVOttServices.AbsBesTVOttServices;
import com.lanvezo.ott.BesTVOttServices.terminal.ITerminalService;
import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.util.OttLog;

/**
 * @ClassName: TerminalServiceImpl
 * @Description: 终端信息接口获取 
 * 
 */
public class TerminalServiceImpl extends AbsBesTVOttServices implements
		ITerminalService {
	private static final String TARGET = "TerminalService";

	
	/**
	 * The constructor is private, so the static instance returned by getInstance stays the only
	 * one.
	 */
	private TerminalServiceImpl() {
	}
	/**
     * 获得唯一实例
     * **/
    public static TerminalServiceImpl getInstance() {
        return terminalServiceImpl;
    }
    /**
    * 唯一实例
    * **/
	private static TerminalServiceImpl terminalServiceImpl = new TerminalServiceImpl();

	@Override
	public void upgradeOS(){
		OttLog.serviceIn(TARGET + "upgradeOS" + " ");
		try {
			cs().upgradeOS();
			OttLog.serviceOut(TARGET + "upgradeOS");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET + "upgradeOS", e);
		}
	}
	
	@Override
	public int queryOsVersion() {
		OttLog.serviceIn(TARGET + "queryOsVersion" + " ");
		// 2 is the default when no version can be read. A null OttResult leaves 2. A null object
		// also leaves 2, because its unboxing throws a NullPointerException that the catch
		// absorbs.
		int result = 2;
		try {
			OttResult or = cs().queryOsVersion();
			if (or != null) {
				// 获取结果对象
				result = (Integer) or.getObj();
			}
			OttLog.serviceOut(TARGET + "queryOsVersion");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET + "queryOsVersion", e);
		}
		return result;
	}
	
	@Override
	public void setUpgradeFlagRecovery(){
		OttLog.serviceIn(TARGET + "setUpgradeFlagRecovery" + " ");
		try {
			cs().setUpgradeFlagRecovery();
			OttLog.serviceOut(TARGET + "setUpgradeFlagRecovery");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET + "setUpgradeFlagRecovery", e);
		}
	}

	@Override
	public int queryUpgradeFlag() {
		OttLog.serviceIn(TARGET + "queryOsVersion" + " ");
		// 0 is returned when the flag cannot be read, for example on a null result or a thrown
		// call.
		int result = 0;
		try {
			OttResult or = cs().queryUpgradeFlag();
			if (or != null) {
				result = (Integer) or.getObj();
			}
			OttLog.serviceOut(TARGET + "queryOsVersion");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET + "queryOsVersion", e);
		}
		return result;
	}
	
	@Override
	public int queryOsInitVersion() {
		OttLog.serviceIn(TARGET + "queryOsInitVersion" + " ");
		// -1 is returned when the initial version cannot be read. This includes the case where
		// getObj holds a non-Integer and the cast throws a ClassCastException into the catch.
		int result = -1;
		try {
			OttResult or = cs().queryOsInitVersion();
			if (or != null) {
				result = (Integer) or.getObj();
			}
			OttLog.serviceOut(TARGET + "queryOsInitVersion");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET + "queryOsInitVersion", e);
		}
		return result;
	}
}
