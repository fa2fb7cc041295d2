/*
 * Holds a platform message as plain fields with getters and setters. Nothing is derived or
 * checked, so each getter returns what its setter last stored, or 0 for an unset int and null for
 * an unset string.
 */
package com.lanvezo.ott.util.bean;

/**
 * A platform message, copied from the aidl BestvMessage field by field.
 */
public class BestvMessage {
	private int Id;
	private String Title;
	private int Type;
	private int PopType;
	private int Style;
	private String Icon;
	private String Summary;
	/**
	 * PublishTime is kept as an unparsed string, and no date format is applied or checked here.
	 */
	private String PublishTime;
	private int OnClickFlag;
	/**
	 * Uri is a plain String, not android.net.Uri, so setting it does no parsing or checking.
	 */
	private String Uri;

	public BestvMessage() {
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
	}

	public int getPopType() {
		return PopType;
	}

	public void setPopType(int popType) {
		this.PopType = popType;
	}

	public int getStyle() {
		return Style;
	}

	public void setStyle(int style) {
		this.Style = style;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		this.Icon = icon;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		this.Summary = summary;
	}

	public String getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(String publishTime) {
		this.PublishTime = publishTime;
	}

	public int getOnClickFlag() {
		return OnClickFlag;
	}

	public void setOnClickFlag(int onClickFlag) {
		this.OnClickFlag = onClickFlag;
	}

	public String getUri() {
		return Uri;
	}

	public void setUri(String uri) {
		this.Uri = uri;
	}
}
