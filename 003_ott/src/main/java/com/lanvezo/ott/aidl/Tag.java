/*
 * Moves a single tag name between processes: writeToParcel writes it, and the Parcel constructor,
 * reached through CREATOR, reads it back.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag name, across processes.
 */
public class Tag implements Parcelable {
	private String tagname;

	public Tag() {
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public Tag(Parcel destParcel) {
		// A null tagname is written as null and read back as null.
		this.tagname = destParcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.tagname);
	}

	/**
	 * Must stay public, static and named CREATOR so that a Tag can be rebuilt from a Parcel.
	 */
	public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
		@Override
		public Tag[] newArray(int size) {
			return new Tag[size];
		}

		@Override
		public Tag createFromParcel(Parcel source) {
			return new Tag(source);
		}
	};
}
