/*
 * Holds one clip's video code and name with five boolean capabilities. Each boolean defaults to
 * false, so a clip whose flags were never set reads as not DRM, not downloadable, not playable
 * online, without captions and not 3D.
 */
package com.lanvezo.ott.util.bean;

/**
 * One clip of a programme; the aidl side's int flags become booleans here.
 */
public class VideoClip {
	private String VideoCode;
	private String Name;
	/**
	 * The flags are primitive booleans, so an unset flag cannot be told apart from one set to
	 * false.
	 */
	private boolean IsDRM;
	private boolean CanDownload;
	private boolean CanOnlinePlay;
	private boolean Captioning;
	private boolean Is3dvideo;

	public VideoClip() {
	}

	public String getVideoCode() {
		return VideoCode;
	}

	public void setVideoCode(String videoCode) {
		this.VideoCode = videoCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public boolean getIsDRM() {
		return IsDRM;
	}

	public void setIsDRM(boolean isDRM) {
		this.IsDRM = isDRM;
	}

	public boolean getCanDownload() {
		return CanDownload;
	}

	public void setCanDownload(boolean canDownload) {
		this.CanDownload = canDownload;
	}

	public boolean getCanOnlinePlay() {
		return CanOnlinePlay;
	}

	public void setCanOnlinePlay(boolean canOnlinePlay) {
		this.CanOnlinePlay = canOnlinePlay;
	}

	public boolean getCaptioning() {
		return Captioning;
	}

	public void setCaptioning(boolean captioning) {
		this.Captioning = captioning;
	}

	public boolean getIs3dvideo() {
		return Is3dvideo;
	}

	public void setIs3dvideo(boolean is3dvideo) {
		this.Is3dvideo = is3dvideo;
	}
}
