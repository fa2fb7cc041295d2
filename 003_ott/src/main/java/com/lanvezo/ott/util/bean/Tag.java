/*
 * Holds a single tag name, which stays null when built with the no-argument constructor.
 */
package com.lanvezo.ott.util.bean;

public class Tag {
	private String tagname;
	
	public Tag(){}
	public Tag(String tag){
		this.tagname = tag;
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}
	
	
	
}
