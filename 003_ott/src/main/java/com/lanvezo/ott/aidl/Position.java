/*
 * Describes an ad slot together with its list of PositionItem entries, and moves it across
 * processes as a Parcelable. The slot holds a title, icon, count, image URIs, code, link type and
 * targets, mode, update time and package name. getIcon prefixes the stored icon path with the
 * position directory, while getOldIcon and the other getters return stored values. writeToParcel
 * writes the thirteen scalar fields and then the item list. The Parcel constructor reads them back
 * in that same order.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:  Position 
 * @Description: 广告位内容,跨进程类型.Position类型
 * 广告位具有广告位排列数据
 */
public class Position implements Parcelable {

		  /**广告位标题*/
		  private String Title;
		  /**广告位ICON图标地址*/
		  private String Icon;
		  /**图标数量*/
		  private int Count;
		
				  /**大图地址*/
		  private String Uri;
		  /**广告位代码*/
		  private String Code;
		  /**广告位简介*/
		  private String Desc;
		  /**链接类型*/
		  private int LinkType;
		  /**链接数据代码*/
		  private String LinkValueCode;
		  /**广告位上一级分类*/
		  private String LinkCategoryCode;
		  /**广告位图片数据*/
		  private List<PositionItem> itemList = new ArrayList<PositionItem>();
		  /**广告位模式*/
		  private int Mode;
		  /**数据更新时间*/
		  private String UpdateTime;
		  /**包名*/
		  private String PackageName;
	      /**大图资源地址*/
		  private String ResUri;

		  // 广告位目录
		  private static final String POSITION_DIR = "/position";
	
		  /**
		   * "/ad.png" becomes "/position/ad.png". Null or whitespace-only input gives null rather
		   * than a bare "/position". A path without a leading slash is joined directly, as in
		   * "/positionad.png".
		   */
		  private String addParentDirectory(String url) {
			  String result = null;
			  if (url != null && !url.trim().equals("")) {
				  result = POSITION_DIR + url;
			  }
			  return result;
		  }
	  
			public String getTitle() {
				return Title;
			}
			public void setTitle(String title) {
				Title = title;
			}
			public String getIcon() {
				// Only the icon is prefixed. getUri and getResUri hand back their stored values
				// untouched.
				return addParentDirectory(Icon);
			}
			/**
			 * Returns the raw stored value, suitable for passing to setIcon without adding the
			 * prefix twice.
			 */
			public String getOldIcon() {
				return Icon;
			}
			public void setIcon(String icon) {
				Icon = icon;
			}
			public int getCount() {
				return Count;
			}
			public void setCount(int count) {
				Count = count;
			}
			public String getCode() {
				return Code;
			}
			public void setCode(String code) {
				Code = code;
			}
			public String getDesc() {
				return Desc;
			}
			public void setDesc(String desc) {
				Desc = desc;
			}
			public int getLinkType() {
				return LinkType;
			}
			public void setLinkType(int linkType) {
				LinkType = linkType;
			}
			public String getLinkValueCode() {
				return LinkValueCode;
			}
			public void setLinkValueCode(String linkValueCode) {
				LinkValueCode = linkValueCode;
			}
			public String getLinkCategoryCode() {
				return LinkCategoryCode;
			}
			public void setLinkCategoryCode(String linkCategoryCode) {
				LinkCategoryCode = linkCategoryCode;
			}
			public String getUri() {
				return Uri;
			}
			public void setUri(String uri) {
				Uri = uri;
			}
			public int getMode() {
				return Mode;
			}
			public void setMode(int mode) {
				Mode = mode;
			}
			public String getUpdateTime() {
				return UpdateTime;
			}
			public void setUpdateTime(String updateTime) {
				UpdateTime = updateTime;
			}
			public String getPackageName() {
				return PackageName;
			}
			public void setPackageName(String packageName) {
				PackageName = packageName;
			}
			public List<PositionItem> getItemList() {
				return itemList;
			}
			public void setItemList(List<PositionItem> itemList) {
				this.itemList = itemList;
			}
			public String getResUri() {
				return ResUri;
			}
			public void setResUri(String resUri) {
				ResUri = resUri;
			}
			/**
			 * The no-argument constructor keeps itemList as an empty list rather than null.
			 */
			public Position(){}
			/**
			 * Reads follow writeToParcel one for one. The item list comes after ResUri and is
			 * appended to the list created by the field initialiser. Each PositionItem is rebuilt
			 * through the given class loader.
			 */
			public Position(Parcel destParcel){
				this.Title = destParcel.readString();
				this.Icon = destParcel.readString();
				this.Count = destParcel.readInt();
				this.Uri = destParcel.readString();
				this.Code = destParcel.readString();
				this.Desc = destParcel.readString();
				this.LinkType = destParcel.readInt();
				this.LinkValueCode = destParcel.readString();
				this.LinkCategoryCode = destParcel.readString();
				this.Mode = destParcel.readInt();
				this.UpdateTime = destParcel.readString();
				this.PackageName = destParcel.readString();
				this.ResUri = destParcel.readString();
				destParcel.readList(itemList, PositionItem.class.getClassLoader());
			}
			@Override
			public int describeContents() {
				// Returns 0 because no file descriptors are written.
				return 0;
			}
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.Title);
				dest.writeString(this.Icon);
				dest.writeInt(this.Count);
				dest.writeString(this.Uri);
				dest.writeString(Code);
				dest.writeString(this.Desc);
				dest.writeInt(this.LinkType);
				dest.writeString(this.LinkValueCode);
				dest.writeString(this.LinkCategoryCode);
				dest.writeInt(this.Mode);
				dest.writeString(this.UpdateTime);
				dest.writeString(this.PackageName);
				dest.writeString(this.ResUri);
				// Writing the list last keeps it in step with the constructor, which also reads it
				// last.
				dest.writeList(this.itemList);
			}
			/**
			 * This must stay a public static field named CREATOR for Android to unmarshal Position
			 * objects and arrays of them.
			 */
			public static final Parcelable.Creator<Position> CREATOR = new Parcelable.Creator<Position>() {
				@Override
				public Position[] newArray(int size) {
					return new Position[size];
				}
				@Override
				public Position createFromParcel(final Parcel source) {
					return new Position(source);
				}
			};		
}
