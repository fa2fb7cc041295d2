/*
 * Holds one node of a category tree. It has plain descriptive fields, childList for its child
 * categories and itemList for the programmes in it, so a whole tree is walked by recursing through
 * getChildList. Both lists start empty rather than null, so a caller can iterate or add to them
 * without a null check unless a setter stores null.
 */
package com.lanvezo.ott.util.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A category with its child categories, copied from the aidl Category field by field.
 */
public class Category {
	private String Code;
	private String ParentCode;
	private String Name;
	private String Desc;
	private String Icon1;
	private String Icon2;
	private String BGImage1;
	private String BGImage2;
	private String TemplateCode;
	/**
	 * HasChild is an int kept apart from childList, and nothing here keeps it in step with the
	 * list's size.
	 */
	private int HasChild;
	private int sequence;
	/**
	 * itemTotalCount is stored on its own, and nothing here ties it to itemList.size().
	 */
	private int itemTotalCount;
	/**
	 * The getters return the live lists, not copies, so adding to getChildList() changes this
	 * category. The setters replace a list by reference.
	 */
	private List<Category> childList = new ArrayList<Category>();
	private List<Item> itemList = new ArrayList<Item>();
	private String UpdateTime;

	public Category() {
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		this.Code = code;
	}

	public String getParentCode() {
		return ParentCode;
	}

	public void setParentCode(String parentCode) {
		this.ParentCode = parentCode;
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

	public String getIcon1() {
		return Icon1;
	}

	public void setIcon1(String icon1) {
		this.Icon1 = icon1;
	}

	public String getIcon2() {
		return Icon2;
	}

	public void setIcon2(String icon2) {
		this.Icon2 = icon2;
	}

	public String getBGImage1() {
		return BGImage1;
	}

	public void setBGImage1(String bGImage1) {
		this.BGImage1 = bGImage1;
	}

	public String getBGImage2() {
		return BGImage2;
	}

	public void setBGImage2(String bGImage2) {
		this.BGImage2 = bGImage2;
	}

	public String getTemplateCode() {
		return TemplateCode;
	}

	public void setTemplateCode(String templateCode) {
		this.TemplateCode = templateCode;
	}

	public int getHasChild() {
		return HasChild;
	}

	public void setHasChild(int hasChild) {
		this.HasChild = hasChild;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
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

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.UpdateTime = updateTime;
	}
}
