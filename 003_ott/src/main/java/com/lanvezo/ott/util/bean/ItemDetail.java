/*
 * Holds a programme's code, name and description along with its video clips. The clip list starts
 * empty rather than null, and getVideoClipList returns that same list, so clips can be added to it
 * directly.
 */
package com.lanvezo.ott.util.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A programme's detail with its video clips.
 */
public class ItemDetail {
	private String Code;
	private String Name;
	private String Desc;
	private List<VideoClip> videoClipList = new ArrayList<VideoClip>();

	public ItemDetail() {
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		this.Code = code;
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

	public List<VideoClip> getVideoClipList() {
		return videoClipList;
	}

	public void setVideoClipList(List<VideoClip> videoClipList) {
		this.videoClipList = videoClipList;
	}
}
