/*
 * Moves a programme's Code, ParentCode and Name between processes. writeToParcel writes the three
 * strings in that order, and CREATOR rebuilds an Item through the Parcel constructor, which reads
 * them in the same order.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A programme in a category, across processes.
 */
public class Item implements Parcelable {
	private String Code;
	private String ParentCode;
	private String Name;

	public Item() {
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		this.Code = code;
	}

	public String getParentCode() {
		return ParentCode;
	}

	public void setParentCode(String parentCode) {
		this.ParentCode = parentCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public Item(Parcel destParcel) {
		// All three fields are Strings, so reads out of order do not fail; swapping two of them
		// would silently exchange their values.
		this.Code = destParcel.readString();
		this.ParentCode = destParcel.readString();
		this.Name = destParcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.Code);
		dest.writeString(this.ParentCode);
		dest.writeString(this.Name);
	}

	/**
	 * createFromParcel rebuilds one Item, while newArray only allocates an array whose entries are
	 * all null.
	 */
	public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
		@Override
		public Item[] newArray(int size) {
			return new Item[size];
		}

		@Override
		public Item createFromParcel(Parcel source) {
			return new Item(source);
		}
	};
}
