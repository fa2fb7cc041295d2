/*
 * Carries one clip of a programme between processes: its VideoCode and Name, followed by five int
 * flags. writeToParcel writes the two Strings and then the five ints, and the Parcel constructor,
 * reached through CREATOR, reads them in the same order. ItemDetail's clip list holds these
 * objects and rebuilds each one through this CREATOR.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One clip of a programme, across processes. The flags are ints, 1 meaning yes.
 */
public class VideoClip implements Parcelable {
	private String VideoCode;
	private String Name;
	/**
	 * The flags are 0 on a new clip and are sent as they are; this class does not check that a
	 * flag is 0 or 1.
	 */
	private int IsDRM;
	private int CanDownload;
	private int CanOnlinePlay;
	private int Captioning;
	private int Is3dvideo;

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

	public int getIsDRM() {
		return IsDRM;
	}

	public void setIsDRM(int isDRM) {
		this.IsDRM = isDRM;
	}

	public int getCanDownload() {
		return CanDownload;
	}

	public void setCanDownload(int canDownload) {
		this.CanDownload = canDownload;
	}

	public int getCanOnlinePlay() {
		return CanOnlinePlay;
	}

	public void setCanOnlinePlay(int canOnlinePlay) {
		this.CanOnlinePlay = canOnlinePlay;
	}

	public int getCaptioning() {
		return Captioning;
	}

	public void setCaptioning(int captioning) {
		this.Captioning = captioning;
	}

	public int getIs3dvideo() {
		return Is3dvideo;
	}

	public void setIs3dvideo(int is3dvideo) {
		this.Is3dvideo = is3dvideo;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public VideoClip(Parcel destParcel) {
		this.VideoCode = destParcel.readString();
		this.Name = destParcel.readString();
		// The five flags are all ints, so a mistake in their order goes unnoticed; swapping the
		// CanDownload and CanOnlinePlay reads would turn a clip written with CanDownload 1 and
		// CanOnlinePlay 0 into one read back with CanDownload 0 and CanOnlinePlay 1.
		this.IsDRM = destParcel.readInt();
		this.CanDownload = destParcel.readInt();
		this.CanOnlinePlay = destParcel.readInt();
		this.Captioning = destParcel.readInt();
		this.Is3dvideo = destParcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Two Strings and then five ints, matching the Parcel constructor; a new flag must be
		// added at the same place in both.
		dest.writeString(this.VideoCode);
		dest.writeString(this.Name);
		dest.writeInt(this.IsDRM);
		dest.writeInt(this.CanDownload);
		dest.writeInt(this.CanOnlinePlay);
		dest.writeInt(this.Captioning);
		dest.writeInt(this.Is3dvideo);
	}

	/**
	 * ItemDetail's readList rebuilds each clip through this field, so it must stay public, static
	 * and named CREATOR.
	 */
	public static final Parcelable.Creator<VideoClip> CREATOR = new Parcelable.Creator<VideoClip>() {
		@Override
		public VideoClip[] newArray(int size) {
			return new VideoClip[size];
		}

		@Override
		public VideoClip createFromParcel(Parcel source) {
			return new VideoClip(source);
		}
	};
}
