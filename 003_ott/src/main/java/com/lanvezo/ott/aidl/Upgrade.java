/*
 * Holds the eight values that describe one upgrade package: name, size, code, mode, version
 * string, file URL, hash and compression type. It passes them between processes as a Parcelable.
 * Accessors store values unchanged. The three numeric fields are boxed Integers in the object but
 * travel as plain ints in the parcel.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class Upgrade implements Parcelable {
	public String getSoftName() {
		return SoftName;
	}

	public void setSoftName(String softName) {
		this.SoftName = softName;
	}

	public Integer getSoftSize() {
		return SoftSize;
	}

	public void setSoftSize(Integer softSize) {
		this.SoftSize = softSize;
	}

	public String getSoftCode() {
		return SoftCode;
	}

	public void setSoftCode(String softCode) {
		this.SoftCode = softCode;
	}

	public Integer getUpgradeMode() {
		return UpgradeMode;
	}

	public void setUpgradeMode(Integer upgradeMode) {
		this.UpgradeMode = upgradeMode;
	}

	public String getLastedVersion() {
		return LastedVersion;
	}

	public void setLastedVersion(String lastedVersion) {
		this.LastedVersion = lastedVersion;
	}

	public String getFileURL() {
		return FileURL;
	}

	public void setFileURL(String fileURL) {
		this.FileURL = fileURL;
	}

	public String getFileHash() {
		return FileHash;
	}

	public void setFileHash(String fileHash) {
		this.FileHash = fileHash;
	}

	public Integer getCompressType() {
		return CompressType;
	}

	public void setCompressType(Integer compressType) {
		this.CompressType = compressType;
	}

	/**
	 * The Integer fields are null on an Upgrade made with the no-argument constructor until they
	 * are set.
	 */
	private String SoftName;
	private Integer SoftSize;
	private String SoftCode;
	private Integer UpgradeMode;
	private String LastedVersion;
	private String FileURL;
	private String FileHash;
	private Integer CompressType;

	public Upgrade() {
		super();
	}

	/**
	 * Reads a string, an int, a string, an int, three strings, then an int, which is the exact
	 * sequence writeToParcel emits. Each readInt result is autoboxed, so a restored Upgrade has no
	 * null Integer fields.
	 */
	public Upgrade(Parcel destParcel) {
		super();
		SoftName = destParcel.readString();
		SoftSize = destParcel.readInt();
		SoftCode = destParcel.readString();
		UpgradeMode = destParcel.readInt();
		LastedVersion = destParcel.readString();
		FileURL = destParcel.readString();
		FileHash = destParcel.readString();
		CompressType = destParcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * writeInt unboxes SoftSize, UpgradeMode and CompressType, so each is stored as a plain int at
	 * its position in the sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(SoftName);
		dest.writeInt(SoftSize);
		dest.writeString(SoftCode);
		dest.writeInt(UpgradeMode);
		dest.writeString(LastedVersion);
		dest.writeString(FileURL);
		dest.writeString(FileHash);
		dest.writeInt(CompressType);
	}

	/**
	 * Found by the framework under the name CREATOR. createFromParcel delegates to the Parcel
	 * constructor, and newArray sizes a typed array.
	 */
	public static final Parcelable.Creator<Upgrade> CREATOR = new Parcelable.Creator<Upgrade>() {
		@Override
		public Upgrade[] newArray(int size) {
			return new Upgrade[size];
		}

		@Override
		public Upgrade createFromParcel(Parcel source) {
			return new Upgrade(source);
		}
	};
}
