/*
 * Has only getters and no constructor or setters: Gson writes the private fields directly. A key
 * missing from the reply leaves a String or Date field null and an int field 0, so callers must
 * allow for both.
 */
package com.lanvezo.ott.proxy.authen;

import java.util.Date;

/**
 * A product of an auth reply (AuthResult.OrderProduct), filled by Gson; field names are the JSON keys.
 */
public class Product {
	private String Name;
	private String Code;
	private int Price;
	private int Type;
	private int BizType;
	private String ServiceCodes;
	private String Description;
	private String Url;
	private String Icon;
	/**
	 * StartTime and EndTime are Date objects, so the reply's date text has to match the date
	 * format of the Gson instance that reads it, or parsing the reply fails.
	 */
	private Date StartTime;
	private Date EndTime;
	private String OrderType;
	private int OrderCycle;
	private String ImageUrl;
	private String ImageUrl2;

	public String getName() {
		return Name;
	}

	public String getCode() {
		return Code;
	}

	public int getPrice() {
		return Price;
	}

	public int getType() {
		return Type;
	}

	public int getBizType() {
		return BizType;
	}

	public String getServiceCodes() {
		return ServiceCodes;
	}

	public String getDescription() {
		return Description;
	}

	public String getUrl() {
		return Url;
	}

	public String getIcon() {
		return Icon;
	}

	public Date getStartTime() {
		return StartTime;
	}

	public Date getEndTime() {
		return EndTime;
	}

	public String getOrderType() {
		return OrderType;
	}

	public int getOrderCycle() {
		return OrderCycle;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getImageUrl2() {
		return ImageUrl2;
	}
}
