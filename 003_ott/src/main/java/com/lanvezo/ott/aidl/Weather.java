/*
 * Carries one weather entry between processes as a Parcelable. A sender fills it through the
 * no-argument constructor and the setters, and the binder then calls writeToParcel to write the
 * seven strings in a fixed order. On the receiving side, CREATOR.createFromParcel passes the
 * parcel to the Parcel constructor, which rebuilds an equal entry.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One weather entry, across processes; every field is a String.
 */
public class Weather implements Parcelable {
	private String Id;
	private String City;
	private String Weeks;
	private String Date;
	/**
	 * The field has the same name as the class. In the class body, Weather used as an expression
	 * means this field, and used as a type it means the class.
	 */
	private String Weather;
	private String Imager;
	private String Temperature;

	public Weather() {
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		this.City = city;
	}

	public String getWeeks() {
		return Weeks;
	}

	public void setWeeks(String weeks) {
		this.Weeks = weeks;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		this.Date = date;
	}

	public String getWeather() {
		return Weather;
	}

	public void setWeather(String weather) {
		this.Weather = weather;
	}

	public String getImager() {
		return Imager;
	}

	public void setImager(String imager) {
		this.Imager = imager;
	}

	public String getTemperature() {
		return Temperature;
	}

	public void setTemperature(String temperature) {
		this.Temperature = temperature;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public Weather(Parcel destParcel) {
		this.Id = destParcel.readString();
		this.City = destParcel.readString();
		this.Weeks = destParcel.readString();
		this.Date = destParcel.readString();
		this.Weather = destParcel.readString();
		this.Imager = destParcel.readString();
		this.Temperature = destParcel.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the wire format. A write that is added, removed or moved needs the
		// same change in the Parcel constructor, or every later field lands in the wrong one. A
		// null field is written as a null string and read back as null.
		dest.writeString(this.Id);
		dest.writeString(this.City);
		dest.writeString(this.Weeks);
		dest.writeString(this.Date);
		dest.writeString(this.Weather);
		dest.writeString(this.Imager);
		dest.writeString(this.Temperature);
	}

	public static final Parcelable.Creator<Weather> CREATOR = new Parcelable.Creator<Weather>() {
		@Override
		public Weather[] newArray(int size) {
			return new Weather[size];
		}

		@Override
		public Weather createFromParcel(Parcel source) {
			return new Weather(source);
		}
	};
}
