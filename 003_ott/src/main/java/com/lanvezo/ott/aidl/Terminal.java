/*
 * Bundles a user token, a ServerAuth string, a user ID and two group values with addresses for
 * several servers and a ForcedUpgrade integer, and passes them between processes as a Parcelable.
 * Most address kinds come as a pair with a second field suffixed 2, but IMGSrvAddress and
 * ServiceAddress have no pair. Accessors store and return values unchanged. writeToParcel and the
 * Parcel constructor must agree on field order, and CREATOR lets the framework call that
 * constructor.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class Terminal implements Parcelable {
	
	/**
	 * Every field is null on a Terminal made with the no-argument constructor until a setter fills
	 * it.
	 */
	private String UserToken;
	private String ServerAuth;
	private String UserID;
	private String UserGroup;
	private String UserGroup2;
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
	/**
	 * This is the only non-string field. It is a boxed Integer, and it is the last value in the
	 * parcel layout.
	 */
	private Integer ForcedUpgrade;

	public String getUserToken() {
		return UserToken;
	}

	public void setUserToken(String userToken) {
		this.UserToken = userToken;
	}

	public String getServerAuth() {
		return ServerAuth;
	}

	public void setServerAuth(String serverAuth) {
		this.ServerAuth = serverAuth;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		this.UserID = userID;
	}

	public String getUserGroup() {
		return UserGroup;
	}

	public void setUserGroup(String userGroup) {
		this.UserGroup = userGroup;
	}

	public String getUserGroup2() {
		return UserGroup2;
	}

	public void setUserGroup2(String userGroup2) {
		this.UserGroup2 = userGroup2;
	}

	public String getAAASrvAddress() {
		return AAASrvAddress;
	}

	public void setAAASrvAddress(String aAASrvAddress) {
		this.AAASrvAddress = aAASrvAddress;
	}

	/**
	 * Each *2 accessor reads and writes its own field, independently of the unsuffixed one.
	 * Nothing here copies one into the other or falls back between them.
	 */
	public String getAAASrvAddress2() {
		return AAASrvAddress2;
	}

	public void setAAASrvAddress2(String aAASrvAddress2) {
		this.AAASrvAddress2 = aAASrvAddress2;
	}

	public String getEpgSrvAddress() {
		return EpgSrvAddress;
	}

	public void setEpgSrvAddress(String epgSrvAddress) {
		this.EpgSrvAddress = epgSrvAddress;
	}

	public String getEpgSrvAddress2() {
		return EpgSrvAddress2;
	}

	public void setEpgSrvAddress2(String epgSrvAddress2) {
		this.EpgSrvAddress2 = epgSrvAddress2;
	}

	public String getPlaySrvAddress() {
		return PlaySrvAddress;
	}

	public void setPlaySrvAddress(String playSrvAddress) {
		this.PlaySrvAddress = playSrvAddress;
	}

	public String getPlaySrvAddress2() {
		return PlaySrvAddress2;
	}

	public void setPlaySrvAddress2(String playSrvAddress2) {
		this.PlaySrvAddress2 = playSrvAddress2;
	}

	public String getUpgradeSrvAddress() {
		return UpgradeSrvAddress;
	}

	public void setUpgradeSrvAddress(String upgradeSrvAddress) {
		this.UpgradeSrvAddress = upgradeSrvAddress;
	}

	public String getUpgradeSrvAddress2() {
		return UpgradeSrvAddress2;
	}

	public void setUpgradeSrvAddress2(String upgradeSrvAddress2) {
		this.UpgradeSrvAddress2 = upgradeSrvAddress2;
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
		this.ServiceAddress = serviceAddress;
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

	public Integer getForcedUpgrade() {
		return ForcedUpgrade;
	}

	public void setForcedUpgrade(Integer forcedUpgrade) {
		this.ForcedUpgrade = forcedUpgrade;
	}

	/**
	 * Leaves all twenty fields unset; values are supplied afterwards through the setters.
	 */
	public Terminal() {
		super();
	}

	/**
	 * Reads in the same order as writeToParcel. The nineteen strings come first, then the single
	 * int for ForcedUpgrade.
	 */
	public Terminal(Parcel destParcel) {
		super();
		UserToken = destParcel.readString();
		ServerAuth = destParcel.readString();
		UserID = destParcel.readString();
		UserGroup = destParcel.readString();
		UserGroup2 = destParcel.readString();
		AAASrvAddress = destParcel.readString();
		AAASrvAddress2 = destParcel.readString();
		EpgSrvAddress = destParcel.readString();
		EpgSrvAddress2 = destParcel.readString();
		PlaySrvAddress = destParcel.readString();
		PlaySrvAddress2 = destParcel.readString();
		UpgradeSrvAddress = destParcel.readString();
		UpgradeSrvAddress2 = destParcel.readString();
		IMGSrvAddress = destParcel.readString();
		ServiceAddress = destParcel.readString();
		DRMSrvAddress = destParcel.readString();
		DRMSrvAddress2 = destParcel.readString();
		DTAlogAdress = destParcel.readString();
		DTAlogAdress2 = destParcel.readString();
		// readInt yields a primitive that is autoboxed here, so a Terminal restored from a parcel
		// always has a non-null ForcedUpgrade.
		ForcedUpgrade = destParcel.readInt();

	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * The write sequence follows the field declaration order exactly, with ForcedUpgrade unboxed
	 * by writeInt at the end. Moving any line here without the matching move in the constructor
	 * would shift every later value into the wrong field on the receiving side.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(UserToken);
		dest.writeString(ServerAuth);
		dest.writeString(UserID);
		dest.writeString(UserGroup);
		dest.writeString(UserGroup2);
		dest.writeString(AAASrvAddress);
		dest.writeString(AAASrvAddress2);
		dest.writeString(EpgSrvAddress);
		dest.writeString(EpgSrvAddress2);
		dest.writeString(PlaySrvAddress);
		dest.writeString(PlaySrvAddress2);
		dest.writeString(UpgradeSrvAddress);
		dest.writeString(UpgradeSrvAddress2);
		dest.writeString(IMGSrvAddress);
		dest.writeString(ServiceAddress);
		dest.writeString(DRMSrvAddress);
		dest.writeString(DRMSrvAddress2);
		dest.writeString(DTAlogAdress);
		dest.writeString(DTAlogAdress2);
		dest.writeInt(ForcedUpgrade);
	}

	/**
	 * Found by the framework under the name CREATOR. createFromParcel delegates to the Parcel
	 * constructor, and newArray allocates an empty typed array.
	 */
	public static final Parcelable.Creator<Terminal> CREATOR = new Parcelable.Creator<Terminal>() {
		@Override
		public Terminal[] newArray(int size) {
			return new Terminal[size];
		}

		@Override
		public Terminal createFromParcel(Parcel source) {
			return new Terminal(source);
		}
	};
}
