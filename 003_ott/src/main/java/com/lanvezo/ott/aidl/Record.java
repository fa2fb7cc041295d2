/*
 * Carries one record of category and item codes and titles, type, episode index, length, two icon
 * strings, a URI, play time and creation time across processes as a Parcelable. Getters and
 * setters pass values through unchanged, with no checks. The Parcel constructor reads the thirteen
 * fields in the same order writeToParcel writes them, and CREATOR joins the two for the framework.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class Record implements Parcelable {
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getCategoryCode() {
		return CategoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.CategoryCode = categoryCode;
	}

	public String getCategoryTitle() {
		return CategoryTitle;
	}

	public void setCategoryTitle(String categoryTitle) {
		this.CategoryTitle = categoryTitle;
	}

	public String getItemCode() {
		return ItemCode;
	}

	public void setItemCode(String itemCode) {
		this.ItemCode = itemCode;
	}

	public String getItemTitle() {
		return ItemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.ItemTitle = itemTitle;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
	}

	public int getEpisodeIndex() {
		return EpisodeIndex;
	}

	public void setEpisodeIndex(int episodeIndex) {
		this.EpisodeIndex = episodeIndex;
	}

	public int getLength() {
		return Length;
	}

	public void setLength(int length) {
		this.Length = length;
	}

	public String getSmallIcon() {
		return SmallIcon;
	}

	public void setSmallIcon(String smallIcon) {
		this.SmallIcon = smallIcon;
	}

	public String getBigIcon() {
		return BigIcon;
	}

	public void setBigIcon(String bigIcon) {
		this.BigIcon = bigIcon;
	}

	public String getUri() {
		return Uri;
	}

	public void setUri(String uri) {
		this.Uri = uri;
	}

	public int getPlayTime() {
		return PlayTime;
	}

	public void setPlayTime(int playTime) {
		this.PlayTime = playTime;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	/**
	 * On a Record built with the no-argument constructor, the int fields start at 0 and the string
	 * fields at null; a null string survives the parcel round trip as null.
	 */
	private int Id;
	private String CategoryCode;
	private String CategoryTitle;
	private String ItemCode;
	private String ItemTitle;
	private int Type;
	private int EpisodeIndex;
	private int Length;
	private String SmallIcon;
	private String BigIcon;
	private String Uri;
	private int PlayTime;
	private String CreateTime;

	public Record() {
		super();
	}

	/**
	 * Reads an int, four strings, three ints, three strings, an int, then a string. This must stay
	 * in step with writeToParcel, because values are matched purely by position.
	 */
	public Record(Parcel destParcel) {
		super();
		Id = destParcel.readInt();
		CategoryCode = destParcel.readString();
		CategoryTitle = destParcel.readString();
		ItemCode = destParcel.readString();
		ItemTitle = destParcel.readString();
		Type = destParcel.readInt();
		EpisodeIndex = destParcel.readInt();
		Length = destParcel.readInt();
		SmallIcon = destParcel.readString();
		BigIcon = destParcel.readString();
		Uri = destParcel.readString();
		PlayTime = destParcel.readInt();
		CreateTime = destParcel.readString();
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(Id);
		dest.writeString(CategoryCode);
		dest.writeString(CategoryTitle);
		dest.writeString(ItemCode);
		dest.writeString(ItemTitle);
		dest.writeInt(Type);
		dest.writeInt(EpisodeIndex);		
		dest.writeInt(Length);
		dest.writeString(SmallIcon);
		dest.writeString(BigIcon);
		dest.writeString(Uri);
		dest.writeInt(PlayTime);
		dest.writeString(CreateTime);
	}

	/**
	 * Found by the framework under the name CREATOR. createFromParcel delegates to the Parcel
	 * constructor, and newArray returns an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<Record> CREATOR = new Parcelable.Creator<Record>() {
		@Override
		public Record[] newArray(int size) {
			return new Record[size];
		}

		@Override
		public Record createFromParcel(Parcel source) {
			return new Record(source);
		}
	};
}
