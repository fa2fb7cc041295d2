/*
 * Plain data holder for one playlist entry: a URL plus the attributes parsed from the tag line
 * before it, with defaults for absent attributes.
 */
package com.lanvezo.ott.mediaplayer.m3u;

public class M3UElement {
	public static final int TYPE_AD = 0;
	public static final int TYPE_MV = 1;
	public static final int TYPE_PREVIEW = 2;
	public static final int TYPE_UNKNOWN = 3;
	
	public String comment;
	public int type;
	public int code;
	public int skip_begin = 0;
	public int skip_end = 0;
	public int duration = -1;
	public String relation_url;
	public int seekable = 1;
	public String url;
}
