/*
 * Carries seven text fields of a user's registration details between processes: name, mobile
 * number, mail address, country, province, city and address. writeToParcel writes them in that
 * order, and the Parcel constructor, reached through CREATOR, reads them back the same way.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's registration details, as open() takes them, across processes.
 */
public class User implements Parcelable {
	private String Name;
	private String MobileNumber;
	private String MailAddress;
	private String Country;
	private String Province;
	private String City;
	private String Address;

	public User() {
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.MobileNumber = mobileNumber;
	}

	public String getMailAddress() {
		return MailAddress;
	}

	public void setMailAddress(String mailAddress) {
		this.MailAddress = mailAddress;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		this.Country = country;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		this.Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		this.City = city;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		this.Address = address;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public User(Parcel destParcel) {
		// All seven fields are Strings, so a read in the wrong place does not fail; reading
		// MailAddress before MobileNumber, for example, would simply swap the two values.
		this.Name = destParcel.readString();
		this.MobileNumber = destParcel.readString();
		this.MailAddress = destParcel.readString();
		this.Country = destParcel.readString();
		this.Province = destParcel.readString();
		this.City = destParcel.readString();
		this.Address = destParcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A field left unset is written as null and read back as null, so a receiver sees null
		// rather than an empty string for a missing detail.
		dest.writeString(this.Name);
		dest.writeString(this.MobileNumber);
		dest.writeString(this.MailAddress);
		dest.writeString(this.Country);
		dest.writeString(this.Province);
		dest.writeString(this.City);
		dest.writeString(this.Address);
	}

	/**
	 * Must stay public, static and named CREATOR for the framework to rebuild a User from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		@Override
		public User[] newArray(int size) {
			return new User[size];
		}

		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}
	};
}
