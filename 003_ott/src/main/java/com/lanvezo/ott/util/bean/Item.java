package com.lanvezo.ott.util.bean;

import com.lanvezo.ott.BesTVOttServices.BesTVOttServices;
import com.lanvezo.ott.BesTVOttServices.ContentService.impl.ContentServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A programme in a category. Its detail and related programmes are asked of the content service.
 */
public class Item {
	private String Code;
	private String ParentCode;
	private String Name;
	private List<VideoClip> videoClipList = new ArrayList<VideoClip>();

	public Item() {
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

	public List<VideoClip> getVideoClipList() {
		return videoClipList;
	}

	public void setVideoClipList(List<VideoClip> videoClipList) {
		this.videoClipList = videoClipList;
	}

	/**
	 * This programme's detail in the given category; null when the service gives none.
	 */
	public ItemDetail getItemDetail(String categoryCode) {
		// Each call creates a content service and casts it to ContentServiceImpl. Any other
		// implementation throws ClassCastException. The item's own Code is passed as the item.
		return ((ContentServiceImpl) BesTVOttServices.createContentService()).getItemDetail(categoryCode, Code);
	}

	/**
	 * Uses the itemCode argument, not this item's Code. off and len go to the service unchanged.
	 */
	public ItemResult getRelItemList(String categoryCode, String itemCode, int off, int len) {
		return ((ContentServiceImpl) BesTVOttServices.createContentService()).getRelItemList(categoryCode, itemCode, off, len);
	}
}
