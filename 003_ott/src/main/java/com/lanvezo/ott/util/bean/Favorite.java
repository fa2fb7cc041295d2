/*
 * A user favorite that turns into one bar-separated line of 11 columns and back. It is the same as
 * a bookmark without PlayTime or CreateTime. toString and parseFavorite share the column order Id,
 * CategoryCode, CategoryTitle, ItemCode, ItemTitle, Type, EpisodeIndex, Length, Uri, SmallIcon,
 * BigIcon, so both must be edited together.
 */
package com.lanvezo.ott.util.bean;

import com.lanvezo.ott.util.CommonTool;
import com.lanvezo.ott.util.OttLog;

/**
 * 用户收藏data类
 * 
 */
public class Favorite {
	/**
	 * -1 is the starting Id and also parseFavorite's fallback for column 0.
	 */
	private int Id = -1;
	private String CategoryCode = "";
	private String CategoryTitle = "";
	private String ItemCode = "";
	private String ItemTitle = "";
	private int Type = 0;
	private int EpisodeIndex = 0;
	private int Length = 0;
	private String SmallIcon = "";
	private String BigIcon = "";
	private String Uri = "";

	public Favorite() {
	}

	/**
	 * Parameter order puts the icons before uri, while the line format writes Uri first. Id stays
	 * -1.
	 */
	public Favorite(String categoryCode, String categoryTitle,
			String itemCode, String itemTitle, int type, int episodeIndex,
			int length, String smallIcon, String bigIcon, String uri) {
		this.CategoryCode = categoryCode;
		this.CategoryTitle = categoryTitle;
		this.ItemCode = itemCode;
		this.ItemTitle = itemTitle;
		this.Type = type;
		this.EpisodeIndex = episodeIndex;
		this.Length = length;
		this.SmallIcon = smallIcon;
		this.BigIcon = bigIcon;
		this.Uri = uri;
	}
	
	/**
	 * No trailing bar follows BigIcon. A fresh default Favorite prints as "-1|||||0|0|0|||": 10
	 * bars, 11 columns, with the last three empty. Text fields must not contain "|", since parsing
	 * splits on every bar.
	 */
	@Override
	public String toString(){
		String splitsize ="|";
		StringBuffer sb = new StringBuffer();
		sb.append(Id).append(splitsize)
		.append(CategoryCode).append(splitsize)
		.append(CategoryTitle).append(splitsize)
		.append(ItemCode).append(splitsize)
		.append(ItemTitle).append(splitsize)
		.append(Type).append(splitsize)
		.append(EpisodeIndex).append(splitsize)
		.append(Length).append(splitsize)
		.append(Uri).append(splitsize)
		.append(SmallIcon).append(splitsize)
		.append(BigIcon);
		return sb.toString();
	}
	
	/**
	 * Returns null for null or blank input, for fewer than 11 fields, or when any conversion
	 * throws. Trailing empty fields, such as the default empty BigIcon, are kept by split.
	 */
	public static Favorite parseFavorite(String line){
		if(line == null || "".equals(line.trim())){
			return null;
		}
		String splitsize ="\\|";
		Favorite data = new Favorite();
		
		// With the -1 limit, the default line "-1|||||0|0|0|||" gives 11 pieces. A plain split
		// would drop the three trailing empties and leave 8, which the length check would reject.
		String[] values  = line.split(splitsize, -1);
		
		// toString() writes 11 fields
		if(values == null || values.length < 11){
			return null;
		}
		try{
			// Each column goes through CommonTool.checkNull with the default its field starts
			// with. values[8] is Uri and values[9] and values[10] are the icons, matching
			// toString.
			data.setId(CommonTool.checkNull(values[0],-1));
			data.setCategoryCode(CommonTool.checkNull(values[1], ""));
			data.setCategoryTitle(CommonTool.checkNull(values[2], ""));
			data.setItemCode(CommonTool.checkNull(values[3], ""));
			data.setItemTitle(CommonTool.checkNull(values[4], ""));
			data.setType(CommonTool.checkNull(values[5], 0));
			data.setEpisodeIndex(CommonTool.checkNull(values[6], 0));
			data.setLength(CommonTool.checkNull(values[7], 0));
			data.setUri(CommonTool.checkNull(values[8], ""));
			data.setSmallIcon(CommonTool.checkNull(values[9], ""));
			data.setBigIcon(CommonTool.checkNull(values[10], ""));
		}catch(Exception e){
			OttLog.e("");
			data = null;
		}
		
		return data;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getCategoryCode() {
		return CategoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		CategoryCode = categoryCode;
	}

	public String getCategoryTitle() {
		return CategoryTitle;
	}

	public void setCategoryTitle(String categoryTitle) {
		CategoryTitle = categoryTitle;
	}

	public String getItemCode() {
		return ItemCode;
	}

	public void setItemCode(String itemCode) {
		ItemCode = itemCode;
	}

	public String getItemTitle() {
		return ItemTitle;
	}

	public void setItemTitle(String itemTitle) {
		ItemTitle = itemTitle;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getEpisodeIndex() {
		return EpisodeIndex;
	}

	public void setEpisodeIndex(int episodeIndex) {
		EpisodeIndex = episodeIndex;
	}

	public int getLength() {
		return Length;
	}

	public void setLength(int length) {
		Length = length;
	}

	public String getSmallIcon() {
		return SmallIcon;
	}

	public void setSmallIcon(String smallIcon) {
		SmallIcon = smallIcon;
	}

	public String getBigIcon() {
		return BigIcon;
	}

	public void setBigIcon(String bigIcon) {
		BigIcon = bigIcon;
	}

	public String getUri() {
		return Uri;
	}

	public void setUri(String uri) {
		Uri = uri;
	}

	
}
