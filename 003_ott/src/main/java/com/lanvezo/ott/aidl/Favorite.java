/*
 * Holds a favourite entry and carries it across processes as a Parcelable. It records category and
 * item codes and titles, play type, episode index, length, icons and URI. writeToParcel writes its
 * eleven fields and the Parcel constructor reads them back in one fixed order. That order matches
 * the first eleven fields of BookMark.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName:  Favorite 
 * @Description: 收藏,跨进程类型.Favorite类型
 * 
 */
public class Favorite implements Parcelable {
	/**
     * 主键ID
     */
    private int Id;
    /**分类代码*/
    private String CategoryCode;
    /**分类名称*/
    private String CategoryTitle;
    /**视频Code*/
    private String ItemCode;
    /**视频名称*/
    private String ItemTitle;
    /**点播类型*/
    private int Type;
    /**子集索引*/
    private int EpisodeIndex;
    /**视频总长度*/
    private int Length;
    /**视频小图标地址（图片）*/
    private String SmallIcon;
    /**视频大图标地址（图片）*/
    private String BigIcon;
    /**视频地址*/
    private String Uri;

	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getCategoryCode() {
		return CategoryCode;
	}
	public void setCategoryCode(String categoryCode) {
		CategoryCode = categoryCode;
	}
	public String getCategoryTitle() {
		return CategoryTitle;
	}
	public void setCategoryTitle(String categoryTitle) {
		CategoryTitle = categoryTitle;
	}
	public String getItemCode() {
		return ItemCode;
	}
	public void setItemCode(String itemCode) {
		ItemCode = itemCode;
	}
	public String getItemTitle() {
		return ItemTitle;
	}
	public void setItemTitle(String itemTitle) {
		ItemTitle = itemTitle;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public int getEpisodeIndex() {
		return EpisodeIndex;
	}
	public void setEpisodeIndex(int episodeIndex) {
		EpisodeIndex = episodeIndex;
	}
	public int getLength() {
		return Length;
	}
	public void setLength(int length) {
		Length = length;
	}
	public String getSmallIcon() {
		return SmallIcon;
	}
	public void setSmallIcon(String smallIcon) {
		SmallIcon = smallIcon;
	}
	public String getBigIcon() {
		return BigIcon;
	}
	public void setBigIcon(String bigIcon) {
		BigIcon = bigIcon;
	}
	public String getUri() {
		return Uri;
	}
	public void setUri(String uri) {
		Uri = uri;
	}

	/**
	 * The no-argument constructor leaves ints at 0 and strings at null until setters are called.
	 */
	public Favorite(){}
	/**
	 * Each read must mirror the write at the same position: int, four strings, three ints, three
	 * strings. A mismatch makes later strings and ints land in the wrong fields.
	 */
	public Favorite(Parcel destParcel){
		this.Id = destParcel.readInt();
		this.CategoryCode = destParcel.readString();
		this.CategoryTitle = destParcel.readString();
		this.ItemCode = destParcel.readString();
		this.ItemTitle = destParcel.readString();
		this.Type = destParcel.readInt();
		this.EpisodeIndex = destParcel.readInt();
		this.Length = destParcel.readInt();
		this.SmallIcon = destParcel.readString();
		this.BigIcon = destParcel.readString();
		// Uri is the last value read. Anything appended to writeToParcel after it must also be
		// read here, after it.
		this.Uri = destParcel.readString();
	}
	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are part of the written data.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in declaration order, and null strings are preserved as null on the
		// reading side.
		dest.writeInt(this.Id);
		dest.writeString(this.CategoryCode);
		dest.writeString(this.CategoryTitle);
		dest.writeString(this.ItemCode);
		dest.writeString(this.ItemTitle);
		dest.writeInt(this.Type);
		dest.writeInt(this.EpisodeIndex);
		dest.writeInt(this.Length);
		dest.writeString(this.SmallIcon);
		dest.writeString(this.BigIcon);
		dest.writeString(this.Uri);
	}
	/**
	 * The Parcelable framework looks up this public static CREATOR to rebuild Favorite objects and
	 * arrays of them.
	 */
	public static final Parcelable.Creator<Favorite> CREATOR = new Parcelable.Creator<Favorite>() {

		@Override
		public Favorite[] newArray(int size) {
			return new Favorite[size];
		}

		@Override
		public Favorite createFromParcel(final Parcel source) {
			return new Favorite(source);
		}
	};
}
