/*
 * Holds one favorite record as plain fields with getters and setters. FavoriteDao copies every
 * field to and from a provider column spelled exactly like the field, so renaming a field here
 * also means changing the matching KEY_ constant there. Unlike Bookmark, it has no PlayTime.
 */
package com.lanvezo.ott.proxy.data;

public class Favorite {
	
	/**
	 * Id is also put into the insert values, so a new favorite is sent with whatever Id was set, 0
	 * by default.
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
	/**
	 * Kept as a string; FavoriteDao fills it from yearEndSecond() on insert only when
	 * StringUtils.isNull accepts it.
	 */
	private String CreateTime;
	private String Uri;
	/**
	 * Starts at 3 for a new instance; a favorite read back from the provider gets the stored
	 * column value instead.
	 */
	private int BizType = 3;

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

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getUri() {
		return Uri;
	}

	public void setUri(String uri) {
		Uri = uri;
	}

	public int getBizType() {
		return BizType;
	}

	public void setBizType(int bizType) {
		BizType = bizType;
	}
}
