/*
 * Tells which customer build the app runs as by comparing the target OEM string in ConfigProxy's
 * local config with fixed codes. Some checks also test ConfigProxy's inside-lite or full-mode
 * flag. The config is read again on every call, and nothing is cached here. Exact checks go
 * through isSpecialOem and ignore case, while the series checks that use isOemStartWith match a
 * case-sensitive prefix.
 */
package com.lanvezo.ott.utils;

import com.lanvezo.ott.proxy.config.ConfigProxy;

public class OemUtils {

	/**
	 * 是否特定OEM
	 * @param oemParam oem名称
	 * @return boolean true/false
	 */
	private static boolean isSpecialOem(String oemParam){
		// equalsIgnoreCase is called on the fixed code, so a null target OEM gives false rather
		// than an exception; a target of jsyd matches JSYD.
		String targetOEM = ConfigProxy.getInstance().getLocalConfig().getTargetOEM();
		return oemParam.equalsIgnoreCase(targetOEM);
	}

	private static boolean isOemStartWith(String param) {
		String targetOEM = ConfigProxy.getInstance().getLocalConfig().getTargetOEM();
		// The prefix test is case-sensitive and runs on the target itself, so a null target throws
		// NullPointerException. GZ01 starts with GZ, but gz01 does not.
		return targetOEM.startsWith(param);
	}

	/**
	 * 是否是内置精简模式
	 */
	public static boolean isInsideLite() {
		return ConfigProxy.getInstance().isInsideLiteMode();
	}

	/**
	 * 是否是点播集成版
	 */
	public static boolean isFullMode() {
		return ConfigProxy.getInstance().isFullMode();
	}

	public static boolean isJsydCP() {
		// True only for a JSYD target in inside-lite mode; isJsyd leaves out the mode check.
		return isSpecialOem("JSYD") && isInsideLite();
	}

	public static boolean isJsyd() {
		return isSpecialOem("JSYD");
	}

	public static boolean isJsdx() {
		return isSpecialOem("JSDX");
	}

	public static boolean isJllt() {
		return isSpecialOem("JLLT");
	}

	public static boolean isAhdx() {
		return isSpecialOem("AHDX");
	}

	public static boolean isYDJD() { return isSpecialOem("YDJD"); }

	public static boolean isShdx() {
		return isSpecialOem("SHDX") || isSpecialOem("TELECOMM");
	}

	public static boolean isFjdx() {
		return isSpecialOem("FJDX");
	}

	public static boolean isAhyd() {
		return isSpecialOem("AHYD");
	}

	public static boolean isAhydInside() {
		return isInsideLite() && isSpecialOem("AHYD");
	}

	public static boolean isGuiZhoudx() { return isSpecialOem("GZDX"); }

	public static boolean isGuiZhoujd() { return isSpecialOem("GZJD"); }

	public static boolean isGuiZhouzq() { return isSpecialOem("GZZQ"); }

	/**
	 * The three exact codes match in any case, and any other target beginning with uppercase GZ
	 * also counts; gzab does not.
	 */
	public static boolean isGzdxSeries() { return isSpecialOem("GZDX") || isSpecialOem("GZZQ") || isSpecialOem("GZJD") || isOemStartWith("GZ"); }

	public static boolean isGzdxInside() {
		// This tests that isFullMode is false, not isInsideLite; the two come from different
		// ConfigProxy methods.
		return  isGzdxSeries()&& !ConfigProxy.getInstance().isFullMode();
	}

	/**
	 * Together with isQhltHw, this splits a QHLT target by full mode: this check when full mode is
	 * on, isQhltHw when it is off.
	 */
	public static boolean isQhltFullSys() { return ConfigProxy.getInstance().isFullMode() && isQhlt(); }

	/**
	 * Case-sensitive prefix, so YDJD and any longer code starting with it match; isYDJD also
	 * accepts lowercase but only the exact code.
	 */
	public static boolean isYdjdSeries() { return isOemStartWith("YDJD"); }

	public static boolean isGdyd() {
		return isSpecialOem("GDYD");
	}

	public static boolean isFjyd() {
		return isSpecialOem("FJYD");
	}

	public static boolean isHunyx() {
		return  isSpecialOem("HUNYX");
	}

	public static boolean isKonka() {
		return isSpecialOem("KONKA");
	}

	public static boolean isSharp() {
		return isSpecialOem("SHARP");
	}

	public static boolean isGaikko() {
		return isSpecialOem("GAIKKO");
	}

	public static boolean isHeblt() {
		return isSpecialOem("HBLT");
	}

	public static boolean isSdlt() {
		return isSpecialOem("SDLT");
	}

	public static boolean isQhlt() {
		return isSpecialOem("QHLT");
	}

	public static boolean isQhltHw() {
		return isSpecialOem("QHLT") && !isFullMode();
	}

	public static boolean isYcxh() {
		return isSpecialOem("YCXH");
	}

	public static boolean isBjgh() {
		return isSpecialOem("BJGH");
	}

	public static boolean isCanada() {
		return isSpecialOem("CANADA");
	}
	
	public static boolean isCsgan(){
		return isSpecialOem("CSGAN");
	} 

	public static boolean isZtejc(){
		// Compares with ZXJC, the same check that isZxjc makes.
		return isSpecialOem("ZXJC");
	}
	
	/**
	 * 是否 B2C的demo模式
	 */
	public static boolean isB2CDemo() {
		return isSpecialOem("EMBED");
	}

	/**
	 * 是否 B2C的订制模式
	 */
	public static boolean isB2CMode() {
		return isSpecialOem("B2C");
	}

	public static boolean isShyd() {
		return isSpecialOem("SHYD");
	}

	public static boolean isFskBdBf() {
		return isSpecialOem("BDBF");
	}

	public static boolean isShck() {
		return isSpecialOem("SHCK");
	}

	public static boolean isHljg() {
		return isSpecialOem("HLJG");
	}

	public static boolean isHwry()
	{
		return isSpecialOem("HWRY");
	}

	public static boolean isHbyd() {
		return isSpecialOem("HBYD");
	}

	public static boolean isZjyd()
	{
		return isSpecialOem("ZJYD");
	}

	public static boolean isSxyd() {
		return isSpecialOem("SXYD");
	}

	public static boolean isSdyd() {
		return isSpecialOem("SDYD");
	}
	
	public static boolean isSdydZte() {
		return isSpecialOem("SDYDZTE");
	}

	public static boolean isLnyd() {
		return isSpecialOem("LNYD");
	}

	public static boolean isShlt() {
		return isSpecialOem("SHLT");
	}

	public static boolean isHLJG() {
		return isSpecialOem("HLJG");
	}

	public static boolean isZxjc() {
		return isSpecialOem("ZXJC");
	}

}
