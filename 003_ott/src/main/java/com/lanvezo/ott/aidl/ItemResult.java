/*
 * Moves one page of Item objects, together with a count, between processes. writeToParcel writes
 * the count and then the list, and the Parcel constructor, reached through CREATOR, reads them in
 * that order.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of programmes with the count of all programmes, across processes.
 */
public class ItemResult implements Parcelable {
	private int count;
	/**
	 * Never null on a new object; the Parcel constructor depends on this, because readList fills a
	 * list it is given rather than making one.
	 */
	private List<Item> items = new ArrayList<Item>();

	public ItemResult() {
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public ItemResult(Parcel destParcel) {
		// count and items are set separately, so a page of 10 taken from 250 programmes arrives
		// with count 250 and items.size() 10.
		this.count = destParcel.readInt();
		destParcel.readList(items, Item.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.count);
		dest.writeList(this.items);
	}

	public static final Parcelable.Creator<ItemResult> CREATOR = new Parcelable.Creator<ItemResult>() {
		@Override
		public ItemResult[] newArray(int size) {
			return new ItemResult[size];
		}

		@Override
		public ItemResult createFromParcel(Parcel source) {
			return new ItemResult(source);
		}
	};
}
