/*
 * Carries one message across process boundaries as an Android Parcelable: its id, title, type,
 * pop-up and style codes, icon, summary, publish time, click flag and URI. writeToParcel flattens
 * the ten fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them
 * back in exactly that order. The plain constructor and the setters build an instance on the
 * sending side.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName: BestvMessage
 * @Description: 消息持久化类,跨进程类型.Message类型
 * 
 */
public class BestvMessage implements Parcelable {
	/**
	 * 消息ID
	 */
	private int Id;
	/**
	 * 消息标题
	 */
	private String Title;
	/**
	 * 消息类型
	 */
	private int Type;
	/**
	 * 弹窗显示类型
	 */
	private int PopType;
	/**
	 * 消息样式
	 */
	private int Style;
	/**
	 * 消息ICON
	 */
	private String Icon;
	/**
	 * 消息摘要
	 */
	private String Summary;
	/**
	 * 消息发布时间
	 */
	private String PublishTime;
	/**
	 * 数据跳转标志
	 */
	private int OnClickFlag;
	/**
	 * URL类型跳转
	 */
	private String Uri;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getPopType() {
		return PopType;
	}

	public void setPopType(int popType) {
		PopType = popType;
	}

	public int getStyle() {
		return Style;
	}

	public void setStyle(int style) {
		Style = style;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public String getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(String publishTime) {
		PublishTime = publishTime;
	}

	public int getOnClickFlag() {
		return OnClickFlag;
	}

	public void setOnClickFlag(int onClickFlag) {
		OnClickFlag = onClickFlag;
	}

	public String getUri() {
		return Uri;
	}

	public void setUri(String uri) {
		Uri = uri;
	}

	public BestvMessage() {
	}

	/**
	 * Reads must follow writeToParcel field by field, since a Parcel holds no field names. Moving
	 * one read shifts every later value into the wrong field or type.
	 */
	public BestvMessage(Parcel destParcel) {
		this.Id = destParcel.readInt();
		this.Title = destParcel.readString();
		this.Type = destParcel.readInt();
		this.PopType = destParcel.readInt();
		this.Style = destParcel.readInt();
		this.Icon = destParcel.readString();
		this.Summary = destParcel.readString();
		this.PublishTime = destParcel.readString();
		this.OnClickFlag = destParcel.readInt();
		this.Uri = destParcel.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Strings written as null come back as null from readString, so unset text fields survive
		// the round trip.
		dest.writeInt(this.Id);
		dest.writeString(this.Title);
		dest.writeInt(this.Type);
		dest.writeInt(this.PopType);
		dest.writeInt(this.Style);
		dest.writeString(this.Icon);
		dest.writeString(this.Summary);
		dest.writeString(this.PublishTime);
		dest.writeInt(this.OnClickFlag);
		dest.writeString(this.Uri);

	}

	/**
	 * Android finds this creator through the public static field named CREATOR when unmarshalling.
	 * Renaming it breaks reading messages from a Parcel.
	 */
	public static final Parcelable.Creator<BestvMessage> CREATOR = new Parcelable.Creator<BestvMessage>() {

		@Override
		public BestvMessage[] newArray(int size) {
			return new BestvMessage[size];
		}

		@Override
		public BestvMessage createFromParcel(final Parcel source) {
			return new BestvMessage(source);
		}
	};
}
