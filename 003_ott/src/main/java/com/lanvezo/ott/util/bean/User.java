/*
 * Holds a user's registration details as seven strings with matching getters and setters. No field
 * is validated, trimmed or formatted, so each getter returns exactly what was set, or null if it
 * was never set.
 */
package com.lanvezo.ott.util.bean;

/**
 * The user's registration details.
 */
public class User {
	private String Name;
	/**
	 * MobileNumber is a String, not a number, so leading zeros and a plus sign are kept as given.
	 */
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
}
