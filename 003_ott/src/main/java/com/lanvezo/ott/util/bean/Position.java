/*
 * A data holder for a screen position: its title, icon, code, link target, update time, package
 * and resource URI, plus a list of PositionItem entries. The item list starts empty and non-null,
 * but setItemList can replace it with any list, including null. Count is stored as given, and
 * nothing here keeps it equal to the list's size.
 */
package com.lanvezo.ott.util.bean;

import java.util.ArrayList;
import java.util.List;

public class Position {
	private String Title;
    private String Icon;
    private int Count;
    private String Code;
    private String Desc;
    private int LinkType;
    private String LinkValueCode;
    private String LinkCategoryCode;
    private String Uri;
    private int Mode;
    private String UpdateTime;
    private String PackageName;
    private String ResUri;
    /**
     * Starts as an empty ArrayList, so callers can add items without setting a list first.
     */
    private List<PositionItem> itemList = new ArrayList<PositionItem>();
    
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getPackageName() {
		return PackageName;
	}
	public void setPackageName(String packageName) {
		PackageName = packageName;
	}
	public String getIcon() {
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
	/**
	 * Returns the held list itself, so adding to or removing from the result changes this
	 * Position.
	 */
	public List<PositionItem> getItemList() {
		return itemList;
	}
	/**
	 * Replaces the list reference without copying. Passing null makes getItemList return null.
	 */
	public void setItemList(List<PositionItem> itemList) {
		this.itemList = itemList;
	}
	public String getResUri() {
		return ResUri;
	}
	public void setResUri(String resUri) {
		ResUri = resUri;
	}
    
}
