/*
 * A watch-history entry that turns into one bar-separated text line of 13 columns and back, with
 * the same layout as BookMark. toString writes Id, CategoryCode, CategoryTitle, ItemCode,
 * ItemTitle, Type, EpisodeIndex, Length, Uri, SmallIcon, BigIcon, PlayTime and CreateTime in that
 * order, and parseRecord reads the same indexes. A null CreateTime is set to the current time when
 * the record is first written.
 */
package com.lanvezo.ott.util.bean;

import com.lanvezo.ott.util.CommonTool;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.OttServiceConstants;

import java.util.Date;

public class Record {
	/**
	 * -1 is both the starting Id and parseRecord's fallback for column 0.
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
	private int PlayTime = 0;
	/**
	 * Null by default; toString assigns the current time on first call.
	 */
	private String CreateTime;

	public Record() {
	}

	/**
	 * Icons come before uri here, but the line format writes Uri before the icons. Id stays -1.
	 */
	public Record(String categoryCode, String categoryTitle,
			String itemCode, String itemTitle, int type, int episodeIndex,
			int length, String smallIcon, String bigIcon, String uri,
			int playTime, String createTime) {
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
		this.PlayTime = playTime;
		this.CreateTime = createTime;
	}
	/**
	 * Uses "|" as the only separator, so text fields must not contain it or the columns shift when
	 * read back.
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
		.append(BigIcon).append(splitsize);
		// Once stamped, the field keeps that time, so repeated writes of the same Record produce
		// the same CreateTime.
		if(CreateTime == null){
			this.CreateTime = OttServiceConstants.sdf.format(new Date());
		}
		sb.append(PlayTime).append(splitsize)
		.append(CreateTime);
		return sb.toString();
	}
	
	/**
	 * Returns null for null or blank input, for fewer than 13 pieces, or when any conversion
	 * throws. The failure is logged. Columns are read through CommonTool.checkNull with each
	 * field's starting default, except that CreateTime falls back to "".
	 */
	public static Record parseRecord(String line){
		if(line == null || "".equals(line.trim())){
			return null;
		}
		String splitsize ="\\|";
		Record data = new Record();
		
		// split without a limit discards trailing empty pieces. A line whose final columns are
		// empty therefore counts fewer than 13 and is rejected.
		String[] values  = line.split(splitsize);
		
		if(values == null || values.length < 13){
			return null;
		}
		try{
			data.setId(CommonTool.checkNull(values[0],-1));
			data.setCategoryCode(CommonTool.checkNull(values[1], ""));
			data.setCategoryTitle(CommonTool.checkNull(values[2], ""));
			data.setItemCode(CommonTool.checkNull(values[3], ""));
			data.setItemTitle(CommonTool.checkNull(values[4], ""));
			data.setType(CommonTool.checkNull(values[5], 0));
			data.setEpisodeIndex(CommonTool.checkNull(values[6], 0));
			data.setLength(CommonTool.checkNull(values[7], 0));
			// Uri is read from values[8] and the icons from values[9] and values[10], following
			// toString rather than the constructor.
			data.setUri(CommonTool.checkNull(values[8], ""));
			data.setSmallIcon(CommonTool.checkNull(values[9], ""));
			data.setBigIcon(CommonTool.checkNull(values[10], ""));
			data.setPlayTime(CommonTool.checkNull(values[11], 0));
			data.setCreateTime(CommonTool.checkNull(values[12], ""));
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

	public int getPlayTime() {
		return PlayTime;
	}

	public void setPlayTime(int playTime) {
		PlayTime = playTime;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	/**
	 * Passing null lets the next toString stamp the current time.
	 */
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	
	
}
