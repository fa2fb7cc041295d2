package com.lanvezo.ott.thumbnail;

/**
 * One scanned video, as MediaThumbnail.getVideos() writes it to JSON: code is the file's full
 * path, horizontalPic its thumbnail file ("" until one is saved).
 */
public class MediaInfo {
	/**
	 * name, type and url are set only by the constructor and have no getters.
	 */
	private String name;
	private String code;
	private String type;
	private String url;
	private String horizontalPic;

	public MediaInfo(String name, String code, String type, String url, String horizontalPic) {
		this.name = name;
		this.code = code;
		this.type = type;
		this.url = url;
		this.horizontalPic = horizontalPic;
	}

	public String getCode() {
		return code;
	}

	public String getHorizontalPic() {
		return horizontalPic;
	}

	/**
	 * The only field that changes after construction; set once a thumbnail file exists.
	 */
	public void setHorizontalPic(String horizontalPic) {
		this.horizontalPic = horizontalPic;
	}
}
