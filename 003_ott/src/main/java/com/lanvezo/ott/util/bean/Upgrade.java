/*
 * Carries one upgrade record as plain mutable state: five strings and three Integers, each with a
 * getter and setter that store and return the value unchanged.
 */
package com.lanvezo.ott.util.bean;

public class Upgrade {	
	private String SoftName;
	/**
	 * The three numeric fields are Integer, not int, so each stays null until set and must be
	 * checked before unboxing, or a NullPointerException is thrown.
	 */
	private Integer SoftSize;
	private String SoftCode;
	private Integer UpgradeMode;
	private String LastedVersion;
	private String FileURL;
	private String FileHash;
	private Integer CompressType;
	
	
	public String getSoftName() {
		return SoftName;
	}
	public void setSoftName(String softName) {
		SoftName = softName;
	}
	public Integer getSoftSize() {
		return SoftSize;
	}
	public void setSoftSize(Integer softSize) {
		SoftSize = softSize;
	}
	public String getSoftCode() {
		return SoftCode;
	}
	public void setSoftCode(String softCode) {
		SoftCode = softCode;
	}
	public Integer getUpgradeMode() {
		return UpgradeMode;
	}
	public void setUpgradeMode(Integer upgradeMode) {
		UpgradeMode = upgradeMode;
	}
	
	public String getLastedVersion() {
		return LastedVersion;
	}
	public void setLastedVersion(String lastedVersion) {
		LastedVersion = lastedVersion;
	}
	public String getFileURL() {
		return FileURL;
	}
	public void setFileURL(String fileURL) {
		FileURL = fileURL;
	}
	public String getFileHash() {
		return FileHash;
	}
	public void setFileHash(String fileHash) {
		FileHash = fileHash;
	}
	public Integer getCompressType() {
		return CompressType;
	}
	/**
	 * No check runs here, so any value, including null or a negative number, is kept as given.
	 */
	public void setCompressType(Integer compressType) {
		CompressType = compressType;
	}
	
	
}
