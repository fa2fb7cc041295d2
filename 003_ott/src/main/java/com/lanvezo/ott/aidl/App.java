/*
 * Carries an app's four text fields between processes through a Parcel. writeToParcel writes
 * appname, packagename, apptag and controlmode in that order, and CREATOR rebuilds an App by
 * calling the Parcel constructor, which reads them back in the same order.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app's name, package name, tag and control mode, across processes.
 */
public class App implements Parcelable {
	private String appname;
	private String packagename;
	private String apptag;
	private String controlmode;

	public App() {
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getApptag() {
		return apptag;
	}

	public void setApptag(String apptag) {
		this.apptag = apptag;
	}

	public String getControlmode() {
		return controlmode;
	}

	public void setControlmode(String controlmode) {
		this.controlmode = controlmode;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public App(Parcel destParcel) {
		// Any of the four fields may be null; a null written with writeString is read back as
		// null, not as an empty string.
		this.appname = destParcel.readString();
		this.packagename = destParcel.readString();
		this.apptag = destParcel.readString();
		this.controlmode = destParcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A write changed, added or removed here needs the same change at the same position in the
		// Parcel constructor, or every later field is read into the wrong place.
		dest.writeString(this.appname);
		dest.writeString(this.packagename);
		dest.writeString(this.apptag);
		dest.writeString(this.controlmode);
	}

	/**
	 * Android unmarshals an App by looking up this public static field named CREATOR, so its name
	 * and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<App> CREATOR = new Parcelable.Creator<App>() {
		@Override
		public App[] newArray(int size) {
			return new App[size];
		}

		@Override
		public App createFromParcel(Parcel source) {
			return new App(source);
		}
	};
}
