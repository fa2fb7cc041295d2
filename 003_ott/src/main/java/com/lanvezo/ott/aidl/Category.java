/*
 * Represents a content category and moves the whole tree across processes as a Parcelable. It
 * holds display codes, images, a child flag, sequence, item count and two nested lists, one of
 * child categories and one of items. Image getters return paths prefixed with the category
 * directory, while the getOld* methods return the stored value. copy duplicates the scalar fields
 * but neither list. writeToParcel writes the scalars and then the two lists, and the Parcel
 * constructor reads them back in that order.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:  Category 
 * @Description: 分类节目,跨进程类型.Category类型
 * 包括分类中的节目列表
 * 
 */
public class Category implements Parcelable {
	/**分类code*/
	private String Code;
	/**父分类code*/
	private String ParentCode;
	/**分类名称*/
	private String Name;
	/**分类描述*/
	private String Desc;
	/**分类icon1*/
	private String Icon1;
	/**分类icon2*/
	private String Icon2;
	/**背景大图1*/
	private String BGImage1;
	/**背景大图2*/
	private String BGImage2;
	/**模板类型代码*/
	private String TemplateCode;
	/**是否有子分类*/
	private int HasChild;
	/**序号*/
	private int sequence;
	/**分类总节目数*/
	private int itemTotalCount;
	/**分类下的分类列表*/
	private List<Category> childList = new ArrayList<Category>();
	/**分类下的节目列表*/
	private List<Item> itemList = new ArrayList<Item>();
	private String UpdateTime;
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	// 分类目录
	private static final String CATEGORY_DIR = "/category";
	/**
	 * Prefixes CATEGORY_DIR to a non-blank path, so "/logo.png" becomes "/category/logo.png".
	 * Null, "" or "   " give null. The path is otherwise kept as is, so a value without a leading
	 * slash becomes "/categorylogo.png".
	 */
	private String addParentDirectory(String url) {
		String res = null;
		if (url != null && !url.trim().equals("")) {
			res = CATEGORY_DIR + url;
		}
		return res;
	}
	public int getItemTotalCount() {
		return itemTotalCount;
	}
	public void setItemTotalCount(int itemTotalCount) {
		this.itemTotalCount = itemTotalCount;
	}
	public List<Category> getChildList() {
		return childList;
	}
	public void setChildList(List<Category> childList) {
		this.childList = childList;
	}
	public List<Item> getItemList() {
		return itemList;
	}
	public void setItemList(List<Item> itemList) {
		this.itemList = itemList;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getParentCode() {
		return ParentCode;
	}
	public void setParentCode(String parentCode) {
		ParentCode = parentCode;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getDesc() {
		return Desc;
	}
	public void setDesc(String desc) {
		Desc = desc;
	}
	
	public String getIcon1() {
		// Each call builds a new prefixed string and leaves the stored Icon1 unchanged, so
		// repeated calls never stack the prefix.
		return addParentDirectory(Icon1);
	}
	/**
	 * Returns the path exactly as stored, for places that must pass the raw value on without the
	 * directory prefix.
	 */
	public String getOldIcon1() {
		return Icon1;
	}
	public void setIcon1(String icon1) {
		Icon1 = icon1;
	}
	
	public String getIcon2() {
		return addParentDirectory(Icon2);
	}
	public String getOldIcon2() {
		return Icon2;
	}
	public void setIcon2(String icon2) {
		Icon2 = icon2;
	}
	
	public String getBGImage1() {
		return addParentDirectory(BGImage1);
	}
	public String getOldBGImage1() {
		return BGImage1;
	}
	public void setBGImage1(String bGImage1) {
		BGImage1 = bGImage1;
	}
	
	public String getBGImage2() {
		return addParentDirectory(BGImage2);
	}
	public String getOldBGImage2() {
		return BGImage2;
	}
	public void setBGImage2(String bGImage2) {
		BGImage2 = bGImage2;
	}
	
	public String getTemplateCode() {
		return TemplateCode;
	}
	public void setTemplateCode(String templateCode) {
		TemplateCode = templateCode;
	}
	public int getHasChild() {
		return HasChild;
	}
	public void setHasChild(int hasChild) {
		HasChild = hasChild;
	}
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public Category(){}
	public Category copy(){
		// Copies from the raw fields, not the prefixed getters. Going through getIcon1 would store
		// "/category/..." and the copy's getter would then return "/category/category/...".
		Category res = new Category();
		res.setCode(this.Code);
		res.setParentCode(this.ParentCode);
		res.setName(this.Name);
		res.setDesc(this.Desc);
		
		res.setIcon1(this.Icon1);
		res.setIcon2(this.Icon2);
		res.setBGImage1(this.BGImage1);
		res.setBGImage2(this.BGImage2);
		
		res.setTemplateCode(this.TemplateCode);
		res.setHasChild(this.HasChild);
		res.setSequence(this.sequence);
		res.setItemTotalCount(this.itemTotalCount);
		
		// The lists are not copied, so the result keeps the empty childList and itemList from its
		// field initialisers.
		return res;
	}
	public Category(Parcel destParcel){
		this.Code = destParcel.readString();
		this.ParentCode = destParcel.readString();
		this.Name = destParcel.readString();
		this.Desc = destParcel.readString();
		this.Icon1 = destParcel.readString();
		this.Icon2 = destParcel.readString();
		this.BGImage1 = destParcel.readString();
		this.BGImage2 = destParcel.readString();
		this.TemplateCode = destParcel.readString();
		this.HasChild = destParcel.readInt();
		this.sequence = destParcel.readInt();
		this.itemTotalCount = destParcel.readInt();
		// readList appends into the lists created by the field initialisers, which run before this
		// constructor body. Each entry is rebuilt with the given class loader, so nested child
		// categories are read recursively through this same constructor.
		destParcel.readList(childList, Category.class.getClassLoader());
		destParcel.readList(itemList, Item.class.getClassLoader());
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
		dest.writeString(this.Desc);
		dest.writeString(this.Icon1);
		dest.writeString(this.Icon2);
		dest.writeString(this.BGImage1);
		dest.writeString(this.BGImage2);
		dest.writeString(this.TemplateCode);
		dest.writeInt(this.HasChild);
		dest.writeInt(this.sequence);
		dest.writeInt(this.itemTotalCount);
		// The lists go last and in the same order as the reads: child categories, then items. Each
		// element is written with its type so readList can rebuild it.
		dest.writeList(this.childList);
		dest.writeList(this.itemList);
	}
	public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {

		@Override
		public Category[] newArray(int size) {
			return new Category[size];
		}

		@Override
		public Category createFromParcel(final Parcel source) {
			return new Category(source);
		}
	};
}
