/*
 * A data holder for one entry inside a Position. It carries a title, description, four small and
 * four big image URLs, a link target, mode, update time, package name and resource URI. It shares
 * the link, mode, update-time, package and resource fields with Position, but has no icon, code,
 * count or nested list. Every field starts null or 0 until a setter runs.
 */
package com.lanvezo.ott.util.bean;

public class PositionItem {
	private String Title;
    private String Desc;
    /**
     * ImageUrl to ImageUrl4 and BigImageUrl to BigImageUrl4 are eight independent slots. No getter
     * falls back from one to another, so an unset slot reads null even when another slot is set.
     */
    private String ImageUrl;
    private String ImageUrl2;
    private String ImageUrl3;
    private String ImageUrl4;
    private String BigImageUrl;
    private String BigImageUrl2;
    private String BigImageUrl3;
    private String BigImageUrl4;
    /**
     * LinkType and Mode are ints, so an item never given them reads 0 rather than null.
     */
    private int LinkType;
    private String LinkValueCode;
    private String LinkCategoryCode;
    private String Uri;
    private int Mode;
    private String UpdateTime;
    private String PackageName;
    private String ResUri;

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
		Title = title;
	}
	public String getDesc() {
		return Desc;
	}
	public void setDesc(String desc) {
		Desc = desc;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getImageUrl2() {
		return ImageUrl2;
	}
	public void setImageUrl2(String imageUrl2) {
		ImageUrl2 = imageUrl2;
	}
	public String getImageUrl3() {
		return ImageUrl3;
	}
	public void setImageUrl3(String imageUrl3) {
		ImageUrl3 = imageUrl3;
	}
	public String getImageUrl4() {
		return ImageUrl4;
	}
	public void setImageUrl4(String imageUrl4) {
		ImageUrl4 = imageUrl4;
	}
	public String getBigImageUrl() {
		return BigImageUrl;
	}
	public void setBigImageUrl(String bigImageUrl) {
		BigImageUrl = bigImageUrl;
	}
	public String getBigImageUrl2() {
		return BigImageUrl2;
	}
	public void setBigImageUrl2(String bigImageUrl2) {
		BigImageUrl2 = bigImageUrl2;
	}
	public String getBigImageUrl3() {
		return BigImageUrl3;
	}
	public void setBigImageUrl3(String bigImageUrl3) {
		BigImageUrl3 = bigImageUrl3;
	}
	public String getBigImageUrl4() {
		return BigImageUrl4;
	}
	public void setBigImageUrl4(String bigImageUrl4) {
		BigImageUrl4 = bigImageUrl4;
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
	public String getResUri() {
		return ResUri;
	}
	public void setResUri(String resUri) {
		ResUri = resUri;
	}
    
}
