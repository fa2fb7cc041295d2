/*
 * Holds a terminal's session values as plain mutable state: eighteen strings and one Integer. Each
 * value is read and written through its own getter and setter, with no validation, copying or
 * cross-field checks. No constructor is declared, so a new instance starts with every field null
 * and callers fill it one setter at a time. Nothing ties one field to another, so any consistency
 * among them has to be kept by the code that fills the object.
 */
package com.lanvezo.ott.util.bean;

public class Terminal {
	/**
	 * The fields are capitalised while the setter parameters start lower case, which is why each
	 * setter can assign directly without this and without shadowing.
	 */
	private String UserToken;	
	private String ServerAuth;
	private String UserID;
	private String UserGroup;	
	/**
	 * Each address field and its 2-suffixed twin are separate values: setting one never fills or
	 * clears the other, and either may stay null.
	 */
	private String AAASrvAddress;
	private String AAASrvAddress2;
	private String EpgSrvAddress;
	private String EpgSrvAddress2;
	private String PlaySrvAddress;
	private String PlaySrvAddress2;
	private String UpgradeSrvAddress;
	private String UpgradeSrvAddress2;
	private String IMGSrvAddress;
	private String ServiceAddress;
	private String DRMSrvAddress;
	private String DRMSrvAddress2;
	private String DTAlogAdress;
	private String DTAlogAdress2;
	private Integer ForcedUpgrade;
	
	/**
	 * Under JavaBeans naming, getUserToken exposes a property called userToken rather than the
	 * field name UserToken. Getters such as getAAASrvAddress keep AAASrvAddress, because a name
	 * starting with two capitals is not lower-cased, so tools that bind by property name see this
	 * mix.
	 */
	public String getUserToken() {
		return UserToken;
	}
	public void setUserToken(String userToken) {
		UserToken = userToken;
	}
	public String getServerAuth() {
		return ServerAuth;
	}
	public void setServerAuth(String serverAuth) {
		ServerAuth = serverAuth;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getUserGroup() {
		return UserGroup;
	}
	public void setUserGroup(String userGroup) {
		UserGroup = userGroup;
	}
	public String getAAASrvAddress() {
		return AAASrvAddress;
	}
	public void setAAASrvAddress(String aAASrvAddress) {
		AAASrvAddress = aAASrvAddress;
	}
	public String getAAASrvAddress2() {
		return AAASrvAddress2;
	}
	public void setAAASrvAddress2(String aAASrvAddress2) {
		AAASrvAddress2 = aAASrvAddress2;
	}
	public String getEpgSrvAddress() {
		return EpgSrvAddress;
	}
	public void setEpgSrvAddress(String epgSrvAddress) {
		EpgSrvAddress = epgSrvAddress;
	}
	public String getEpgSrvAddress2() {
		return EpgSrvAddress2;
	}
	public void setEpgSrvAddress2(String epgSrvAddress2) {
		EpgSrvAddress2 = epgSrvAddress2;
	}
	
	public String getPlaySrvAddress() {
		return PlaySrvAddress;
	}
	public void setPlaySrvAddress(String playSrvAddress) {
		PlaySrvAddress = playSrvAddress;
	}
	public String getPlaySrvAddress2() {
		return PlaySrvAddress2;
	}
	public void setPlaySrvAddress2(String playSrvAddress2) {
		PlaySrvAddress2 = playSrvAddress2;
	}
	
	
	public String getUpgradeSrvAddress() {
		return UpgradeSrvAddress;
	}
	public void setUpgradeSrvAddress(String upgradeSrvAddress) {
		UpgradeSrvAddress = upgradeSrvAddress;
	}
	public String getUpgradeSrvAddress2() {
		return UpgradeSrvAddress2;
	}
	public void setUpgradeSrvAddress2(String upgradeSrvAddress2) {
		UpgradeSrvAddress2 = upgradeSrvAddress2;
	}
	public String getIMGSrvAddress() {
		return IMGSrvAddress;
	}
	public void setIMGSrvAddress(String iMGSrvAddress) {
		IMGSrvAddress = iMGSrvAddress;
	}
	public String getServiceAddress() {
		return ServiceAddress;
	}
	public void setServiceAddress(String serviceAddress) {
		ServiceAddress = serviceAddress;
	}
	public String getDRMSrvAddress() {
		return DRMSrvAddress;
	}
	public void setDRMSrvAddress(String dRMSrvAddress) {
		DRMSrvAddress = dRMSrvAddress;
	}
	public String getDRMSrvAddress2() {
		return DRMSrvAddress2;
	}
	public void setDRMSrvAddress2(String dRMSrvAddress2) {
		DRMSrvAddress2 = dRMSrvAddress2;
	}
	public String getDTAlogAdress() {
		return DTAlogAdress;
	}
	public void setDTAlogAdress(String dTAlogAdress) {
		DTAlogAdress = dTAlogAdress;
	}
	public String getDTAlogAdress2() {
		return DTAlogAdress2;
	}
	public void setDTAlogAdress2(String dTAlogAdress2) {
		DTAlogAdress2 = dTAlogAdress2;
	}
	/**
	 * Returns the boxed value as stored, which is null until setForcedUpgrade is called; unboxing
	 * it to int before then throws NullPointerException.
	 */
	public Integer getForcedUpgrade() {
		return ForcedUpgrade;
	}
	public void setForcedUpgrade(Integer forcedUpgrade) {
		ForcedUpgrade = forcedUpgrade;
	}

	
	
}
