/*
 * Moves a programme's Code, Name and Desc, with its list of VideoClip objects, between processes.
 * writeToParcel writes the three strings and then the list. The Parcel constructor, reached
 * through CREATOR, reads them back in the same order and rebuilds each clip through VideoClip's
 * own CREATOR.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A programme's detail with its video clips, across processes.
 */
public class ItemDetail implements Parcelable {
	private String Code;
	private String Name;
	private String Desc;
	/**
	 * Starts as an empty list, so a new ItemDetail never returns a null list and the Parcel
	 * constructor has a list to fill.
	 */
	private List<VideoClip> videoClipList = new ArrayList<VideoClip>();

	public ItemDetail() {
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		this.Code = code;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		this.Desc = desc;
	}

	public List<VideoClip> getVideoClipList() {
		return videoClipList;
	}

	/**
	 * The caller's list is stored as it is, not copied, so later changes the caller makes to it
	 * show up here.
	 */
	public void setVideoClipList(List<VideoClip> videoClipList) {
		this.videoClipList = videoClipList;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public ItemDetail(Parcel destParcel) {
		this.Code = destParcel.readString();
		this.Name = destParcel.readString();
		this.Desc = destParcel.readString();
		// readList appends into the list that the field initializer made before this constructor
		// body runs, and the class loader it is given lets the VideoClip entries be found and
		// rebuilt.
		destParcel.readList(videoClipList, VideoClip.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.Code);
		dest.writeString(this.Name);
		dest.writeString(this.Desc);
		dest.writeList(this.videoClipList);
	}

	public static final Parcelable.Creator<ItemDetail> CREATOR = new Parcelable.Creator<ItemDetail>() {
		@Override
		public ItemDetail[] newArray(int size) {
			return new ItemDetail[size];
		}

		@Override
		public ItemDetail createFromParcel(Parcel source) {
			return new ItemDetail(source);
		}
	};
}
