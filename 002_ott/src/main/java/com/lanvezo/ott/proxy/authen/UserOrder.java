/*
 * Has only getters and no constructor or setters: Gson writes the private fields directly. A key
 * missing from the reply leaves a String or Date field null and Price or BizType 0.
 */
package com.lanvezo.ott.proxy.authen;

import java.util.Date;

/**
 * An order of an auth reply (AuthResult.OrderList), filled by Gson; field names are the JSON keys.
 */
public class UserOrder {
	private String OrderType;
	private int BizType;
	private String ProductName;
	private String ProductCode;
	private String ContentName;
	private String ContentCode;
	private int Price;
	/**
	 * OrderTime, ValidTime and ExpireTime are Date objects, so the reply's date text has to match
	 * the date format of the Gson instance that reads it.
	 */
	private Date OrderTime;
	private String OrderExtend;
	private Date ValidTime;
	private Date ExpireTime;
	private String CategoryCode;

	public String getOrderType() {
		return OrderType;
	}

	public int getBizType() {
		return BizType;
	}

	public String getProductName() {
		return ProductName;
	}

	public String getProductCode() {
		return ProductCode;
	}

	public String getContentName() {
		return ContentName;
	}

	public String getContentCode() {
		return ContentCode;
	}

	public int getPrice() {
		return Price;
	}

	public Date getOrderTime() {
		return OrderTime;
	}

	public String getOrderExtend() {
		return OrderExtend;
	}

	public Date getValidTime() {
		return ValidTime;
	}

	public Date getExpireTime() {
		return ExpireTime;
	}

	public String getCategoryCode() {
		return CategoryCode;
	}
}
