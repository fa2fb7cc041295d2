/*
 * Holds one display entry's text, eight image paths, link fields, mode, timestamp, resource URI
 * and package name, and moves it between processes as an Android Parcelable. Setters store values
 * exactly as given. The plain image getters pass the stored value through addParentDirectory to
 * add a "/position" prefix, while each getOld* variant returns the raw stored text. writeToParcel
 * and the Parcel constructor must handle all eighteen fields in one identical order. CREATOR is
 * how the framework reaches that constructor when unpacking.
 */
package com.lanvezo.ott.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class PositionItem implements Parcelable{
	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		this.Desc = desc;
	}

	public String getImageUrl() {
		// Returns the stored path with the "/position" prefix, or null when nothing usable is
		// stored. Callers that need the value exactly as it was set use getOldImageUrl instead;
		// the 2, 3 and 4 variants below pair up the same way.
		return addParentDirectory(ImageUrl);
	}
	public String getOldImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.ImageUrl = imageUrl;
	}

	public String getImageUrl2() {
		return addParentDirectory(ImageUrl2);
	}
	public String getOldImageUrl2() {
		return ImageUrl2;
	}

	public void setImageUrl2(String imageUrl) {
		this.ImageUrl2 = imageUrl;
	}

	public String getImageUrl3() {
		return addParentDirectory(ImageUrl3);
	}
	public String getOldImageUrl3() {
		return ImageUrl3;
	}

	public void setImageUrl3(String imageUrl) {
		this.ImageUrl3 = imageUrl;
	}

	public String getImageUrl4() {
		return addParentDirectory(ImageUrl4);
	}
	public String getOldImageUrl4() {
		return ImageUrl4;
	}

	public void setImageUrl4(String imageUrl) {
		this.ImageUrl4 = imageUrl;
	}
	
	
	/**
	 * The four BigImageUrl getters follow the same prefix rule as the small image getters. Each
	 * has a getOld* partner that returns the raw value.
	 */
	public String getBigImageUrl() {
		return addParentDirectory(BigImageUrl);
	}

	public String getOldBigImageUrl() {
		return BigImageUrl;
	}

	public void setBigImageUrl(String imageUrl) {
		this.BigImageUrl = imageUrl;
	}

	public String getBigImageUrl2() {
		return addParentDirectory(BigImageUrl2);
	}

	public String getOldBigImageUrl2() {
		return BigImageUrl2;
	}
	
	public void setBigImageUrl2(String imageUrl) {
		this.BigImageUrl2 = imageUrl;
	}

	public String getBigImageUrl3() {
		return addParentDirectory(BigImageUrl3);
	}

	public String getOldBigImageUrl3() {
		return BigImageUrl3;
	}
	
	public void setBigImageUrl3(String imageUrl) {
		this.BigImageUrl3 = imageUrl;
	}

	public String getBigImageUrl4() {
		return addParentDirectory(BigImageUrl4);
	}

	public String getOldBigImageUrl4() {
		return BigImageUrl4;
	}
	
	public void setBigImageUrl4(String imageUrl) {
		this.BigImageUrl4 = imageUrl;
	}

	public int getLinkType() {
		return LinkType;
	}

	public void setLinkType(int linkType) {
		this.LinkType = linkType;
	}

	public String getLinkValueCode() {
		return LinkValueCode;
	}

	public void setLinkValueCode(String linkValueCode) {
		this.LinkValueCode = linkValueCode;
	}

	public String getLinkCategoryCode() {
		return LinkCategoryCode;
	}

	public void setLinkCategoryCode(String linkCategoryCode) {
		this.LinkCategoryCode = linkCategoryCode;
	}

	public String getUri() {
		return Uri;
	}

	public void setUri(String uri) {
		this.Uri = uri;
	}

	public int getMode() {
		return Mode;
	}

	public void setMode(int playAreaType) {
		this.Mode = playAreaType;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.UpdateTime = updateTime;
	}

	public String getResUri() {
		return ResUri;
	}

	public void setResUri(String resUri) {
		this.ResUri = resUri;
	}

	private String Title;
	private String Desc;
	private String ImageUrl;
	private String ImageUrl2;
	private String ImageUrl3;
	private String ImageUrl4;
	private String BigImageUrl;
	private String BigImageUrl2;
	private String BigImageUrl3;
	private String BigImageUrl4;
	private int LinkType;
	private String LinkValueCode;
	private String LinkCategoryCode;
	private String Uri;
	private int Mode;
	private String UpdateTime;
	private String ResUri;
	private String PackageName;
	
	//put a parent directory flag if necessary
	private String addParentDirectory(String str){
		// Null, empty or whitespace-only input such as "  " yields null rather than a bare prefix.
		// Otherwise the input is appended untrimmed, so "/a.png" becomes "/position/a.png" and "
		// /a.png" keeps its leading space after the prefix.
		String result = null;		
		if(str != null && !str.trim().equals("")){
			result = "/position"+str;
		}
		return result;
	}	

	public PositionItem() {
		super();
	}

	/**
	 * Rebuilds an item from a parcel produced by writeToParcel. A parcel holds no field names, so
	 * each read must sit at the same position as its write; a new field has to be added at the
	 * same spot in both methods.
	 */
	public PositionItem(Parcel destParcel) {
		super();
		this.Title = destParcel.readString();
		this.Desc = destParcel.readString();
		this.ImageUrl = destParcel.readString();
		this.ImageUrl2 = destParcel.readString();
		this.ImageUrl3 = destParcel.readString();
		this.ImageUrl4 = destParcel.readString();
		this.BigImageUrl = destParcel.readString();
		this.BigImageUrl2 = destParcel.readString();
		this.BigImageUrl3 = destParcel.readString();
		this.BigImageUrl4 = destParcel.readString();
		this.LinkType = destParcel.readInt();
		this.LinkValueCode = destParcel.readString();
		this.LinkCategoryCode = destParcel.readString();
		this.Uri = destParcel.readString();
		this.Mode = destParcel.readInt();		
		this.UpdateTime = destParcel.readString();
		// PackageName is read before ResUri, matching the write order rather than the order in
		// which the fields are declared.
		this.PackageName = destParcel.readString();
		this.ResUri = destParcel.readString();
	}
	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Writes ten strings, an int, three strings, an int, then three more strings. The Parcel
	 * constructor consumes exactly that sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.Title);
		dest.writeString(this.Desc);
		dest.writeString(this.ImageUrl);
		dest.writeString(this.ImageUrl2);
		dest.writeString(this.ImageUrl3);
		dest.writeString(this.ImageUrl4);
		dest.writeString(this.BigImageUrl);
		dest.writeString(this.BigImageUrl2);
		dest.writeString(this.BigImageUrl3);
		dest.writeString(this.BigImageUrl4);
		dest.writeInt(this.LinkType);
		dest.writeString(this.LinkValueCode);
		dest.writeString(this.LinkCategoryCode);
		dest.writeString(this.Uri);
		dest.writeInt(Mode);		
		dest.writeString(this.UpdateTime);
		dest.writeString(this.PackageName);
		dest.writeString(this.ResUri);
	}

   /**
    * The framework unpacks parcels through a public static field named CREATOR. createFromParcel
    * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
    */
   public static final Parcelable.Creator<PositionItem> CREATOR = new Parcelable.Creator<PositionItem>() {
        @Override
        public PositionItem[] newArray(int size) {
                return new PositionItem[size];
        }

        @Override
        public PositionItem createFromParcel(Parcel source) {
                return new PositionItem(source);
        }
};
}
